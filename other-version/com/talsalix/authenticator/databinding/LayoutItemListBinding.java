/*
 * Binds one list item layout: an account label and editor, copy, edit and delete icons, a key
 * display of type TimerTextView, a Lottie loading animation, and two line views. bind looks up ten
 * children by id in a fixed order and then uses the root itself as viewLayout. An instance is
 * built only when every child exists. Either inflate overload goes through
 * R.layout.layout_item_list and then bind.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsalix.authenticator.R;
import com.talsalix.authenticator.widget.TimerTextView;

public final class LayoutItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final ImageView deleteIv;

  /**
   * editAllLayout is a ConstraintLayout nested inside the root and found by id, so it is distinct
   * from viewLayout.
   */
  @NonNull
  public final ConstraintLayout editAllLayout;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView editLine;

  /**
   * The lookup result is assigned to TimerTextView, so the view under this id must be that class
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public final TimerTextView keyTv;

  @NonNull
  public final LottieAnimationView loadingIv;

  @NonNull
  public final TextView topLine;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout viewLayout;

  private LayoutItemListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountEt,
      @NonNull TextView accountTv, @NonNull ImageView copyIv, @NonNull ImageView deleteIv,
      @NonNull ConstraintLayout editAllLayout, @NonNull ImageView editIv,
      @NonNull TextView editLine, @NonNull TimerTextView keyTv,
      @NonNull LottieAnimationView loadingIv, @NonNull TextView topLine,
      @NonNull ConstraintLayout viewLayout) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.accountTv = accountTv;
    this.copyIv = copyIv;
    this.deleteIv = deleteIv;
    this.editAllLayout = editAllLayout;
    this.editIv = editIv;
    this.editLine = editLine;
    this.keyTv = keyTv;
    this.loadingIv = loadingIv;
    this.topLine = topLine;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; bind runs after the optional addView, so a missing child is
    // reported with the root possibly already in parent.
    View root = inflater.inflate(R.layout.layout_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // R.id.accountEt is resolved only inside this root, so the same id can name a different
      // widget type in another layout.
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.accountTv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.copyIv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.editAllLayout;
      ConstraintLayout editAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAllLayout == null) {
        break missingId;
      }

      id = R.id.editIv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.editLine;
      TextView editLine = ViewBindings.findChildViewById(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      // If keyTv is missing, the nine earlier lookups have already succeeded and id is R.id.keyTv,
      // so only this view is named.
      id = R.id.keyTv;
      TimerTextView keyTv = ViewBindings.findChildViewById(rootView, id);
      if (keyTv == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      LottieAnimationView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.topLine;
      TextView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Assigned after every lookup, straight from the root, so it can never be the reported
      // missing view.
      ConstraintLayout viewLayout = (ConstraintLayout) rootView;

      // The root is cast again for rootView; both rootView and viewLayout end up holding the same
      // instance.
      return new LayoutItemListBinding((ConstraintLayout) rootView, accountEt, accountTv, copyIv,
          deleteIv, editAllLayout, editIv, editLine, keyTv, loadingIv, topLine, viewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
