/*
 * Debounces clicks across the whole app with one shared timestamp, so canClick returns true at
 * most once per 500 ms.
 */
package com.talsalix.authenticator.utils

object ClickUtils {
    private var sLastClickTime: Long = 0

    @JvmStatic
    fun canClick():Boolean {
        val currentTime = System.currentTimeMillis()
        val intervalTime = currentTime - sLastClickTime
        // A rejected call leaves the timestamp unchanged. For example, calls at 1000 and 1300 ms
        // give true then false, and a call at 1600 ms is accepted.
        if (intervalTime < 500) {
            return false
        }
        sLastClickTime = currentTime
        return true
    }

}
