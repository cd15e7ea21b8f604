/*
 * Wraps the dialog_authenticator_login layout in an object with one public final field per view,
 * so callers reach its eighteen child views without their own lookups. inflate builds the tree and
 * hands its root to bind; bind can also be called on a tree inflated elsewhere from the same
 * layout. bind resolves the views below the root in a fixed order and passes them, with the root,
 * to the private constructor, which only stores them. The first lookup that returns null ends
 * binding with an exception carrying the resource name of that ID, so no partly filled binding is
 * returned.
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

public final class DialogAuthenticatorLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView btnSure;
    @NonNull
    public final AppCompatTextView dialogTvTitle;
    @NonNull
    public final AppCompatTextView group1Title1;
    @NonNull
    public final AppCompatTextView group1Title2;
    @NonNull
    public final AppCompatTextView group1Title3;
    @NonNull
    public final AppCompatTextView group2Title1;
    @NonNull
    public final AppCompatTextView group2Title2;
    @NonNull
    public final AppCompatTextView group2Title3;
    /**
     * Plain TextView, unlike the AppCompatTextView fields around it; the lookup result is assigned
     * to this type in bind, so the view with this ID must be a TextView or subclass, or a
     * ClassCastException is thrown there.
     */
    @NonNull
    public final TextView groupTitle;
    @NonNull
    public final TextView groupTitle2;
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
    public final AppCompatTextView tv2LoginOperate;
    @NonNull
    public final AppCompatTextView tv3;
    @NonNull
    public final AppCompatTextView tv4WebArea;

    /**
     * Parameter order must match the argument list at the end of bind; since most parameters share
     * the AppCompatTextView type, swapping two would still compile yet bind each field to the
     * other's view.
     */
    private DialogAuthenticatorLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnSure, @NonNull AppCompatTextView dialogTvTitle,
            @NonNull AppCompatTextView group1Title1, @NonNull AppCompatTextView group1Title2,
            @NonNull AppCompatTextView group1Title3, @NonNull AppCompatTextView group2Title1,
            @NonNull AppCompatTextView group2Title2, @NonNull AppCompatTextView group2Title3,
            @NonNull TextView groupTitle, @NonNull TextView groupTitle2,
            @NonNull AppCompatImageView imgClose, @NonNull LinearLayoutCompat llContent,
            @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv1Account,
            @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv2LoginOperate,
            @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4WebArea) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.dialogTvTitle = dialogTvTitle;
        this.group1Title1 = group1Title1;
        this.group1Title2 = group1Title2;
        this.group1Title3 = group1Title3;
        this.group2Title1 = group2Title1;
        this.group2Title2 = group2Title2;
        this.group2Title3 = group2Title3;
        this.groupTitle = groupTitle;
        this.groupTitle2 = groupTitle2;
        this.imgClose = imgClose;
        this.llContent = llContent;
        this.tv1 = tv1;
        this.tv1Account = tv1Account;
        this.tv2 = tv2;
        this.tv2LoginOperate = tv2LoginOperate;
        this.tv3 = tv3;
        this.tv4WebArea = tv4WebArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthenticatorLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are dropped by the inflater, so prefer the
        // three-argument form when the future parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthenticatorLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not the parent, while a
        // non-null parent still shapes its layout params; attaching below by hand keeps root as
        // the view bind checks, and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_authenticator_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuthenticatorLoginBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // Each step sets id before its lookup, so a break leaves id at the ID that was missed;
        // everything after the first miss is skipped.
        missingId: {
            id = R.id.btn_sure;
            AppCompatTextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.dialog_tv_title;
            AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvTitle == null) {
                break missingId;
            }

            // The R.id names carry an underscore before the group number (group_1_title1) that the
            // field names lack; the layout XML must match these R.id names, not the fields.
            id = R.id.group_1_title1;
            AppCompatTextView group1Title1 = ViewBindings.findChildViewById(rootView, id);
            if (group1Title1 == null) {
                break missingId;
            }

            id = R.id.group_1_title2;
            AppCompatTextView group1Title2 = ViewBindings.findChildViewById(rootView, id);
            if (group1Title2 == null) {
                break missingId;
            }

            id = R.id.group_1_title3;
            AppCompatTextView group1Title3 = ViewBindings.findChildViewById(rootView, id);
            if (group1Title3 == null) {
                break missingId;
            }

            id = R.id.group_2_title1;
            AppCompatTextView group2Title1 = ViewBindings.findChildViewById(rootView, id);
            if (group2Title1 == null) {
                break missingId;
            }

            id = R.id.group_2_title2;
            AppCompatTextView group2Title2 = ViewBindings.findChildViewById(rootView, id);
            if (group2Title2 == null) {
                break missingId;
            }

            id = R.id.group_2_title3;
            AppCompatTextView group2Title3 = ViewBindings.findChildViewById(rootView, id);
            if (group2Title3 == null) {
                break missingId;
            }

            id = R.id.group_title;
            TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            // Same mismatch here: the ID is group_title_2 while the field is groupTitle2.
            id = R.id.group_title_2;
            TextView groupTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle2 == null) {
                break missingId;
            }

            id = R.id.img_close;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // llContent is a LinearLayoutCompat container, yet it is required like the text views;
            // removing it from the layout makes every bind throw.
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

            id = R.id.tv_2_login_operate;
            AppCompatTextView tv2LoginOperate = ViewBindings.findChildViewById(rootView, id);
            if (tv2LoginOperate == null) {
                break missingId;
            }

            id = R.id.tv_3;
            AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_4_web_area;
            AppCompatTextView tv4WebArea = ViewBindings.findChildViewById(rootView, id);
            if (tv4WebArea == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown even though all eighteen lookups passed.
            return new DialogAuthenticatorLoginBinding((ConstraintLayout) rootView, btnSure,
                    dialogTvTitle, group1Title1, group1Title2, group1Title3, group2Title1,
                    group2Title2, group2Title3, groupTitle, groupTitle2, imgClose, llContent, tv1,
                    tv1Account, tv2, tv2LoginOperate, tv3, tv4WebArea);
        }
        // Worked case: if group_2_title1 is absent, id still holds R.id.group_2_title1 at the
        // break, so the message ends in <package>:id/group_2_title1 and the twelve lookups after
        // it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
