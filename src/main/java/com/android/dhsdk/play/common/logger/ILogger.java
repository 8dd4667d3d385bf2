/*
 * Defines a logger with an on/off switch and four levels. Each level comes with and without a tag,
 * and error can also take a Throwable. DHPlayerLog sends all of its calls through this contract.
 */
package com.android.dhsdk.play.common.logger;

import androidx.annotation.Nullable;

public interface ILogger {
      void setLogEnable(boolean enable);

     boolean isLogEnable();

     void info(@Nullable String tag, @Nullable String msg);

     void info(@Nullable String msg);

     void warn(@Nullable String tag, @Nullable String msg);

     void warn(@Nullable String msg);

     void debug(@Nullable String tag, @Nullable String msg);

     void debug(@Nullable String msg);

     void error(@Nullable String tag, @Nullable String msg, @Nullable Throwable t);

     void error(@Nullable String msg, @Nullable Throwable t);

     void error(@Nullable String tag, @Nullable String msg);

     void error(@Nullable String msg);
}
