// Stand-in for XPopup 2.x (com.lxj.xpopup): popup whose content sits in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        addView(centerPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        xpAddImpl(centerPopupContainer);
        View impl = centerPopupContainer.getChildAt(0);
        if (impl != null && impl.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            int w = getPopupWidth() > 0 ? Math.min(getPopupWidth(), getMaxWidth()) : getMaxWidth();
            if (w > 0) centerPopupContainer.getLayoutParams().width = w;
        }
        XPopupUtils.applyPopupSize(centerPopupContainer, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
    }

    /** Defaults to 80% of the app's width unless the builder gave a max width. */
    @Override
    protected int getMaxWidth() {
        int max = super.getMaxWidth();
        return max == 0 ? (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f) : max;
    }
}
