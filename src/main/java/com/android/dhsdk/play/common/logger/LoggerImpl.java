/*
 * Implements ILogger by passing each call to the DHTraceLogger singleton. The enable switch is
 * stored as that library's global level, so the state lives in the library rather than in this
 * object. Overloads without a tag use TAG, and error overloads without a Throwable pass null.
 */
package com.android.dhsdk.play.common.logger;

import androidx.annotation.Nullable;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.melrarix.dhtracelogger.DHTraceLoggerLevel;

public class LoggerImpl implements ILogger {
    // 日志前缀
    public static final String TAG = "DHPlayerSDK";

    @Override
    public void setLogEnable(boolean enable) {
        // Disabling does not stop logging outright. It sets the global level to ERROR, and
        // isLogEnable then reports false.
        if (enable) {
            DHTraceLogger.INSTANCE.setGlobalLogLevel(DHTraceLoggerLevel.DEBUG);
        } else {
            DHTraceLogger.INSTANCE.setGlobalLogLevel(DHTraceLoggerLevel.ERROR);
        }
    }

    @Override
    public boolean isLogEnable(){
        // Reports enabled only when the level is exactly DEBUG. Any other level counts as
        // disabled, including one set directly on DHTraceLogger by other code.
        return DHTraceLogger.INSTANCE.getGlobalLoggerLevel() == DHTraceLoggerLevel.DEBUG;
    }

    @Override
    public void info(@Nullable String tag, @Nullable String msg) {
        DHTraceLogger.INSTANCE.info(tag, msg);
    }

    @Override
    public void info(@Nullable String msg) {
        // Like every overload without a tag here, this one sends TAG so the output still carries
        // the SDK prefix.
        DHTraceLogger.INSTANCE.info(TAG, msg);
    }

    @Override
    public void warn(@Nullable String tag, @Nullable String msg) {
        DHTraceLogger.INSTANCE.warn(tag, msg);
    }

    @Override
    public void warn(@Nullable String msg) {
        DHTraceLogger.INSTANCE.warn(TAG, msg);
    }

    @Override
    public void debug(@Nullable String tag, @Nullable String msg) {
        DHTraceLogger.INSTANCE.debug(tag, msg);
    }

    @Override
    public void debug(@Nullable String msg) {
        DHTraceLogger.INSTANCE.debug(TAG, msg);
    }

    @Override
    public void error(@Nullable String tag, @Nullable String msg, @Nullable Throwable t) {
        DHTraceLogger.INSTANCE.error(tag, msg, t);
    }

    @Override
    public void error(@Nullable String msg, @Nullable Throwable t) {
        DHTraceLogger.INSTANCE.error(TAG, msg, t);
    }

    @Override
    public void error(@Nullable String tag, @Nullable String msg) {
        // Passes a null Throwable so that both error forms without one share the library's
        // three-argument call.
        DHTraceLogger.INSTANCE.error(tag, msg, null);
    }

    @Override
    public void error(@Nullable String msg) {
        DHTraceLogger.INSTANCE.error(TAG, msg, null);
    }
}
