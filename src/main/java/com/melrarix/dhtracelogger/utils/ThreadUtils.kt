/*
 * Holds a shared pool of two worker threads for background tasks until shutDown is called.
 */
package com.melrarix.dhtracelogger.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils {

    /**
     * The setter is private, so callers cannot swap the pool; after shutDown it rejects new tasks.
     */
    var executorService: ExecutorService = Executors.newFixedThreadPool(2)
        private set

    fun shutDown() {
        executorService.shutdown()
    }
}
