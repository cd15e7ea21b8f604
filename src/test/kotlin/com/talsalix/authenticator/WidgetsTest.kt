/*
 * Each test runs with InstantArch installed before it and reset after it, on a MainActivity from
 * startMain. The first test shows DeleteDialog and checks that its title and content texts land in
 * their views. It then shows AuthenticatorSureLoginDialog and checks that clicking dialog_tv_sure
 * hands the dialog's bindBean to the right-hand callback. The second test checks, through each
 * view's private handler, that messages 1 and 2 are queued after setKey and startRedColor and gone
 * after removeMsg.
 */
package com.talsalix.authenticator

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.talsalix.authenticator.AppDriver.idle
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.bean.BindBean
import com.talsalix.authenticator.interfacecustom.CustomInterface
import com.talsalix.authenticator.widget.AuthenticatorSureLoginDialog
import com.talsalix.authenticator.widget.CustomCircularProgressBar
import com.talsalix.authenticator.widget.DeleteDialog
import com.talsalix.authenticator.widget.ProgressCustomView
import com.talsalix.authenticator.widget.TimerTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dialogs' and code views' rules that the key-list and login jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() = InstantArch.reset()

    @Test
    fun dialogsShowTheCallersTextsAndConfirmHandsBackTheCallersCode() {
        val main = startMain()
        val delete = DeleteDialog().setTitle("Remove acme?").setContent("Its codes are gone for good.")
        // showAllowingStateLoss only queues the fragment transaction. The idle() after it runs it,
        // so `dialog` is non-null when read below.
        delete.showAllowingStateLoss(main.supportFragmentManager, "delete")
        idle()
        assertEquals("Remove acme?", delete.dialog!!.findViewById<TextView>(R.id.dialog_tv_title).text.toString())
        assertEquals("Its codes are gone for good.", delete.dialog!!.findViewById<TextView>(R.id.dialog_tv_content).text.toString())

        var confirmed: BindBean? = null
        val sure = AuthenticatorSureLoginDialog().setLeftBContent("Confirm").setRightContent("Reject")
            .setRightCallBack(object : CustomInterface<BindBean> { override fun callBack(data: BindBean) { confirmed = data } })
        // The bindBean is set before showing, and its second argument, "37", is the code the
        // callback must receive unchanged.
        sure.bindBean = BindBean("", "37", "u1", "login")
        sure.showAllowingStateLoss(main.supportFragmentManager, "sure")
        idle()
        sure.dialog!!.findViewById<View>(R.id.dialog_tv_sure).performClick()
        assertEquals("37", confirmed?.code)
    }

    @Test
    fun removeMsgStopsTheCodeAndColourLoops() {
        val main = startMain()
        fun queued(view: View, what: Int) =
            (view.javaClass.getDeclaredField("mHandler").apply { isAccessible = true }.get(view) as Handler).hasMessages(what)
        val timer = TimerTextView(main, null).apply { setKey("JBSWY3DPEHPK3PXP"); startRedColor() }
        val bar = ProgressCustomView(main, null).apply { setKey("JBSWY3DPEHPK3PXP"); startRedColor() }
        val ring = CustomCircularProgressBar(main).apply { setKey("JBSWY3DPEHPK3PXP"); startRedColor() }
        // Both message kinds must be queued first, otherwise the removal check below would pass
        // trivially.
        for (view in listOf(timer, bar, ring)) assertTrue(queued(view, 1) && queued(view, 2))
        for (what in 1..2) { timer.removeMsg(what); bar.removeMsg(what); ring.removeMsg(what) }
        // Comparing against an empty list of class names makes a failure show which views still
        // have a message queued.
        assertEquals(listOf<String>(), listOf(timer, bar, ring).filter { queued(it, 1) || queued(it, 2) }.map { it.javaClass.simpleName })
    }
}
