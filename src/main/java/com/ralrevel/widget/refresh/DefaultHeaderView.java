/*
 * A vertical, centered container holding one looping Lottie animation, sized full width by a dip
 * height taken from SMBUIUtilsKt. The asset defaults to SMBUIUtilsKt's home path, can be chosen at
 * construction, and can be swapped later with setHeaderViewLottie. start, stop and setProgress
 * pass straight through to the animation view.
 */
package com.ralrevel.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralrevel.utils.SMBUIUtilsKt;
import com.galtedex.core.utils.ScreenUtils;

public class DefaultHeaderView extends LinearLayout implements IRefreshLoadingView {
    private LottieAnimationView lottieAnimation;

    public static final int DEFAULT_TYPE_GLOBAL = 0;
    public static final int DEFAULT_TYPE_LOCAL = 1;

    /**
     * Static final, so the height is read once when the class loads and is shared by every
     * instance.
     */
    private static final int DEFAULT_HEIGHT = SMBUIUtilsKt.getHomeLottieHeight();

    private String mLottie = SMBUIUtilsKt.getHomeLottiePath();

    public DefaultHeaderView(Context context) {
        super(context);
        init();
    }

    public DefaultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public DefaultHeaderView(Context context, String lottie) {
        super(context);
        // A null or empty argument keeps the default home path.
        if (lottie == null || TextUtils.isEmpty(lottie)) {
            mLottie = SMBUIUtilsKt.getHomeLottiePath();
        } else {
            mLottie = lottie;
        }
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        lottieAnimation = new LottieAnimationView(getContext());
        // An empty path skips setAnimation, so no animation is loaded into the view.
        if (!TextUtils.isEmpty(mLottie)) {
            lottieAnimation.setAnimation(mLottie);
        }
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

    public void setHeaderViewLottie(String lottie) {
        // Unlike init, this path is not checked for emptiness before it is loaded.
        mLottie = lottie;
        lottieAnimation.setAnimation(lottie);
    }
}
