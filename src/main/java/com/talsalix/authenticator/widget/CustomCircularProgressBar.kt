/*
 * Draws a thin grey ring with a coloured arc over it, and runs two repeating loops as messages on
 * a TextHandler tied to the view. setKey stores a key and starts message 1, which every 500 ms
 * builds a DynamicToken from the key and reads its code. startRedColor starts message 2 once per
 * key, and message 2 sets the arc's progress from the current second of a 30-second window once a
 * second. onDetachedFromWindow drops both loops.
 */
package com.talsalix.authenticator.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.DynamicToken
import com.talsalix.authenticator.utils.LogUtils
import com.scwang.smart.refresh.layout.util.SmartUtil
import java.lang.ref.WeakReference

class CustomCircularProgressBar : View {

    private var progress = 0
    private var maxProgress = 100
    private var progressColor = Color.parseColor("#2354E6")
    private var backgroundColor = Color.parseColor("#E9EBF0")
    var beginColor = ContextCompat.getColor(context, R.color.text_key_item)
    /**
     * endColor and endColor2 are read from the same R.color.end_color resource in every
     * constructor, so setProgressColor gives one colour for any code other than 1.
     */
    private var endColor = 0
    private var endColor2 = 0
    private var key = ""

    /**
     * setKey sets this to true and startRedColor clears it, so the one-second loop is posted once
     * for each key.
     */
    private var needChangeColor = true
    constructor(context: Context) : super(context) {
        endColor = ContextCompat.getColor(context, R.color.end_color)
        endColor2 = ContextCompat.getColor(context, R.color.end_color)
        mHandler = TextHandler(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        endColor = ContextCompat.getColor(context, R.color.end_color)
        endColor2 = ContextCompat.getColor(context, R.color.end_color)
        mHandler = TextHandler(this)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        endColor = ContextCompat.getColor(context, R.color.end_color)
        endColor2 = ContextCompat.getColor(context, R.color.end_color)
        mHandler = TextHandler(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2
        val centerY = height / 2
        // The radius is inset by the 2 dp stroke width so the stroke stays inside the view; for
        // example, a 100x80 px view has its centre at (50,40) and a radius of 40 px minus 2 dp.
        val radius = Math.min(centerX, centerY) - SmartUtil.dp2px(2f)

        // 绘制底层圆环
        val backgroundPaint = Paint().apply {
            color = backgroundColor
            style = Paint.Style.STROKE
            strokeWidth = SmartUtil.dp2px(2f).toFloat()
            isAntiAlias = true
        }
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), backgroundPaint)

        // 绘制进度条
        val progressPaint = Paint().apply {
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = SmartUtil.dp2px(2f).toFloat()
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND // 设置笔触为圆形
        }
        val arcRect = RectF(
            (centerX - radius).toFloat(),
            (centerY - radius).toFloat(),
            (centerX + radius).toFloat(),
            (centerY + radius).toFloat()
        )
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 of 100 gives
        // 90 degrees. The division is float, so a maxProgress of 0 gives an infinite or NaN sweep
        // and does not throw.
        val sweepAngle = (progress * 360f) / maxProgress
        canvas.drawArc(arcRect, -90f, sweepAngle, false, progressPaint)


    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgressColor(color: Int) {
        when (color) {
            1 -> {
                progressColor = beginColor
            }
            2 -> {
                progressColor = endColor
            }
            else -> {
                progressColor = endColor2
            }
        }
        invalidate()
    }

    override fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
        invalidate()
    }

    /**
     * Each constructor body assigns this after the null initializer has run, so mHandler is set
     * once construction ends.
     */
    private var mHandler: TextHandler? = null

    /**
     * 设置动态串码开始倒计时
     */
    fun setContent() {
        // With an empty key nothing is posted, and that ends the 500 ms loop.
        if (key.isNotEmpty()) {
            val dynamicToken = DynamicToken(key)
            try {
                dynamicToken.dynamicCode
            } catch (e: Exception) {

            }
            mHandler?.sendEmptyMessageDelayed(1, 500)
        }

    }

    /**
     * 设置动态串码
     */
    fun setContentText() {
        if (key.isNotEmpty()) {
            val dynamicToken = DynamicToken(key)
            try {
                dynamicToken.dynamicCode
            } catch (e: Exception) {

            }
        }

    }

    /**
     * 设置动态串码进度
     */
    private fun setContentColor() {
        // This is the second within the current 30-second window, from 0 to 29. At 25 to 29 the
        // progress is set to that second; for example, 27 gives 27 of the default 100. Earlier
        // seconds draw a full ring.
        var mlt = (System.currentTimeMillis() / 1000) % 30
        LogUtils.e("mlt", "--------setContentColor------------- " + mlt)
        if (mlt >= 25) {
            setProgress(mlt.toInt())
        } else {
            setProgress(100)
            mHandler?.removeMessages(2)

        }
        mHandler?.sendEmptyMessageDelayed(2, 1000)

    }

    fun setKey(key: String) {
        this.key = key
        needChangeColor = true
        mHandler?.sendEmptyMessageDelayed(1, 0)
    }

    fun startRedColor() {
        if (needChangeColor) {
            mHandler?.sendEmptyMessageDelayed(2, 0)
            needChangeColor = false
        }

    }


    /** 防止this泄露  **/
    class TextHandler(main: CustomCircularProgressBar) : Handler(Looper.myLooper()!!) {
        private var weakReference: WeakReference<CustomCircularProgressBar>? =
            WeakReference(main)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                weakReference?.get()?.setContent()
            } else if (msg.what == 2) {
                weakReference?.get()?.setContentColor()
            }

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null removes every pending message. After the view is attached again, the loops
        // restart only through setKey and startRedColor.
        mHandler?.removeCallbacksAndMessages(null)
    }

    fun removeMsg(msg: Int) {
        mHandler?.removeMessages(msg)
    }

}
