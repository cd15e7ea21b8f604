/*
 * Covers the path from a scanned login QR to either a toast or the login dialog. AppDriver.scan
 * feeds a URL as if it had been scanned, and a ValidatorServer plays the bound site. bind
 * registers an account with that server, and startLogin queues a login for the dialog to show. The
 * first test goes through the refusals in order (no binding, a signStr matching no key, no
 * signStr) before a good QR. The second scans against a separate local server that answers 502,
 * then deletes the binding through the key list and scans again.
 */
package com.talsalix.authenticator

import com.talsalix.authenticator.AppDriver.bind
import com.talsalix.authenticator.AppDriver.keyList
import com.talsalix.authenticator.AppDriver.dialogText
import com.talsalix.authenticator.AppDriver.scan
import com.talsalix.authenticator.AppDriver.settle
import com.talsalix.authenticator.AppDriver.showingLoginDialog
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.AppDriver.string
import com.talsalix.authenticator.AppDriver.toasts
import com.talsalix.authenticator.AppDriver.waitFor
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.fragment.app.DialogFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
    /**
     * A field initializer, so JUnit's new instance per test method gives each test its own server,
     * which tearDown stops.
     */
    private val server = ValidatorServer.start()
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() { InstantArch.reset(); server.stop() }

    @Test
    fun aSignedLoginQrOpensTheDialogAndUnsignedOrUnmatchedOnesShowTheirMessage() {
        val main = startMain()
        // A login URL carrying a fixed signStr value.
        val foreign = "https://${server.host()}/api/validator/login?signStr=0123456789abcdef"
        scan(main, foreign)
        // Before any binding exists, the app answers unbound.
        assertEquals(string(R.string.unbound), toasts().last())

        val binding = bind(main, server, "acme", "bob")
        scan(main, foreign)
        // After binding, the same signStr matches no stored key and gives not_found_authenticator.
        assertEquals(string(R.string.not_found_authenticator), toasts().last())
        // A URL without signStr is a scan error.
        scan(main, "https://${server.host()}/api/validator/login")
        assertEquals(string(R.string.scan_code_error), toasts().last())
        // None of the three refused QRs reached the site's login endpoint.
        assertFalse(server.requestLog().any { it.endsWith("/api/validator/login") })

        server.startLogin(binding.uuid, "login", "Console", "Paris", 0)
        scan(main, server.loginUrl(binding.uuid))
        waitFor("login dialog") { showingLoginDialog(main) }
        assertEquals("Paris", dialogText(main, R.id.tv_4_web_area))
    }

    @Test
    fun anErrorPageShowsAFailureAndADeletedBindingAnswersNoMore() {
        val main = startMain()
        val binding = bind(main, server, "acme", "bob")
        // Port 0 picks a free port, and every path answers 502 with an HTML body.
        val page = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(502, 0); it.responseBody.use { out -> out.write("<html>Bad Gateway</html>".toByteArray()) } }
            start()
        }
        try {
            val url = "http://localhost:${page.address.port}/api/validator/login"
            // The signStr is the short signature of url=<url>&pubKey=<the binding's public key>,
            // so the QR passes the app's check and only the page's answer fails.
            scan(main, url + "?signStr=" + SortTool.generateShortSignature("url=$url&pubKey=${binding.publicKeyBase64}"))
            // Only the fail_tip prefix of the toast is checked; the rest of its text may vary.
            waitFor("failure toast") { toasts().last().startsWith(string(R.string.fail_tip)) }
        } finally { page.stop(0) }

        val list = keyList(main)
        // Lets 510 ms of real time pass, just over the 500 ms click window, before the row is
        // tapped.
        Thread.sleep(510)
        list.requireView().findViewById<RecyclerView>(R.id.keyRv).findViewHolderForAdapterPosition(0)!!.itemView.apply {
            // Tapping the row shows its delete icon, which is then pressed to open the delete
            // dialog.
            performClick(); settle(600); findViewById<View>(R.id.deleteIv).performClick()
        }
        settle(100)
        (list.childFragmentManager.findFragmentByTag("delete") as DialogFragment).dialog!!.findViewById<View>(R.id.dialog_tv_right).performClick()
        settle(300)
        // A fresh login is queued for the deleted binding. Scanning it must now answer unbound and
        // open no dialog.
        server.startLogin(binding.uuid, "login", "Console", "Paris", 0)
        scan(main, server.loginUrl(binding.uuid))
        assertEquals(string(R.string.unbound), toasts().last())
        assertFalse(showingLoginDialog(main))
    }
}
