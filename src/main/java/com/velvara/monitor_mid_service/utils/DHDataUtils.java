/*
 * Every method uses the same private preferences file "dhdata" of the given context.
 */
package com.velvara.monitor_mid_service.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The "dhdata" preferences of the monitor service (device id, first-run flag, stored settings). */
public final class DHDataUtils {
    private DHDataUtils() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("dhdata", Context.MODE_PRIVATE);
    }

    public static void commitSharedPreference(Context context, String key, String value) {
        // commit writes to disk before returning, so a value is stored by the time the method
        // ends; its boolean result is not returned to the caller.
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void commitSharedPreference(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
}
