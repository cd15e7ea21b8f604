/*
 * Binds the dialog_do_more layout: a ConstraintLayout root with two ConstraintLayout children,
 * three ImageViews and two TextViews. Both inflate overloads funnel into bind, and bind is the
 * only caller of the private constructor, so a binding exists only after all seven lookups
 * succeed. If any view is absent, bind throws NullPointerException naming the first failed ID. The
 * root must also pass the cast to ConstraintLayout.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class DialogDoMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ImageView mAppIv;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final TextView mDownTv;

  @NonNull
  public final ImageView mLogoIv;

  @NonNull
  public final TextView mWebTv;

  /**
   * Takes the root and then the seven looked-up views, in the same order that bind finds them.
   */
  private DialogDoMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ImageView mAppIv, @NonNull ImageView mCloseIv, @NonNull TextView mDownTv,
      @NonNull ImageView mLogoIv, @NonNull TextView mWebTv) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.mAppIv = mAppIv;
    this.mCloseIv = mCloseIv;
    this.mDownTv = mDownTv;
    this.mLogoIv = mLogoIv;
    this.mWebTv = mWebTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_do_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoMoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by ID.
    int id;
    // The lookup order is layout1, layout2, mAppIv, mCloseIv, mDownTv, mLogoIv, mWebTv. If
    // mCloseIv and mWebTv are both absent, id stops at R.id.mCloseIv, and mWebTv is never searched
    // for.
    missingId: {
      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.mAppIv;
      ImageView mAppIv = ViewBindings.findChildViewById(rootView, id);
      if (mAppIv == null) {
        break missingId;
      }

      id = R.id.mCloseIv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.mDownTv;
      TextView mDownTv = ViewBindings.findChildViewById(rootView, id);
      if (mDownTv == null) {
        break missingId;
      }

      id = R.id.mLogoIv;
      ImageView mLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (mLogoIv == null) {
        break missingId;
      }

      id = R.id.mWebTv;
      TextView mWebTv = ViewBindings.findChildViewById(rootView, id);
      if (mWebTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogDoMoreBinding((ConstraintLayout) rootView, layout1, layout2, mAppIv, mCloseIv,
          mDownTv, mLogoIv, mWebTv);
    }
    // Only reached after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
