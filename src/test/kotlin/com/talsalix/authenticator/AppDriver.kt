package com.talsalix.authenticator

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.talsalix.authenticator.activity.CodeActivity
import com.talsalix.authenticator.fragment.newver.AccountKeyListFragment
import com.talsalix.authenticator.widget.AuthenticatorLoginDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import validator.Binding
import validator.ValidatorServer

/** Drives the app as a user would: MainActivity, its key list, the scanner, the toasts; and the stand-in site. */
object AppDriver {
    /**
     * Runs every task already due on the paused main looper. It does not move the looper's clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Polls (main looper drained each time) until [done], for replies that come on OkHttp threads. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        // Uses wall-clock time, not the looper's clock, because the replies arrive on other
        // threads in real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            // done is checked before the deadline, so a condition that turns true on the last poll
            // still passes.
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /** Starts MainActivity on a phone that has an ANDROID_ID, as every real one does. */
    fun startMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** The scanner MainActivity started for a result (skipping the system's permission screens). */
    fun startedScanner(main: MainActivity): ShadowActivity.IntentForResult? =
        generateSequence { shadowOf(main).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == CodeActivity::class.java.name }

    fun keyList(main: MainActivity): AccountKeyListFragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as AccountKeyListFragment
    }

    fun click(main: MainActivity, id: Int) {
        Thread.sleep(510) // ClickUtils refuses a second tap within 500 ms
        // check fails the test when the view has no click listener, because performClick then
        // returns false.
        check(keyList(main).requireView().findViewById<View>(id).performClick())
        idle()
    }

    /** "+" menu -> scan with the camera granted; returns the scanner started for a result. */
    fun openScanner(main: MainActivity): Pair<ShadowActivity.IntentForResult, CodeActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        click(main, R.id.img_add_account)
        click(main, R.id.scan_btn)
        val started = startedScanner(main) ?: throw AssertionError("scanner not started")
        return started to Robolectric.buildActivity(CodeActivity::class.java, started.intent).setup().get()
    }

    /** The camera reads [text]; the scanner's result goes back to MainActivity. */
    fun scan(main: MainActivity, text: String): CodeActivity {
        val (started, code) = openScanner(main)
        code.onScanQRCodeSuccess(text)
        idle()
        // The scanner's result is handed back explicitly. The two activity controllers are not
        // linked, so nothing else carries it.
        shadowOf(main).receiveResult(started.intent, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        idle()
        return code
    }

    /** Scans the site's bind QR and waits for the stored binding. */
    fun bind(main: MainActivity, server: ValidatorServer, tenant: String, user: String): Binding {
        scan(main, server.bindUrl(tenant, user))
        // bindsDataAr may stay null until the first binding is stored. orEmpty keeps the poll from
        // throwing meanwhile.
        waitFor("binding of $tenant") { main.bindsDataAr.orEmpty().any { it.tenent == tenant } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the check the app makes after binding
        settle(1000)
        // Takes the last match, so after a repeated bind of the same tenant this returns the
        // newest record.
        return server.bindings().last { it.tenant == tenant }
    }

    /** Keeps the app running for [ms] of real time (replies keep arriving). */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }
        idle()
    }

    /** Pulls the key list down with a finger (down, drag, release) and lets the header settle. */
    fun pull(main: MainActivity) {
        val layout = keyList(main).requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
        val t = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        // Each step adds 16 ms and 40 px. Step 20 lands at y = 850, which is 800 px below the down
        // point. Each event is recycled once it has been dispatched.
        fun touch(action: Int, step: Int) =
            MotionEvent.obtain(t, t + step * 16L, action, x, 50f + step * 40f, 0).also { layout.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 20)
        // Moves the looper's clock 5 s forward so the header can finish its animation and start
        // the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    /** Picks [first] and [second] in the login dialog's two groups and confirms. */
    fun pickAndConfirm(main: MainActivity, first: String, second: String) {
        for ((ids, value) in listOf(GROUP1 to first, GROUP2 to second)) {
            // single fails when the wanted value shows in none, or in more than one, of a group's
            // three views.
            val view = ids.map { loginDialog(main)!!.mRoot!!.findViewById<TextView>(it) }.single { it.text == value }
            check(view.performClick())
        }
        check(loginDialog(main)!!.mRoot!!.findViewById<View>(R.id.btn_sure).performClick())
        idle()
    }

    /** The login dialog's number groups as shown. */
    fun groups(main: MainActivity) = listOf(GROUP1, GROUP2).map { ids -> ids.map { dialogText(main, it) } }

    /**
     * Reads R.id.text from each toast's custom view. A toast without a view would throw here.
     */
    fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { it.view!!.findViewById<TextView>(R.id.text).text.toString() }

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Returns null when the dialog was never shown or has already been removed.
     */
    fun loginDialog(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("checkVerify") as AuthenticatorLoginDialog?

    fun showingLoginDialog(main: MainActivity) = loginDialog(main)?.dialog?.isShowing == true

    fun dialogText(main: MainActivity, id: Int) = loginDialog(main)!!.mRoot!!.findViewById<TextView>(id).text.toString()

    /**
     * The order of ids is the order in which groups() reports the texts.
     */
    val GROUP1 = intArrayOf(R.id.group_1_title1, R.id.group_1_title2, R.id.group_1_title3)
    val GROUP2 = intArrayOf(R.id.group_2_title1, R.id.group_2_title2, R.id.group_2_title3)
}
