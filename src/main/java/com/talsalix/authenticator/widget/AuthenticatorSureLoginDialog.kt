/*
 * Shows a simpler confirmation dialog for a push message: it displays the application and location
 * from the extras and, on confirm, passes bindBean to the callback only when its code is
 * non-empty. Builder-style setters store the title, button texts, listeners and callback before
 * showing, and init() applies them to the views. The buttons are wired only when at least one
 * button text was set. Unlike the login dialog, init keeps an existing bindBean, so a caller can
 * preset it with a code; the push only fills auth.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import cn.jiguang.privates.push.api.NotificationMessage

import com.talsalix.authenticator.R
import com.talsalix.authenticator.bean.BindBean
import com.talsalix.authenticator.interfacecustom.CustomInterface
import com.talsalix.authenticator.utils.BaseUtils
import com.talsalix.authenticator.utils.LogUtils
import com.talsalix.authenticator.utils.ToastUtils

class AuthenticatorSureLoginDialog:  AbsDialogFragment(){
    private var title = ""
    private var leftBtnContent = ""
    private var rightBtnContent = ""
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null
    private var rightCallback: CustomInterface<BindBean>? = null
    private var canCancel = true
    /**
     * The push message read in init.
     */
    private var data: NotificationMessage? = null
    /**
     * Public so a caller can assign a bean, with its code, before init runs.
     */
    public var bindBean: BindBean? = null

    fun setData(data: NotificationMessage): AuthenticatorSureLoginDialog {
        //推送消息
        this.data = data
        return this
    }

    //确认回调
    fun setRightCallBack(rightCallback: CustomInterface<BindBean>?): AuthenticatorSureLoginDialog {
        this.rightCallback = rightCallback
        return this
    }

    //是否可以外部点击取消
    fun setOutCancel(canCancel: Boolean): AuthenticatorSureLoginDialog {
        this.canCancel = canCancel

        return this
    }

    fun setTitle(title: String): AuthenticatorSureLoginDialog {
        this.title = title

        return this
    }

    fun setLeftBtn(listener: View.OnClickListener): AuthenticatorSureLoginDialog {
        this.leftListener = listener

        return this
    }

    /**
     * This listener is attached to the dialog_tv_no view in init.
     */
    fun setRightBtn(listener: View.OnClickListener): AuthenticatorSureLoginDialog {
        this.rightListener = listener

        return this
    }

    /**
     * Becomes the text of the confirm view, dialog_tv_sure.
     */
    fun setLeftBContent(data: String): AuthenticatorSureLoginDialog {
        this.leftBtnContent = data

        return this
    }

    /**
     * Becomes the text of the dialog_tv_no view, beside the rightListener.
     */
    fun setRightContent(data: String): AuthenticatorSureLoginDialog {
        this.rightBtnContent = data

        return this
    }

    protected override fun getResId(): Int {
        return R.layout.dialog_authenticator_sure_login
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
        // The width is the window width minus 76 dp, with height fitted to the content.
        lp.width = BaseUtils.getWindowWidth(context) - BaseUtils.dp2px(context, 76f) //可以根据需要改成某一个值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    protected override fun initView() {
        init()
    }

    /**
     * init runs again here, after initView; the existing bindBean and its code survive both runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun canCancel(): Boolean {
        return canCancel
    }


    /**
     * Unlike the login dialog, closing here notifies no listener.
     */
    fun Cancel() {
        leftListener = null
        rightListener = null
        this.dismissAllowingStateLoss()
    }


    private fun init() {
        // A bean the caller set before showing (with its code) is kept.
        if (bindBean == null) bindBean = BindBean("", "", "", "")

        // An empty title leaves the layout's own text.
        if (this.title.isNotEmpty()) {
            mRoot?.findViewById<AppCompatTextView>(R.id.dialog_tv_title)?.text =
                title
        }
        //获取view
        mRoot?.let {
            // This local shadows the field title and shows the application string.
            val title = it.findViewById<AppCompatTextView>(R.id.tv_3_app)
            val site = it.findViewById<AppCompatTextView>(R.id.tv_4_web_area)

            val imgClose = it.findViewById<AppCompatImageView>(R.id.img_close)
            val btnConfirm = it.findViewById<TextView>(R.id.dialog_tv_sure)
            val btnCancel = it.findViewById<TextView>(R.id.dialog_tv_no)

            imgClose?.setOnClickListener {
               Cancel() }


            // If both button texts are empty, neither view gets text or a listener.
            if (this.leftBtnContent.isNotEmpty() || this.rightBtnContent.isNotEmpty()) {


                btnConfirm?.text = leftBtnContent
                btnConfirm?.setOnClickListener { v ->
                    LogUtils.e("mlt", "bindBean ----------- ${bindBean}")
                    // The push carries no code, so confirm passes only if a caller sets code on
                    // the public bindBean; otherwise the toast shows.
                    bindBean?.let {bean ->
                        val isNull: Boolean = bean.code == null || bean.code!!.isEmpty()
                        // Example: code null or "" shows the toast and skips the callback; code
                        // "127" goes to the callback.
                        if(isNull){
                            ToastUtils.show(it.context, "是空的", 0)
                        }else{
                            rightCallback?.callBack(bean)
                        }
                        return@setOnClickListener
                    }
                }
                btnCancel?.text = rightBtnContent
                btnCancel?.setOnClickListener(rightListener)
            }

            // Each run copies authSeq into bindBean.auth, overwriting any earlier value;
            // application and location fill the two views.
            if(data != null){
                    data?.let { it1 ->
                it1.extras?.let {it2 ->
                    val authSeq = it2.getString("authSeq") //授权码
                    bindBean?.let {
                        it.auth = authSeq
                    }
                    val authType = it2.getString("authType")
                    val application = it2.getString("application")
                    val type = it2.getString("type")
                    val uuid = it2.getString("uuid")
                    val typeTitle = it2.getString("title")
                    val area = it2.getString("location")
                    val url = it2.getString("url")
                    val time = it2.getString("timestamp") //时间戳
                    title.text = application
                    site.text = area
                }}
            }
        }

    }

}
