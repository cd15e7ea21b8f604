/*
 * Progress bar that runs two self-rescheduling loops on its own Handler. setKey starts a token
 * loop that rebuilds a DynamicToken from the key every 500 ms. startRedColor starts a tint loop
 * once per key. The tint loop re-tints the spinner every second, based on where the clock sits in
 * a 30 s period. Both loops stop only when the view is detached, which clears every queued
 * message.
 */
package com.talsalix.authenticator.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.DynamicToken
import java.lang.ref.WeakReference

class ProgressCustomView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs) {

    private var beginColor: Int = ContextCompat.getColor(context, R.color.text_add_bt)
    private var endColor: Int
    private var endColor2: Int
    private var mHandler: TextHandler? = null

    private var key: String = ""

    private var needChangeColor = true


    fun getBeginColor(): Int {
        return beginColor
    }

    fun setBeginColor(beginColor: Int) {
        this.beginColor = beginColor
    }

    init {
        endColor = ContextCompat.getColor(context, R.color.text_color_hint)
        endColor2 = ContextCompat.getColor(context, R.color.text_color52)
        mHandler = TextHandler(this)
    }


    /**
     * Errors from the token computation are ignored, so the re-post below still runs and the loop
     * keeps going. With an empty key nothing is queued, and the loop ends.
     */
    fun setContent() {
        if (key.isNotEmpty()) {
            val dynamicToken =
                DynamicToken(key)
            try {
                dynamicToken.dynamicCode
            } catch (e: Exception) {
            }
            // refresh again in half a second
            mHandler?.sendEmptyMessageDelayed(1, 500)
        }
    }

    fun setContentText() {
        if (key.isNotEmpty()) {
            val dynamicToken =
                DynamicToken(key)
            try {
                dynamicToken.dynamicCode
            } catch (e: Exception) {
            }
        }
    }

    private fun setContentColor() {

        // seconds into the current 30 s period; blink during the last five
        val time = System.currentTimeMillis() / 1000 % 30
        if (time >= 25) {
            val tintList =
                ColorStateList.valueOf(if (time % 2 == 0L) endColor else endColor2)
            indeterminateTintList = tintList
        } else {
            val tintList = ColorStateList.valueOf(beginColor)
            indeterminateTintList = tintList

            // In this branch any pending tint message is dropped before the next one is queued, so
            // duplicate tint loops collapse into one.
            mHandler?.removeMessages(2)
        }

        // Always re-queued, so once started the tint loop never ends on its own.
        mHandler?.sendEmptyMessageDelayed(2, 1000)
    }

    fun setKey(key: String) {
        this.key = key
        // Re-arms startRedColor, so a new key can start the tint loop once more.
        needChangeColor = true
        mHandler?.sendEmptyMessageDelayed(1, 0)
    }

    /**
     * needChangeColor makes repeated calls start only one tint loop per setKey.
     */
    fun startRedColor() {
        if (needChangeColor) {
            mHandler?.sendEmptyMessageDelayed(2, 0)
            needChangeColor = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler?.removeCallbacksAndMessages(null)
    }


    fun removeMsg(msg: Int) {
        mHandler?.removeMessages(msg)
    }

    /**
     * Needs a Looper on the constructing thread, or the non-null assertion throws. Messages reach
     * the view through a weak reference, so they do nothing once it has been collected.
     */
    class TextHandler(main: ProgressCustomView) : Handler(Looper.myLooper()!!) {
        private var weakReference: WeakReference<out ProgressCustomView> = WeakReference(main)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                weakReference?.get()?.setContent()
            } else if (msg.what == 2) {
                weakReference?.get()?.setContentColor()
            }
        }
    }
}
