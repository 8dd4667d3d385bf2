package com.lorreno.opensdk.api.utils;

import android.util.Log;

/**
 * Log output of the REST client, under one tag; messages below the set level are dropped.
 */
public class BaseLogger {
    private static final String TAG = "LCOpenSDK_Api";
    private static int logLevel = Log.DEBUG;

    /** Named log levels, mapped onto android.util.Log priorities. */
    public enum LOGLEVEL {
        VERBOSE(Log.VERBOSE);

        final int priority;

        LOGLEVEL(int priority) {
            this.priority = priority;
        }
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogLevel(LOGLEVEL level) {
        logLevel = level.priority;
    }

    public static void d(String msg) {
        if (logLevel <= Log.DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (logLevel <= Log.INFO) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (logLevel <= Log.ERROR) Log.e(TAG, String.valueOf(msg));
    }
}
