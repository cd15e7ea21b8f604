package com.talsalix.authenticator.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Status bar colour for the screens of BaseActivity. */
object StatusBarUtils {

    /** Lays the content under a transparent status bar (full-screen screens). */
    fun setTranslucentStatus(activity: Activity) {
        val window = activity.window
        // The status bar colour is applied only when FLAG_TRANSLUCENT_STATUS is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Paints the status bar with an ARGB colour, its alpha scaled by [alpha] (0..1). */
    fun setStatusColor(activity: Activity, color: Int, alpha: Float) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Scales the colour's own alpha. For example, an opaque colour (255) with alpha 0.5 gives
        // 127, because toInt truncates.
        val a = (Color.alpha(color) * alpha).toInt()
        window.statusBarColor = Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }
}
