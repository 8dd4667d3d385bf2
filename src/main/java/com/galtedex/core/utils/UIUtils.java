/*
 * Forwards dp and screen-size calls to ScreenUtils and keeps one click throttle for the whole app.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * 界面尺寸换算与防重复点击
 */
public class UIUtils {

    /**
     * Shared by every caller, so a click on one control can block a click on another within the
     * interval.
     */
    private static long lastClickTime = 0;

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dipToPx(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return ScreenUtils.dipToPx(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    /** 屏幕真实高度（含状态栏和导航栏） */
    public static int getRealScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    /** 距上次点击不足 intervalMs 时返回 true */
    public static synchronized boolean isFastDoubleClick(long intervalMs) {
        // elapsedRealtime keeps counting when the wall clock is changed, so resetting the clock
        // does not break the interval.
        long now = SystemClock.elapsedRealtime();
        // With intervalMs 500, a last click at 1000 and now at 1300, this gives true; a rejected
        // click does not move lastClickTime.
        if (now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
