/*
 * Shows a window-sized dialog with two action texts and a close icon. The handlers from setLeftBtn
 * and setRightBtn are bound to mWebTv and mDownTv by init, which runs from onActivityCreated. They
 * must therefore be set before the dialog's activity is created.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.BaseUtils

class DoMoreDialog : AbsDialogFragment() {
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null
    private var canCancel = true

    override fun setWindowAttributes(window: Window) {
        // 宽高设置为窗口大小
        val params = window.attributes
        // Both sizes come from the BaseUtils window helpers, so the dialog matches the size they
        // report.
        params.width = BaseUtils.getWindowWidth(context)
        params.height = BaseUtils.getWindowHeight(context)
        window.attributes = params
    }

    override fun setDialog(dialog: Dialog?) {
        dialog?.setCancelable(canCancel())
        dialog?.setCanceledOnTouchOutside(canCancel())
    }

    protected fun canCancel(): Boolean {
        return canCancel
    }

    override fun getDialogStyle(): Int {
        return R.style.Dialog_normal
    }

    override fun initView() {

    }

    override fun getResId(): Int {
        return R.layout.dialog_do_more
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Both handlers are cleared before the dialog is dismissed with state loss allowed.
     */
    fun Cancel() {
        leftListener = null
        rightListener = null
        dismissAllowingStateLoss()
    }

    fun setOutCancel(canCancel: Boolean): DoMoreDialog {
        this.canCancel = canCancel
        return this
    }

    fun setLeftBtn(listen: View.OnClickListener): DoMoreDialog {
        this.leftListener = listen
        return this
    }

    fun setRightBtn(listen: View.OnClickListener): DoMoreDialog {
        this.rightListener = listen
        return this
    }

    private fun init() {
        mRoot?.findViewById<TextView>(R.id.mWebTv)?.setOnClickListener(leftListener)
        mRoot?.findViewById<TextView>(R.id.mDownTv)?.setOnClickListener(rightListener)
        // The close icon dismisses the dialog whatever canCancel is set to, because canCancel only
        // governs the back key and outside touches.
        mRoot?.findViewById<ImageView>(R.id.mCloseIv)?.setOnClickListener {
            dismissAllowingStateLoss()
        }


    }

}
