/*
 * Binds a loading layout whose ConstraintLayout root contains a single LottieAnimationView.
 * inflate produces the root from R.layout.gatesdk_state_dialog_loading, adds it to the parent when
 * asked, and passes it to bind. bind looks up loadingIv and either builds the binding or throws,
 * naming that id.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsalix.authenticator.R;

public final class GatesdkStateDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup for loadingIv is scoped to this root, so it does not clash with the field of the
   * same name in the list item binding.
   */
  @NonNull
  public final LottieAnimationView loadingIv;

  private GatesdkStateDialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingIv) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatesdkStateDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatesdkStateDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters unless attachToParent
    // triggers the addView below.
    View root = inflater.inflate(R.layout.gatesdk_state_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatesdkStateDialogLoadingBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // With only one required view, any missing-view exception from this method names loadingIv.
      id = R.id.loadingIv;
      LottieAnimationView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      // The root is cast; a root of another type throws ClassCastException instead of the
      // missing-view exception.
      return new GatesdkStateDialogLoadingBinding((ConstraintLayout) rootView, loadingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
