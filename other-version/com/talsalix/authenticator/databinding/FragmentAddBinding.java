/*
 * Binds the views of the fragment_add layout to typed fields and hands them out as one immutable
 * object. The inflate methods create the view tree and pass it to bind, which checks each required
 * id in turn. bind returns a binding only when every id resolves, and otherwise throws with the
 * name of the first id that failed. The NestedScrollView root is reachable through getRoot and
 * also through mSv.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsalix.authenticator.R;

public final class FragmentAddBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the root to this type, the layout's top view must be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final LinearLayout accountEtLayout;

  @NonNull
  public final LinearLayout addBackLayout;

  /**
   * The lookup result is assigned to a LottieAnimationView, so the view under addBigIv must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView addBigIv;

  @NonNull
  public final ImageView addCameraIv;

  @NonNull
  public final TextView addHintTv;

  @NonNull
  public final ImageView addOrIv;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView hintInput;

  @NonNull
  public final EditText keyEt;

  @NonNull
  public final LinearLayout keyEtLayout;

  @NonNull
  public final TextView linePoint;

  /**
   * The same object as rootView, because bind sets it from the cast root.
   */
  @NonNull
  public final NestedScrollView mSv;

  /**
   * Only bind calls this, after a null check on each view, so no field ever holds null.
   */
  private FragmentAddBinding(@NonNull NestedScrollView rootView, @NonNull EditText accountEt,
      @NonNull LinearLayout accountEtLayout, @NonNull LinearLayout addBackLayout,
      @NonNull LottieAnimationView addBigIv, @NonNull ImageView addCameraIv,
      @NonNull TextView addHintTv, @NonNull ImageView addOrIv, @NonNull LinearLayout allLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView continueBtn,
      @NonNull ConstraintLayout headLayout, @NonNull TextView hintInput, @NonNull EditText keyEt,
      @NonNull LinearLayout keyEtLayout, @NonNull TextView linePoint, @NonNull NestedScrollView mSv) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.accountEtLayout = accountEtLayout;
    this.addBackLayout = addBackLayout;
    this.addBigIv = addBigIv;
    this.addCameraIv = addCameraIv;
    this.addHintTv = addHintTv;
    this.addOrIv = addOrIv;
    this.allLayout = allLayout;
    this.bottomLayout = bottomLayout;
    this.continueBtn = continueBtn;
    this.headLayout = headLayout;
    this.hintInput = hintInput;
    this.keyEt = keyEt;
    this.keyEtLayout = keyEtLayout;
    this.linePoint = linePoint;
    this.mSv = mSv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws from bind even after the root has been added to the parent above.
    return bind(root);
  }

  /**
   * Accepts any tree containing these ids. Each id is checked in the listed order, and the first
   * one that cannot be found decides the exception message.
   */
  @NonNull
  public static FragmentAddBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so a break leaves it pointing at the
      // view that was not found. For example, a missing addCameraIv leaves id as R.id.addCameraIv.
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.accountEtLayout;
      LinearLayout accountEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountEtLayout == null) {
        break missingId;
      }

      id = R.id.addBackLayout;
      LinearLayout addBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBackLayout == null) {
        break missingId;
      }

      id = R.id.addBigIv;
      LottieAnimationView addBigIv = ViewBindings.findChildViewById(rootView, id);
      if (addBigIv == null) {
        break missingId;
      }

      id = R.id.addCameraIv;
      ImageView addCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (addCameraIv == null) {
        break missingId;
      }

      id = R.id.addHintTv;
      TextView addHintTv = ViewBindings.findChildViewById(rootView, id);
      if (addHintTv == null) {
        break missingId;
      }

      id = R.id.addOrIv;
      ImageView addOrIv = ViewBindings.findChildViewById(rootView, id);
      if (addOrIv == null) {
        break missingId;
      }

      id = R.id.allLayout;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.hintInput;
      TextView hintInput = ViewBindings.findChildViewById(rootView, id);
      if (hintInput == null) {
        break missingId;
      }

      id = R.id.keyEt;
      EditText keyEt = ViewBindings.findChildViewById(rootView, id);
      if (keyEt == null) {
        break missingId;
      }

      id = R.id.keyEtLayout;
      LinearLayout keyEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyEtLayout == null) {
        break missingId;
      }

      id = R.id.linePoint;
      TextView linePoint = ViewBindings.findChildViewById(rootView, id);
      if (linePoint == null) {
        break missingId;
      }

      // The root is not searched for, because the lookup only looks below it. The cast throws
      // ClassCastException if the root is not a NestedScrollView.
      NestedScrollView mSv = (NestedScrollView) rootView;

      // Reached only after all fifteen child lookups have succeeded.
      return new FragmentAddBinding((NestedScrollView) rootView, accountEt, accountEtLayout,
          addBackLayout, addBigIv, addCameraIv, addHintTv, addOrIv, allLayout, bottomLayout,
          continueBtn, headLayout, hintInput, keyEt, keyEtLayout, linePoint, mSv);
    }
    // Only reached after a break. getResourceName converts the failing id to its full
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partial result, so callers either get a complete binding or
    // nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
