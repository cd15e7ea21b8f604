/*
 * Runs a three-step full-screen tutorial overlay. Chained setters store cancelability and two
 * listeners, then initView wires the Skip and action buttons and posts the first step's layout.
 * Each step change goes through updateStepUI, which swaps and positions the guide image, then
 * places the tips container relative to that image's measured size and position, then updates the
 * tip text, step indicator, arrows and button labels. currentStep moves only forward from 1 to 3
 * through the action button, and each change is reported to onStepListener. Done on step 3, or
 * Skip while it is visible, calls onCompletedListener and dismisses.
 */
package com.talsalix.authenticator.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talsalix.authenticator.R
import com.talsalix.authenticator.utils.BaseUtils
import com.talsalix.authenticator.utils.LogUtils

class NewbieTutorialDialog : AbsDialogFragment() {

    /**
     * Read only in setDialog and false by default, so back presses and outside touches do not
     * cancel the tutorial unless setOutCancel(true) is called before the dialog is configured.
     */
    private var canCancel = false
    /**
     * Invoked by Skip and by the action button on step 3, in both cases just before dismissing.
     * Cancel clears it, so dismissing from there reports nothing.
     */
    private var onCompletedListener: (() -> Unit)? = null
    private var onStepListener: ((step: Int) -> Unit)? = null

    // 当前步骤 (1, 2, 3)
    private var currentStep = 1

    // 第一步距离底部 32dp
    private val step1BottomMarginDp = 32f

    // 距离屏幕右侧 4dp
    private val step1RightMarginDp = 4f

    // 第二步和第三步的 BG 距离顶部都是 120dp
    private val step2And3TopMarginDp = 120f

    // Tips 容器左右边距 20dp（非大屏幕时使用）
    private val tipsContainerHorizontalMarginDp = 20f

    /**
     * Gap in dp added between the guide image and the tips container in every step's position
     * calculation.
     */
    private val padding = 4f

    // 大屏幕时图片容器的最大宽度 425dp，如果屏幕宽度超过这个值，则图片容器宽度为 425dp
    private val maxContentWidthDp = 425f

    override fun getDialogStyle(): Int = R.style.Dialog_normal

    override fun getResId(): Int = R.layout.dialog_newbie_tutorial

    override fun initView() {
        setupClickListeners()
        // 使用 post 确保在布局完成后更新 UI
        mRoot?.post {
            updateStepUI(currentStep)
        }
    }

    override fun setDialog(dialog: Dialog?) {
        dialog?.setCancelable(canCancel)
        dialog?.setCanceledOnTouchOutside(canCancel)
    }

