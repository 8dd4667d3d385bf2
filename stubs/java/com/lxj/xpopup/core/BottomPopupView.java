// Stand-in for XPopup 2.x (com.lxj.xpopup): popup whose content sits at the bottom edge of the window, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Only slides in from below; nothing in this class reads enableDrag, whereas the library lets the
 * user drag the sheet down to dismiss it.
 */
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        addView(bottomPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        xpAddImpl(bottomPopupContainer);
        XPopupUtils.applyPopupSize(bottomPopupContainer, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
    }

    private TranslateAnimator xpAnimator;

    @Override
    protected PopupAnimator getPopupAnimator() {
        if (xpAnimator == null) xpAnimator = new TranslateAnimator(bottomPopupContainer, getAnimationDuration(), PopupAnimation.TranslateFromBottom);
        return xpAnimator;
    }
}
