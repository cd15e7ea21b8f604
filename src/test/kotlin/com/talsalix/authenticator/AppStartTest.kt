package com.talsalix.authenticator

import android.Manifest
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.talsalix.authenticator.activity.SplashActivity
import com.talsalix.authenticator.app.GateApplication
import com.talsalix.authenticator.fragment.newver.AccountKeyListFragment
import com.talsalix.authenticator.widget.NewbieTutorialDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() = InstantArch.reset()

    @Test
    fun splashOpensTheKeyListWithTheTutorialAndAsksForTheCamera() {
        assertTrue(RuntimeEnvironment.getApplication() is GateApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.home_keys, navHost.navController.currentDestination?.id)
        val list = navHost.childFragmentManager.primaryNavigationFragment as AccountKeyListFragment
        val tutorial = list.childFragmentManager.findFragmentByTag("newbieTutorial") as NewbieTutorialDialog
        assertTrue(tutorial.dialog!!.isShowing)
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
    }
}
