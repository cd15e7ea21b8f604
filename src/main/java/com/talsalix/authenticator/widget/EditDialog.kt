/*
 * Shows a full-width dialog anchored at the bottom, holding a text field, a title, an optional
 * message and two buttons, all configured through chained setters. Its views are wired by init,
 * which is called from initView and reads the stored values, so the setters must run before that.
 * The right button passes the field's current text to a (String) -> Unit callback. The field's
 * container uses its selected state for both focus and showErrorTip.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.BaseUtils

class EditDialog : AbsDialogFragment() {
    private var leftListener: View.OnClickListener? = null
    /**
     * The right-button click reads this lateinit value. The buttons are wired whenever either
     * button text is non-empty, so setRightBtn must then have been called, or the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rightListener: (String) -> Unit
    private var content: String = ""
    private var etContent: String = ""
    private var title: String = ""
    private var leftBtnContent: String = ""
    private var rightBtnContent: String = ""
    private var canCancel = true



    override fun initView() {
        init()
    }
    fun showErrorTip(msg:String){
        // This sets the same selected flag that the focus listener in init toggles, so the mark is
        // cleared when the field loses focus.
        mRoot?.findViewById<ConstraintLayout>(R.id.constraint_et)?.isSelected =true

    }

    override fun setWindowAttributes(window: Window) {
        // 设置宽度为窗口宽度，高度自适应、位置靠底部
        val params = window.attributes
        params.width = BaseUtils.getWindowWidth(context)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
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

    override fun getResId(): Int {
        return R.layout.dialog_center_edit
    }



    fun Cancel() {
        // Only the left listener is cleared; the right callback stays assigned.
        leftListener = null
        dismissAllowingStateLoss()
    }

    fun setOutCancel(canCancel: Boolean): EditDialog {
        this.canCancel = canCancel
        return this
    }

    fun setContent(content: String): EditDialog {
        this.content = content
        return this
    }

    fun setEditContent(content: String): EditDialog {
        this.etContent = content
        return this
    }

    fun setTitle(title: String): EditDialog {
        this.title = title
        return this
    }

    fun setLeftBtn(leftBtnContent: String, listen: View.OnClickListener): EditDialog {
        this.leftBtnContent = leftBtnContent
        this.leftListener = listen
        return this
    }

    fun setRightBtn(rightBtnContent: String, listen: (String) -> Unit): EditDialog {
        this.rightBtnContent = rightBtnContent
        this.rightListener = listen
        return this
    }

    private fun init() {
        val mEt = mRoot?.findViewById<EditText>(R.id.mEt)
        val imgEdit = mRoot?.findViewById<AppCompatImageView>(R.id.img_edit_del)
        imgEdit?.setOnClickListener {
            mEt?.setText("")
        }

        val imgClose = mRoot?.findViewById<AppCompatImageView>(R.id.img_close)
        val layout = mRoot?.findViewById<ConstraintLayout>(R.id.constraint_et)
        imgClose?.setOnClickListener {
            dismiss()
        }
        mEt?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            Log.e("han","角度监听"+hasFocus)
            if (hasFocus){
                layout?.isSelected = true
            }else{
                layout?.isSelected = false
            }

        }
        val confirmBtn = mRoot?.findViewById<TextView>(R.id.dialog_tv_right)
        mEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Non-empty text shows the clear icon and selects the confirm button. Empty text hides
            // the icon and deselects the button. A null s changes nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        imgEdit?.visibility = View.VISIBLE
                        confirmBtn?.isSelected = true
                    } else {
                        imgEdit?.visibility = View.GONE
                        confirmBtn?.isSelected = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        if (content.isNotEmpty()) {
            mRoot?.findViewById<TextView>(R.id.dialog_tv_content)?.text = content
        }
        // The title is always written, so an empty title blanks the layout's text. The message, by
        // contrast, is only written when it is non-empty.
        mRoot?.findViewById<TextView>(R.id.dialog_tv_title)?.text = title

        // Both buttons are wired when either label is set, and the other label becomes empty; for
        // example, calling setLeftBtn with "Cancel" alone leaves the right button blank.
        if (leftBtnContent.isNotEmpty() || rightBtnContent.isNotEmpty()) {
            val btnLeft = mRoot?.findViewById<TextView>(R.id.dialog_tv_left)
            btnLeft?.text = leftBtnContent
            btnLeft?.setOnClickListener(leftListener)
            val btnRight = mRoot?.findViewById<TextView>(R.id.dialog_tv_right)
            btnRight?.text = rightBtnContent
            btnRight?.setOnClickListener {
                // Empty or missing text becomes the empty string, so the callback always receives
                // a non-null String.
                val result = mEt?.text?.let {
                    if (it.isEmpty()) {
                        ""
                    } else {
                        it.toString()
                    }
                } ?: run { "" }
                rightListener(result)
            }

        }

        // This runs last, after the watcher is attached, so prefilled text shows the clear icon
        // and selects the confirm button.
        if (etContent.isNotEmpty()) {
            mEt?.setText(etContent)
        }
    }

}
