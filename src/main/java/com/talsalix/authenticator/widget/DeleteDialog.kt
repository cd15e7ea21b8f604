/*
 * Shows a confirmation dialog with a title, a message and two button handlers, all set through
 * chained setters that only store values. init copies those values into the views when
 * onActivityCreated runs, so calls made after that do not change an open dialog. setDialog applies
 * the single canCancel flag to both back-press cancelling and cancelling on an outside touch.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.BaseUtils

/**
 * Log tag at file level in DeleteDialog.kt.
 */
private const val TAG = "hold-->"

class DeleteDialog : AbsDialogFragment() {
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null
    private var title: String = ""
    private var content: String = ""
    private var leftBtnContent: String = ""
    private var rightBtnContent: String = ""
    private var canCancel = true

    override fun setWindowAttributes(window: Window) {
        // 设置宽度，高度为自适应
        val params = window.attributes
        // This leaves a 24 dp margin on each side; a 1080 px window at density 3 gives 1080 - 144
        // = 936 px.
        params.width = BaseUtils.getWindowWidth(context) - BaseUtils.dp2px(context, 24f * 2)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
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
        return R.layout.dialog_delete
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Both listeners are dropped before the dialog closes. dismissAllowingStateLoss does not throw
     * when the host's state has already been saved.
     */
    fun Cancel() {
        leftListener = null
        rightListener = null
        dismissAllowingStateLoss()
    }

    /**
     * This only takes effect if it is called before setDialog applies the flag.
     */
    fun setOutCancel(canCancel: Boolean): DeleteDialog {
        this.canCancel = canCancel
        return this
    }

    fun setTitle(title: String): DeleteDialog {
        this.title = title
        return this
    }

    fun setContent(content: String): DeleteDialog {
        this.content = content
        return this
    }

    fun setLeftListen(listen: View.OnClickListener): DeleteDialog {
        this.leftListener = listen
        return this
    }

    fun setRightListen(listen: View.OnClickListener): DeleteDialog {
        this.rightListener = listen
        return this
    }

    private fun init() {
        // Keeps the layout's own texts when none were set.
        if (title.isNotEmpty()) mRoot?.findViewById<TextView>(R.id.dialog_tv_title)?.text = title
        if (content.isNotEmpty()) mRoot?.findViewById<TextView>(R.id.dialog_tv_content)?.text = content
        // A listener that was never set is passed as null, so that button gets no click handler.
        mRoot?.findViewById<TextView>(R.id.dialog_tv_left)?.setOnClickListener(leftListener)
        mRoot?.findViewById<TextView>(R.id.dialog_tv_right)?.setOnClickListener(rightListener)

    }

}
