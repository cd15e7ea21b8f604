/*
 * Base dialog fragment that builds its Dialog from the style and layout a subclass supplies, then
 * passes the dialog and its window to subclass hooks. onCreateDialog calls them in a fixed order:
 * getDialogStyle, getResId, setDialog, setWindowAttributes when a window exists, then initView, so
 * initView can already use mRoot. showAllowingStateLoss gives a way to show the dialog after the
 * host's state has been saved.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import java.lang.reflect.Field

abstract class AbsDialogFragment : DialogFragment() {
    private var mContext: Context? = null
    var mRoot: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mContext = this.activity
        // The fragment must be attached to an activity here, because the !! throws when activity
        // is null.
        val dialog: Dialog = Dialog(mContext!!, getDialogStyle())

        val layoutInflater = LayoutInflater.from(mContext)
        mRoot = layoutInflater.inflate(getResId(), null)
        dialog.setContentView(mRoot!!)
        setDialog(dialog)
        val window = dialog.window
        if (window != null) {
            setWindowAttributes(window)
        }
        initView()
        return dialog
    }

    protected abstract fun getDialogStyle(): Int
    protected abstract fun getResId(): Int
    protected abstract fun setDialog(dialog: Dialog?)
    protected abstract fun setWindowAttributes(window: Window)
    protected abstract fun initView()

    /**
     * Uses reflection to set the private flags that show() sets, then adds the fragment with
     * commitAllowingStateLoss, which does not throw after state is saved. If a field is missing or
     * not accessible, the error is ignored and the commit still runs.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        try {
            val shown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

}
