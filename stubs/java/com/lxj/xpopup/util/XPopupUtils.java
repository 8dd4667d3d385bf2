// Stand-in for XPopup 2.x (com.lxj.xpopup): screen-size helpers and popup size clamping.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class XPopupUtils {
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    /**
     * Gives content the fixed popupWidth/popupHeight when set (>0), else caps it at maxWidth/maxHeight (>0) once it
     * is measured; afterApply (may be null) runs afterwards.
     */
    public static void applyPopupSize(final ViewGroup content, final int maxWidth, final int maxHeight,
                                      final int popupWidth, final int popupHeight, final Runnable afterApply) {
        content.post(() -> {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params == null) return;
            if (content.getMeasuredWidth() == 0 && content.getParent() instanceof View) {
                View parent = (View) content.getParent();
                content.measure(View.MeasureSpec.makeMeasureSpec(Math.max(parent.getWidth(), 0), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(Math.max(parent.getHeight(), 0), View.MeasureSpec.AT_MOST));
            }
            int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
            if (popupWidth > 0) params.width = maxWidth > 0 ? Math.min(popupWidth, maxWidth) : popupWidth;
            else if (maxWidth > 0 && w > maxWidth) params.width = maxWidth;
            if (popupHeight > 0) params.height = maxHeight > 0 ? Math.min(popupHeight, maxHeight) : popupHeight;
            else if (maxHeight > 0 && h > maxHeight) params.height = maxHeight;
            content.setLayoutParams(params);
            if (afterApply != null) afterApply.run();
        });
    }
}
