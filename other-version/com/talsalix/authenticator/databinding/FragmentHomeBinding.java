/*
 * Holds typed references to the views of the home fragment layout, so callers need not repeat
 * lookups. A caller gets an instance from either inflate overload, which inflates
 * R.layout.fragment_home and hands the root to bind. A caller can also call bind directly on a
 * view that is already inflated. bind resolves fifteen child views by id in a fixed order and
 * builds the binding only once every one is found; otherwise it throws. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsalix.authenticator.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout, so callers get that
   * type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEt;

  @NonNull
  public final LottieAnimationView centerLoadIv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView describeTv;

  @NonNull
  public final LinearLayout homeAddLayout;

  /**
   * homeCodeTv1 through homeCodeTv6 are six separate TextViews, each found by its own id; no array
   * groups them, so code that fills them must address each field by name.
   */
  @NonNull
  public final TextView homeCodeTv1;

  @NonNull
  public final TextView homeCodeTv2;

  @NonNull
  public final TextView homeCodeTv3;

  @NonNull
  public final TextView homeCodeTv4;

  @NonNull
  public final TextView homeCodeTv5;

  @NonNull
  public final TextView homeCodeTv6;

  @NonNull
  public final RelativeLayout homeCountLayout;

  @NonNull
  public final TextView homeCountTv;

  @NonNull
  public final ImageView leftBox;

  @NonNull
  public final ImageView rightBox;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountEt,
      @NonNull LottieAnimationView centerLoadIv, @NonNull TextView copyTv,
      @NonNull TextView describeTv, @NonNull LinearLayout homeAddLayout,
      @NonNull TextView homeCodeTv1, @NonNull TextView homeCodeTv2, @NonNull TextView homeCodeTv3,
      @NonNull TextView homeCodeTv4, @NonNull TextView homeCodeTv5, @NonNull TextView homeCodeTv6,
      @NonNull RelativeLayout homeCountLayout, @NonNull TextView homeCountTv,
      @NonNull ImageView leftBox, @NonNull ImageView rightBox) {
    // The constructor only stores references; every lookup and null check happens in bind, which
    // is the only caller.
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.centerLoadIv = centerLoadIv;
    this.copyTv = copyTv;
    this.describeTv = describeTv;
    this.homeAddLayout = homeAddLayout;
    this.homeCodeTv1 = homeCodeTv1;
    this.homeCodeTv2 = homeCodeTv2;
    this.homeCodeTv3 = homeCodeTv3;
    this.homeCodeTv4 = homeCodeTv4;
    this.homeCodeTv5 = homeCodeTv5;
    this.homeCodeTv6 = homeCodeTv6;
    this.homeCountLayout = homeCountLayout;
    this.homeCountTv = homeCountTv;
    this.leftBox = leftBox;
    this.rightBox = rightBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no layout parameters from a container, and nothing is
   * attached; the caller must place getRoot into a view tree itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout parameters;
    // attaching, when asked, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null despite its Nullable mark, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and jumps to the throw below, with id still
    // holding the id that was not found; reaching the return means all fifteen views were found.
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the failed view;
      // for example, if copyTv is absent, id equals R.id.copyTv and the message carries that
      // resource name.
      id = R.id.accountEt;
      TextView accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.centerLoadIv;
      LottieAnimationView centerLoadIv = ViewBindings.findChildViewById(rootView, id);
      if (centerLoadIv == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.describeTv;
      TextView describeTv = ViewBindings.findChildViewById(rootView, id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.homeAddLayout;
      LinearLayout homeAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAddLayout == null) {
        break missingId;
      }

      id = R.id.homeCodeTv1;
      TextView homeCodeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (homeCodeTv1 == null) {
        break missingId;
      }

      id = R.id.homeCodeTv2;
      TextView homeCodeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (homeCodeTv2 == null) {
        break missingId;
      }

      id = R.id.homeCodeTv3;
      TextView homeCodeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (homeCodeTv3 == null) {
        break missingId;
      }

      id = R.id.homeCodeTv4;
      TextView homeCodeTv4 = ViewBindings.findChildViewById(rootView, id);
      if (homeCodeTv4 == null) {
        break missingId;
      }

      id = R.id.homeCodeTv5;
      TextView homeCodeTv5 = ViewBindings.findChildViewById(rootView, id);
      if (homeCodeTv5 == null) {
        break missingId;
      }

      id = R.id.homeCodeTv6;
      TextView homeCodeTv6 = ViewBindings.findChildViewById(rootView, id);
      if (homeCodeTv6 == null) {
        break missingId;
      }

      id = R.id.homeCountLayout;
      RelativeLayout homeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeCountLayout == null) {
        break missingId;
      }

      id = R.id.homeCountTv;
      TextView homeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCountTv == null) {
        break missingId;
      }

      id = R.id.leftBox;
      ImageView leftBox = ViewBindings.findChildViewById(rootView, id);
      if (leftBox == null) {
        break missingId;
      }

      id = R.id.rightBox;
      ImageView rightBox = ViewBindings.findChildViewById(rootView, id);
      if (rightBox == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; another root type gives
      // a ClassCastException here instead of the missing-view exception.
      return new FragmentHomeBinding((ConstraintLayout) rootView, accountEt, centerLoadIv, copyTv,
          describeTv, homeAddLayout, homeCodeTv1, homeCodeTv2, homeCodeTv3, homeCodeTv4,
          homeCodeTv5, homeCodeTv6, homeCountLayout, homeCountTv, leftBox, rightBox);
    }
    // getResourceName turns the numeric id into its full name, in the form package:type/entry,
    // which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
