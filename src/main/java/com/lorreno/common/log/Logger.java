package com.lorreno.common.log;

import android.util.Log;

/**
 * Log output of the SDK: client messages at or above the client level go to logcat; the level
 * given for the native SDK and the log file settings are kept for whoever reads them.
 */
public class Logger {
    private static int clientLevel = 1;
    private static String sdkLevel = "";
    private static int playsdkLevel = 1;
    private static String logFile = "";
    private static int javaLogSize;
    private static int sdkLogSize;

    public static void d(String tag, String msg) {
        if (clientLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (clientLevel <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void setLogLevel(int level, String sdkLogLevel) {
        clientLevel = level;
        sdkLevel = sdkLogLevel;
    }

    public static void setPlaysdkLogLevel(int level) {
        playsdkLevel = level;
    }

    public static void setLogFile(String filePath, int javaSize, int sdkSize) {
        logFile = filePath;
        javaLogSize = javaSize;
        sdkLogSize = sdkSize;
    }
}
