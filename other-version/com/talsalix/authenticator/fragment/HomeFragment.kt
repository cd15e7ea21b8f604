/*
 * Shows the code from a TotpGenerator for the account picked by the view model, one character per
 * TextView, and copies it to the clipboard on tap. A FragmentHandler runs two self-rescheduling
 * message loops. Message 1 regenerates the code every 100 ms, and message 2 re-evaluates the digit
 * colour every second. Progress callbacks from centerLoadIv's animation start the colour loop and
 * cancel it again. onResume starts the code loop and the animation, and onPause drops every queued
 * message, which stops both loops.
 */
package com.talsalix.authenticator.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.talsalix.authenticator.MainActivity
import com.talsalix.authenticator.R
import com.talsalix.authenticator.viewmodels.HomeViewModel
import kotlinx.android.synthetic.main.fragment_home.*
import lib.common.core.model.bean.AccountInfo
import lib.common.core.ui.BaseFragment
import lib.common.core.util.AnimationUtil
import lib.common.core.util.ClipboardUtil
import lib.common.core.util.LogUtil
import lib.common.core.util.Security
import lib.common.core.util.ToastUtil
import lib.common.core.util.TotpGenerator
import java.lang.ref.WeakReference

class HomeFragment : BaseFragment() {

    /**
     * Stays null until onResume creates it, and every send goes through ?. so nothing is queued
     * while it is null.
     */
    var handler: FragmentHandler? = null

    private val mViewModel by viewModels<HomeViewModel>()

    private var generator: TotpGenerator? = null

    private val codeViewList = ArrayList<TextView>()

    /**
     * Set when animation progress is below 0.834, so each pass over that threshold starts the
     * colour loop only once.
     */
    private var isFirstAnimEnd: Boolean = true

    override fun getLayoutId() = R.layout.fragment_home

    override fun initView() {
        super.initView()
        (activity as MainActivity).setHomeShown(true)
        LogUtil.log("home->", "开始创建~~~")
        homeAddLayout.setOnClickListener {
            val navController = Navigation.findNavController(it)
            navController.navigate(R.id.action_homeFragment_to_addFragment)
        }
        codeViewList.clear()
        codeViewList.add(homeCodeTv1)
        codeViewList.add(homeCodeTv2)
        codeViewList.add(homeCodeTv3)
        codeViewList.add(homeCodeTv4)
        codeViewList.add(homeCodeTv5)
        codeViewList.add(homeCodeTv6)

        codeViewList.forEach { tv ->
            tv.setOnClickListener {
                copyCode()
            }
        }

        copyTv.setOnClickListener { copyCode() }


        //查询当前状态的账号
        mViewModel.queryShowAccount("show").observe(viewLifecycleOwner) {
            LogUtil.log("home->", "开始查询~~~")
            // Fallback used when the query yields null: the first non-empty list from keysBeans
            // supplies the account.
            fun onKeysBeanObserve(keysBeans: List<AccountInfo?>?) {
                if (keysBeans.isNullOrEmpty().not()) {
                    generator(keysBeans!![0])
                }
            }
            if (it != null) {
                LogUtil.log("home->", "查询到结果~~~")
                generator(it)
            } else {
                // Removing earlier observers first stops repeated null results from stacking
                // duplicate keysBeans observers.
                mViewModel.keysBeans.removeObservers(viewLifecycleOwner)
                mViewModel.keysBeans.observe(viewLifecycleOwner) { onKeysBeanObserve(it) }
            }
        }

        //监听动画进度
        centerLoadIv.addAnimatorUpdateListener { anim ->
            val value = anim.animatedValue
            LogUtil.log("home->", "当前数字：${value}")
            // The animated value is parsed from its string form, so a value that does not parse
            // counts as progress 0.
            var progress = 0f
            try {
                progress = anim.animatedValue.toString().toFloat()
            } catch (e: Exception) {
                //解析失败时按 0 处理
            }
            // For example, progress 0.85 with the flag set posts message 2 at once, starting the
            // one-second colour loop.
            if (progress >= 0.834f) {
                if (isFirstAnimEnd) {
                    handler?.sendEmptyMessageDelayed(2, 0)
                    isFirstAnimEnd = false
                }
                // Near the end of the animation the code is regenerated once and the digits go
                // back to the inactive colour.
                if (progress > 0.9985f) {
                    refreshItem(false)
                    setCodeColor(R.color.code_color_inactivated)
                }
            } else {
                isFirstAnimEnd = true
                // Progress back at exactly 0 means the animation restarted, so any pending colour
                // message is cancelled.
                if (progress == 0f) {
                    refreshItem(false)
                    setCodeColor(R.color.code_color_inactivated)
                    handler?.removeMessages(2)
                }
            }
        }
    }

