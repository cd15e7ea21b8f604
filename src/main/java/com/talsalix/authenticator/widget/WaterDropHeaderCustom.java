/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows a looping Lottie loading
 * animation. The constructor picks a scaling spinner style and adds the animation view centred in
 * the header. After that, the refresh layout drives the header through callbacks. Releasing the
 * drag and any drawable invalidation start playback. Finishing stops playback and returns the
 * delay before the header springs back. State changes are not tracked.
 */
package com.talsalix.authenticator.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.header.material.MaterialProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

@SuppressLint("RestrictedApi")
public class WaterDropHeaderCustom extends SimpleComponent implements RefreshHeader {

    protected ImageView mImageView;
    protected MaterialProgressDrawable mProgress;
    protected ProgressDrawable mProgressDrawable;
    protected RefreshState mState;
    protected static final float MAX_PROGRESS_ANGLE = .8f;
    private LottieAnimationView lottieAnimationView;

    public WaterDropHeaderCustom(Context context) {
        this(context,null);
    }

    public WaterDropHeaderCustom(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Takes the first predefined library style whose scale flag is set, so the header is
        // resized as it is dragged; if none is set, the inherited style stays.
        for (SpinnerStyle style : SpinnerStyle.values) {
            if (style.scale) {
                mSpinnerStyle = style;
                break;
            }
        }
        if (lottieAnimationView == null) {
            lottieAnimationView = new LottieAnimationView(context);
            lottieAnimationView.setAnimation("loading_light.json");
            lottieAnimationView.loop(true);
            // The 60 by 60 size is in raw pixels, while the 24 dp margins are converted, so the
            // animation looks smaller on denser screens but its spacing does not shrink.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(60, 60);
            layoutParams.topMargin = SmartUtil.dp2px(24);
            layoutParams.bottomMargin = SmartUtil.dp2px(24);
            lottieAnimationView.setLayoutParams(layoutParams);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            addView(lottieAnimationView, layoutParams);
        }
    }


    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        invalidate();
        // Besides redrawing, this restarts playback each time a drawable attached to this view
        // requests an invalidate.
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headHeight, int maxDragHeight) {
        lottieAnimationView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // cancelAnimation stops Lottie's own animator; clearAnimation only removes a standard View
        // animation, so the frame stays frozen during the returned delay.
        lottieAnimationView.clearAnimation();
        lottieAnimationView.cancelAnimation();
        return 500;//延迟500毫秒之后再弹回
    }

    /**
     * Left empty, so mState is never assigned by this class.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

}
