/*
 * Shows a login-confirmation dialog filled from a push NotificationMessage whose extras carry two
 * groups of three number choices, plus auth sequence, auth type, uuid and location. The user picks
 * one entry from each group, and confirm joins the two picks into bindBean.code before passing the
 * bean to the callback from setRightCallBack. init() does all the view work: it resets bindBean
 * and both selections, wires the close, choice and confirm views, then copies the extras into the
 * views and bindBean. Call setData before showing; onChangeData swaps in a newer push later and
 * reruns init.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.jiguang.privates.push.api.NotificationMessage

import com.alibaba.fastjson.JSONArray
import com.talsalix.authenticator.R
import com.talsalix.authenticator.bean.BindBean
import com.talsalix.authenticator.db.model.RequestBindDataBean
import com.talsalix.authenticator.interfacecustom.CustomInterface
import com.talsalix.authenticator.utils.BaseUtils
import com.talsalix.authenticator.utils.LogUtils

class AuthenticatorLoginDialog : AbsDialogFragment() {
    private var title = ""
    private var leftBtnContent = ""
    private var rightBtnContent = ""
    /**
     * The chosen view of group 1, or null when none is chosen; each group click clears the
     * previous pick, so each group has at most one selected view.
     */
    private var selectFirst: AppCompatTextView? = null
    private var selectSecond: AppCompatTextView? = null
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null
    private var rightCallback: CustomInterface<BindBean>? = null
    /**
     * Called with true after the close icon dismisses the dialog.
     */
    private var cancelListener: CustomInterface<Boolean>? = null
    /**
     * Read only through canCancel() in setDialog.
     */
    private var canCancel = true
    /**
     * Replaced by a fresh empty bean on every init run, so values assigned here before init are
     * lost.
     */
    var bindBean: BindBean? = null
    var dialogErrorTitle: TextView? = null

    private var pushData: NotificationMessage? = null
    private var requestBindDataBean: RequestBindDataBean? = null

    private var etAuthenticator: AppCompatEditText? = null
    private var etAuthenticatorBg: ConstraintLayout? = null
    private var groupFirst: String? = null
    private var groupSecond: String? = null

    /**
     * Holds the last text passed to setError.
     */
    var showError: String? = null


    /**
     * Only stores the push and binding data and returns this for chaining; the views are filled
     * when init runs.
     */
    fun setData(data: NotificationMessage, requestBindDataBean: RequestBindDataBean?): AuthenticatorLoginDialog {
        Log.e("han", "推送消息：$data==$requestBindDataBean")
        this.pushData = data
        this.requestBindDataBean = requestBindDataBean
        return this
    }

    /**
     * Uses safe calls, so while dialogErrorTitle or etAuthenticatorBg is null the matching step
     * does nothing.
     */
    fun setError(error: String? ){
        showError = error
        dialogErrorTitle?.setText(error)
        dialogErrorTitle?.setVisibility(View.VISIBLE)
        etAuthenticatorBg?.setSelected(true)
    }

    /**
     * If a push is stored and its authSeq equals the new one's, nothing changes and the current
     * picks stay. Example: stored "A" and incoming "A" is ignored; incoming "B" replaces both
     * fields and reruns init, which clears the picks.
     */
    fun onChangeData(data: NotificationMessage, requestBindDataBean: RequestBindDataBean?){
        val oldSeq = this.pushData?.extras?.getString("authSeq")
        if(this.pushData != null && oldSeq.equals(data.extras.getString("authSeq"))){ //同一条数据不处理
        }else{
            this.pushData = data
            this.requestBindDataBean = requestBindDataBean

            init()
        }
    }

    //确认回调
    fun setRightCallBack(rightCallback: CustomInterface<BindBean>?): AuthenticatorLoginDialog {
        this.rightCallback = rightCallback
        return this
    }

    fun setOnCancelListen(callback: CustomInterface<Boolean>): AuthenticatorLoginDialog {
        this.cancelListener = callback
        return this
    }


    //是否可以外部点击取消
    fun setOutCancel(canCancel: Boolean): AuthenticatorLoginDialog {
        this.canCancel = canCancel

        return this
    }

    private fun canCancel(): Boolean {
        return canCancel
    }


    /**
     * dismissAllowingStateLoss lets the dismiss go through even after the host has saved its
     * state, where a plain dismiss would throw.
     */
    fun Cancel() {
        leftListener = null
        rightListener = null
        this.dismissAllowingStateLoss()
    }

    protected override fun getResId(): Int {
        return R.layout.dialog_authenticator_login
    }

    protected override fun getDialogStyle(): Int {
        return R.style.Dialog_normal
    }

    /**
     * One flag controls both back-button cancel and cancel on touch outside.
     */
    protected override fun setDialog(dialog: Dialog?) {
        dialog?.setCancelable(canCancel())
        dialog?.setCanceledOnTouchOutside(canCancel())
    }

    /**
     * 设置弹窗的宽高
     */
    protected override fun setWindowAttributes(window: Window) {

        val lp = window.attributes
        // The width is the window width minus 76 dp. For example, if dp2px returns 228 for 76 dp
        // on a 1080-px window, the dialog is 852 px wide.
        lp.width = BaseUtils.getWindowWidth(context) - BaseUtils.dp2px(context, 76f) //可以根据需要改成某一个值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    protected override fun initView() {
        init()
    }

    /**
     * This runs init again after initView. That is harmless because init resets bindBean and both
     * selections and replaces every listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        // Empty fields; auth, uuid and authType come from the push below, and code is set only on
        // confirm.
        bindBean = BindBean("", "", "", "")

        // Without a root view, nothing is bound and bindBean stays empty.
        mRoot?.let {
            val title = it.findViewById<AppCompatTextView>(R.id.tv_1_account)
            val site = it.findViewById<AppCompatTextView>(R.id.tv_4_web_area)

            val loginType = it.findViewById<AppCompatTextView>(R.id.tv_2_login_operate)

            val tv11 = it.findViewById<AppCompatTextView>(R.id.group_1_title1)
            val tv12 = it.findViewById<AppCompatTextView>(R.id.group_1_title2)
            val tv13 = it.findViewById<AppCompatTextView>(R.id.group_1_title3)
            val tv21 = it.findViewById<AppCompatTextView>(R.id.group_2_title1)
            val tv22 = it.findViewById<AppCompatTextView>(R.id.group_2_title2)
            val tv23 = it.findViewById<AppCompatTextView>(R.id.group_2_title3)


            val imgClose = it.findViewById<AppCompatImageView>(R.id.img_close)
            val btnConfirm = it.findViewById<AppCompatTextView>(R.id.btn_sure)

            // Clearing the confirm state and both picks lets a rerun from onChangeData start with
            // nothing chosen.
            btnConfirm?.setSelected(false)
            selectFirst?.setSelected(false)
            selectFirst = null

            selectSecond?.setSelected(false)
            selectSecond = null

            // Dismisses first, then tells the cancel listener.
            imgClose?.setOnClickListener {
                Cancel()
                cancelListener?.callBack(true)
            }

            // Group-1 handlers move the pick to the tapped view. The confirm view is marked
            // selected only when group 2 also has a pick. Example: tv11 then tv22 marks confirm; a
            // later tv12 tap moves the group-1 mark and leaves confirm marked.
            tv11.setOnClickListener {
                selectFirst?.setSelected(false)
                selectFirst = null //赋值为空
                selectFirst = tv11
                tv11.setSelected(true)
                if(selectSecond != null && selectFirst != null) btnConfirm?.setSelected(
                        true
                ) else {
                    btnConfirm?.setSelected(false)
                }

            }

            tv12.setOnClickListener {
                selectFirst?.setSelected(false)
                selectFirst = null
                selectFirst = tv12
                tv12.setSelected(true)
                if(selectSecond != null && selectFirst != null) btnConfirm?.setSelected(
                        true
                ) else {
                    btnConfirm?.setSelected(false)
                }
            }

            tv13.setOnClickListener {
                selectFirst?.setSelected(false)
                selectFirst = null
                selectFirst = tv13
                tv13.setSelected(true)
                if(selectSecond != null && selectFirst != null) btnConfirm?.setSelected(
                        true
                ) else {
                    btnConfirm?.setSelected(false)
                }
            }
            // Group-2 handlers mirror group 1, using selectSecond.
            tv21.setOnClickListener {
                selectSecond?.setSelected(false)
                selectSecond = null
                selectSecond = tv21
                tv21.setSelected(true)
                if(selectSecond != null && selectFirst != null) btnConfirm?.setSelected(
                        true
                ) else {
                    btnConfirm?.setSelected(false)
                }
            }
            tv22.setOnClickListener {
                selectSecond?.setSelected(false)
                selectSecond = null
               selectSecond = tv22
                tv22.setSelected(true)
                if(selectSecond != null && selectFirst != null) btnConfirm?.setSelected(
                        true
                ) else {
                    btnConfirm?.setSelected(false)
                }
            }
            tv23.setOnClickListener {
                selectSecond?.setSelected(false)
                selectSecond = null
                selectSecond = tv23
                tv23.setSelected(true)
                if(selectSecond != null && selectFirst != null) btnConfirm?.setSelected(
                        true
                ) else {
                    btnConfirm?.setSelected(false)
                }
            }

            // The confirm view's selected state is only visual; this click handler repeats the
            // check for both picks and does nothing without them.
            btnConfirm?.setOnClickListener {
                LogUtils.e("mlt", "bindBean ----------- ${bindBean}")
                // The code joins the trimmed first pick and second pick. Example: "12" and "7"
                // give code "127".
                if (bindBean != null && selectFirst != null && selectSecond != null) {
                    bindBean?.let {bean ->
                        bean.code = selectFirst?.text.toString().trim() + selectSecond?.text.toString().trim()
                        rightCallback?.callBack(bean)
                    }
                }
            }

            if(pushData != null){
                pushData?.let { pushDataBean ->

                    pushDataBean.extras?.let { bundle ->
                        val authSeq = bundle.getString("authSeq")
                        // numGroup1 may arrive as a String holding a JSON array or as a string
                        // ArrayList, and numGroup2 is read in the same form as numGroup1. Example:
                        // "[\"12\",\"34\",\"56\"]" puts "12" in tv11. Fewer than three entries
                        // makes the index lookup throw.
                        val isArray = bundle.get("numGroup1") is String
                        if(isArray){
                            val numGroup1 = JSONArray.parseArray(bundle.get("numGroup1").toString())
                            val numGroup2 = JSONArray.parseArray(bundle.get("numGroup2").toString())
                            tv11.text = numGroup1[0].toString()
                            tv12.text = numGroup1[1].toString()
                            tv13.text = numGroup1[2].toString()
                            tv21.text = numGroup2[0].toString()
                            tv22.text = numGroup2[1].toString()
                            tv23.text = numGroup2[2].toString()
                        }else{
                            // If a key is missing, the list is null and the three texts become
                            // null.
                            val numGroup1 = bundle.getStringArrayList("numGroup1")
                            val numGroup2 = bundle.getStringArrayList("numGroup2")
                            tv11.text = numGroup1?.get(0)
                            tv12.text = numGroup1?.get(1)
                            tv13.text = numGroup1?.get(2)
                            tv21.text = numGroup2?.get(0)
                            tv22.text = numGroup2?.get(1)
                            tv23.text = numGroup2?.get(2)
                        }


                        val type = bundle.getString("authType")
                        loginType.text = type
                        val uuid = bundle.getString("uuid")
                        val area = bundle.getString("location")
                        // Only these three fields come from the push; code waits for confirm.
                        bindBean?.let {

                            it.auth = authSeq
                            it.uuid = uuid
                            it.authType = type
                        }

                        site.text = area

                        // With no binding data, the account view keeps its layout text.
                        requestBindDataBean?.let { bean ->

                            title.text = bean.username
                        }
                    }

                }
            }

        }
    }


}
