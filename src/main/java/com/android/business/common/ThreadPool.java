package com.android.business.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Shared worker pool of the business layer. shutdown() ends the current pool; the next submit
 * starts a new one.
 */
public class ThreadPool {
    private static ExecutorService sExecutor;

    private static synchronized ExecutorService executor() {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = Executors.newCachedThreadPool();
        }
        return sExecutor;
    }

    public static synchronized Future<?> submit(Runnable task) {
        return executor().submit(task);
    }

    public static synchronized void shutdown() {
        if (sExecutor != null) {
            sExecutor.shutdown();
        }
    }
}