    /**
     * Throws on a null account because of !!. If code generation throws, nothing is shown, but the
     * account name and the refresh loop are still handled.
     */
    private fun generator(bean: AccountInfo?) {
        generator = TotpGenerator(bean!!.secret)
        val code = try {
            generator!!.generateCode()
        } catch (e: Exception) {
            ""
        }
        if (code.isNotEmpty()) {
            showCode(code)
        }
        if (bean.name.isNotEmpty())
            accountEt.text = bean.name
        // Starts the 100 ms refresh loop after half a second.
        handler?.sendEmptyMessageDelayed(1, 500)
    }

    override fun setupHandler() {
        super.setupHandler()
        handler = FragmentHandler(this)
        handler = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        codeViewList.clear()
    }

    override fun onPause() {
        super.onPause()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Recreates the handler if it is null, so the loops below have a target on each resume.
        if (handler == null) {
            handler = FragmentHandler(this)
        }
        turnOffTheLight(false)
        // Restarts the animation from 0 and clears the flag, so the progress threshold can start
        // the colour loop again.
        AnimationUtil.playAnimation(0, centerLoadIv)
        isFirstAnimEnd = true
        handler?.sendEmptyMessageDelayed(1, 0)
    }

    /**
     * When send is true, queues the next message 1, which makes this a 100 ms polling loop until
     * onPause clears the queue.
     */
    private fun refreshItem(send: Boolean) {
        val code = generator?.generateCode()
        if (code?.isNotEmpty() == true) {
            showCode(code)
        }
        if (send) {
            handler?.sendEmptyMessageDelayed(1, 100)
        }
    }

    private fun turnOffTheLight(send: Boolean) {
        // Position in milliseconds within a 30-second window. For example, a remainder of 25001 is
        // at least 24960 and odd, so the digits turn white, and 25002 turns them red.
        val mills = System.currentTimeMillis() % 30000
        if (mills >= 24960) {
            if (mills % 2 == 0L) {
                setCodeColor(R.color.code_color_red)
            } else {
                setCodeColor(R.color.code_color_white)
            }
        } else {
            setCodeColor(R.color.code_color_inactivated)
        }
        if (send) {
            handler?.sendEmptyMessageDelayed(2, 1000)
        }
    }

    /**
     * Copies only after Security.isVerified() passes, and only when the six views together hold
     * exactly six characters.
     */
    private fun copyCode() {
        if (Security.isVerified()) {
            var code = ""
            codeViewList.forEach {
                if (it.text != null && it.text.isNotEmpty()) {
                    code += it.text
                }
            }
            if (code.length == 6) {
                context?.let { ctx ->
                    ClipboardUtil.copy(ctx, code)
                    ToastUtil.show(ctx, resources.getString(R.string.copy_succeed))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCode(dynamicCode: String) {
        // Codes shorter than six characters are ignored. Longer ones show only as many leading
        // characters as there are views, and after onDestroyView the list is empty, so nothing is
        // shown.
        if (dynamicCode.length >= 6) {
            for (i in codeViewList.indices) {
                codeViewList[i].text = dynamicCode[i].toString()
            }
        }
    }

    private fun setCodeColor(src: Int) {
        activity?.let { ctx ->
            codeViewList.forEach {
                it.setTextColor(ContextCompat.getColor(ctx, src))
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates it, and the !! throws if that thread has
     * none.
     */
    class FragmentHandler(main: HomeFragment) : Handler(Looper.myLooper()!!) {

        /**
         * Held weakly so queued messages do not keep the fragment alive. Once it is collected,
         * messages are handled as no-ops.
         */
        private var fragmentRef: WeakReference<HomeFragment>? = null

        init {
            fragmentRef = WeakReference(main)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    fragmentRef?.get().apply {
                        this?.refreshItem(true)
                    }
                }
                2 -> {
                    fragmentRef?.get().apply {
                        this?.turnOffTheLight(true)
                    }
                }
            }
        }
    }
}
