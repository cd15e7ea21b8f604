/*
 * Drives the key list screen of MainActivity under Robolectric through its real views and dialogs.
 * start sets a fixed wall clock and builds the activity. Each test then taps views, lets the
 * paused main looper run for chosen spans with later, and reads row texts, dialog fragments found
 * by tag, the latest toast and shared preferences. Time is the state everything shares: later
 * advances the looper's clock, and the app reads that same clock. So the click window, the toast
 * window and the 30-second code steps all move together. setUp clears the static click and toast
 * state first.
 */
package com.talsalix.authenticator

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.talsalix.authenticator.utils.ClickUtils
import com.talsalix.authenticator.utils.DynamicToken
import com.talsalix.authenticator.utils.SharedPreferencesManager
import com.talsalix.authenticator.utils.ToastUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowToast

/** The key list's jobs for accounts kept on the phone, each run through the real screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["com.talsalix.authenticator"]) // its System.currentTimeMillis then follows the looper's clock
class KeyListJobsTest {
    /**
     * Set only by start. Every test must call start, directly or through startAndDismissTip,
     * before touching main, list or rv, or the lateinit read throws.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * These are getters rather than stored values. After recreate, controller.get returns the new
     * activity, so main, list and rv follow it instead of holding on to the destroyed screen.
     */
    private val main get() = controller.get()
    private val list get() = AppDriver.keyList(main)
    /**
     * Each read looks the RecyclerView up again in the key list fragment's current view.
     */
    private val rv get() = view<RecyclerView>(R.id.keyRv)

    /**
     * InstantArch.install is undone by reset in tearDown. The trampoline makes work subscribed on
     * Schedulers.io run on the calling thread instead of a pool, so its result is already there
     * when later runs the looper.
     */
    @Before fun setUp() {
        InstantArch.install()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // the clock starts again each test, the click and toast windows kept in statics do not
        ClickUtils::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // content holds text rather than a time, so it is reset with set to an empty string
        // instead of setLong.
        ToastUtils::class.java.getDeclaredField("content").apply { isAccessible = true }.set(null, "")
    }

    /**
     * Undoes both hooks from setUp, so the trampoline and InstantArch do not carry over into other
     * test classes run in the same JVM.
     */
    @After fun tearDown() {
        InstantArch.reset()
        RxJavaPlugins.reset()
    }

    @Test
    fun tutorialGoesNextNextDoneAndDoesNotComeBackAndSkipEndsIt() {
        // With guideShown false, start stores guide_shown=false before the activity is built, so
        // the tutorial dialog opens on launch.
        start(guideShown = false)
        StartApp.screenshot(main, "tutorial.png")
        // There are three actionButton taps with 100 ms between them. After the third, the dialog
        // fragment is gone and guide_shown is stored as true.
        for (i in 1..3) dialogView<TextView>("newbieTutorial", R.id.actionButton).performClick().also { later(100) }
        assertNull(dialog("newbieTutorial"))
        assertTrue(prefs().getBoolean("guide_shown", false))
        // recreate rebuilds the activity; with guide_shown now true, the tutorial must not show
        // again.
        recreate()
        assertNull(dialog("newbieTutorial"))

        // Setting the flag back to false and recreating brings the tutorial back, this time to
        // check that skipButton alone ends it and also stores the flag.
        prefs().putBoolean("guide_shown", false)
        recreate()
        dialogView<TextView>("newbieTutorial", R.id.skipButton).performClick()
        later(100)
        assertNull(dialog("newbieTutorial"))
        assertTrue(prefs().getBoolean("guide_shown", false))
    }

    @Test
    fun emptyListShowsTheNoDataImageAndTheTipWhoseRightButtonOpensAdd() {
        // start() leaves guide_shown true, so only the no-account tip opens over the empty list.
        start()
        assertEquals(View.VISIBLE, view<View>(R.id.ll_no_date).visibility)
        StartApp.screenshot(main, "empty_list_tip.png")
        // createdFromResId shows which drawable the background was inflated from. The empty list
        // uses ic_key_list_no_data, while an empty search result uses search_no_data.
        assertEquals(R.mipmap.ic_key_list_no_data, shadowOf(view<View>(R.id.no_data_img).background).createdFromResId)
        // The tip's right button closes the noAccount dialog and opens addAccount in the same
        // child fragment manager.
        dialogView<TextView>("noAccount", R.id.dialog_tv_right).performClick()
        later(100)
        assertNull(dialog("noAccount"))
        assertTrue(dialog("addAccount")!!.dialog!!.isShowing)
    }

    @Test
    fun addingTwoAccountsByHandShowsBothRowsWithTheirRfc6238Codes() {
        startAndDismissTip()
        add("alice", "JBSWY3DPEHPK3PXP")
        assertEquals(main.getString(R.string.add_success), lastToast())
        assertNull(dialog("addAccount"))
        add("bob", "GEZDGNBVGY3TQOJQ")
        // Time is read once, after both adds, so both expected codes use one instant. The looper
        // does not move before the rows are read, so they still show the codes for this instant.
        val now = now()
        // Rows keep the order in which they were added, so alice is at position 0.
        assertEquals(listOf("alice", "bob"), (0..1).map { text(it, R.id.accountTv) })
        for ((i, key) in listOf("JBSWY3DPEHPK3PXP", "GEZDGNBVGY3TQOJQ").withIndex()) {
            // A row shows its six-digit code split after the third digit, for example 123456 as
            // "123 456", so the expected text is rebuilt the same way from DynamicToken's code.
            assertEquals(DynamicToken(key).codeAt(now).let { it.take(3) + " " + it.drop(3) }, text(i, R.id.keyTv))
        }
        println("Screen: " + StartApp.screenshot(main, "key_list_two_accounts.png").absolutePath)
    }

    @Test
    fun codesTurnOverAtTheBoundaryTheRingCountsDownAndATappedRowIsShown() {
        startAndDismissTip()
        add("alice", "JBSWY3DPEHPK3PXP")
        add("bob", "GEZDGNBVGY3TQOJQ")
        // This is the number of milliseconds left in the current 30-second step. For example, if
        // now % 30_000 is 23_800, the boundary is 6_200 ms away.
        val toBoundary = 30_000 - now() % 30_000
        // counter shows the seconds left in the step as text; one second later it must read one
        // less.
        val counter = text(0, R.id.counter).toInt()
        later(1000)
        assertEquals(counter - 1, text(0, R.id.counter).toInt())
        // The code for the current step, read after that second has passed, to compare with the
        // row just before and just after the boundary.
        val before = DynamicToken("JBSWY3DPEHPK3PXP").codeAt(now())
        // 1000 ms have already passed, so waiting toBoundary - 1300 stops 300 ms short of the
        // boundary, and the row must still show the old code.
        later(toBoundary - 1300)
        assertEquals(before, text(0, R.id.keyTv).replace(" ", ""))
        // 600 ms more lands 300 ms past the boundary, in the next step, where the row must have
        // turned over.
        later(600)
        assertEquals(DynamicToken("JBSWY3DPEHPK3PXP").codeAt(now()), text(0, R.id.keyTv).replace(" ", ""))
        // Confirms the row really changed, rather than both steps merely giving the same code.
        assertTrue(before != text(0, R.id.keyTv).replace(" ", ""))

        assertEquals(View.GONE, row(0, R.id.deleteIv).visibility)
        // The tap comes well after the last add's clicks. The 600 ms that follow let the row show
        // its opened state.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        later(600)
        assertEquals(View.VISIBLE, row(0, R.id.deleteIv).visibility)
        // Only the tapped row opens its delete icon.
        assertEquals(View.GONE, row(1, R.id.deleteIv).visibility)
    }

    @Test
    fun tappingACodeCopiesItWithoutTheSpace() {
        startAndDismissTip()
        add("alice", "JBSWY3DPEHPK3PXP")
        // add ended with later(1100), past the 500 ms click window, so this tap on the code is not
        // dropped.
        row(0, R.id.keyTv).performClick()
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clipboard holds the shown code with its middle space removed.
        assertEquals(text(0, R.id.keyTv).replace(" ", ""), clip.getItemAt(0).text.toString())
        assertTrue(Regex("\\d{6}").matches(clip.getItemAt(0).text))
        assertEquals(main.getString(R.string.had_copy_plate), lastToast())
    }

    @Test
    fun renameRefusesAUsedNameAndOtherwiseRenamesTheRow() {
        startAndDismissTip()
        add("alice", "JBSWY3DPEHPK3PXP")
        add("bob", "GEZDGNBVGY3TQOJQ")
        // Row 1 is bob; its edit icon opens the edit dialog.
        row(1, R.id.editIv).performClick()
        later(100)
        StartApp.screenshot(main, "edit_dialog.png")
        // alice is already taken, so the right button only toasts have_same_account and leaves the
        // dialog open for another try.
        dialogView<EditText>("edit", R.id.mEt).setText("alice")
        dialogView<TextView>("edit", R.id.dialog_tv_right).performClick()
        later(100)
        assertEquals(main.getString(R.string.have_same_account), lastToast())
        // The same dialog is used again with a free name. This time it closes, and row 1 shows
        // carol in bob's place.
        dialogView<EditText>("edit", R.id.mEt).setText("carol")
        dialogView<TextView>("edit", R.id.dialog_tv_right).performClick()
        later(100)
        assertNull(dialog("edit"))
        assertEquals(listOf("alice", "carol"), (0..1).map { text(it, R.id.accountTv) })
    }

    @Test
    fun deleteRemovesTheRowAlsoAfterRecreate() {
        startAndDismissTip()
        add("alice", "JBSWY3DPEHPK3PXP")
        add("bob", "GEZDGNBVGY3TQOJQ")
        // Row 1 (bob) is not tapped first; performClick runs the click listener even while the
        // icon is GONE.
        row(1, R.id.deleteIv).performClick()
        later(100)
        StartApp.screenshot(main, "delete_dialog.png")
        dialogView<TextView>("delete", R.id.dialog_tv_right).performClick()
        later(100)
        assertEquals(main.getString(R.string.deleted_successfully), lastToast())
        assertEquals(1, rv.adapter!!.itemCount)
        // After recreate the list is built anew, so a single row means the delete outlived the old
        // screen.
        recreate()
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("alice", text(0, R.id.accountTv))
    }

    @Test
    fun searchFiltersByAccountIgnoringCaseShowsTheEmptyImageAndCancelRestores() {
        startAndDismissTip()
        add("Alice", "JBSWY3DPEHPK3PXP")
        add("bob", "GEZDGNBVGY3TQOJQ")
        val search = view<EditText>(R.id.mEt)
        search.requestFocus()
        // The mixed-case query "aLI" finds "Alice", so the match ignores case on both sides.
        search.setText("aLI")
        later(100)
        assertEquals(listOf("Alice"), (0 until rv.adapter!!.itemCount).map { text(it, R.id.accountTv) })
        // No account contains zzz. That leaves zero rows and the search version of the no-data
        // image.
        search.setText("zzz")
        later(100)
        assertEquals(0, rv.adapter!!.itemCount)
        StartApp.screenshot(main, "search_empty.png")
        assertEquals(View.VISIBLE, view<View>(R.id.ll_no_date).visibility)
        assertEquals(R.mipmap.search_no_data, shadowOf(view<View>(R.id.no_data_img).background).createdFromResId)
        // cancle_btn clears the query, and both rows come back with the list visible again.
        view<View>(R.id.cancle_btn).performClick()
        later(100)
        assertEquals("", search.text.toString())
        assertEquals(2, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, rv.visibility)
    }

    @Test
    fun theTutorialLinkOpensTheGuideAndBackTwiceExits() {
        start()
        view<View>(R.id.ic_jump_tutorial).performClick()
        // nextStartedActivity returns the intent that the link click launched.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.exchange.example/zh/help/guide/security-settings/16445", intent.dataString)

        // The first back press only warns with more_once_exit; the activity stays open.
        main.onBackPressed()
        assertEquals(main.getString(R.string.more_once_exit), lastToast())
        assertFalse(main.isFinishing)
        // The second press, 1000 ms later, must still count as the second one and finish the
        // activity.
        later(1000)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    // The rules the jobs rest on.

    @Test
    fun theAddDialogShowsAMessageForEachBadInput() {
        startAndDismissTip()
        add("alice", "JBSWY3DPEHPK3PXP")
        // Each case is (account to key) to the expected toast. Blank and whitespace-only accounts
        // give input_account_hint, and an empty key gives input_key_hint. A 12-character key gets
        // the length message with 12 placed between its two halves. A key of sixteen ones gives
        // invalid_key, and the taken name alice gives have_same_account.
        val cases = listOf(
            "" to "JBSWY3DPEHPK3PXP" to main.getString(R.string.input_account_hint),
            "  " to "JBSWY3DPEHPK3PXP" to main.getString(R.string.input_account_hint),
            "bob" to "" to main.getString(R.string.input_key_hint),
            "bob" to "JBSWY3DPEHPK" to main.getString(R.string.input_key_should_be_before) + 12 + main.getString(R.string.input_key_should_be_after),
            "bob" to "1111111111111111" to main.getString(R.string.invalid_key),
            "alice" to "GEZDGNBVGY3TQOJQ" to main.getString(R.string.have_same_account))
        // Destructures each case into the input pair and the message; input.toString() names the
        // failing case in the assertion message.
        for ((input, message) in cases) {
            add(input.first, input.second)
            assertEquals(input.toString(), message, lastToast())
            // A refused input leaves the add dialog open. img_close shuts it so the next add
            // starts again from the + menu.
            assertTrue(dialog("addAccount")!!.dialog!!.isShowing)
            dialogView<View>("addAccount", R.id.img_close).performClick()
            later(100)
        }
        // None of the six cases added a row.
        assertEquals(1, rv.adapter!!.itemCount)
        add("carol", "GEZDGNBVGY3TQOJQ") // the refused "alice" is not answered again
        assertEquals(main.getString(R.string.add_success), lastToast())
    }

    @Test
    fun searchMatchesAnyPartOfTheAccountAndTheClearIconRestoresTheList() {
        startAndDismissTip()
        add("work@Example.com", "JBSWY3DPEHPK3PXP")
        add("home", "GEZDGNBVGY3TQOJQ")
        view<EditText>(R.id.mEt).setText("EXAMPLE")
        later(100)
        assertEquals(listOf("work@Example.com"), (0 until rv.adapter!!.itemCount).map { text(it, R.id.accountTv) })
        // img_edit_del is the search field's clear icon. Emptying the query restores both rows and
        // hides the no-data view.
        view<View>(R.id.img_edit_del).performClick()
        later(100)
        assertEquals(2, rv.adapter!!.itemCount)
        assertEquals(View.GONE, view<View>(R.id.ll_no_date).visibility)
    }

    /**
     * The order matters. The guide flag and the clock are set before buildActivity, because setup
     * runs create, start and resume, and the first screen is decided from what is stored at that
     * point.
     */
    private fun start(guideShown: Boolean = true) {
        prefs().putBoolean("guide_shown", guideShown)
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L) // a phone's clock, not the sandbox's 1970
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // 100 ms lets the work posted during startup, such as showing a dialog, run.
        later(100)
    }

    /** A started list with the no-account tip answered "Later", as a user must before using the screen behind it. */
    private fun startAndDismissTip() {
        start()
        // dialog_tv_left is the tip's "Later" button.
        dialogView<View>("noAccount", R.id.dialog_tv_left).performClick()
        later(100)
    }

    private fun recreate() {
        // controller.recreate destroys and rebuilds the activity in place; the getters above then
        // reach the new one.
        controller.recreate()
        later(100)
    }

    /**
     * Robolectric's System clock, which later advances and the app also reads.
     */
    private fun now() = ShadowSystem.currentTimeMillis()

    private fun prefs() = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())

    /** Lets time pass: the clicks' 500 ms window, the toasts' 1 s window, the codes' 30 s steps. */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Views are looked up in the key list fragment's view, not the activity. So mEt here is the
     * search field, and the edit dialog's mEt is only reached through dialogView.
     */
    private fun <T : View> view(id: Int): T = list.requireView().findViewById(id)

    /**
     * The !! throws if the position has no bound view holder, for example a row that is not laid
     * out yet.
     */
    private fun row(position: Int, id: Int): View = rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    private fun text(position: Int, id: Int) = (row(position, id) as TextView).text.toString()

    /**
     * Dialogs are children of the key list fragment and are found by tag. This returns null once a
     * dialog is dismissed, which tests use to tell that it closed.
     */
    private fun dialog(tag: String) = list.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun <T : View> dialogView(tag: String, id: Int): T = dialog(tag)!!.dialog!!.findViewById(id)

    /**
     * The toast text is read from the TextView with id text inside the toast's view.
     */
    private fun lastToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text.toString()

    /** "+" menu, "add account", the two fields, continue. */
    private fun add(account: String, key: String) {
        // The + icon opens the menu, and add_account_btn opens its add entry.
        view<View>(R.id.img_add_account).performClick()
        view<View>(R.id.add_account_btn).performClick()
        later(100)
        dialogView<EditText>("addAccount", R.id.et_account_num).setText(account)
        dialogView<EditText>("addAccount", R.id.et_account_key).setText(key)
        // Waits 600 ms after typing so the continue click falls outside the 500 ms click window
        // started by the menu taps.
        later(600)
        dialogView<View>("addAccount", R.id.continueBtn).performClick()
        // 1100 ms covers the 1 s toast window, so the next toast is shown as new and lastToast
        // reads it.
        later(1100)

    }
}
