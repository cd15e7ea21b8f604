/*
 * Pull to refresh sends an auth request to the bound site. The login dialog opens only for a login
 * younger than 60 seconds, and a second pull within 5 seconds is refused with a toast and sends
 * nothing. The server's requestLog counts the auth requests, waitFor polls until a request has
 * gone out, and settle lets time pass between pulls.
 */
package com.talsalix.authenticator

import com.talsalix.authenticator.AppDriver.bind
import com.talsalix.authenticator.AppDriver.dialogText
import com.talsalix.authenticator.AppDriver.groups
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import validator.ValidatorServer

/** Job 12: pull to refresh asks the bound site for a pending login and opens the login dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PendingLoginTest {
    private val server = ValidatorServer.start()
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() { InstantArch.reset(); server.stop() }

    /**
     * Counts logged paths ending in /api/validator/auth, compared before and after each pull.
     */
    private fun authRequests() = server.requestLog().count { it.endsWith("/api/validator/auth") }

    @Test
    fun pullToRefreshOpensTheLoginDialogForAFreshLoginOnly() {
        val main = startMain()
        val binding = bind(main, server, "acme", "bob")

        // 61_000 makes the login 61 seconds old, just past the 60-second limit.
        server.startLogin(binding.uuid, "login", "Console", "Berlin, DE", 61_000)
        val asked = authRequests()
        pull(main)
        // Checking only the dialog could pass before any answer arrives, so the test first waits
        // for the request itself, then settles 500 ms for the answer.
        waitFor("auth request") { authRequests() > asked }
        settle(500)
        assertFalse("a login older than 60 s opens nothing", showingLoginDialog(main))
        pull(main) // again within 5 s
        assertEquals(string(R.string.refresh_too_frequently), toasts().last())
        // Only the first pull reached the site.
        assertEquals(asked + 1, authRequests())

        // Waiting 5000 ms gets past the refresh limit, so the next pull is sent.
        settle(5000)
        val login = server.startLogin(binding.uuid, "login", "Console", "Berlin, DE", 0)
        pull(main)
        waitFor("login dialog") { showingLoginDialog(main) }
        assertEquals(listOf("bob", "login", "Berlin, DE"),
            listOf(R.id.tv_1_account, R.id.tv_2_login_operate, R.id.tv_4_web_area).map { dialogText(main, it) })
        // The dialog's two number groups must equal the ones the server made for this login.
        assertEquals(listOf(login.numGroup1, login.numGroup2), groups(main))
        println("Screen: " + StartApp.screenshot(main, "login-dialog.png").absolutePath)
    }
}
