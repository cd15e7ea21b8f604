/*
 * Binds the views of the fragment_account_key_list layout, whose root is a LinearLayout, to typed
 * fields. The inflate methods build the tree and delegate to bind, and bind can also wrap a tree
 * that was inflated elsewhere. bind resolves seventeen required child ids in a fixed order and
 * builds the binding only when every one is found. A missing id ends the lookup with an exception
 * naming it. Unlike the lookups, the root is obtained by casting the passed view.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAccountKeyListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from a cast in bind, so the layout's top view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAccountBtn;

  /**
   * Bound to the id cancle_btn, so the field and the layout id must change together.
   */
  @NonNull
  public final AppCompatTextView cancleBtn;

  /**
   * One of two required Toolbar fields, the other being normalToolbar. bind fails if either id is
   * absent.
   */
  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final RelativeLayout constraintEt;

  @NonNull
  public final AppCompatImageView icJumpTutorial;

  @NonNull
  public final AppCompatImageView imgAddAccount;

  @NonNull
  public final AppCompatImageView imgEditDel;

  @NonNull
  public final AppCompatImageView imgSearchicon;

  @NonNull
  public final RecyclerView keyRv;

  @NonNull
  public final LinearLayoutCompat llNoDate;

  @NonNull
  public final AppCompatEditText mEt;

  @NonNull
  public final AppCompatImageView noDataImg;

  @NonNull
  public final Toolbar normalToolbar;

  @NonNull
  public final LinearLayout scanBtn;

  /**
   * Typed as plain View, so any view class under search_pace satisfies the lookup, unlike the
   * other fields, which need a matching class.
   */
  @NonNull
  public final View searchPace;

  @NonNull
  public final RelativeLayout showMenuBg;

  /**
   * Assigned from the lookup, so the view under swipeRefreshLayout must be a SmartRefreshLayout,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind creates instances, and it passes only views it has checked for null. All
   * fields are final.
   */
  private FragmentAccountKeyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addAccountBtn, @NonNull AppCompatTextView cancleBtn,
      @NonNull Toolbar commonToolbar, @NonNull RelativeLayout constraintEt,
      @NonNull AppCompatImageView icJumpTutorial, @NonNull AppCompatImageView imgAddAccount,
      @NonNull AppCompatImageView imgEditDel, @NonNull AppCompatImageView imgSearchicon,
      @NonNull RecyclerView keyRv, @NonNull LinearLayoutCompat llNoDate,
      @NonNull AppCompatEditText mEt, @NonNull AppCompatImageView noDataImg,
      @NonNull Toolbar normalToolbar, @NonNull LinearLayout scanBtn, @NonNull View searchPace,
      @NonNull RelativeLayout showMenuBg, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addAccountBtn = addAccountBtn;
    this.cancleBtn = cancleBtn;
    this.commonToolbar = commonToolbar;
    this.constraintEt = constraintEt;
    this.icJumpTutorial = icJumpTutorial;
    this.imgAddAccount = imgAddAccount;
    this.imgEditDel = imgEditDel;
    this.imgSearchicon = imgSearchicon;
    this.keyRv = keyRv;
    this.llNoDate = llNoDate;
    this.mEt = mEt;
    this.noDataImg = noDataImg;
    this.normalToolbar = normalToolbar;
    this.scanBtn = scanBtn;
    this.searchPace = searchPace;
    this.showMenuBg = showMenuBg;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountKeyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountKeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so the inflater can use it for layout
    // parameters while attaching happens only in the next step. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_account_key_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing view throws after addView has
    // taken effect.
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, so the message names the earliest missing id, not all of
   * them. The root cast happens only after every lookup succeeds.
   */
  @NonNull
  public static FragmentAccountKeyListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id. For
      // example, if add_account_btn through img_edit_del are found but img_searchicon is not, id
      // ends as R.id.img_searchicon.
      id = R.id.add_account_btn;
      LinearLayout addAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAccountBtn == null) {
        break missingId;
      }

      id = R.id.cancle_btn;
      AppCompatTextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.common_toolbar;
      Toolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.constraint_et;
      RelativeLayout constraintEt = ViewBindings.findChildViewById(rootView, id);
      if (constraintEt == null) {
        break missingId;
      }

      id = R.id.ic_jump_tutorial;
      AppCompatImageView icJumpTutorial = ViewBindings.findChildViewById(rootView, id);
      if (icJumpTutorial == null) {
        break missingId;
      }

      id = R.id.img_add_account;
      AppCompatImageView imgAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgAddAccount == null) {
        break missingId;
      }

      id = R.id.img_edit_del;
      AppCompatImageView imgEditDel = ViewBindings.findChildViewById(rootView, id);
      if (imgEditDel == null) {
        break missingId;
      }

      id = R.id.img_searchicon;
      AppCompatImageView imgSearchicon = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchicon == null) {
        break missingId;
      }

      id = R.id.keyRv;
      RecyclerView keyRv = ViewBindings.findChildViewById(rootView, id);
      if (keyRv == null) {
        break missingId;
      }

      id = R.id.ll_no_date;
      LinearLayoutCompat llNoDate = ViewBindings.findChildViewById(rootView, id);
      if (llNoDate == null) {
        break missingId;
      }

      id = R.id.mEt;
      AppCompatEditText mEt = ViewBindings.findChildViewById(rootView, id);
      if (mEt == null) {
        break missingId;
      }

      id = R.id.no_data_img;
      AppCompatImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.normal_toolbar;
      Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (normalToolbar == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      LinearLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.search_pace;
      View searchPace = ViewBindings.findChildViewById(rootView, id);
      if (searchPace == null) {
        break missingId;
      }

      id = R.id.show_menu_bg;
      RelativeLayout showMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (showMenuBg == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. The root is cast to LinearLayout
      // only here, so a root of another type with every id present fails with ClassCastException,
      // while a missing id throws NullPointerException first.
      return new FragmentAccountKeyListBinding((LinearLayout) rootView, addAccountBtn, cancleBtn,
          commonToolbar, constraintEt, icJumpTutorial, imgAddAccount, imgEditDel, imgSearchicon,
          keyRv, llNoDate, mEt, noDataImg, normalToolbar, scanBtn, searchPace, showMenuBg,
          swipeRefreshLayout);
    }
    // Only reached via a break. getResourceName turns the failing id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops bind and inflate from ever returning a binding with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
