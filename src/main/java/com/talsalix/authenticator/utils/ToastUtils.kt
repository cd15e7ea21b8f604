/*
 * Shows a centred, long-duration toast built from a custom layout with a failure, success or no
 * icon, and drops repeats of the same text. The last shown text and its time live in this object,
 * so all callers in the process share one suppression window.
 */
package com.talsalix.authenticator.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.talsalix.authenticator.R

object ToastUtils {
    private var mToast: Toast? = null
    private var interval: Long = 0
    private var content: String = ""

    /**
     * @param mContext
     * @param msg
     * @param iconType 0:失败 1:成功 其他:无icon
     */
    fun show(mContext: Context, msg: String?, iconType: Int = 0) {
        if (null == msg || msg.isEmpty() || mContext.isRestricted()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // A repeat of the same text within 1000 ms is dropped and also pushes the window forward,
        // so calls at 0, 800 and 1600 ms show only the first one.
        if (msg == content && currentTime - interval < 1000) {
            //防止1秒内弹出相同的toast
            interval = currentTime
            return
        }
        val inflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.custom_toast, null)
        val tv: TextView = view.findViewById(R.id.text)
        tv.text = msg
        val ivType: ImageView = view.findViewById(R.id.icon)
        // The default iconType of 0 shows the failure icon; any value other than 0 or 1 hides the
        // icon view.
        when (iconType) {
            0 -> {
                ivType.setImageDrawable(mContext.resources.getDrawable(R.mipmap.toast_fail))
            }
            1 -> {
                ivType.setImageDrawable(mContext.resources.getDrawable(R.mipmap.toast_success))
            }
            else -> {
                ivType.visibility = View.GONE
            }
        }
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG)
        mToast?.setView(view)
        mToast?.setGravity(Gravity.CENTER, 0, 0)
        mToast?.show()
        content = msg
        interval = currentTime
        mToast = null
    }
}
