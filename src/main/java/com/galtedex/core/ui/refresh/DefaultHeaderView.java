/*
 * Provides a pull-down refresh header showing one Lottie animation, full width and 24 dp tall,
 * centred in a vertical LinearLayout. The asset comes from mLottie, which has a default value, can
 * be set by the String constructor and can be replaced later with setHeaderViewLottie. start, stop
 * and setProgress map straight onto the animation, which loops endlessly while playing.
 */
package com.galtedex.core.ui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.core.utils.ScreenUtils;

public class DefaultHeaderView extends LinearLayout implements IRefreshLoadingView {

    private LottieAnimationView lottieAnimation;
    /**
     * Read by init, so a constructor must set it before calling init.
     */
    private String mLottie = "lottie_yl_pull_down_refresh_global.json";
    private static final int DEFAULT_HEIGHT = 24;
    public static final int DEFAULT_TYPE_GLOBAL = 0;
    public static final int DEFAULT_TYPE_LOCAL = 1;

    public DefaultHeaderView(Context context) {
        super(context);
        init();
    }

    public DefaultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A null or empty name falls back to the default asset; for example, passing "" loads the
     * global refresh animation.
     */
    public DefaultHeaderView(Context context, String lottie) {
        super(context);
        if(lottie == null || TextUtils.isEmpty(lottie)){
            mLottie = "lottie_yl_pull_down_refresh_global.json";
        } else {
            mLottie = lottie;
        }
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        lottieAnimation = new LottieAnimationView(getContext());
        // The animation is set only for a non-empty name; the default and the constructor fallback
        // both give one.
        if(!TextUtils.isEmpty(mLottie)) {
            lottieAnimation.setAnimation(mLottie);
        }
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

    /**
     * Updates the stored name and reloads the animation on the existing view; unlike the
     * constructor, this applies no fallback to the default.
     */
    public void setHeaderViewLottie(String  lottie){
        mLottie = lottie;
        lottieAnimation.setAnimation(lottie);
    }
}
