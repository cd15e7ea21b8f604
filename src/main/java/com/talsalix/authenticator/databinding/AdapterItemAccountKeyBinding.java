/*
 * Maps one adapter_item_account_key row. bind looks up thirteen child views by id and keeps them,
 * with the FrameLayout root, in final fields. The children include text labels, the TimerTextView,
 * the Lottie loading view, the circular progress bar, the edit and delete containers and the
 * shadow layout. inflate can hand the parent to the inflater for layout params while leaving
 * attachment to the caller. Any missing child stops binding with a NullPointerException naming
 * that child's id.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsalix.authenticator.R;
import com.talsalix.authenticator.widget.CustomCircularProgressBar;
import com.talsalix.authenticator.widget.TimerTextView;
import com.talsalix.authenticator.widget.boxshadowlayout.BoxShadowLayout;

public final class AdapterItemAccountKeyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView accounType;

  public final TextView accountTv;

  public final RelativeLayout content;

  public final TextView counter;

  /**
   * Typed as RelativeLayout, so code using deleteIv and editIv gets containers, not ImageViews.
   */
  public final RelativeLayout deleteIv;

  public final RelativeLayout editIv;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup.
   */
  public final View itemLineView;

  /**
   * A custom TimerTextView, so the layout must declare that exact class under keyTv for the typed
   * lookup to succeed.
   */
  public final TimerTextView keyTv;

  public final LottieAnimationView loadingIv;

  public final CustomCircularProgressBar progressBarCircular2;

  public final LinearLayout right;

  public final TextView type;

  public final BoxShadowLayout viewLayout;

  private AdapterItemAccountKeyBinding(FrameLayout rootView,
      TextView accounType, TextView accountTv, RelativeLayout content,
      TextView counter, RelativeLayout deleteIv, RelativeLayout editIv,
      View itemLineView, TimerTextView keyTv,
      LottieAnimationView loadingIv,
      CustomCircularProgressBar progressBarCircular2, LinearLayout right,
      TextView type, BoxShadowLayout viewLayout) {
    this.rootView = rootView;
    this.accounType = accounType;
    this.accountTv = accountTv;
    this.content = content;
    this.counter = counter;
    this.deleteIv = deleteIv;
    this.editIv = editIv;
    this.itemLineView = itemLineView;
    this.keyTv = keyTv;
    this.loadingIv = loadingIv;
    this.progressBarCircular2 = progressBarCircular2;
    this.right = right;
    this.type = type;
    this.viewLayout = viewLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdapterItemAccountKeyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterItemAccountKeyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation resolve layout params against it, while the false flag defers
    // attachment. A row created for a list can therefore be handed back unattached.
    View root = inflater.inflate(R.layout.adapter_item_account_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing id. The thrown message names only
   * that one id, even if later views are also absent.
   */
  public static AdapterItemAccountKeyBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup; it is the single value read after a break, which ties
    // the error text to the failing view.
    missingId: {
      id = R.id.accounType;
      TextView accounType = ViewBindings.findChildViewById(rootView, id);
      if (accounType == null) {
        break missingId;
      }

      id = R.id.accountTv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      RelativeLayout deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.editIv;
      RelativeLayout editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.item_line_view;
      // Unlike the other lookups this one does no type narrowing, so it only fails when the id is
      // absent.
      View itemLineView = ViewBindings.findChildViewById(rootView, id);
      if (itemLineView == null) {
        break missingId;
      }

      id = R.id.keyTv;
      TimerTextView keyTv = ViewBindings.findChildViewById(rootView, id);
      if (keyTv == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      LottieAnimationView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      // The progress bar is a custom widget; a layout that swaps in a different class under this
      // id would fail the typed assignment.
      id = R.id.progressBarCircular2;
      CustomCircularProgressBar progressBarCircular2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircular2 == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      BoxShadowLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so a swap
      // would still compile but bind the wrong views. The root must be a FrameLayout.
      return new AdapterItemAccountKeyBinding((FrameLayout) rootView, accounType, accountTv,
          content, counter, deleteIv, editIv, itemLineView, keyTv, loadingIv,
          progressBarCircular2, right, type, viewLayout);
    }
    // getResourceName turns the numeric id into its resource name so the error identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
