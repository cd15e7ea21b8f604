/*
 * Splash screen that shows for a fixed delay and then opens MainActivity. It tells MainActivity
 * whether any stored keys were found. Two things start in onCreate: a keys query through the
 * Hilt-provided SplashViewModel, and a delayed call to next. The query's result only sets
 * haveData, and next reads that flag when the delay ends. Destroying the activity cancels the
 * pending call.
 */
package com.talsalix.authenticator.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.activity.viewModels
import com.talsalix.authenticator.MainActivity
import com.talsalix.authenticator.R
import com.talsalix.authenticator.databinding.ActivitySplashBinding
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.viewmodels.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {


    private lateinit var binding: ActivitySplashBinding
    private val mViewModel: SplashViewModel by viewModels()
    /**
     * Delay in milliseconds before next runs.
     */
    private val timeOut = 3000L
    /**
     * Set only by a non-empty successful result. If the query fails or finishes after the delay,
     * MainActivity receives false.
     */
    private var haveData = false
    /**
     * Created during construction on the main thread, so delayed callbacks run on the main looper.
     */
    private val handler = Handler()

    override fun getLayoutId() = R.layout.activity_splash

    override fun isUseFullScreenMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("han", "进来啦啦啦")

        window.statusBarColor = Color.TRANSPARENT
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getJumpInfo()
        handler.postDelayed({
            next()
        }, timeOut)

    }

    private fun getJumpInfo() {
        // The query runs on the io scheduler, and its result is delivered on the main thread.
        // haveData is therefore written on the same thread that next reads it from.
        mViewModel.keysBeans
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<KeysBean>> {

                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(t: List<KeysBean>) {
                    if (t.isNotEmpty()) {
                        haveData = true
                    }
                }

                // Errors are ignored, which leaves haveData false while the main screen still
                // opens.
                override fun onError(e: Throwable) {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash closed before the delay ends opens nothing.
        handler.removeCallbacksAndMessages(null)
    }

    private fun next() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // The extra key is "have_date" as written, and the receiver must use the same string.
            putExtra("have_date", haveData)
        }
        startActivity(intent)
        // Finishing removes the splash from the back stack.
        finish()
    }

}
