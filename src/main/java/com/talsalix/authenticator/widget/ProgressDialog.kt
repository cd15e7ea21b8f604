/*
 * Loading dialog fragment whose cancel and transparent flags are stored in the arguments Bundle by
 * newInstance. Both flags are read back from there each time they are needed, and default to false
 * when arguments are absent. The transparent flag picks the style and also changes how setDialog
 * configures the window.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.talsalix.authenticator.R

class ProgressDialog : AbsDialogFragment() {

    companion object {
        /**
         * Storing the flags in fragment arguments keeps them when the fragment is recreated. A
         * plain constructor would leave both flags false.
         */
        fun newInstance(canCancel: Boolean, transparent: Boolean): ProgressDialog {
            val args = Bundle()
            args.putBoolean("cancel", canCancel)
            args.putBoolean("transparent", transparent)
            val fragment = ProgressDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setWindowAttributes(window: Window) {
    }

    override fun initView() {

    }

    override fun getDialogStyle(): Int {
        return if (isTransparent()) R.style.Dialog_transparent else R.style.Dialog_normal
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
    }

    protected fun canCancel(): Boolean {
        return arguments?.getBoolean("cancel", false) ?: false
    }

    protected fun isTransparent(): Boolean {
        return arguments?.getBoolean("transparent", false) ?: false
    }

    /**
     * The transparent branch needs a non-null dialog with a window. In that branch the window
     * cannot take input focus, outside touches always cancel, and the cancel flag is ignored.
     */
    override fun setDialog(dialog: Dialog?) {
        if (isTransparent()) {
            dialog!!.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.setCanceledOnTouchOutside(true)
        } else {
            // In the non-transparent branch, back press and outside touches both follow the cancel
            // flag.
            dialog?.setCancelable(canCancel())
            dialog?.setCanceledOnTouchOutside(canCancel())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getThisDialog(): Dialog? {
        return dialog
    }

    override fun getResId(): Int = R.layout.gatesdk_state_dialog_loading

}
