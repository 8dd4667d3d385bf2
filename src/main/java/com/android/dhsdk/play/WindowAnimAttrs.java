package com.android.dhsdk.play;

import android.animation.ValueAnimator;

/**
 * Animation of a cell window mode change: the size the window animates to and, optionally, the
 * animator that drives it. Without an animator the layout strategy creates one and stores it here.
 */
public class WindowAnimAttrs {
    private ValueAnimator animator;
    private final int targetWidth;
    private final int targetHeight;

    public WindowAnimAttrs(ValueAnimator animator, int targetWidth, int targetHeight) {
        this.animator = animator;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }
}
