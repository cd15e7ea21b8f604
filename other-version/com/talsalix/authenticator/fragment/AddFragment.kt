/*
 * Collects an account name and a 16-character key, checks them and stores them as a new entry
 * through AddViewModel, then navigates home. initView sizes bottomLayout from the screen metrics,
 * shows or hides the back control from the "is_first_to_add" argument, and wires the listeners.
 * The key watcher keeps continueBtn's selected state and addHintTv in step while typing. The
 * continue tap repeats the checks and calls submitAccount, which goes on only when TokenGenerator
 * yields a 6-character code, then observes queryHadAccount to either warn about a duplicate or
 * insert the entry.
 */
package com.talsalix.authenticator.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.talsalix.authenticator.MainActivity
import com.talsalix.authenticator.R
import com.talsalix.authenticator.viewmodels.AddViewModel
import com.talsalix.authenticator.base.BaseFragment
import com.talsalix.authenticator.util.ClickGuard
import com.talsalix.authenticator.util.LogUtil
import com.talsalix.authenticator.util.ScreenUtil
import com.talsalix.authenticator.util.ToastUtil
import com.talsalix.authenticator.util.TokenGenerator
import kotlinx.android.synthetic.main.fragment_add.*

/** 添加 */
class AddFragment : BaseFragment() {

    // Created lazily by viewModels() and scoped to this fragment, so it survives configuration
    // changes of the view.
    val viewModel: AddViewModel by viewModels()


    override fun getLayoutId(): Int {
        return R.layout.fragment_add
    }

    override fun initView() {
        super.initView()

        //1.初始化控件
        val screenWidth = ScreenUtil.getScreenWidth(activity)
        val screenHeight = ScreenUtil.getScreenHeight(activity)
        // Scales a 280-tall area on a 375-wide design to the real width; for example, 1080 px
        // gives 1080*280/375 = 806 px, since integer division drops the fraction.
        val topHeight = screenWidth * 280/375
        // The content below the top area is 302+16+22+93 = 433 dp in the design, converted here to
        // pixels.
        val time = ScreenUtil.dp2px(activity,(302+16+22+93).toFloat())
        if((topHeight + time)<=screenHeight){

            val lpa = bottomLayout.layoutParams
            lpa.width = screenWidth
            // The design fits, so bottomLayout fills the rest of the screen below the top area,
            // minus a further 151 dp.
            lpa.height = ScreenUtil.getScreenHeight(activity)-topHeight - ScreenUtil.dp2px(activity,(126+25).toFloat())
            bottomLayout.layoutParams = lpa
            bottomLayout.gravity = Gravity.CENTER
            LogUtil.d("home->", "设计高度小于屏幕高度===动态设置高度"+lpa.height)
        }else{
            val lpa = bottomLayout.layoutParams
            lpa.width = screenWidth
            // The design does not fit, so a fixed 282 dp height is used instead of a height
            // derived from the screen.
            lpa.height = ScreenUtil.dp2px(activity,(66+216).toFloat())
            bottomLayout.layoutParams = lpa
            LogUtil.d("home->", "设计高度大于屏幕高度===动态设置高度"+lpa.height)
        }

        // This is null when there is no arguments bundle; then neither branch runs, and both the
        // back control and setBackEnabled stay as they were.
        val data = this.arguments?.getBoolean("is_first_to_add", false)
        if(data==true){
            addBackLayout.visibility = View.GONE
            (activity as MainActivity).setBackEnabled(false)
        }else if(data==false){
            (activity as MainActivity).setBackEnabled(true)
            addBackLayout.visibility = View.VISIBLE
        }

        //返回
        addBackLayout.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_add_fragment_to_home_fragment)
        }

        //继续
        continueBtn.setOnClickListener {
            if(!ClickGuard.isAllowed()){
                return@setOnClickListener
            }
            val textAccount = accountEt.text
            if (textAccount == null || textAccount.isEmpty()) {
                addHintTv.text = resources.getString(R.string.please_input_account_hint)
                return@setOnClickListener
            }
            // Reached only with a non-empty account, so the string is never blank-by-absence here.
            val textAccountStr = accountEt.text.toString()

            val textKey = keyEt.text
            if (textKey == null || textKey.isEmpty()) {
                addHintTv.text = resources.getString(R.string.please_input_key_hint)
                return@setOnClickListener
            }
            val textKeyStr = keyEt.text.toString()
            // The key must be exactly 16 characters; for example, 12 characters shows the
            // current-count text, then "12", then the standard-length text.
            if (textKeyStr.length != 16) {
                addHintTv.text =
                    resources.getString(R.string.please_input_key_current) + textKeyStr.length + resources.getString(R.string.please_input_key_std)
                return@setOnClickListener
            }

            // The key is passed first, matching submitAccount's parameter order.
            submitAccount(textKeyStr, textAccountStr)
        }

        // Validates the key length while typing and enables the continue button
        keyEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only key edits refresh the button state, and the account text is read at each
            // keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) {
                    return
                }
                val textAccount = accountEt.text
                // Selection is only a visual cue, because the click handler validates again on its
                // own.
                continueBtn.isSelected =
                    (textAccount != null && textAccount.isNotEmpty() && s.length == 16)

                if (s.length != 16) {
                    addHintTv.text =
                        resources.getString(R.string.please_input_key_current) + s.length + resources.getString(R.string.please_input_key_std)
                } else {
                    addHintTv.text = ""
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

       // 摄像头
        addCameraIv.setOnClickListener {
            if(!ClickGuard.isAllowed()){
                return@setOnClickListener
            }

            (activity as MainActivity).openScanner()
        }

        // Tapping the animation also opens the scanner
        addBigIv.setOnClickListener {
            if(!ClickGuard.isAllowed()){
                return@setOnClickListener
            }

            (activity as MainActivity).openScanner()
        }



    }

    // Expects a non-empty 16-character key and a non-empty account, as enforced by the continue
    // handler.
    fun submitAccount(textKey: String, textAccount: String) {

        try {
            // If the constructor or generate throws, the catch below shows the same error hint as
            // a wrong-length code.
            val generator = TokenGenerator(textKey)
            val newToken = generator.generate()
            // Only a code of exactly 6 characters counts as a usable key.
            if(!newToken.isNullOrEmpty() && newToken.length>0 && newToken.length==6){

                val hadName = viewModel.queryHadAccount(textAccount)
                // The callback runs for each value emitted while the view lifecycle is active:
                // true means the account already exists.
                hadName.observe(viewLifecycleOwner) { name ->
                    if (name) {
                        addHintTv.text = getString(R.string.account_had_string)
                        activity?.let {
                            ToastUtil.show(it, getString(R.string.account_had_string))
                        }
                    } else {
                        viewModel.setNullTag()
                        val currentTimeMillis = System.currentTimeMillis()
                        // Saves the entry with the current time in milliseconds and the literal
                        // "show".
                        viewModel.insertKey(textAccount, textKey, currentTimeMillis,"show")
                        activity?.let { ToastUtil.show(it,  getString(R.string.add_success_hint)) }
                        LogUtil.d("home->", "插入数据~~~"+textAccount)
                        // continueBtn serves only as a view from which to find the NavController.
                        Navigation.findNavController(continueBtn)
                            .navigate(R.id.action_add_fragment_to_home_fragment)
                    }

                }

            }else{
                addHintTv.text = getString(R.string.please_input_key_error_hint)
            }

        } catch (e: Exception) {
            addHintTv.text = getString(R.string.please_input_key_error_hint)
        }

    }
}
