/*
 * Provides a load-more footer showing one Lottie animation, full width and 50 dp tall, centred in
 * a vertical LinearLayout. Each IRefreshLoadingView call maps straight onto the animation: start
 * plays it on endless repeat, stop cancels it, and setProgress moves it to a position from 0 to 1.
 */
package com.galtedex.core.ui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.core.utils.ScreenUtils;

public class DefaultFooterView extends LinearLayout implements IRefreshLoadingView {

    private LottieAnimationView lottieAnimation;
    /**
     * Height in dp, converted to pixels when the view is added.
     */
    private static final int DEFAULT_HEIGHT = 50;

    public DefaultFooterView(Context context) {
        super(context);
        init();
    }

    public DefaultFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        lottieAnimation = new LottieAnimationView(getContext());
        // Fixed asset name, loaded from the app's assets.
        lottieAnimation.setAnimation("lottie_pull_up_load_more.json");
        // With infinite repeat, the animation keeps looping after start until stop is called.
        lottieAnimation.setRepeatCount(ValueAnimator.INFINITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(getContext(), DEFAULT_HEIGHT));
        addView(lottieAnimation , params);
    }

    @Override
    public void start() {
        this.lottieAnimation.playAnimation();
    }

    @Override
    public void stop() {
        this.lottieAnimation.cancelAnimation();
    }

    @Override
    public void setProgress(float progress) {
        this.lottieAnimation.setProgress(progress);
    }
}
