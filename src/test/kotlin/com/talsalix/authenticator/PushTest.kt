/*
 * Exercises the two push paths into the app. For the first, notification posts a tray notification
 * and then broadcasts the push library's intent to the app's own package, with the notification id
 * and an extras bundle naming the site's domain. For the second, TIMPushManager.deliver hands over
 * a message whose ext field is JSON. The tests check four things: an arrived notification is
 * cleared and leads to the pending login, and a tapped one opens TransparentActivity. Only a young
 * login opens from a pushed message, and a recreated screen leaves exactly one new listener.
 */
package com.talsalix.authenticator

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import cn.jiguang.privates.common.component.JCommonReceiver
import com.google.gson.Gson
import com.talsalix.authenticator.AppDriver.bind
import com.talsalix.authenticator.AppDriver.dialogText
import com.talsalix.authenticator.AppDriver.settle
import com.talsalix.authenticator.AppDriver.showingLoginDialog
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.AppDriver.waitFor
import com.talsalix.authenticator.activity.TransparentActivity
import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tim.push.TIMPushMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import validator.Login
import validator.ValidatorServer

/** Job 16: the two push services reaching the app. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = ValidatorServer.start()
    private val app = RuntimeEnvironment.getApplication()
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() { InstantArch.reset(); server.stop() }

    /** The push service: the tray notification, then its broadcast to the app's declared receiver. */
    private fun notification(action: String, id: Int) {
        val tray = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id and icon only make a valid notification to post; the test later checks
        // that it is gone.
        tray.notify(id, NotificationCompat.Builder(app, "push").setSmallIcon(R.mipmap.toast_success).setContentTitle("Auth Message").build())
        val extras = Bundle().apply { putStringArray("domains", arrayOf(server.host())) }
        // setPackage makes this an explicit broadcast to the app, so a receiver declared in its
        // manifest gets it.
        app.sendBroadcast(Intent(action).setPackage(app.packageName)
            .putExtra(JCommonReceiver.EXTRA_NOTIFICATION_ID, id).putExtra(JCommonReceiver.EXTRA_EXTRAS, extras))
        AppDriver.idle()
    }

    @Test
    fun anArrivedNotificationIsClearedAndOpensThePendingLogin() {
        val main = startMain()
        val binding = bind(main, server, "acme", "bob")
        server.startLogin(binding.uuid, "login", "Console", "Rome", 0)
        notification(JCommonReceiver.ACTION_NOTIFICATION_ARRIVED, 7)
        // Zero active notifications means the arrival handling cancelled the one posted with id 7.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).size())
        waitFor("login dialog") { showingLoginDialog(main) }
        assertEquals("Rome", dialogText(main, R.id.tv_4_web_area))
    }

    @Test
    fun aNotificationTappedInFrontOpensTransparentActivityWhichLeavesTheAppOnTop() {
        val main = startMain()
        notification(JCommonReceiver.ACTION_NOTIFICATION_CLICKED, 8)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TransparentActivity::class.java.name, started.component!!.className)
        // NEW_TASK is checked as a bit in the flags, because other flags may be set too.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The started intent is fed to a real TransparentActivity. It must finish at once while
        // main stays open.
        val transparent = Robolectric.buildActivity(TransparentActivity::class.java, started).setup().get()
        assertTrue(transparent.isFinishing)
        assertFalse(main.isFinishing)
    }

    @Test
    fun aSecondServiceMessageOpensAYoungLoginOnly() {
        val main = startMain()
        val binding = bind(main, server, "acme", "bob")
        // Sends the login's fields as the push's ext JSON, together with the site's domain.
        fun deliver(login: Login) = TIMPushManager.getInstance().deliver(TIMPushMessage().apply {
            ext = Gson().toJson(mapOf("authSeq" to login.authSeq, "application" to login.application, "location" to login.location,
                "authType" to login.authType, "masgTs" to login.masgTs, "uuid" to login.uuid, "numGroup1" to login.numGroup1,
                "numGroup2" to login.numGroup2, "domains" to listOf(server.host())))
        })
        // Two incomplete messages go first: one with only domains, one with only authSeq and uuid.
        // The later assertions show that neither opens a dialog or blocks the next delivery.
        for (ext in listOf(mapOf("domains" to listOf(server.host())), mapOf("authSeq" to "a1", "uuid" to binding.uuid)))
            TIMPushManager.getInstance().deliver(TIMPushMessage().apply { this.ext = Gson().toJson(ext) })
        // 61_000 ms old is past the 60-second limit, so no dialog may open.
        deliver(server.startLogin(binding.uuid, "login", "Console", "Oslo", 61_000))
        settle(300)
        assertFalse(showingLoginDialog(main))
        deliver(server.startLogin(binding.uuid, "login", "Console", "Oslo", 0))
        waitFor("login dialog") { showingLoginDialog(main) }
        assertEquals("bob", dialogText(main, R.id.tv_1_account))
    }

    @Test
    fun aRecreatedScreenLeavesOnlyItsNewListener() {
        startMain()
        // Reads TIMPushManager's private listeners list by reflection, once; its size is compared
        // before and after.
        val listeners = TIMPushManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(TIMPushManager.getInstance()) as List<*>
        val before = listeners.size
        // A second activity adds its listener, and its recreate must replace that listener rather
        // than add another, so the count grows by exactly one.
        Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        assertEquals(before + 1, listeners.size)
    }
}
