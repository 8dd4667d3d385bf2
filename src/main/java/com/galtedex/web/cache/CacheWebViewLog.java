/*
 * Routes cache debug messages to DHTraceLogger under the tag "CacheWebView"; the two-argument form
 * logs only when showLog is true.
 */
package com.galtedex.web.cache;

import com.melrarix.dhtracelogger.DHTraceLogger;

class CacheWebViewLog {

    private static final String TAG = "CacheWebView";

    public static void d(String info) {
        DHTraceLogger.INSTANCE.debug(TAG, info);
    }

    public static void d(String info, boolean showLog) {
        if (showLog) {
            d(info);
        }
    }
}
