/*
 * Called with true when the app's first activity starts and false when its last one stops.
 */
package com.velvara.monitor_lib.listener;

public interface IAppForeground {
    void onForeground(boolean isForeground);
}
