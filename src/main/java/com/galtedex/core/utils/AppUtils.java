package com.galtedex.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's own name, package and version, read from the package manager.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Version of the installed app. */
    public static class AppInfo {
        public final String versionName;
        public final long versionCode;

        AppInfo(String versionName, long versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static String getAppName() {
        Context context = Utils.getApp();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static AppInfo getAppInfo() {
        PackageInfo pi = packageInfo(Utils.getApp());
        if (pi == null) return new AppInfo("", 0);
        return new AppInfo(pi.versionName == null ? "" : pi.versionName, pi.getLongVersionCode());
    }

    /** versionName of the installed package; "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        PackageInfo pi = packageInfo(context);
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