    /**
     * Sizing the window to MATCH_PARENT in both directions gives the FrameLayout gravity and
     * margins used below the full window area to work within.
     */
    override fun setWindowAttributes(window: Window) {
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun setOutCancel(canCancel: Boolean): NewbieTutorialDialog {
        this.canCancel = canCancel
        return this
    }

    fun setOnCompletedListener(listener: () -> Unit): NewbieTutorialDialog {
        this.onCompletedListener = listener
        return this
    }

    fun setOnStepListener(listener: (step: Int) -> Unit): NewbieTutorialDialog {
        this.onStepListener = listener
        return this
    }

    private fun setupClickListeners() {
        // Skip 按钮
        mRoot?.findViewById<TextView>(R.id.skipButton)?.setOnClickListener {
            onCompletedListener?.invoke()
            // dismissAllowingStateLoss closes the dialog even after the host's state has been
            // saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        // Reports step 1 before any click. Because this runs from initView, onStepListener must be
        // set before the view is created to receive it.
        onStepListener?.invoke(currentStep)
        // Next/Done 按钮
        mRoot?.findViewById<TextView>(R.id.actionButton)?.setOnClickListener {
            // Example: from step 1, the first two taps notify and redraw steps 2 and 3. The third
            // tap, now on the button labelled Done, completes and dismisses.
            if (currentStep < 3) {
                currentStep++
                // 通知步骤变化
                onStepListener?.invoke(currentStep)
                updateStepUI(currentStep)
            } else {
                // 完成教程
                onCompletedListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 更新步骤 UI
     */
    private fun updateStepUI(step: Int) {
        // Order matters: the image gets its new resource and layout params first, because
        // setupTipsContainerPosition reads the image's height and position afterwards.
        setupBackgroundImagePosition(step)
        setupTipsContainerPosition(step)
        updateUIElements(step)
    }

    /**
     * 设置背景图片位置（直接设置，不使用动画）
     */
    private fun setupBackgroundImagePosition(step: Int) {
        // Both lookups log and return without touching the image, so this step's image placement
        // is skipped when the root view or context is missing.
        val bgImageView = mRoot?.findViewById<ImageView>(R.id.bgImageView) ?: run {
            LogUtils.e("Tutorial", "bgImageView is null!")
            return
        }
        val context = this.context ?: run {
            LogUtils.e("Tutorial", "context is null!")
            return
        }

        when (step) {
            1 -> {

                // 第一步：图片在右下角，直接设置到最终位置
                bgImageView.setImageResource(R.mipmap.guide_bg_step1)

                val marginBottom = BaseUtils.dp2px(context, step1BottomMarginDp)
                LogUtils.e("Tutorial", "Step1: Setting bgImageView bottomMargin = ${step1BottomMarginDp}dp = ${marginBottom}px")

                // Step 1 anchors the image to the bottom-end corner, 32dp above the bottom and 4dp
                // from the end, with its natural size.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM or Gravity.END
                    bottomMargin = marginBottom
                    marginEnd = BaseUtils.dp2px(context, step1RightMarginDp)
                    topMargin = 0
                }

                bgImageView.layoutParams = params
                bgImageView.visibility = View.VISIBLE
                bgImageView.requestLayout()

                // 输出图片参数
                LogUtils.e("Tutorial", "Step1: bgImageView params set, drawable = ${bgImageView.drawable}")

                // 验证位置是否正确设置
                bgImageView.post {
                    // Diagnostic only: after the next pass it logs the image's on-screen position
                    // and its computed distance from the screen bottom, and changes no layout.
                    val location = IntArray(2)
                    bgImageView.getLocationOnScreen(location)
                    val screenHeight = context.resources.displayMetrics.heightPixels
                    LogUtils.e("Tutorial", "Step1: bgImageView actual position: x=${location[0]}, y=${location[1]}, width=${bgImageView.width}, height=${bgImageView.height}, screenHeight=${screenHeight}")
                    LogUtils.e("Tutorial", "Step1: Distance from bottom = ${screenHeight - location[1] - bgImageView.height}px (expected 162px)")
                }
            }
            2 -> {
                // 第二步：图片在中间（上方），距离顶部 120dp，水平居中
                bgImageView.setImageResource(R.mipmap.guide_bg_step2)

                val marginTop = BaseUtils.dp2px(context, step2And3TopMarginDp)
                LogUtils.e("Tutorial", "Step2: Setting bgImageView topMargin = ${step2And3TopMarginDp}dp = ${marginTop}px")

                // 计算是否大屏幕
                val screenWidthDp = context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density
                // A large screen is one wider than 425dp. Example: 1080px at density 2.625 is
                // about 411dp, so the image fills the width and is centred. 1600px at density 2 is
                // 800dp, so the image is fixed at 425dp and pinned to the start edge.
                val isLargeScreen = screenWidthDp > maxContentWidthDp

                // 大屏幕：固定宽度，对于小屏幕：宽度"MATCH_PARENT"
                val imageWidth = if (isLargeScreen) {
                    BaseUtils.dp2px(context, maxContentWidthDp)
                } else {
                    FrameLayout.LayoutParams.MATCH_PARENT
                }

                val gravity = if (isLargeScreen) {
                    Gravity.START or Gravity.TOP
                } else {
                    Gravity.CENTER_HORIZONTAL or Gravity.TOP
                }

                LogUtils.e("Tutorial", "Step2: screenWidthDp=$screenWidthDp, imageWidth=$imageWidth, isLargeScreen=$isLargeScreen")

                val params = FrameLayout.LayoutParams(
                    imageWidth,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.gravity = gravity
                    topMargin = marginTop
                    bottomMargin = 0
                }

                bgImageView.layoutParams = params
                bgImageView.visibility = View.VISIBLE
                bgImageView.requestLayout()
            }
            3 -> {
                // 第三步：图片在中间（上方），距离顶部 120dp，水平居中
                bgImageView.setImageResource(R.mipmap.guide_bg_step3)

                // Placement here matches step 2 exactly and only the image resource and log tag
                // differ, so a placement change made to step 2 has to be repeated here to keep the
                // steps aligned.
                val marginTop = BaseUtils.dp2px(context, step2And3TopMarginDp)
                LogUtils.e("Tutorial", "Step3: Setting bgImageView topMargin = ${step2And3TopMarginDp}dp = ${marginTop}px")

                // 计算是否大屏幕
                val screenWidthDp = context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density
                val isLargeScreen = screenWidthDp > maxContentWidthDp

                // 大屏幕时固定宽度，否则占满宽度
                val imageWidth = if (isLargeScreen) {
                    // 大屏幕：固定宽度为 maxContentWidthDp
                    BaseUtils.dp2px(context, maxContentWidthDp)
                } else {
                    // 非大屏幕：占满宽度
                    FrameLayout.LayoutParams.MATCH_PARENT
                }

                val gravity = if (isLargeScreen) Gravity.START or Gravity.TOP else Gravity.CENTER_HORIZONTAL or Gravity.TOP

                LogUtils.e("Tutorial", "Step3: screenWidthDp=$screenWidthDp, imageWidth=$imageWidth, isLargeScreen=$isLargeScreen")

                val params = FrameLayout.LayoutParams(
                    imageWidth,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.gravity = gravity
                    topMargin = marginTop
                    bottomMargin = 0
                }

                bgImageView.layoutParams = params
                bgImageView.visibility = View.VISIBLE
                bgImageView.requestLayout()
            }
        }
    }

    /**
     * 设置文字容器位置（直接设置，不使用动画）
     */
    private fun setupTipsContainerPosition(step: Int) {
        val bgImageView = mRoot?.findViewById<ImageView>(R.id.bgImageView) ?: return
        val tipsContainer = mRoot?.findViewById<RelativeLayout>(R.id.tipsContainer) ?: return
        val context = this.context ?: return

        // Measurements are read in a task posted to the image view rather than at call time, after
        // setupBackgroundImagePosition has set the image's new resource and params.
        bgImageView.post {
            // 获取图片高度
            val bgImageBottomY = bgImageView.height

            when (step) {
                // The image sits 32dp above the bottom, so a bottom margin of 32dp plus the image
                // height plus 4dp places the container's bottom just above the image. Example: if
                // dp2px gives 96px for 32dp and 12px for 4dp, a 300px image yields 408px.
                1 -> {
                    // 第一步：文字容器在图片上方，右对齐
                    val containerTopMargin = BaseUtils.dp2px(context, step1BottomMarginDp) +
                                            bgImageBottomY +
                                           BaseUtils.dp2px(context, padding)

                    val tipsContainerWidth = BaseUtils.dp2px(context, 250f)  // 大容器宽度 250dp
                    val params = FrameLayout.LayoutParams(
                        tipsContainerWidth,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM or Gravity.END  // 右下角对齐
                        bottomMargin = containerTopMargin
                        topMargin = 0
                        leftMargin = 0
                        rightMargin = BaseUtils.dp2px(context, 16f)  // 距离右边 16dp
                    }

                    tipsContainer.layoutParams = params
                    tipsContainer.visibility = View.VISIBLE
                    tipsContainer.requestLayout()
                }
                // In steps 2 and 3 the image hangs 120dp from the top, so image height plus 120dp
                // plus 4dp gives a top margin just below the image.
                2, 3 -> {
                    // 第二步和第三步：文字容器在图片下方，水平居中，宽度不占满
                    val containerTopMargin = bgImageBottomY +
                                           BaseUtils.dp2px(context, step2And3TopMarginDp) +
                                           BaseUtils.dp2px(context, padding)

                    val screenWidthDp = context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density
                    val isLargeScreen = screenWidthDp > maxContentWidthDp

                    // 获取背景图片的实际位置和宽度
                    val bgImageLocation = IntArray(2)
                    // The centre x comes from the image's window position plus half its width and
                    // is used only on large screens. Example: an image at x=0 that is 850px wide
                    // gives 425, and a 500px container gets leftMargin 425 - 250 = 175, centring
                    // it under the image.
                    bgImageView.getLocationInWindow(bgImageLocation)
                    val bgImageCenterX = bgImageLocation[0] + bgImageView.width / 2

                    // 大屏幕时：文字容器居中于背景图片，固定宽度 250dp
                    val tipsContainerWidth = BaseUtils.dp2px(context, 250f)

                    LogUtils.e("Tutorial", "Step$step: bgCenterX=$bgImageCenterX, bgImageWidth=${bgImageView.width}, isLargeScreen=$isLargeScreen")

                    val params = FrameLayout.LayoutParams(
                        tipsContainerWidth,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = containerTopMargin
                        bottomMargin = 0

                        if (isLargeScreen) {
                            // 大屏幕：居中于背景图片（使用绝对定位）
                            gravity = Gravity.START or Gravity.TOP
                            leftMargin = bgImageCenterX - tipsContainerWidth / 2
                            rightMargin = 0
                        } else {
                            // 小屏幕：水平居中，两边留出边距
                            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                            // On smaller screens the fixed 250dp container is centred, with equal
                            // 20dp margins on both sides.
                            leftMargin = BaseUtils.dp2px(context, tipsContainerHorizontalMarginDp)
                            rightMargin = BaseUtils.dp2px(context, tipsContainerHorizontalMarginDp)
                        }
                    }

                    tipsContainer.layoutParams = params
                    tipsContainer.visibility = View.VISIBLE
                    tipsContainer.requestLayout()
                }
            }
        }
    }

    /**
     * 更新 UI 元素
     */
    private fun updateUIElements(step: Int) {
        // Each view is optional: a missing one is skipped through the safe calls while the others
        // still update.
        val tipsTextView = mRoot?.findViewById<TextView>(R.id.tipsTextView)
        val stepIndicator = mRoot?.findViewById<TextView>(R.id.stepIndicator)
        val skipButton = mRoot?.findViewById<TextView>(R.id.skipButton)
        val actionButton = mRoot?.findViewById<TextView>(R.id.actionButton)
        val arrowTriangleTop = mRoot?.findViewById<View>(R.id.arrowTriangleTop)
        val arrowTriangleBottom = mRoot?.findViewById<View>(R.id.arrowTriangleBottom)

        // The arrow follows the container placement. In step 1 the tips sit above the image, so
        // the bottom arrow shows; in steps 2 and 3 they sit below it, so the top arrow shows.
        when (step) {
            1 -> {
                // 第一步：三角形向下
                tipsTextView?.setText(R.string.tutorial_step1_tips)
                // numberEnd 1 styles only the first character, which covers the single-digit steps
                // 1 to 3.
                setStepIndicatorStyle(stepIndicator, "1/3", 0, 1)
                skipButton?.visibility = View.VISIBLE
                actionButton?.setText(R.string.tutorial_next)
                arrowTriangleTop?.visibility = View.GONE
                arrowTriangleBottom?.visibility = View.VISIBLE
            }
            2 -> {
                // 第二步：三角形向上
                tipsTextView?.setText(R.string.tutorial_step2_tips)
                setStepIndicatorStyle(stepIndicator, "2/3", 0, 1)
                skipButton?.visibility = View.VISIBLE
                actionButton?.setText(R.string.tutorial_next)
                arrowTriangleTop?.visibility = View.VISIBLE
                arrowTriangleBottom?.visibility = View.GONE
            }
            3 -> {
                // 第三步：三角形向上，隐藏跳过按钮
                tipsTextView?.setText(R.string.tutorial_step3_tips)
                setStepIndicatorStyle(stepIndicator, "3/3", 0, 1)
                // Hiding Skip and relabelling the action button here matches the click handler,
                // which completes the tutorial when currentStep is 3.
                skipButton?.visibility = View.GONE
                actionButton?.setText(R.string.tutorial_done)
                arrowTriangleTop?.visibility = View.VISIBLE
                arrowTriangleBottom?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置步骤指示器的样式（1/3 中的 1 更大更粗，斜杠后的 3 更小）
     * @param textView 步骤指示器
     * @param text 文本内容，如 "1/3"
     * @param numberStart 第一个数字的起始位置（通常是 0）
     * @param numberEnd 第一个数字的结束位置（如 "1" 的结束位置是 1）
     */
    private fun setStepIndicatorStyle(textView: TextView?, text: String, numberStart: Int, numberEnd: Int) {
        // Returns without changing the text when either the view or the context is missing.
        textView ?: return
        val context = this.context ?: return

        val spannableString = SpannableString(text)

        // 数字更大更粗：大小 14sp，加粗
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true),
            numberStart,
            numberEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            numberStart,
            numberEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(0xFF1A1A1A.toInt()),
            numberStart,
            numberEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 斜杠后的总数更小：大小 12sp
        val slashIndex = text.lastIndexOf('/')
        // For "2/3", the earlier spans cover index 0 ('2': larger, bold, dark colour) and this one
        // covers index 2 ('3': smaller), leaving the slash unstyled. The guard skips this span
        // when there is no slash or nothing follows it.
        if (slashIndex >= 0 && slashIndex + 1 < text.length) {
            spannableString.setSpan(
                AbsoluteSizeSpan(12, true),
                slashIndex + 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannableString
    }

    /**
     * Unlike Skip and Done, this closes the dialog without reporting completion. The listener is
     * cleared first, so no later Skip or action click on this instance can invoke it.
     */
    fun Cancel() {
        onCompletedListener = null
        dismissAllowingStateLoss()
    }
}
