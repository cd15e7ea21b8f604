/*
 * Pins the rules the login jobs depend on, each checked directly: SortTool's short signature and
 * key-sorted JSON, RSAEncryption against a freshly made 2048-bit key pair, the 60-second age limit
 * on pushed logins, and the choice of the first answering domain. The last two tests start
 * MainActivity with a ValidatorServer as the site. The domain test drives the view model's
 * checkIndex and checkHostDatas directly and reads the USER_DOMAINS preferences.
 */
package com.talsalix.authenticator

import com.talsalix.authenticator.AppDriver.bind
import com.talsalix.authenticator.AppDriver.settle
import com.talsalix.authenticator.AppDriver.showingLoginDialog
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.AppDriver.waitFor
import com.talsalix.authenticator.utils.RSAEncryption
import com.google.gson.Gson
import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tim.push.TIMPushMessage
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import validator.ValidatorServer

/** The rules the jobs rest on: signing, the verify code's encryption, the 60 s window, the domain fallback. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val server = ValidatorServer.start()
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() { InstantArch.reset(); server.stop() }

    @Test
    fun signatureIsTheFirst16HexOfSha256OverKeySortedJson() {
        assertEquals("ba7816bf8f01cfea", SortTool.generateShortSignature("abc")) // SHA-256("abc") = ba7816bf8f01cfea...
        val a = hashMapOf<String, Any>("uuid" to "u", "appType" to "android", "isAllow" to true)
        // The same entries are inserted in another order; sortJson must still give the same text,
        // with keys in alphabetical order.
        val b = HashMap<String, Any>().apply { put("isAllow", true); put("uuid", "u"); put("appType", "android") }
        assertEquals("""{"appType":"android","isAllow":true,"uuid":"u"}""", SortTool.sortJson(a))
        assertEquals(SortTool.sortJson(a), SortTool.sortJson(b))
        // The public key is part of the signed text, so changing only the key changes the
        // signature.
        assertNotEquals(SortTool.generateShortSignature("params=x&pubKey=1"), SortTool.generateShortSignature("params=x&pubKey=2"))
    }

    @Test
    fun verifyCodeEncryptedWithTheStoredPublicKeyDecryptsWithTheSitesPrivateKey() {
        // A new key pair is made on every run. Its public key reaches RSAEncryption as the Base64
        // of its X.509 encoding.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val publicKey = Base64.getEncoder().encodeToString(keys.public.encoded)
        val first = RSAEncryption.encrypt("4271", publicKey)
        val second = RSAEncryption.encrypt("4271", publicKey)
        assertNotEquals(first, second) // PKCS#1 padding is random
        for (text in listOf(first, second)) {
            // Decrypting with RSA/ECB/PKCS1Padding means the app's output must be Base64 of a
            // PKCS#1 v1.5 block under this key.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
            assertEquals("4271", String(cipher.doFinal(Base64.getDecoder().decode(text)), Charsets.UTF_8))
        }
    }

    @Test
    fun aLoginOpensOnlyWhileItIsYoungerThan60Seconds() {
        val main = startMain()
        val binding = bind(main, server, "acme", "bob")
        // Each delivery makes a new login of the given age on the server and pushes its fields;
        // 100 ms lets the app handle it.
        fun deliver(ageMillis: Long) {
            val login = server.startLogin(binding.uuid, "login", "Console", "Oslo", ageMillis)
            TIMPushManager.getInstance().deliver(TIMPushMessage().apply {
                ext = Gson().toJson(mapOf("authSeq" to login.authSeq, "authType" to "login", "masgTs" to login.masgTs,
                    "uuid" to login.uuid, "numGroup1" to login.numGroup1, "numGroup2" to login.numGroup2))
            })
            settle(100)
        }
        // Exactly 60_000 ms is already too old, so the limit excludes 60 seconds itself.
        deliver(60_000)
        assertFalse(showingLoginDialog(main))
        // 59 s is inside the window, so the dialog must open.
        deliver(59_000)
        waitFor("login dialog") { showingLoginDialog(main) }
    }

    @Test
    fun theFirstAnsweringDomainWinsAndNoneAnsweringKeepsTheSite() {
        val vm = startMain().mViewModel
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("USER_DOMAINS", 0)
        // A second host string for the same server port, so both entries point at a server that
        // answers.
        val second = "127.0.0.1:" + server.host().substringAfter(':')
        // Reset to 0 before each run, so both runs start from the first host in the list.
        vm.checkIndex = 0
        // When neither host answers, baseUrl stays null and nothing is saved.
        vm.checkHostDatas(arrayListOf("localhost:1", "localhost:2"))
        settle(1500)
        assertNull(vm.baseUrl)
        assertNull(prefs.getString("data", null))

        vm.checkIndex = 0
        vm.checkHostDatas(arrayListOf(server.host(), second))
        // The first host answers, so baseUrl is set to it and the whole list is saved as JSON. The
        // second host is never requested.
        waitFor("first domain saved") { prefs.getString("data", null) != null }
        assertEquals(server.host(), vm.baseUrl)
        assertFalse(server.requestLog().contains("GET $second/"))
        assertEquals(Gson().toJson(listOf(server.host(), second)), prefs.getString("data", null))
    }
}
