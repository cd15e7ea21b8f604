package com.talsalix.authenticator.widget.boxshadowlayout

import android.graphics.Path
import android.util.Log
import android.view.View
import android.view.ViewGroup

private val DEBUG = false
/**
 * Turns off clipping on every ancestor so a shadow drawn outside the view stays visible.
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
  // Radii are x/y pairs in clockwise order from top-left: top-left, top-right, bottom-right,
  // bottom-left.
  addRoundRect(0f,0f,w,h, floatArrayOf(tL,tL,tR,tR,bR, bR,bL,bL),Path.Direction.CW)
}
private const val LOG_TAG = "BoxShadowLayout"
