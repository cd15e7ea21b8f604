/*
 * Scans a bind QR from the local test server into MainActivity. It checks that a loading dialog
 * started, the success toast, every stored binding field and the screen's text. It then scans the
 * same URL again, which must show the site's already-bound message and leave the server with a
 * single binding.
 */
package com.talsalix.authenticator

import com.talsalix.authenticator.AppDriver.bind
import com.talsalix.authenticator.AppDriver.scan
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.AppDriver.string
import com.talsalix.authenticator.AppDriver.toasts
import com.talsalix.authenticator.AppDriver.waitFor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validator.ValidatorServer

/** Job 11: a scanned bind QR binds the app to the stand-in site. */
@RunWith(RobolectricTestRunner::class)
class BindTest {
    private val server = ValidatorServer.start()
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() { InstantArch.reset(); server.stop() }

    @Test
    fun scannedBindUrlBindsTheAppAndBindingTwiceShowsTheSitesMessage() {
        val main = startMain()
        val url = server.bindUrl("acme", "bob")
        var loading = false // the reply may dismiss it before the scan returns
        // Records whether a fragment tagged "load2" ever started. The false argument limits the
        // callback to fragments held directly by the activity's manager.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { loading = loading || f.tag == "load2" }
        }, false)
        scan(main, url)
        assertTrue("loading dialog", loading)
        // The reply arrives on an OkHttp thread, so the check polls with the main looper drained.
        waitFor("binding") { main.bindsDataAr.orEmpty().isNotEmpty() }
        assertTrue(toasts().contains(string(R.string.get_binding_data_successfully)))
        val site = server.bindings().single()
        val stored = main.bindsDataAr!!.single()
        // The stored binding must mirror the server's record: uuid, the server host as site URL,
        // the public key as secret, then tenant and user name.
        assertEquals(listOf(site.uuid, server.host(), site.publicKeyBase64, "acme", "bob"),
            listOf(stored.uuid, stored.siteUrl, stored.secret, stored.tenent, stored.username))
        // Passing texts.toString() as the message shows what was found if the check fails.
        val texts = StartApp.screenTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("acme", "bob")))

        scan(main, url)
        // The expected toast joins the fail prefix and the already-bound text with nothing between
        // them.
        val message = string(R.string.fail_tip) + string(R.string.authenticator_is_already_bound)
        waitFor("already-bound toast") { toasts().contains(message) }
        // The repeated scan must not add a second binding on the server.
        assertEquals(1, server.bindings().size)
    }
}
