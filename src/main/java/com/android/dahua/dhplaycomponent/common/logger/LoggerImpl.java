/*
 * Sends every log call to the DHTraceLogger singleton at the matching level. Overloads that take
 * no tag use the fixed TAG. Error overloads that take no Throwable pass null, so every error path
 * reaches the same three-argument call.
 */
package com.android.dahua.dhplaycomponent.common.logger;

import com.melrarix.dhtracelogger.DHTraceLogger;

public class LoggerImpl implements ILogger {

    /**
     * The overloads that take no tag argument use this value as their tag.
     */
    public static final String TAG = "DHPlayerSDK";

    @Override
    public void info(String tag, String msg) {
        DHTraceLogger.INSTANCE.info(tag, msg);
    }

    @Override
    public void info(String msg) {
        DHTraceLogger.INSTANCE.info(TAG, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        DHTraceLogger.INSTANCE.warn(tag, msg);
    }

    @Override
    public void warn(String msg) {
        DHTraceLogger.INSTANCE.warn(TAG, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        DHTraceLogger.INSTANCE.debug(tag, msg);
    }

    @Override
    public void debug(String msg) {
        DHTraceLogger.INSTANCE.debug(TAG, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable exc) {
        DHTraceLogger.INSTANCE.error(tag, msg, exc);
    }

    @Override
    public void error(String msg, Throwable exc) {
        DHTraceLogger.INSTANCE.error(TAG, msg, exc);
    }

    @Override
    public void error(String tag, String msg) {
        // This overload has no Throwable to pass, so it calls the three-argument error with null.
        DHTraceLogger.INSTANCE.error(tag, msg, null);
    }

    @Override
    public void error(String msg) {
        DHTraceLogger.INSTANCE.error(TAG, msg, null);
    }



}
