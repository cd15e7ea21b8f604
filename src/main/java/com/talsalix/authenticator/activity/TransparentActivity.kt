package com.talsalix.authenticator.activity

import android.os.Bundle
import com.talsalix.authenticator.R
import com.talsalix.authenticator.databinding.ActivityTransparentBinding

/**
 * Opened by a notification tapped while the app is in front: it shows nothing of its own and
 * closes at once, leaving the running screen on top.
 */
class TransparentActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityTransparentBinding.inflate(layoutInflater).root)
        // Calling finish() in onCreate closes the activity before it is ever resumed, so the
        // screen below stays in front.
        finish()
    }
}
