package com.talsalix.authenticator

import com.talsalix.authenticator.AppDriver.bind
import com.talsalix.authenticator.AppDriver.dialogText
import com.talsalix.authenticator.AppDriver.scan
import com.talsalix.authenticator.AppDriver.settle
import com.talsalix.authenticator.AppDriver.showingLoginDialog
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.AppDriver.string
import com.talsalix.authenticator.AppDriver.toasts
import com.talsalix.authenticator.AppDriver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validator.ValidatorServer

/** Job 14: logging in by scanning a site's login QR. */
@RunWith(RobolectricTestRunner::class)
class LoginQrTest {
    private val server = ValidatorServer.start()
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() { InstantArch.reset(); server.stop() }

    @Test
    fun aSignedLoginQrOpensTheDialogAndUnsignedOrUnmatchedOnesShowTheirMessage() {
        val main = startMain()
        val foreign = "https://${server.host()}/api/validator/login?signStr=0123456789abcdef"
        scan(main, foreign)
        assertEquals(string(R.string.unbound), toasts().last())

        val binding = bind(main, server, "acme", "bob")
        scan(main, foreign)
        assertEquals(string(R.string.not_found_authenticator), toasts().last())
        scan(main, "https://${server.host()}/api/validator/login")
        assertEquals(string(R.string.scan_code_error), toasts().last())
        assertFalse(server.requestLog().any { it.endsWith("/api/validator/login") })

        server.startLogin(binding.uuid, "login", "Console", "Paris", 0)
        scan(main, server.loginUrl(binding.uuid))
        waitFor("login dialog") { showingLoginDialog(main) }
        assertEquals("Paris", dialogText(main, R.id.tv_4_web_area))
    }
}
