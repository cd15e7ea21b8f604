/*
 * Binds the title bar layout: a Toolbar root holding three AppCompatImageView children. bind takes
 * the Toolbar straight from the root. It then finds the three images in the order add, logo,
 * search, and returns a binding only if all are present. The inflate overloads run
 * R.layout.layout_include_title through the same inflate-then-bind path.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class LayoutIncludeTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * commonToolbar and the private rootView refer to the same Toolbar instance, because bind passes
   * the cast root for both.
   */
  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final AppCompatImageView imgHeadAdd;

  @NonNull
  public final AppCompatImageView imgHeadLogo;

  @NonNull
  public final AppCompatImageView imgHeadSearch;

  private LayoutIncludeTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar commonToolbar,
      @NonNull AppCompatImageView imgHeadAdd, @NonNull AppCompatImageView imgHeadLogo,
      @NonNull AppCompatImageView imgHeadSearch) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.imgHeadAdd = imgHeadAdd;
    this.imgHeadLogo = imgHeadLogo;
    this.imgHeadSearch = imgHeadSearch;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching happens below only when requested, and bind then
    // validates the three images.
    View root = inflater.inflate(R.layout.layout_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeTitleBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root instead of being looked up, so the Toolbar never causes the
      // missing-view error; a root that is not a Toolbar fails here with ClassCastException.
      Toolbar commonToolbar = (Toolbar) rootView;

      // The resource id is underscored while the field is camel case; a failure message shows the
      // underscored resource name, such as the one for img_head_add.
      id = R.id.img_head_add;
      AppCompatImageView imgHeadAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadAdd == null) {
        break missingId;
      }

      id = R.id.img_head_logo;
      AppCompatImageView imgHeadLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadLogo == null) {
        break missingId;
      }

      // Last lookup; if the add and logo images exist but this one does not, the message names
      // img_head_search.
      id = R.id.img_head_search;
      AppCompatImageView imgHeadSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadSearch == null) {
        break missingId;
      }

      return new LayoutIncludeTitleBinding((Toolbar) rootView, commonToolbar, imgHeadAdd,
          imgHeadLogo, imgHeadSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
