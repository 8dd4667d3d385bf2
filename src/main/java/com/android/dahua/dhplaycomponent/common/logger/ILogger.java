/*
 * Logging contract with info, warn, debug and error levels. Each level has an overload with a tag
 * and one without, and error can also take a Throwable.
 */
package com.android.dahua.dhplaycomponent.common.logger;

public interface ILogger {

    void info(String tag, String msg);

    void info(String msg);

    void warn(String tag, String msg);

    void warn(String msg);

    void debug(String tag, String msg);

    void debug(String msg);

    void error(String tag, String msg, Throwable tr);

    void error(String msg, Throwable tr);

    void error(String tag, String msg);

    void error(String msg);
}
