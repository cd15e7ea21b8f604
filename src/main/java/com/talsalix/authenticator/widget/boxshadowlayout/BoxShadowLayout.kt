/*
 * Draws a rectangular blurred shadow under a FrameLayout's children through a
 * BlurMaskShadowDrawable that shares the layout's path. Size changes rebuild the path, colour and
 * blur changes reconfigure the drawable, and dispatchDraw paints it shifted down.
 */
package com.talsalix.authenticator.widget.boxshadowlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

private val DEBUG = false
/**
 * Turns off child clipping on the parent and, recursively, on every ancestor ViewGroup, logging at
 * each level, so a shadow outside the bounds is not cut off.
 */
internal fun View.tellParentNotChip(){
  (parent as? ViewGroup)?.clipChildren = false
  (parent as? ViewGroup)?.let {
    it.tellParentNotChip()
  }
  Log.i(LOG_TAG,"tellParentNotChip")
}

internal fun Path.addRoundRect2(
  tL: Float,
  tR: Float,
  bL: Float,
  bR: Float,
  w: Float,
  h: Float
) {
  // Radii run clockwise from top-left through top-right, bottom-right and bottom-left, each given
  // as an x and y pair.
  addRoundRect(0f,0f,w,h, floatArrayOf(tL,tL,tR,tR,bR, bR,bL,bL),Path.Direction.CW)
}
private const val LOG_TAG = "BoxShadowLayout"

/**
 * A FrameLayout that draws a box shadow behind its children, shaped as its bounds and moved
 * down by [shadowVerticalOffset]; a transparent colour or a blur of 0 draws none.
 */
class BoxShadowLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val shadowPath = Path()
    private val shadow = BlurMaskShadowDrawable(shadowPath)

    var shadowColor: Int = Color.TRANSPARENT
        set(value) { field = value; updateShadow() }
    var shadowBlur: Float = 0f
        set(value) { field = value; updateShadow() }
    var shadowVerticalOffset: Float = 0f
        set(value) { field = value; invalidate() }

    init {
        setWillNotDraw(false)
    }

    private fun updateShadow() {
        if (shadowBlur > 0f) {
            // the blur is drawn outside the bounds
            tellParentNotChip()
            // The software layer lets the blur mask filter render; it and the unclipped ancestors
            // stay as they are if the blur later returns to 0.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        shadow.setShadow(shadowBlur, shadowColor, false)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shadowPath.reset()
        // Zero radii give a plain rectangle, so a 200 by 100 view gets the path from (0,0) to
        // (200,100).
        shadowPath.addRoundRect2(0f, 0f, 0f, 0f, w.toFloat(), h.toFloat())
        if (DEBUG) Log.i(LOG_TAG, "shadow path ${w}x$h")
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (shadowBlur > 0f && Color.alpha(shadowColor) != 0) {
            canvas.save()
            // Drawn before super so the shadow sits under the children; save and restore keep the
            // offset off them.
            canvas.translate(0f, shadowVerticalOffset)
            shadow.draw(canvas)
            canvas.restore()
        }
        super.dispatchDraw(canvas)
    }
}
