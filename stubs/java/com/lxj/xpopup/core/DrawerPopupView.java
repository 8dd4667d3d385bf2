// Stand-in for XPopup 2.x (com.lxj.xpopup): popup sliding in from the left or right edge, full height.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
        drawerContentContainer = new FrameLayout(context);
        addView(drawerContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        xpAddImpl(drawerContentContainer);
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) drawerContentContainer.getLayoutParams();
        // Nothing in this class handles swiping the drawer closed, which the library's drawer
        // supports.
        lp.gravity = popupInfo != null && popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        drawerContentContainer.setLayoutParams(lp);
        XPopupUtils.applyPopupSize(drawerContentContainer, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
    }
}
