package com.android.dahua.dhplaycomponent.common.logger;

/**
 * Static facade: every call goes to one shared logger, so all SDK logging passes through a single
 * ILogger.
 */
public class DHPlayerLog {

    /**
     * Fixed at class load with no setter, so the implementation cannot be swapped at runtime.
     */
    private static ILogger logger = new LoggerImpl();

    /**
     * 记录INFO
     *
     * @param tag 日志标识， 一般为类或方法名
     * @param msg 日志信息
     */
    public static void info(String tag, String msg) {
        logger.info(tag, msg);
    }

    /**
     * 记录INFO
     *
     * @param msg 日志信息
     */
    public static void info(String msg) {
        // The overloads without a tag fall back to the default tag in LoggerImpl.
        logger.info(msg);
    }

    /**
     * 记录WARN
     *
     * @param tag 日志标识， 一般为类或方法名
     * @param msg 日志信息
     */
    public static void warn(String tag, String msg) {
        logger.warn(tag, msg);
    }

    /**
     * 记录WARN
     *
     * @param msg 日志信息
     */
    public static void warn(String msg) {
        logger.warn(msg);
    }

    /**
     * 记录DEBUG
     *
     * @param tag 日志标识， 一般为类或方法名
     * @param msg 日志信息
     */
    public static void debug(String tag, String msg) {
        logger.debug(tag, msg);
    }

    /**
     * 记录DEBUG
     *
     * @param msg 日志信息
     */
    public static void debug(String msg) {
        logger.debug(msg);
    }

    /**
     * 记录ERROR
     *
     * @param tag  日志标识， 一般为类或方法名
     * @param msg  错误信息
     * @param exc 异常对象
     */
    public static void error(String tag, String msg, Throwable exc) {
        logger.error(tag, msg, exc);
    }

    /**
     * 记录ERROR
     *
     * @param msg  错误信息
     * @param exc 异常对象
     */
    public static void error(String msg, Throwable exc) {
        logger.error(msg, exc);
    }

    /**
     * 记录ERROR
     *
     * @param tag 日志标识， 一般为类或方法名
     * @param msg 错误信息
     */
    public static void error(String tag, String msg) {
        // Logs without a throwable; the implementation passes null for the exception.
        logger.error(tag, msg);
    }

    /**
     * 记录ERROR
     *
     * @param msg 错误信息
     */
    public static void error(String msg) {
        logger.error(msg);
    }
}
