// Stand-in for XPopup 2.x (com.lxj.xpopup): slides the popup content in from one screen edge and back out.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {
    public float startTranslationX, startTranslationY;

    public TranslateAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        if (targetView == null) return;
        View parent = (View) targetView.getParent();
        int w = targetView.getMeasuredWidth() > 0 ? targetView.getMeasuredWidth() : (parent != null ? parent.getWidth() : 0);
        int h = targetView.getMeasuredHeight() > 0 ? targetView.getMeasuredHeight() : (parent != null ? parent.getHeight() : 0);
        startTranslationX = 0f;
        startTranslationY = 0f;
        // The slide distance here is only the content's own size, while XPopup measures from the
        // content's edges to its parent's, so content that does not touch the edge it enters from
        // starts partly on screen in this stub.
        if (popupAnimation == PopupAnimation.TranslateFromLeft) startTranslationX = -w;
        else if (popupAnimation == PopupAnimation.TranslateFromRight) startTranslationX = w;
        else if (popupAnimation == PopupAnimation.TranslateFromTop) startTranslationY = -h;
        else if (popupAnimation == PopupAnimation.TranslateFromBottom) startTranslationY = h;
        targetView.setTranslationX(startTranslationX);
        targetView.setTranslationY(startTranslationY);
        hasInit = true;
    }

    @Override
    public void animateShow() {
        if (targetView != null) targetView.animate().translationX(0f).translationY(0f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        if (targetView != null) targetView.animate().translationX(startTranslationX).translationY(startTranslationY).setDuration(animationDuration).start();
    }
}
