/*
 * Maps the activity_transparent layout and keeps only its ConstraintLayout root, because the
 * binding exposes no child views.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talsalix.authenticator.R;

public final class ActivityTransparentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityTransparentBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTransparentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTransparentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTransparentBinding bind(View rootView) {
    // With no child lookups, a null root is the only case checked, and it is reported as rootView
    // instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTransparentBinding((ConstraintLayout) rootView);
  }
}
