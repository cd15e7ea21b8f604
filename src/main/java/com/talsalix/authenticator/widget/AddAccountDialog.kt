/*
 * Shows a dialog anchored to the bottom of the screen with two text fields, an account and a
 * secret key, and passes a checked pair to a caller-supplied TipMsgCall. init finds the views
 * under mRoot and attaches focus listeners, text watchers, clear icons and the continue button
 * handler. The watchers keep the field outlines, the clear icons and the button's selected state
 * matched to the current text. On continue, the account and the key are checked in turn, and the
 * first failure is reported through onShow, while a passing pair goes to onSucess.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.BaseUtils
import com.talsalix.authenticator.utils.ClickUtils

class AddAccountDialog : AbsDialogFragment() {

    private var accountEtLayout: ConstraintLayout? = null
    private var keyEtLayout: ConstraintLayout? = null
    private var keyEt: AppCompatEditText? = null
    private var accountEt: AppCompatEditText? = null
    private var imgKeyDel: AppCompatImageView? = null
    private var continueBtn: TextView? = null
    private var canCancel: Boolean = true
    private var imgAccountDel: AppCompatImageView? = null
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null
    /**
     * Receives both the validation messages and the accepted result. When it is null, the checks
     * still run but nothing is reported.
     */
    private var tipMsgCall: TipMsgCall? = null

    /**
     * onShow gets a ready-to-display message for the first failed check. onSucess gets the
     * untrimmed key and the trimmed account, in that argument order.
     */
    interface TipMsgCall {
        fun onShow(msg: String)
        fun onSucess(key: String, account: String)
    }

    override
    fun initView() {
        // init is also called from onActivityCreated, so the view wiring runs from both entry
        // points.
        init()
    }

    /**
     * Returns this, so it can be chained with setOutCancel when building the dialog.
     */
    fun setTipMsgCallBack(tipMsgCall: TipMsgCall?): AddAccountDialog {
        this.tipMsgCall = tipMsgCall
        return this
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun setWindowAttributes(window: Window) {
        val lp = window.attributes
        // Full window width from BaseUtils, a height that wraps the layout and BOTTOM gravity
        // together give a sheet along the bottom edge.
        lp.width = BaseUtils.getWindowWidth(context)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    override fun setDialog(dialog: Dialog?) {
        // One flag governs both the back key and touches outside the window, using the value held
        // at the moment setDialog runs.
        dialog?.setCancelable(canCancel())
        dialog?.setCanceledOnTouchOutside(canCancel())
    }

    override fun getDialogStyle(): Int {
        return R.style.Dialog_normal
    }

    override fun getResId(): Int {
        return R.layout.add_account_dialog
    }

    private fun canCancel(): Boolean {
        return canCancel
    }

    /**
     * Clears the stored listeners before dismissing. dismissAllowingStateLoss lets the close icon
     * work even after the host has saved its state.
     */
    fun Cancel() {
        leftListener = null
        rightListener = null
        dismissAllowingStateLoss()
    }

    /**
     * Defaults to true. Passing false leaves the close icon or a call to Cancel as the ways to
     * close the dialog.
     */
    fun setOutCancel(canCancel: Boolean): AddAccountDialog {
        this.canCancel = canCancel
        return this
    }

    private fun init() {
        // Every lookup goes through mRoot with safe calls, so without a root view no listener is
        // attached and every view field stays null.
        mRoot?.let {
            val imgClose: AppCompatImageView? =
                it.findViewById(R.id.img_close)
            imgClose?.setOnClickListener {
                Cancel()
            }
        }

        mRoot?.run {
            accountEtLayout = this.findViewById(R.id.account_root_view)
            keyEtLayout = this.findViewById(R.id.key_root_view)
            continueBtn = this.findViewById(R.id.continueBtn)
            accountEt = this.findViewById(R.id.et_account_num)
            keyEt = this.findViewById(R.id.et_account_key)
            imgKeyDel = this.findViewById(R.id.et_account_key_del)
            imgAccountDel = this.findViewById(R.id.et_account_num_del)
            keyEt?.let {
                // The outline container is selected while the key field has focus and deselected
                // when focus leaves it.
                it.onFocusChangeListener =
                    View.OnFocusChangeListener { view, hasFocus ->
                        run {
                            if (hasFocus) {
                                keyEtLayout?.isSelected = true
                            } else {
                                keyEtLayout?.isSelected = false
                            }
                        }
                    }
            }

            accountEt?.let {
                it.onFocusChangeListener =
                    View.OnFocusChangeListener { view, hasFocus ->
                        run {
                            if (hasFocus) {
                                accountEtLayout?.isSelected = true
                            } else {
                                accountEtLayout?.isSelected = false
                            }
                        }
                    }
            }

            keyEt?.run {
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        s?.run {
                            // Emptying the field marks the outline selected, and typing deselects
                            // it even while the field is focused.
                            keyEtLayout?.isSelected = length == 0
                            // The button is selected only when both fields hold text. For example,
                            // account "bob" with key "A" gives true, and clearing either field
                            // gives false.
                            continueBtn?.isSelected = !(accountEt?.text.isNullOrEmpty() || (length <= 0))
                            if (s.length > 0) {
                                imgKeyDel?.visibility = View.VISIBLE
                            } else {
                                imgKeyDel?.visibility = View.GONE
                            }

                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }
            imgKeyDel?.run {
                this.setOnClickListener {
                    // Setting empty text fires the watcher above, which hides this icon and
                    // deselects the continue button.
                    keyEt?.setText("")
                }
            }

            imgAccountDel?.run {
                this.setOnClickListener {
                    accountEt?.setText("")
                }
            }

            accountEt?.run {
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        s?.run {
                            accountEtLayout?.isSelected = length == 0
                            // Same rule as the key watcher: the button is selected only if the key
                            // field is non-empty and this account text is non-empty.
                            continueBtn?.isSelected = !(keyEt?.text.isNullOrEmpty() || (length <= 0))

                            if (s.length > 0) {
                                imgAccountDel?.visibility = View.VISIBLE
                            } else {
                                imgAccountDel?.visibility = View.GONE
                            }

                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }


            continueBtn?.let {
                it.setOnClickListener {
                    // The handler goes on only when ClickUtils.canClick returns true; otherwise
                    // the tap is ignored.
                    if (ClickUtils.canClick()) {
                        val accountString = accountEt?.text.toString().trim()
                        // The account is checked first. Input made only of spaces trims to empty
                        // and reports the account hint without looking at the key.
                        if (accountString.isEmpty()) {
                            tipMsgCall?.onShow(resources.getString(R.string.input_account_hint))
                            return@setOnClickListener
                        } else {
                            accountEtLayout?.isSelected = false
                        }
                        val account: String = accountEt?.text.toString().trim()


                        val key: String = keyEt?.text.toString().trim()

                        // A key made only of spaces counts as missing, because this check uses the
                        // trimmed text.
                        if (key.isEmpty()) {
                            tipMsgCall?.onShow(resources.getString(R.string.input_key_hint))
                            return@setOnClickListener
                        }


                        // The secret key must be exactly 16 characters long
                        val keyString = keyEt?.text.toString()
                        // This check uses the untrimmed text, so leading or trailing spaces count
                        // toward the 16. A 12-character key builds its message from the before
                        // string, the number 12 and the after string.
                        if (keyString.length != 16) {
                            val message = resources.getString(R.string.input_key_should_be_before) + keyString.length + (resources.getString(
                                            R.string.input_key_should_be_after
                                        ))
                            tipMsgCall?.onShow(message)
                            return@setOnClickListener
                        }

                        // This is reached only after all three checks pass. Nothing in this
                        // handler dismisses the dialog.
                        tipMsgCall?.onSucess(keyString, account)
                    }
                }
            }
        }

    }
}
