/*
 * Gives the SDK one static entry point for logging. Every level and the enable switch are
 * forwarded, unchanged, to a single ILogger held in a static field. Callers never hold a logger of
 * their own. Overloads without a tag leave the choice of tag to the implementation.
 */
package com.android.dhsdk.play.common.logger;

import androidx.annotation.Nullable;

public class DHPlayerLog {
    /**
     * This field is private and is assigned only here, so every call in the process reaches this
     * same LoggerImpl instance.
     */
    private static ILogger logger = new LoggerImpl();
    public static void setLogEnable(boolean enable){
        logger.setLogEnable(enable);
    }

    public static boolean isLogEnable(){
        return logger.isLogEnable();
    }

    public static void info(@Nullable String tag, @Nullable String msg) {
        logger.info(tag, msg);
    }

    public static void info(@Nullable String msg) {
        logger.info(msg);
    }

    public static void warn(@Nullable String tag, @Nullable String msg) {
        logger.warn(tag,msg);
    }

    public static void warn(@Nullable String msg) {
        logger.warn(msg);
    }

    public static void debug(@Nullable String tag, @Nullable String msg) {
        logger.debug(tag,msg);
    }

    public static void debug(@Nullable String msg) {
        logger.debug(msg);
    }

    public static void error(@Nullable String tag, @Nullable String msg, @Nullable Throwable t) {
        logger.error(tag, msg, t);
    }

    public static void error(@Nullable String msg, @Nullable Throwable t) {
       logger.error(msg, t);
    }

    public static void error(@Nullable String tag, @Nullable String msg) {
       logger.error(tag, msg);
    }

    public static void error(@Nullable String msg) {
      logger.error(msg);
    }
}
