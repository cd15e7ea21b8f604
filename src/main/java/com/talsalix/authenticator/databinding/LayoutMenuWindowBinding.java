/*
 * Binds a menu layout with a CardView root and two TextView children, one for change and one for
 * delete. The inflate overloads inflate R.layout.layout_menu_window, attach it when asked, and
 * then call bind. bind finds changeTv and then deleteTv, and throws naming the first one that is
 * absent.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class LayoutMenuWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final TextView deleteTv;

  private LayoutMenuWindowBinding(@NonNull CardView rootView, @NonNull TextView changeTv,
      @NonNull TextView deleteTv) {
    this.rootView = rootView;
    this.changeTv = changeTv;
    this.deleteTv = deleteTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Typed as CardView, so callers can use card-specific methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static LayoutMenuWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below handles that before bind validates
    // the children.
    View root = inflater.inflate(R.layout.layout_menu_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuWindowBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order only affects the error: if both views are missing, the message names
      // changeTv.
      id = R.id.changeTv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      // The root is cast to CardView; another root type throws ClassCastException at this point.
      return new LayoutMenuWindowBinding((CardView) rootView, changeTv, deleteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
