/*
 * Binds a small count layout whose RelativeLayout root holds one TextView. bind takes the root as
 * homeCountLayout and looks up homeCountTv, so the only possible missing-view failure concerns
 * that text view. Both inflate overloads inflate R.layout.layout_home_count_window and hand the
 * result to bind.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class LayoutHomeCountWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, so getRoot and homeCountLayout can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout homeCountLayout;

  @NonNull
  public final TextView homeCountTv;

  private LayoutHomeCountWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeCountLayout, @NonNull TextView homeCountTv) {
    this.rootView = rootView;
    this.homeCountLayout = homeCountLayout;
    this.homeCountTv = homeCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCountWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCountWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView step below attaches it only when asked, before bind checks
    // for the text view.
    View root = inflater.inflate(R.layout.layout_home_count_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCountWindowBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than the missing-view message.
      RelativeLayout homeCountLayout = (RelativeLayout) rootView;

      id = R.id.homeCountTv;
      // Only this root is searched, even though FragmentHomeBinding has a field with the same
      // name.
      TextView homeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCountTv == null) {
        break missingId;
      }

      return new LayoutHomeCountWindowBinding((RelativeLayout) rootView, homeCountLayout,
          homeCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
