/*
 * Binds the dialog_newbie_tutorial layout, whose root must be a FrameLayout, to nine child views:
 * four TextViews, two AppCompatImageViews, one ImageView, one LinearLayout and one RelativeLayout.
 * inflate creates the view tree detached, attaches it to the parent only on request, and passes it
 * to bind. bind looks up each child, then calls the private constructor. A returned binding
 * therefore holds non-null references to all nine views. A lookup that finds nothing ends in a
 * NullPointerException carrying the resource name.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

/**
 * 新手教程对话框视图绑定
 */
public final class DialogNewbieTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final AppCompatImageView arrowTriangleBottom;

  @NonNull
  public final AppCompatImageView arrowTriangleTop;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView stepIndicator;

  @NonNull
  public final RelativeLayout tipsContainer;

  @NonNull
  public final TextView tipsTextView;

  /**
   * Private; the only call is at the end of bind, after every argument has been checked non-null.
   */
  private DialogNewbieTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionButton, @NonNull AppCompatImageView arrowTriangleBottom,
      @NonNull AppCompatImageView arrowTriangleTop, @NonNull ImageView bgImageView,
      @NonNull LinearLayout cardContent, @NonNull TextView skipButton,
      @NonNull TextView stepIndicator, @NonNull RelativeLayout tipsContainer,
      @NonNull TextView tipsTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.arrowTriangleBottom = arrowTriangleBottom;
    this.arrowTriangleTop = arrowTriangleTop;
    this.bgImageView = bgImageView;
    this.cardContent = cardContent;
    this.skipButton = skipButton;
    this.stepIndicator = stepIndicator;
    this.tipsContainer = tipsContainer;
    this.tipsTextView = tipsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewbieTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewbieTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent true triggers a manual addView, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.dialog_newbie_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewbieTutorialBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by ID.
    int id;
    // Nine lookups, run alphabetically by ID name. If arrowTriangleTop and tipsTextView are both
    // absent, the break happens at arrowTriangleTop, and that is the name reported.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.arrowTriangleBottom;
      AppCompatImageView arrowTriangleBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowTriangleBottom == null) {
        break missingId;
      }

      id = R.id.arrowTriangleTop;
      AppCompatImageView arrowTriangleTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTriangleTop == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.cardContent;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      TextView stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      RelativeLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tipsTextView;
      TextView tipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipsTextView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new DialogNewbieTutorialBinding((FrameLayout) rootView, actionButton,
          arrowTriangleBottom, arrowTriangleTop, bgImageView, cardContent, skipButton, stepIndicator,
          tipsContainer, tipsTextView);
    }
    // id still holds the ID whose lookup returned null; getResourceName expands it to the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
