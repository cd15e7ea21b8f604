/*
 * Wraps the dialog_authenticator_sure_login layout in an object holding typed, final references to
 * its root and fourteen child views. inflate builds the tree and passes its root to bind, which
 * may also be called on a tree inflated elsewhere from this layout. bind looks the views up below
 * the root in a fixed order and hands them to the private constructor, which only stores them; the
 * first null lookup aborts with an exception naming that ID, so a returned binding has every field
 * set.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class DialogAuthenticatorSureLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView dialogEtTitle;
    @NonNull
    public final TextView dialogTvNo;
    @NonNull
    public final TextView dialogTvSure;
    @NonNull
    public final AppCompatTextView dialogTvTitle;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final LinearLayoutCompat llContent;
    @NonNull
    public final AppCompatTextView tv1;
    @NonNull
    public final AppCompatTextView tv1Account;
    @NonNull
    public final AppCompatTextView tv2;
    @NonNull
    public final AppCompatTextView tv2LoginNum;
    @NonNull
    public final AppCompatTextView tv3;
    @NonNull
    public final AppCompatTextView tv3App;
    @NonNull
    public final AppCompatTextView tv4;
    @NonNull
    public final AppCompatTextView tv4WebArea;

    /**
     * Argument order at the end of bind must match this list; with ten AppCompatTextView
     * parameters, swapping two would still compile but point each field at the other's view.
     */
    private DialogAuthenticatorSureLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView dialogEtTitle, @NonNull TextView dialogTvNo,
            @NonNull TextView dialogTvSure, @NonNull AppCompatTextView dialogTvTitle,
            @NonNull AppCompatImageView imgClose, @NonNull LinearLayoutCompat llContent,
            @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv1Account,
            @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv2LoginNum,
            @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv3App,
            @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tv4WebArea) {
        this.rootView = rootView;
        this.dialogEtTitle = dialogEtTitle;
        this.dialogTvNo = dialogTvNo;
        this.dialogTvSure = dialogTvSure;
        this.dialogTvTitle = dialogTvTitle;
        this.imgClose = imgClose;
        this.llContent = llContent;
        this.tv1 = tv1;
        this.tv1Account = tv1Account;
        this.tv2 = tv2;
        this.tv2LoginNum = tv2LoginNum;
        this.tv3 = tv3;
        this.tv3App = tv3App;
        this.tv4 = tv4;
        this.tv4WebArea = tv4WebArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthenticatorSureLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the inflater drops the root's layout_ attributes; the three-argument
        // form keeps them when a parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthenticatorSureLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root, not the parent, comes back for bind; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_authenticator_sure_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuthenticatorSureLoginBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // id is set before each lookup, so on a break it names the view just missed, and no later
        // lookups run.
        missingId: {
            id = R.id.dialog_et_title;
            AppCompatTextView dialogEtTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogEtTitle == null) {
                break missingId;
            }

            id = R.id.dialog_tv_no;
            TextView dialogTvNo = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvNo == null) {
                break missingId;
            }

            id = R.id.dialog_tv_sure;
            TextView dialogTvSure = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvSure == null) {
                break missingId;
            }

            // dialog_tv_title and img_close are also bound by the other dialog bindings; each
            // lookup searches only below this rootView, so the same IDs in other layouts do not
            // interfere.
            id = R.id.dialog_tv_title;
            AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvTitle == null) {
                break missingId;
            }

            id = R.id.img_close;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_1;
            AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_1_account;
            AppCompatTextView tv1Account = ViewBindings.findChildViewById(rootView, id);
            if (tv1Account == null) {
                break missingId;
            }

            id = R.id.tv_2;
            AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_2_login_num;
            AppCompatTextView tv2LoginNum = ViewBindings.findChildViewById(rootView, id);
            if (tv2LoginNum == null) {
                break missingId;
            }

            id = R.id.tv_3;
            AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_3_app;
            AppCompatTextView tv3App = ViewBindings.findChildViewById(rootView, id);
            if (tv3App == null) {
                break missingId;
            }

            id = R.id.tv_4;
            AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv_4_web_area;
            AppCompatTextView tv4WebArea = ViewBindings.findChildViewById(rootView, id);
            if (tv4WebArea == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; a different root type
            // throws ClassCastException here after all fourteen lookups succeeded.
            return new DialogAuthenticatorSureLoginBinding((ConstraintLayout) rootView,
                    dialogEtTitle, dialogTvNo, dialogTvSure, dialogTvTitle, imgClose, llContent,
                    tv1, tv1Account, tv2, tv2LoginNum, tv3, tv3App, tv4, tv4WebArea);
        }
        // Worked case: if tv_3_app is missing, lookups stop there with id equal to R.id.tv_3_app,
        // and the message ends in <package>:id/tv_3_app; tv_4 and tv_4_web_area are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
