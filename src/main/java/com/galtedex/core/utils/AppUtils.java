package com.galtedex.core.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's own name and package information, read from the package manager for the
 * Application that Utils holds.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The app's label; "" when the package manager does not know the package. */
    public static String getAppName() {
        PackageManager pm = Utils.getApp().getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(Utils.getApp().getPackageName(), 0);
            return String.valueOf(info.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's PackageInfo (versionName, versionCode); null when the package manager does not know it. */
    public static PackageInfo getAppInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /** versionName of the installed package; "" when the package manager does not know it. */
    public static String getVersionName(android.content.Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
