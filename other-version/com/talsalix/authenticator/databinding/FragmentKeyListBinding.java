/*
 * Binds the key list fragment layout, whose root must be a ConstraintLayout, to two typed fields:
 * a RecyclerView and a LinearLayout. Both inflate overloads inflate R.layout.fragment_key_list
 * without attaching through the inflater. They then add the root to the parent when asked and call
 * bind. bind looks up both children and throws, naming the first one that is absent.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class FragmentKeyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView keyRv;

  @NonNull
  public final LinearLayout keysBackLayout;

  private FragmentKeyListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView keyRv,
      @NonNull LinearLayout keysBackLayout) {
    this.rootView = rootView;
    this.keyRv = keyRv;
    this.keysBackLayout = keysBackLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment is left to the addView step so that
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_key_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyListBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order is keyRv, then keysBackLayout; if both are absent, only keyRv is reported.
    missingId: {
      id = R.id.keyRv;
      RecyclerView keyRv = ViewBindings.findChildViewById(rootView, id);
      if (keyRv == null) {
        break missingId;
      }

      id = R.id.keysBackLayout;
      LinearLayout keysBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (keysBackLayout == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root is cast, so a
      // non-ConstraintLayout root fails here with ClassCastException.
      return new FragmentKeyListBinding((ConstraintLayout) rootView, keyRv, keysBackLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
