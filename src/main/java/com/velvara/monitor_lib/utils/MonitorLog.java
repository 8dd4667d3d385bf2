/*
 * Writes to the Android debug or error log under the given tag, formatting the message with
 * String.format only when arguments are given.
 */
package com.velvara.monitor_lib.utils;

import android.util.Log;

/** Log of the monitor library; messages may carry String.format arguments. */
public final class MonitorLog {
    private MonitorLog() {
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) return "";
        // Without arguments the message is logged unchanged, so a literal '%' in it is not parsed
        // as a format pattern.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
