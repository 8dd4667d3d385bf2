/*
 * A vertical, centered container holding one Lottie animation from the asset
 * lottie_pull_up_load_more.json, looping without end and sized full width by a fixed dip height.
 * Callers drive it through the loading-view contract: start plays the animation, stop cancels it,
 * and setProgress moves it to a given fraction.
 */
package com.ralrevel.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.galtedex.core.utils.ScreenUtils;

public class DefaultFooterView extends LinearLayout implements IRefreshLoadingView {
    private LottieAnimationView lottieAnimation;
    /**
     * Height in dip, converted to pixels in init using the current display density.
     */
    private final static int DEFAULT_HEIGHT = 50;

    public DefaultFooterView(Context context) {
        super(context);
        init();
    }

    public DefaultFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        lottieAnimation = new LottieAnimationView(getContext());
        lottieAnimation.setAnimation("lottie_pull_up_load_more.json");
        // Infinite repeat keeps the animation looping between start and stop.
        lottieAnimation.setRepeatCount(LottieDrawable.INFINITE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                ScreenUtils.dipToPx(getContext(), DEFAULT_HEIGHT));
        addView(lottieAnimation, params);
    }

    @Override
    public void start() {
        lottieAnimation.playAnimation();
    }

    @Override
    public void stop() {
        lottieAnimation.cancelAnimation();
    }

    @Override
    public void setProgress(float progress) {
        lottieAnimation.setProgress(progress);
    }
}
