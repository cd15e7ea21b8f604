/*
 * Full-screen QR scanner that hands one scanned result back to the activity that started it and
 * then closes. The camera and recognition start in onStart, stop in onStop, and the scanner view
 * is released in onDestroy. A successful scan is parsed as a URI. Text with no secret query
 * parameter is returned whole under "code_url". A non-empty secret with at least one path segment
 * is returned under "code_call". Anything else shows a hint and closes without a result.
 * Brightness callbacks add a tip to the scan box text or remove it.
 */
package com.talsalix.authenticator.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.talsalix.authenticator.R
import com.talsalix.authenticator.databinding.ActivityCodeBinding
import com.talsalix.authenticator.utils.ClickUtils
import com.talsalix.authenticator.utils.LogUtils
import com.talsalix.authenticator.utils.ToastUtils

class CodeActivity : BaseActivity(), QRCodeView.Delegate {
    private lateinit var binding: ActivityCodeBinding

    override fun getLayoutId() = R.layout.activity_code

    override fun isUseFullScreenMode() = true

    override fun onStart() {
        super.onStart()
        binding.zxingView.startCamera() // 打開後置攝像頭開始預覽，但是並未開始識別
        binding.zxingView.startSpotAndShowRect() // 顯示並開始識別
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Because isUseFullScreenMode returns true, setStatusBar takes the translucent branch on
        // API 23 and above, so this color is not applied.
        setStatusBar(R.color.transparent)
        binding.zxingView.setDelegate(this)
        binding.deleteIv.setOnClickListener {
            if (ClickUtils.canClick()) {
                finish()
            }
        }

    }

    override fun onStop() {
        // The camera is stopped before super.onStop so the preview is released while the activity
        // is still in a valid state.
        binding.zxingView.stopCamera() // 關閉攝像頭預覽，並且隱藏掃描框
        super.onStop()
    }

    override fun onDestroy() {
        binding.zxingView.onDestroy() // 銷毀二維碼掃描控制項
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
        binding.zxingView.startSpot()

        // The scanned text may carry the OTP secret in its query, so only the part before it is logged
        LogUtils.e("mlt", "扫描结果： ${result?.substringBefore('?')}")

        val uri = Uri.parse(result) //將普通字串轉換成目標連結
        LogUtils.e("mlt", "parse“ ${uri.buildUpon().clearQuery().build()}")
        val queryParameter = uri.getQueryParameter("secret")
        LogUtils.e("mlt", "queryParameter ${queryParameter != null}")
        // Without a secret parameter the caller receives the raw scanned text.
        if (queryParameter == null) {
            LogUtils.e("mlt", "url $result")
            val it = Intent()
            it.putExtra("code_url", result)
            setResult(Activity.RESULT_OK, it)
            finish()
            // finish only schedules the close, so this log line still runs.
            LogUtils.e("mlt", "？？？？？ $uri")
        } else {
            val pathSegments: MutableList<String> = uri.pathSegments
            // "secret=" yields an empty string and fails this check, as does a URI with no path
            // segments.
            if (pathSegments.isNotEmpty() && queryParameter.isNotEmpty()) {

                // The order is fixed: the secret comes first, then the first path segment. For the
                // example above this gives ["ABC", "label"].
                val extras = arrayOf(queryParameter, pathSegments.first())
                val it = Intent()
                it.putExtra("code_call", extras)
                setResult(Activity.RESULT_OK, it)
                finish()
            } else {
                // No result is set here, so the caller receives RESULT_CANCELED.
                ToastUtils.show(this, this.getString(R.string.code_hint), 0)
                finish()
            }


        }
    }

    override fun onScanQRCodeOpenCameraError() {

    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // A null tip is treated as empty, so the contains checks below can run.
        var tipText =  binding.zxingView.scanBoxView.tipText
        if (tipText==null ){
            tipText = ""
        }
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            // The contains check stops repeated dark callbacks from appending the tip more than
            // once.
            if (!tipText.contains(ambientBrightnessTip)) {
                 binding.zxingView.scanBoxView.setTipText(tipText + ambientBrightnessTip)
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the tip's index removes the tip and any text after it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                 binding.zxingView.scanBoxView.setTipText(tipText)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Recognition restarts whenever another activity started from here returns.
        binding.zxingView.startSpotAndShowRect()
    }
}
