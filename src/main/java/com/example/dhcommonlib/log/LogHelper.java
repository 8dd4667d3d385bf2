package com.example.dhcommonlib.log;

import android.util.Log;

/**
 * Log of the common library: debug and error lines through android.util.Log.
 */
public class LogHelper {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
