/*
 * Robolectric tests of app start. In the first, the splash hands off to MainActivity, which shows
 * the key list with its tutorial and asks for the camera. In the second, a splash closed during
 * its delay starts nothing. In the third, a database file written at version 1 still yields its
 * key row when opened through Room. Each test installs InstantArch before it runs and resets it
 * afterwards.
 */
package com.talsalix.authenticator

import android.Manifest
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.talsalix.authenticator.activity.SplashActivity
import com.talsalix.authenticator.app.GateApplication
import com.talsalix.authenticator.db.DATABASE_NAME
import com.talsalix.authenticator.db.RoomDbUtil
import com.talsalix.authenticator.fragment.newver.AccountKeyListFragment
import com.talsalix.authenticator.widget.NewbieTutorialDialog
import io.reactivex.rxjava3.schedulers.Schedulers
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
        // Confirms that the runner built the app's own Application subclass.
        assertTrue(RuntimeEnvironment.getApplication() is GateApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The clock runs 2900 ms with nothing started, then 200 ms more, so the hand-off must fall
        // between 2.9 s and 3.1 s of splash time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // MainActivity is built from the intent the splash started, as it would be after the real
        // hand-off.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav host must open on the key list destination.
        assertEquals(R.id.home_keys, navHost.navController.currentDestination?.id)
        val list = navHost.childFragmentManager.primaryNavigationFragment as AccountKeyListFragment
        // The tutorial is looked up by tag in the list fragment's child manager, not in the
        // activity's manager.
        val tutorial = list.childFragmentManager.findFragmentByTag("newbieTutorial") as NewbieTutorialDialog
        assertTrue(tutorial.dialog!!.isShowing)
        // The camera permission request comes from MainActivity's first start.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
    }

    @Test
    fun aSplashClosedDuringTheDelayOpensNothing() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Back is pressed inside the delay, and the splash is then paused, stopped and destroyed
        // before the clock runs 3.1 s, past the point where the first test sees the hand-off.
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(null, shadowOf(controller.get()).peekNextStartedActivity())
    }

    @Test
    fun aVersion1DatabaseKeepsItsKeysWhenOpenedAfterTheUpdate() {
        val app = RuntimeEnvironment.getApplication()
        // The database file is created by hand at the app's database path before Room opens it. It
        // gets the version-1 schema of two tables and one key row.
        val file = app.getDatabasePath(DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE keys_table (id INTEGER NOT NULL, account TEXT NOT NULL, key TEXT NOT NULL, " +
                "save_date INTEGER NOT NULL, tag TEXT NOT NULL, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE show_account (show_account TEXT NOT NULL, PRIMARY KEY(show_account))")
            db.execSQL("INSERT INTO keys_table VALUES (1, 'alice', 'JBSWY3DPEHPK3PXP', 1700000000000, 'show')")
            // With the version set to 1, opening through Room must upgrade the file from version
            // 1. The assertion below fails if that upgrade loses the row.
            db.version = 1
        }
        // blockingGet waits for the io-scheduled query, so the test reads its result
        // synchronously.
        val keys = RoomDbUtil.getInstance(app).keysDao.getKeysList2().subscribeOn(Schedulers.io()).blockingGet()
        // Only account and key are compared; the row's other fields are not checked.
        assertEquals(listOf("alice" to "JBSWY3DPEHPK3PXP"), keys.map { it.account to it.key })
    }
}
