/*
 * Wraps an inflated dialog_center_edit layout and exposes its ConstraintLayout root and eight
 * child views as non-null fields. Callers use one of the two inflate overloads, which both end in
 * bind, or pass an already inflated view straight to bind. bind resolves every child by ID before
 * the private constructor runs, so an instance exists only once all lookups succeed. An absent
 * view surfaces as a NullPointerException that names its resource.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class DialogCenterEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintEt;

  @NonNull
  public final LinearLayoutCompat dialogLayoutBtnTwo;

  @NonNull
  public final TextView dialogTvLeft;

  @NonNull
  public final TextView dialogTvRight;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgEditDel;

  @NonNull
  public final AppCompatEditText mEt;

  /**
   * Private, so bind is the only way to build an instance and every field comes from a successful
   * lookup.
   */
  private DialogCenterEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintEt, @NonNull LinearLayoutCompat dialogLayoutBtnTwo,
      @NonNull TextView dialogTvLeft, @NonNull TextView dialogTvRight,
      @NonNull TextView dialogTvTitle, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgEditDel, @NonNull AppCompatEditText mEt) {
    this.rootView = rootView;
    this.constraintEt = constraintEt;
    this.dialogLayoutBtnTwo = dialogLayoutBtnTwo;
    this.dialogTvLeft = dialogTvLeft;
    this.dialogTvRight = dialogTvRight;
    this.dialogTvTitle = dialogTvTitle;
    this.imgClose = imgClose;
    this.imgEditDel = imgEditDel;
    this.mEt = mEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
    // a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never asked to attach. The parent is passed only so the root can take layout
    // params from it, and attaching is done by hand below. With attachToParent true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_center_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by ID.
    int id;
    // id is set before each lookup, so on break it still holds the ID that failed. For example, if
    // both dialog_tv_left and img_close are absent, the block stops at dialog_tv_left and reports
    // that name.
    missingId: {
      id = R.id.constraint_et;
      ConstraintLayout constraintEt = ViewBindings.findChildViewById(rootView, id);
      if (constraintEt == null) {
        break missingId;
      }

      id = R.id.dialog_layout_btn_two;
      LinearLayoutCompat dialogLayoutBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutBtnTwo == null) {
        break missingId;
      }

      id = R.id.dialog_tv_left;
      TextView dialogTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvLeft == null) {
        break missingId;
      }

      id = R.id.dialog_tv_right;
      TextView dialogTvRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvRight == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_edit_del;
      AppCompatImageView imgEditDel = ViewBindings.findChildViewById(rootView, id);
      if (imgEditDel == null) {
        break missingId;
      }

      id = R.id.mEt;
      AppCompatEditText mEt = ViewBindings.findChildViewById(rootView, id);
      if (mEt == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new DialogCenterEditBinding((ConstraintLayout) rootView, constraintEt,
          dialogLayoutBtnTwo, dialogTvLeft, dialogTvRight, dialogTvTitle, imgClose, imgEditDel,
          mEt);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
