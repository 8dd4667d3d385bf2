// Stand-in for XPopup 2.x (com.lxj.xpopup): popup placed next to an anchor view (atView), above, below or beside it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.PartShadowContainer;

public class AttachPopupView extends BasePopupView {
    public PartShadowContainer attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new PartShadowContainer(context);
        addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        xpAddImpl(attachPopupContainer);
        XPopupUtils.applyPopupSize(attachPopupContainer, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
    }

    /** Sets the shift from the anchor position, in px. */
    public void setOffset(int offsetX, int offsetY) {
        if (popupInfo == null) return;
        popupInfo.offsetX = offsetX;
        popupInfo.offsetY = offsetY;
    }

    @Override
    protected void xpPlaceContent() {
        doAttach();
    }

    /** Placed again once laid out: the content's final size decides where it fits, as XPopup places it after measuring. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isShow()) doAttach();
    }

    /** Moves the container to the anchor (atView): below it unless Top/Left/Right is asked, then shifted by offsetX/offsetY. */
    public void doAttach() {
        if (popupInfo == null || popupInfo.atView == null) return;
        int[] me = new int[2];
        getLocationOnScreen(me);
        int[] at = new int[2];
        View anchor = popupInfo.atView;
        anchor.getLocationOnScreen(at);
        int ax = at[0] - me[0], ay = at[1] - me[1];
        int w = attachPopupContainer.getMeasuredWidth(), h = attachPopupContainer.getMeasuredHeight();
        PopupPosition pos = popupInfo.popupPosition;
        float x, y;
        if (pos == PopupPosition.Left) {
            x = ax - w;
            y = ay;
        } else if (pos == PopupPosition.Right) {
            x = ax + anchor.getWidth();
            y = ay;
        } else {
            x = popupInfo.isCenterHorizontal ? ax + (anchor.getWidth() - w) / 2f : ax;
            y = pos == PopupPosition.Top ? ay - h : ay + anchor.getHeight();
        }
        x += popupInfo.offsetX;
        y += popupInfo.offsetY;
        // kept inside the window, as XPopup keeps it (placed before its own layout, this layer is the window's width)
        int room = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        x = Math.max(0, Math.min(x, room - w));
        attachPopupContainer.setTranslationX(x);
        attachPopupContainer.setTranslationY(y);
    }
}
