package com.talberel.videoplaybacktimeruler.util;

import com.melrarix.dhtracelogger.DHTraceLogger;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs background tasks on one shared pool that is created when the singleton is first built.
 * Callers obtain the singleton and hand it Runnables. The pool keeps 1 core thread, queues up to
 * CPU_COUNT tasks, and adds threads up to 2 × CPU_COUNT only once the queue is full. Tasks beyond
 * that are dropped. After shutDown or shutdownNow, later execute calls are also dropped silently,
 * because the same executor stays in place.
 */
public class ThreadPoolsManager {
    /**
     * 策略：核心线程数1，最大线程数2*CPU，超时等待10s，线程超限排队机制，指定线程创建
     */
    //CPU核心数
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    //设置核心线程数
    private static final int CORE_POOL_SIZE = 1;
    //线程池中工作线程的最大值
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2;
    //闲置线程存活时间
    private static final int KEEP_ALIVE_SECONDS = 10;

    /**
     * Because the queue is bounded, extra threads are created only when it fills. With 4 CPUs, 1
     * task runs, 4 wait, further tasks start new threads up to 8 in total, and the 13th concurrent
     * task is rejected.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(CPU_COUNT);

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {

        // Thread names are numbered from 1 upward across the life of the process.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ThreadPoolsManagerTask #"
                    + mCount.getAndIncrement());
        }

    };

    /**
     * Set by initThreadPool from the private constructor, so it is non-null once getInstance has
     * returned.
     */
    private static ExecutorService THREAD_POOL_EXECUTOR;

    //被线程池拒绝的任务直接丢弃
    private static class RejectedHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {

        }
    }

    private static ThreadPoolsManager instance;
    private static String TAG = "ThreadPoolsManager";

    /**
     * 初始化线程池
     */
    private void initThreadPool() {
        DHTraceLogger.INSTANCE.debug(TAG, "initThreadPool: " + CPU_COUNT);
        // After each submission, execute logs the active thread count, the pool size and the queue
        // length.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new RejectedHandler()) {
            @Override
            public void execute(Runnable command) {
                super.execute(command);
                DHTraceLogger.INSTANCE.debug(TAG, "ActiveCount=" + getActiveCount());
                DHTraceLogger.INSTANCE.debug(TAG, "PoolSize=" + getPoolSize());
                DHTraceLogger.INSTANCE.debug(TAG, "Queue=" + getQueue().size());
            }
        };
    }

    private ThreadPoolsManager() {
        initThreadPool();
    }

    public static ThreadPoolsManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolsManager();
        }
        return instance;
    }

    /**
     * 向线程池添加任务
     *
     * @param runnable 线程任务
     */
    public void execute(Runnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    /**
     * 释放线程池
     */
    public List<Runnable> shutdownNow() {
        // Interrupts running tasks and returns the queued tasks that never started.
        return THREAD_POOL_EXECUTOR.shutdownNow();
    }

    /**
     * 关闭并清除线程池
     */
    public void shutDown() {
        // Shutdown stops new submissions. Clearing the queue then discards waiting tasks, so only
        // the tasks already running finish.
        THREAD_POOL_EXECUTOR.shutdown();
        sPoolWorkQueue.clear();
    }
}
