/*
 * Slides a FrameLayout's child view from its current margins toward a target position with a
 * TranslateAnimation. The target uses the same coordinates as leftMargin and topMargin.
 * moveWindowWithListener hands the end event to the caller. moveWindowWithBack plays the move and
 * leaves the view where it started. moveWindow commits the target as new margins through
 * MoveListener and can remove the view from its parent afterwards.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class CommonAnimation {

    public void moveWindowWithListener(FrameLayout view, float desX, float desY, Animation.AnimationListener l, long time) {
        FrameLayout.LayoutParams maxLp = (FrameLayout.LayoutParams) (view.getLayoutParams());
        // The animation moves by the difference from the current margins. With leftMargin 100 and
        // desX 300, the view slides 200 px right.
        TranslateAnimation backAnimation = new TranslateAnimation(0, desX - maxLp.leftMargin, 0, desY - maxLp.topMargin);
        backAnimation.setDuration(time); // 动画时间
        // The translation is dropped when the animation ends, so the view shows at its margins
        // unless the caller's listener changes them.
        backAnimation.setFillAfter(false);
        backAnimation.setAnimationListener(l);
        view.startAnimation(backAnimation);
    }

    public void moveWindowWithBack(FrameLayout view, float desX, float desY) {
        FrameLayout.LayoutParams maxLp = (FrameLayout.LayoutParams) (view.getLayoutParams());
        TranslateAnimation backAnimation = new TranslateAnimation(0, desX - maxLp.leftMargin, 0,
                desY - maxLp.topMargin);
        backAnimation.setDuration(500); // 动画时间
        backAnimation.setFillAfter(false);
        MoveListener listener = new MoveListener(view, desX, desY, false);
        // The back flag makes the listener skip the margin update, so the view reappears at its
        // original place. Detach is false, so it stays attached.
        listener.setBackFlag(true);
        backAnimation.setAnimationListener(listener);
        view.startAnimation(backAnimation);
    }

    // detach为true时动画结束后把自己移出去
    public void moveWindow(FrameLayout view, float desX, float desY, boolean detach) {
        FrameLayout.LayoutParams maxLp = (FrameLayout.LayoutParams) (view.getLayoutParams());
        TranslateAnimation backAnimation = new TranslateAnimation(0, desX - maxLp.leftMargin, 0,
                desY - maxLp.topMargin);
        backAnimation.setDuration(500); // 动画时间
        // The translated image stays on screen after the animation ends until MoveListener clears
        // it and moves the margins.
        backAnimation.setFillAfter(true);
        backAnimation.setAnimationListener(new MoveListener(view, desX, desY, detach));
        view.startAnimation(backAnimation);
    }

    public class MoveListener implements Animation.AnimationListener {
        FrameLayout mView;
        int mDesX;
        int mDesY;
        boolean mBackToPostion = false;
        boolean mDetach = false;

        public MoveListener(FrameLayout view, float desX, float desY, boolean detach) {
            mView = view;
            // The targets are cast to int, which truncates, so 12.7 becomes 12.
            mDesX = (int) (desX);
            mDesY = (int) (desY);
            mDetach = detach;
        }

        public void setBackFlag(boolean value) {
            mBackToPostion = value;
        }

        public void onAnimationEnd(Animation arg0) {
            if (!mBackToPostion) {
                // The params are read as FrameLayout params, the same way the callers read them.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mView.getLayoutParams();
                // Both margins are moved to the target position.
                lp.leftMargin = mDesX;
                lp.topMargin = mDesY;
                // Clearing the kept translation before applying the new margins stops the offset
                // from being added on top of the moved position.
                mView.clearAnimation();
                mView.setLayoutParams(lp);
            }

            // Any parent type can remove the view.
            ViewGroup parent = (ViewGroup) mView.getParent();
            // Removal also runs when the back flag is set, as long as detach was requested and the
            // view still has a parent.
            if (mDetach && parent != null)
                parent.removeView(mView);
        }

        public void onAnimationRepeat(Animation arg0) {
        }

        public void onAnimationStart(Animation arg0) {
        }

    }

}
