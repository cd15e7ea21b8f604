/*
 * Shows a one-time code from the stored key and keeps it current with two self-reposting handler
 * loops. Message 1 computes the code with DynamicToken for type 0 or DynamicOTPToken for type 1
 * and re-posts itself every 500 ms. Message 2 sets the text colour and re-posts itself every
 * second. setKey starts the code loop at once, startRedColor starts the colour loop once per key,
 * and detaching from the window cancels both loops.
 */
package com.talsalix.authenticator.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.DynamicOTPToken
import com.talsalix.authenticator.utils.DynamicToken
import java.lang.ref.WeakReference

class TimerTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    /**
     * Bound to the looper of the thread that builds the view, so constructing the view on a thread
     * without a looper throws in init.
     */
    private var mHandler: TextHandler? = null
    private var beginColor: Int = 0
    private var endColor: Int = 0
    private var endColor2: Int = 0
    private var key: String = ""
    /**
     * Reset by setKey so that only the next startRedColor call posts message 2, which keeps a
     * single colour loop running.
     */
    private var needChangeColor: Boolean = true
    private var type = 0

    init {
        beginColor = ContextCompat.getColor(context, R.color.text_key_item)
        endColor = ContextCompat.getColor(context, R.color.end_color)
        endColor2 = ContextCompat.getColor(context, R.color.end_color)
        mHandler = TextHandler(this)
    }

    fun setContent() {
        var code = ""
        // An empty key or a type other than 0 or 1 sets no text and posts nothing, so the refresh
        // loop ends here.
        if (key.isNotEmpty() && type == 0) {
            val token = DynamicToken(key)
            try {
                code = token.dynamicCode
            } catch (e: Exception) {
            }
            // A failing token leaves code empty, which clears the text; a six-character code is
            // split, so 123456 shows as 123 456.
            if (code.length == 6) {
                val sb = StringBuilder(code)
                sb.insert(3, " ")
                text = sb
            }else{
                text = code
            }

            // Re-posting keeps the code current; setContentText runs the same display step without
            // this.
            mHandler?.sendEmptyMessageDelayed(1, 500)
        } else if (key.isNotEmpty() && type == 1) {
            val token = DynamicOTPToken(key)
            try {
                code = token.dynamicCode
            } catch (e: Exception) {
            }
            if (code.length == 8) {
                val sb = StringBuilder(code)
                sb.insert(4, " ")
                text = sb
            }else{
                text = code
            }
            mHandler?.sendEmptyMessageDelayed(1, 500)
        }
    }

    fun setContentText() {
        var code = ""
        if (key.isNotEmpty() && type == 0) {
            val token = DynamicToken(key)
            try {
                code = token.dynamicCode
            } catch (e: Exception) {
            }
            if (code.length == 6) {
                val sb = StringBuilder(code)
                sb.insert(3, " ")
                text = sb
            }else{
                text = code
            }
        } else if (key.isNotEmpty() && type == 1) {
            val token = DynamicOTPToken(key)
            try {
                code = token.dynamicCode
            } catch (e: Exception) {
            }
            if (code.length == 8) {
                val sb = StringBuilder(code)
                sb.insert(4, " ")
                text = sb
            }else{
                text = code
            }
        }
    }
    private fun setContentColor() {
        val lTime = System.currentTimeMillis() / 1000
        // cTime is the number of seconds into the current 30-second period: at epoch second 57 it
        // is 27, which is in the blink window and odd, so endColor2 is used; at 58 endColor is
        // used.
        val cTime = lTime % 30
        // Blink between the end colors during the last seconds of each 30s period
        if (cTime >= 25) {
            setTextColor(if (cTime % 2 == 0L) endColor else endColor2)
        } else {
            setTextColor(beginColor)
            mHandler?.removeMessages(2)
        }
        mHandler?.sendEmptyMessageDelayed(2, 1000)
    }

    fun setKey(key: String) {
        this.key = key
        this.needChangeColor = true
        mHandler?.sendEmptyMessageDelayed(1, 0)
    }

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

    class TextHandler(main: TimerTextView) : Handler(Looper.myLooper()!!) {
        /**
         * The weak reference lets a pending message outlive the view without keeping it alive;
         * once the view is collected, the message does nothing.
         */
        private val weakReference: WeakReference<TimerTextView> = WeakReference(main)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                weakReference.get()?.setContent()
            }else if (msg.what == 2) {
                weakReference.get()?.setContentColor()
            }
        }
    }
    /**
     * Passing 1 or 2 stops the code loop or the colour loop until setKey or startRedColor posts it
     * again.
     */
    fun removeMsg(what : Int){
        mHandler?.removeMessages(what)
    }
    fun setType(type: Int) {
        this.type = type
    }

    fun getBeginColor(): Int {
        return this.beginColor
    }

    fun setBeginColor(beginColor: Int) {
        this.beginColor = beginColor
    }
    fun getType():Int {
        return this.type
    }

}
