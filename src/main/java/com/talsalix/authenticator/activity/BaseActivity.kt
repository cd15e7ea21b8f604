/*
 * Shared base for the app's activities. It hides the action bar when the activity is created,
 * styles the status bar through hooks that subclasses can override, and runs a camera permission
 * flow through EasyPermissions. toRequiresTwoPermission either calls haveCameraPermission right
 * away or asks for the permission. The system answer is passed to EasyPermissions in
 * onRequestPermissionsResult, which then calls onPermissionsGranted or onPermissionsDenied. Each
 * subclass must supply getLayoutId.
 */
package com.talsalix.authenticator.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.LogUtils
import com.talsalix.authenticator.utils.StatusBarUtils
import com.talsalix.authenticator.utils.ToastUtils
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    protected open fun isUseFullScreenMode() = false

    protected open fun getAlpha() = 1f

    /**
     * Returns a color resource id, not an ARGB value, because setStatusBar resolves the result
     * with ContextCompat.getColor. The default passes its input through unchanged.
     */
    protected open fun setStatusBarColor(color: Int) = color

    fun setStatusBar(color: Int) {
        // Below API 23 the status bar is left as the theme sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtils.setTranslucentStatus(this)
            } else {
                StatusBarUtils.setStatusColor(this, ContextCompat.getColor(this, setStatusBarColor(color)), getAlpha())
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
    }

    abstract fun getLayoutId(): Int

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Checks only CAMERA. If it is already held, haveCameraPermission runs directly; otherwise the
     * outcome arrives later through the callbacks under request code 11.
     */
    fun toRequiresTwoPermission() {
        val perms = arrayOf(
            Manifest.permission.CAMERA
        )
        if (EasyPermissions.hasPermissions(this, *perms)) {
            haveCameraPermission()
        } else {
            EasyPermissions.requestPermissions(
                this, resources.getString(R.string.camera_and_read_rationale), 11, *perms
            )
        }
    }

    /**
     * Hook that runs once the camera permission is held; by default it does nothing.
     */
    open fun haveCameraPermission() {

    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtils.e("TAG", "申請權限成功" + perms[0])
        // Only request code 11, the code used by toRequiresTwoPermission, is handled here.
        if (requestCode == 11) {
            if (perms.contains(Manifest.permission.CAMERA)) {
                haveCameraPermission()
            }
        }

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denial of the camera request shows the rationale toast and nothing else, so
        // haveCameraPermission is not called.
        if (requestCode == 11) {
            if (perms.contains(Manifest.permission.CAMERA)) {
                ToastUtils.show(this, this.getString(R.string.no_camera_and_read_rationale), 0)
            }
        }
    }

}
