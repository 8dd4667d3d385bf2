package com.melrarix.dhtracelogger.listener

/**
 * Reports the log cache size and gets loading callbacks around the size work.
 */
interface LogCacheListener:LoadingListener {
    /**
     * 缓存完成
     * @param size 缓存大小
     */
    fun onGetCacheDone(size:Long)
}
