/*
 * Binds the dialog_no_accout_tip layout, a ConstraintLayout root, to four TextViews and one
 * AppCompatImageView. Calls flow from either inflate overload into bind, which finds each child by
 * ID and only then invokes the private constructor. A view that cannot be found stops bind with a
 * NullPointerException naming that ID, so a returned binding never holds a null field.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class DialogNoAccoutTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTvContent;

  @NonNull
  public final TextView dialogTvLeft;

  @NonNull
  public final TextView dialogTvRight;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Private and called only from bind, once all five child lookups have returned non-null.
   */
  private DialogNoAccoutTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTvContent, @NonNull TextView dialogTvLeft,
      @NonNull TextView dialogTvRight, @NonNull TextView dialogTvTitle,
      @NonNull AppCompatImageView imgClose) {
    this.rootView = rootView;
    this.dialogTvContent = dialogTvContent;
    this.dialogTvLeft = dialogTvLeft;
    this.dialogTvRight = dialogTvRight;
    this.dialogTvTitle = dialogTvTitle;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoAccoutTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoAccoutTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false. The optional addView below does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_accout_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoAccoutTipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by ID.
    int id;
    // Lookups run content, left, right, title, close. With only img_close absent, the first four
    // succeed and id ends at R.id.img_close.
    missingId: {
      id = R.id.dialog_tv_content;
      TextView dialogTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvContent == null) {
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

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogNoAccoutTipBinding((ConstraintLayout) rootView, dialogTvContent,
          dialogTvLeft, dialogTvRight, dialogTvTitle, imgClose);
    }
    // Only reachable through a break; the message carries the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
