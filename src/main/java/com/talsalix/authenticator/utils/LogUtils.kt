/*
 * Logging facade whose methods all have empty bodies, so every call discards its tag and text.
 */
package com.talsalix.authenticator.utils

object LogUtils {

    fun i(tag: String, content: String) {
    }

    fun e(tag: String, content: String) {
    }

    fun d(tag: String, content: String) {
    }

    fun long_(tag: String, msgOld: String) {
    }
}
