/*
 * One Robolectric test walks a bound account through three requests from the local test server,
 * each fetched by pulling the key list down. A wrong first pick is refused and the dialog stays.
 * The right pair then approves through the auth verify path. A request of type "bind" verifies
 * through the bind path. The close icon dismisses the third request without verifying it.
 */
package com.talsalix.authenticator

import com.talsalix.authenticator.AppDriver.bind
import com.talsalix.authenticator.AppDriver.loginDialog
import com.talsalix.authenticator.AppDriver.pickAndConfirm
import com.talsalix.authenticator.AppDriver.pull
import com.talsalix.authenticator.AppDriver.settle
import com.talsalix.authenticator.AppDriver.showingLoginDialog
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.AppDriver.string
import com.talsalix.authenticator.AppDriver.toasts
import com.talsalix.authenticator.AppDriver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validator.ValidatorServer

/** Job 13: picking numbers in the login dialog and confirming; the close icon. */
@RunWith(RobolectricTestRunner::class)
class ApproveLoginTest {
    /**
     * Each test instance gets its own server, stopped in tearDown after InstantArch is reset.
     */
    private val server = ValidatorServer.start()
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() { InstantArch.reset(); server.stop() }

    @Test
    fun rightPairApprovesWrongPairIsRefusedOtherTypesGoToBindCheckAndCloseDismisses() {
        val main = startMain()
        val binding = bind(main, server, "acme", "bob")

        // The returned record holds the groups to show and the right number of each group.
        val login = server.startLogin(binding.uuid, "login", "Console", "Berlin", 0)
        pull(main)
        waitFor("login dialog") { showingLoginDialog(main) }
        // Any first-group number other than the right one, paired with the right second, so only
        // the first pick is wrong.
        pickAndConfirm(main, login.numGroup1.first { it != login.right1 }, login.right2)
        waitFor("code error toast") { toasts().lastOrNull() == string(R.string.dialog_code_error) }
        // After a refused pick the dialog stays open for another try.
        assertTrue(showingLoginDialog(main))
        pickAndConfirm(main, login.right1, login.right2)
        waitFor("login success toast") { toasts().lastOrNull() == string(R.string.login_successful_tip) }
        // On success the dialog fragment is removed, so the lookup by its tag returns null.
        assertNull(loginDialog(main))
        assertEquals("/api/validator/auth/checkVerifyCode", login.verifiedPath)

        // settle drains the main looper every 50 ms for five real seconds before the next request
        // starts.
        settle(5000)
        val bindCheck = server.startLogin(binding.uuid, "bind", "Console", "Berlin", 0)
        pull(main)
        waitFor("bind check dialog") { showingLoginDialog(main) }
        pickAndConfirm(main, bindCheck.right1, bindCheck.right2)
        // Waits for both conditions: the server marks the request verified, and the dialog is
        // gone.
        waitFor("bind check verified") { bindCheck.isVerified && loginDialog(main) == null }
        assertEquals("/api/validator/bind/checkVerifyCode", bindCheck.verifiedPath)

        settle(5000)
        server.startLogin(binding.uuid, "login", "Console", "Berlin", 0)
        pull(main)
        waitFor("third dialog") { showingLoginDialog(main) }
        check(loginDialog(main)!!.mRoot!!.findViewById<android.view.View>(R.id.img_close).performClick())
        AppDriver.idle()
        assertNull(loginDialog(main))
        // Closing must not approve the request, so the server's record of it stays unverified.
        assertFalse(server.logins().last().isVerified)
    }
}
