/*
 * Follows the scan job on one MainActivity. The + menu's scan button asks for the camera; a denial
 * shows a rationale toast and starts no scanner, and a grant starts CodeActivity. AppDriver.scan
 * then feeds otpauth URIs as scanned results. Permission answers are given by calling
 * onRequestPermissionsResult by hand, because Robolectric records the request but does not answer
 * it.
 */
package com.talsalix.authenticator

import android.Manifest
import android.content.pm.PackageManager
import com.talsalix.authenticator.AppDriver.click
import com.talsalix.authenticator.AppDriver.idle
import com.talsalix.authenticator.AppDriver.scan
import com.talsalix.authenticator.AppDriver.startMain
import com.talsalix.authenticator.AppDriver.string
import com.talsalix.authenticator.AppDriver.toasts
import com.talsalix.authenticator.activity.CodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 10: the scan button, the camera permission, the scanner and what a scanned OTP QR does. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @Before fun setUp() = InstantArch.install()
    @After fun tearDown() = InstantArch.reset()

    @Test
    fun scanAsksForTheCameraOpensTheScannerAndAddsTheScannedAccount() {
        val main = startMain()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The camera is denied first, so the button has to ask for it.
        app.denyPermissions(Manifest.permission.CAMERA)
        click(main, R.id.img_add_account)
        click(main, R.id.scan_btn)
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        // the system answers "denied"
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(string(R.string.no_camera_and_read_rationale), toasts().last())
        assertNull(AppDriver.startedScanner(main))

        // asked again, granted this time: the scanner opens; its close button leaves it
        click(main, R.id.img_add_account)
        click(main, R.id.scan_btn)
        // Granted before the answer is delivered, so the answer and any later permission check
        // agree.
        app.grantPermissions(Manifest.permission.CAMERA)
        val again = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val started = AppDriver.startedScanner(main)!!
        // The recorded intent is run in a real CodeActivity.
        val scanner = Robolectric.buildActivity(CodeActivity::class.java, started.intent).setup().get()
        // 510 ms of real time passes the 500 ms click window before the close button is pressed.
        Thread.sleep(510)
        scanner.findViewById<android.view.View>(R.id.deleteIv).performClick()
        assertTrue(scanner.isFinishing)

        // an otpauth QR adds its account; a secret without a label only shows the hint
        assertTrue(scan(main, "otpauth://totp/alice?secret=JBFHX9CSUMMI2IFV").isFinishing)
        assertTrue(StartApp.screenTexts(main).contains("alice"))
        // Without a label the URI names no account; the scanner still closes, but only code_hint
        // is shown.
        val noLabel = scan(main, "otpauth://totp?secret=JBFHX9CSUMMI2IFV")
        assertTrue(noLabel.isFinishing)
        assertEquals(string(R.string.code_hint), toasts().last())
        // There is still one key: the QR without a label added nothing.
        assertEquals(1, AppDriver.keyList(main).mViewModel.keysBeans.value!!.size)
    }
}
