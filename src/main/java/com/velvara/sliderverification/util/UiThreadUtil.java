/*
 * Runs work on the main thread after a delay, using one Handler on the main looper that every
 * caller shares.
 */
package com.velvara.sliderverification.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 切回主线程执行
 */
public class UiThreadUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** delayMillis 毫秒后在主线程执行 runnable */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
