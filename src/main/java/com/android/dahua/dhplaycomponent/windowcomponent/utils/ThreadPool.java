/*
 * Creates a cached thread pool lazily on the first submit; both methods synchronize on the single
 * instance, so a submit cannot overlap a shutdown or a pool creation.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Shared worker pool of the player. After shutdown() the next submit starts a new pool.
 */
public class ThreadPool {
    /**
     * Only this instance exists, and its monitor guards executor.
     */
    private static final ThreadPool INSTANCE = new ThreadPool();
    private ExecutorService executor;

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public synchronized Future<?> submit(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor.submit(task);
    }

    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
