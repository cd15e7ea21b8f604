/*
 * Gives the server two domains: first port 1 on localhost, then the server itself addressed as
 * 127.0.0.1. After binding, the app must ping the second domain, send its auth request there and
 * save the list. A fresh MainActivity must then ping and use the second domain again.
 */
package com.talsalix.authenticator

import com.talsalix.authenticator.AppDriver.bind
import com.talsalix.authenticator.AppDriver.pull
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.AppDriver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import validator.ValidatorServer

/** Job 15: the site's domains list; the first that answers is used, and kept for the next start. */
@RunWith(RobolectricTestRunner::class)
class DomainsTest {
    private val server = ValidatorServer.start()
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() { InstantArch.reset(); server.stop() }

    @Test
    fun laterRequestsGoToTheFirstAnsweringDomainAndItIsSavedForTheNextStart() {
        val second = "127.0.0.1:" + server.host().substringAfter(':')
        server.setDomains(listOf("localhost:1", second))
        val main = startMain()
        bind(main, server, "acme", "bob")
        waitFor("ping of the second domain") { server.requestLog().contains("GET $second/") }
        pull(main)
        waitFor("auth request to the second domain") { server.requestLog().contains("POST $second/api/validator/auth") }
        val saved = RuntimeEnvironment.getApplication().getSharedPreferences("USER_DOMAINS", 0).getString("data", null)
        // Both domains are saved in the given order, as a JSON array under key "data" of the
        // USER_DOMAINS file.
        assertEquals("[\"localhost:1\",\"$second\"]", saved)

        main.finish()
        val next = startMain()
        // The count must reach at least 2, so the ping from this new start is counted on top of
        // the first start's ping.
        waitFor("the next start pings the saved domains") { server.requestLog().count { it == "GET $second/" } >= 2 }
        pull(next)
        // As with the ping, the second auth request must come from the new start.
        waitFor("next start's auth request to the second domain") {
            server.requestLog().count { it == "POST $second/api/validator/auth" } >= 2
        }
    }
}
