/*
 * Maps the activity_code layout to typed fields. inflate builds the view tree and passes it to
 * bind, which finds the delete image and the ZXing scanner view by id and fails at once if either
 * is absent. getRoot returns the ConstraintLayout root for the caller to display.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talsalix.authenticator.R;

public final class ActivityCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView deleteIv;

  public final ZXingView zxingView;

  private ActivityCodeBinding(ConstraintLayout rootView, ImageView deleteIv,
      ZXingView zxingView) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.zxingView = zxingView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // It always inflates with attach false and adds the view itself, so the returned root is the
    // inflated layout, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCodeBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view for
    // the error message.
    missingId: {
      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.zxingView;
      ZXingView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityCodeBinding((ConstraintLayout) rootView, deleteIv, zxingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
