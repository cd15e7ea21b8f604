/*
 * Wraps the add_account_dialog layout in an object whose public final fields point straight at its
 * views. Callers either use inflate, which builds the tree from XML and passes its root to bind,
 * or call bind on a tree already inflated from that layout. bind looks up nine views below the
 * root in a fixed order and gives them, with the root, to the private constructor, so a binding
 * exists only when every lookup succeeded. The first lookup that returns null stops binding and
 * throws with the resource name of that ID.
 */
package com.talsalix.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalix.authenticator.R;

public final class AddAccountDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout accountRootView;
    @NonNull
    public final TextView continueBtn;
    @NonNull
    public final AppCompatTextView dialogTvTitle;
    @NonNull
    public final AppCompatEditText etAccountKey;
    @NonNull
    public final AppCompatImageView etAccountKeyDel;
    @NonNull
    public final AppCompatEditText etAccountNum;
    @NonNull
    public final AppCompatImageView etAccountNumDel;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final ConstraintLayout keyRootView;

    /**
     * Private, so every instance comes from bind after the nine child views have been found
     * non-null there.
     */
    private AddAccountDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout accountRootView, @NonNull TextView continueBtn,
            @NonNull AppCompatTextView dialogTvTitle, @NonNull AppCompatEditText etAccountKey,
            @NonNull AppCompatImageView etAccountKeyDel, @NonNull AppCompatEditText etAccountNum,
            @NonNull AppCompatImageView etAccountNumDel, @NonNull AppCompatImageView imgClose,
            @NonNull ConstraintLayout keyRootView) {
        this.rootView = rootView;
        this.accountRootView = accountRootView;
        this.continueBtn = continueBtn;
        this.dialogTvTitle = dialogTvTitle;
        this.etAccountKey = etAccountKey;
        this.etAccountKeyDel = etAccountKeyDel;
        this.etAccountNum = etAccountNum;
        this.etAccountNumDel = etAccountNumDel;
        this.imgClose = imgClose;
        this.keyRootView = keyRootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params for the root, so the root's
        // layout_ attributes are dropped; use the three-argument form when the future parent is
        // known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns the layout root rather than the parent, while a non-null
        // parent still supplies layout params; attaching by hand below keeps root as the view bind
        // needs.
        View root = inflater.inflate(R.layout.add_account_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddAccountDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID for the error message.
        int id;
        // id is reassigned before each lookup, so at a break it still holds the ID that was just
        // missed; lookups stop at the first miss, so only one ID is reported even if several are
        // absent.
        missingId: {
            id = R.id.account_root_view;
            ConstraintLayout accountRootView = ViewBindings.findChildViewById(rootView, id);
            if (accountRootView == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.dialog_tv_title;
            AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvTitle == null) {
                break missingId;
            }

            id = R.id.et_account_key;
            AppCompatEditText etAccountKey = ViewBindings.findChildViewById(rootView, id);
            if (etAccountKey == null) {
                break missingId;
            }

            id = R.id.et_account_key_del;
            AppCompatImageView etAccountKeyDel = ViewBindings.findChildViewById(rootView, id);
            if (etAccountKeyDel == null) {
                break missingId;
            }

            id = R.id.et_account_num;
            AppCompatEditText etAccountNum = ViewBindings.findChildViewById(rootView, id);
            if (etAccountNum == null) {
                break missingId;
            }

            id = R.id.et_account_num_del;
            AppCompatImageView etAccountNumDel = ViewBindings.findChildViewById(rootView, id);
            if (etAccountNumDel == null) {
                break missingId;
            }

            id = R.id.img_close;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.key_root_view;
            ConstraintLayout keyRootView = ViewBindings.findChildViewById(rootView, id);
            if (keyRootView == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; any other root type fails
            // here with ClassCastException, after all nine lookups have passed.
            return new AddAccountDialogBinding((ConstraintLayout) rootView, accountRootView,
                    continueBtn, dialogTvTitle, etAccountKey, etAccountKeyDel, etAccountNum,
                    etAccountNumDel, imgClose, keyRootView);
        }
        // getResourceName turns the numeric ID into package:type/entry form, so a missing
        // continueBtn gives a message ending in <package>:id/continueBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
