/*
 * Fills the shadow path with a paint whose blur mask filter is rebuilt on each shadow change; the
 * blur is NORMAL, or INNER for an inset shadow.
 */
package com.talsalix.authenticator.widget.boxshadowlayout

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * Description: Blur Mask implementation
 */
class BlurMaskShadowDrawable(shadowPath: Path) : ShadowDrawable(shadowPath) {
    /**
     * 阴影画笔
     */
    private val shadowPaint: Paint = Paint()

    init {
        shadowPaint.isDither = true
        shadowPaint.isAntiAlias = true
        shadowPaint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(shadowPath, shadowPaint)
    }

    override fun onShadowChange(blur: Float, color: Int, inset: Boolean) {
        // The style and radius come from the inherited shadowInset and shadowBlur, while the
        // colour comes from the argument; a blur of 0 removes the filter, leaving a hard-edged
        // fill.
        val blurStyle =
            if (shadowInset) BlurMaskFilter.Blur.INNER else BlurMaskFilter.Blur.NORMAL
        shadowPaint.maskFilter =
            if (shadowBlur == 0F) null else BlurMaskFilter(shadowBlur, blurStyle)
        shadowPaint.color = color
    }
}
