/*
 * Keeps a shadow's blur and inset for a drawable tied to a path. setShadow records them, hands
 * blur, colour and inset to the subclass, then asks for a redraw.
 */
package com.talsalix.authenticator.widget.boxshadowlayout

import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable that paints a shadow along [shadowPath]; subclasses draw it and rebuild their paint
 * in [onShadowChange].
 */
abstract class ShadowDrawable(val shadowPath: Path) : Drawable() {
    var shadowBlur: Float = 0f
        private set
    var shadowInset: Boolean = false
        private set

    fun setShadow(blur: Float, color: Int, inset: Boolean) {
        shadowBlur = blur
        shadowInset = inset
        // The subclass rebuilds its paint before invalidateSelf, so the redraw uses the new
        // values.
        onShadowChange(blur, color, inset)
        invalidateSelf()
    }

    abstract fun onShadowChange(blur: Float, color: Int, inset: Boolean)

    /**
     * Alpha and colour filters are ignored, and the opacity is always reported as translucent.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
