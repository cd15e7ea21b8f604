/*
 * Wraps the edit layout, whose LinearLayout root is exposed twice, along with one EditText child.
 * bind needs only one lookup, for mEt, and throws with that view's resource name when the lookup
 * returns null.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class LayoutEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyEtLayout;

  @NonNull
  public final EditText mEt;

  private LayoutEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout keyEtLayout,
      @NonNull EditText mEt) {
    this.rootView = rootView;
    this.keyEtLayout = keyEtLayout;
    this.mEt = mEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the optional addView follows, and bind then checks for the
    // EditText.
    View root = inflater.inflate(R.layout.layout_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // keyEtLayout is the root itself, cast rather than searched for, so it can never be the
      // missing view; keyEtLayout and getRoot return the same object.
      LinearLayout keyEtLayout = (LinearLayout) rootView;

      // mEt is the only view that can trigger the throw below, so this is the only place id is
      // set.
      id = R.id.mEt;
      EditText mEt = ViewBindings.findChildViewById(rootView, id);
      if (mEt == null) {
        break missingId;
      }

      return new LayoutEditBinding((LinearLayout) rootView, keyEtLayout, mEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
