/*
 * Gives screen sizes in pixels, system bar heights and dp-to-px conversions. Full-screen sizes
 * come from the display's real metrics through WindowManager, while app-area sizes come from the
 * resources' display metrics. Bar heights are read from the framework's own dimen resources by
 * name, and a missing resource gives 0.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸相关：屏幕/应用可用区域宽高、状态栏与导航栏高度、dp 转 px
 */
public class ScreenUtils {

    /** 屏幕宽度（px，含系统栏） */
    public static int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    /** 屏幕高度（px，含系统栏） */
    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    /** 应用可用区域宽度（px） */
    public static int getAppScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** 应用可用区域高度（px） */
    public static int getAppScreenHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    /** 状态栏高度（dp） */
    public static int getStatusBarHeightDP(Context context) {
        // Converts back to dp with the same rounding: 66 px at density 2.75 gives 24.
        return (int) (getStatusBarHeight(context) / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 导航栏高度（px） */
    public static int getNavBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        // Looks the name up in the android package; 0 means there is no such resource.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics realMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the resources' metrics are used, which describe the app area
        // rather than the whole display.
        if (wm == null) {
            return context.getResources().getDisplayMetrics();
        }
        // getRealMetrics fills dm with the full display size, system bars included.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
