/*
 * Binds the views of the fragment_add_account layout to typed public fields, so callers reach each
 * widget without searching by id. Both inflate methods end in bind, and bind can also take a tree
 * that was inflated elsewhere. bind looks up every required child by id and builds the single
 * immutable instance only when all of them are found. The first absent id stops it with an
 * exception that names that id. The root is a NestedScrollView, exposed through getRoot and also
 * through the nestedScrollView field.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class FragmentAddAccountBinding implements ViewBinding {
  /**
   * Top of the bound tree, handed out by getRoot. bind only accepts trees whose top view is a
   * NestedScrollView, because it casts the root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final LinearLayout accountEtLayout;

  @NonNull
  public final TextView addHintTv;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final AppCompatImageView imageAddList;

  @NonNull
  public final AppCompatImageView imageInner;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatImageView imageOuterRing;

  @NonNull
  public final ImageView imgAccountDel;

  @NonNull
  public final ImageView imgKeyDel;

  @NonNull
  public final EditText keyEt;

  @NonNull
  public final LinearLayout keyEtLayout;

  /**
   * Holds the same object as rootView, because bind fills it with the cast root and not with a
   * child lookup.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView tvDownGate;

  @NonNull
  public final AppCompatTextView tvGoToWeb;

  @NonNull
  public final TextView tvScan;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null. Every field is final and is set once here.
   */
  private FragmentAddAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText accountEt, @NonNull LinearLayout accountEtLayout,
      @NonNull TextView addHintTv, @NonNull LinearLayout allLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView continueBtn,
      @NonNull ConstraintLayout headLayout, @NonNull AppCompatImageView imageAddList,
      @NonNull AppCompatImageView imageInner, @NonNull AppCompatImageView imageLogo,
      @NonNull AppCompatImageView imageOuterRing, @NonNull ImageView imgAccountDel,
      @NonNull ImageView imgKeyDel, @NonNull EditText keyEt, @NonNull LinearLayout keyEtLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView tvDownGate,
      @NonNull AppCompatTextView tvGoToWeb, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.accountEtLayout = accountEtLayout;
    this.addHintTv = addHintTv;
    this.allLayout = allLayout;
    this.bottomLayout = bottomLayout;
    this.continueBtn = continueBtn;
    this.headLayout = headLayout;
    this.imageAddList = imageAddList;
    this.imageInner = imageInner;
    this.imageLogo = imageLogo;
    this.imageOuterRing = imageOuterRing;
    this.imgAccountDel = imgAccountDel;
    this.imgKeyDel = imgKeyDel;
    this.keyEt = keyEt;
    this.keyEtLayout = keyEtLayout;
    this.nestedScrollView = nestedScrollView;
    this.tvDownGate = tvDownGate;
    this.tvGoToWeb = tvGoToWeb;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use it for the root's
    // layout parameters while attaching is left to the next step. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a field of a fixed view type, so a view of another class
   * under one of these ids fails with ClassCastException. The lookups run in a fixed order, so the
   * error names only the earliest missing id in that order, not every missing one.
   */
  @NonNull
  public static FragmentAddAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if accountEt and accountEtLayout are found but addHintTv is not, id ends as
      // R.id.addHintTv.
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.accountEtLayout;
      LinearLayout accountEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountEtLayout == null) {
        break missingId;
      }

      id = R.id.addHintTv;
      TextView addHintTv = ViewBindings.findChildViewById(rootView, id);
      if (addHintTv == null) {
        break missingId;
      }

      // The field allLayout is bound to the id all_layout. Renaming the id in the layout means
      // changing this constant as well.
      id = R.id.all_layout;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.image_add_list;
      AppCompatImageView imageAddList = ViewBindings.findChildViewById(rootView, id);
      if (imageAddList == null) {
        break missingId;
      }

      id = R.id.image_inner;
      AppCompatImageView imageInner = ViewBindings.findChildViewById(rootView, id);
      if (imageInner == null) {
        break missingId;
      }

      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_outer_ring;
      AppCompatImageView imageOuterRing = ViewBindings.findChildViewById(rootView, id);
      if (imageOuterRing == null) {
        break missingId;
      }

      id = R.id.img_account_del;
      ImageView imgAccountDel = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountDel == null) {
        break missingId;
      }

      id = R.id.img_key_del;
      ImageView imgKeyDel = ViewBindings.findChildViewById(rootView, id);
      if (imgKeyDel == null) {
        break missingId;
      }

      id = R.id.keyEt;
      EditText keyEt = ViewBindings.findChildViewById(rootView, id);
      if (keyEt == null) {
        break missingId;
      }

      id = R.id.keyEtLayout;
      LinearLayout keyEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyEtLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, because the child lookup searches below the
      // root. A root of another type fails here with ClassCastException.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.tv_down_gate;
      AppCompatTextView tvDownGate = ViewBindings.findChildViewById(rootView, id);
      if (tvDownGate == null) {
        break missingId;
      }

      id = R.id.tv_go_to_web;
      AppCompatTextView tvGoToWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToWeb == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded, so every argument is non-null and
      // rootView appears twice, once as the root and once as nestedScrollView.
      return new FragmentAddAccountBinding((NestedScrollView) rootView, accountEt, accountEtLayout,
          addHintTv, allLayout, bottomLayout, continueBtn, headLayout, imageAddList, imageInner,
          imageLogo, imageOuterRing, imgAccountDel, imgKeyDel, keyEt, keyEtLayout, nestedScrollView,
          tvDownGate, tvGoToWeb, tvScan);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name, of
    // the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never return a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
