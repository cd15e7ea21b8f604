/*
 * Shows a tip dialog with left and right buttons and a close icon, sized to the window width minus
 * 48 dp. Callers configure it through chained setters that return the same instance. The listeners
 * must be set before the fragment's activity is created, because init reads them only once, at
 * that point, and attaches them to the views. The canCancel flag, applied in setDialog, decides
 * whether back press and outside touches dismiss it.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.BaseUtils

class NoAccountTipDialog : AbsDialogFragment() {

    private var title: String = ""
    private var content: String = ""
    private var leftBtnContent: String = ""
    private var rightBtnContent: String = ""
    private var canCancel: Boolean = true
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null

    override fun setWindowAttributes(window: Window) {
        val params = window.attributes
        // Worked example: a 1080 px wide window at a density of 3 gives 1080 - 48 * 3 = 936 px.
        params.width = BaseUtils.getWindowWidth(context) - BaseUtils.dp2px(context, 48f)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    override fun initView() {

    }

    /**
     * Both settings follow the same flag, so the dialog is either fully dismissible or only
     * closable through its own controls.
     */
    override fun setDialog(dialog: Dialog?) {
        dialog?.setCancelable(canCancel())
        dialog?.setCanceledOnTouchOutside(canCancel())
    }

    override fun getDialogStyle(): Int = R.style.Dialog_normal

    override fun getResId(): Int = R.layout.dialog_no_accout_tip

    protected fun canCancel(): Boolean {
        return canCancel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Takes effect only if called before setDialog runs, since the flag is read there and not
     * reapplied later.
     */
    fun setOutCancel(canCancel: Boolean): NoAccountTipDialog {
        this.canCancel = canCancel
        return this
    }

    /**
     * Drops both listeners before dismissing, and allows state loss, so this can run even after
     * the host has saved its state.
     */
    fun Cancel() {
        leftListener = null
        rightListener = null
        dismissAllowingStateLoss()
    }

    fun setLeftListen(listener: View.OnClickListener): NoAccountTipDialog {
        this.leftListener = listener
        return this
    }

    fun setRightListen(listener: View.OnClickListener): NoAccountTipDialog {
        this.rightListener = listener
        return this
    }


    /**
     * Safe calls skip any view missing from the layout, and the close icon always routes through
     * Cancel.
     */
    private fun init() {
        mRoot?.findViewById<TextView>(R.id.dialog_tv_left)?.setOnClickListener(leftListener)
        mRoot?.findViewById<TextView>(R.id.dialog_tv_right)?.setOnClickListener(rightListener)
        mRoot?.findViewById<AppCompatImageView>(R.id.img_close)?.setOnClickListener {
            Cancel()
        }
    }
}
