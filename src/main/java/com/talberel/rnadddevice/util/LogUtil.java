package com.talberel.rnadddevice.util;

import com.melrarix.dhtracelogger.DHTraceLogger;

/**
 * Log calls of the add-device module, passed on to the app's trace logger.
 */
public class LogUtil {

    public static void debugLog(String tag, String msg) {
        DHTraceLogger.INSTANCE.debug(tag, msg);
    }

    public static void errorLog(String tag, String msg) {
        DHTraceLogger.INSTANCE.error(tag, msg, null);
    }
}
