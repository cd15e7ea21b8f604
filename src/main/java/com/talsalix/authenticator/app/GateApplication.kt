package com.talsalix.authenticator.app

import android.app.Application
import cn.jiguang.privates.common.global.JGlobal
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates Hilt_GateApplication from this annotation, and this class must extend it for
 * injection to work.
 */
@HiltAndroidApp(Application::class)
class GateApplication : Hilt_GateApplication() {

    override fun onCreate() {
        super.onCreate()
        // the push SDK's context, which MainActivity uses for its bind toast
        JGlobal.context = this
    }

    companion object {
        /** Registration id of the second push service, once it has one; MainActivity falls back to JPush's. */
        var txRegistrationID: String? = null
    }
}
