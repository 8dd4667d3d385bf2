/*
 * Fans each log call out to a list of registered ILogAdapter instances, filtering by each
 * adapter's enableLog and splitting long messages into 30000-character pieces. A per-thread tag
 * set through t() is used by the next d, i, w or e call on the same thread. Cache operations act
 * only on FileCacheLogAdapter entries, deleting or measuring their log folders. The listener
 * variants do this work on ThreadUtils' executor.
 */
package com.melrarix.dhtracelogger

import android.text.TextUtils
import com.melrarix.dhtracelogger.listener.LoadingListener
import com.melrarix.dhtracelogger.listener.LogCacheListener
import com.melrarix.dhtracelogger.utils.DHTraceLogUtils
import com.melrarix.dhtracelogger.utils.ThreadUtils
import java.io.File

/**
 * 日志内部处理逻辑
 */
class InnerLogger : IInnerLogger {

    /**
     * Holds a one-shot tag per thread; getTag() removes it after reading it.
     */
    private val localTag = ThreadLocal<String>()
    private val logAdapters: ArrayList<ILogAdapter> = ArrayList()

    override fun addAdapter(adapter: ILogAdapter) {
        logAdapters.add(adapter)
    }

    /**
     * Returns the first adapter in insertion order whose flag matches, so a later adapter with a
     * duplicate flag is never returned.
     */
    override fun getAdapterByFlag(flag: String): ILogAdapter? {
        logAdapters.forEach {
            if (it.flag == flag) {
                return it
            }
        }
        return null
    }

    override fun clearAdapters() {
        logAdapters.clear()
    }

    override fun clearLogCache(loadingListener: LoadingListener) {
        // The listener callbacks run on the executor thread, not on the caller's thread.
        ThreadUtils.executorService.execute {
            loadingListener?.showLoading()
            logAdapters.forEach { logAdapter ->
                if (logAdapter is FileCacheLogAdapter) {
                    //只有文件缓存需要删除文件夹
                    DHTraceLogUtils.deleteDirectory(logAdapter.logFolderPath)
                }
            }
            loadingListener?.hideLoading()
        }
    }

    /**
     * Synchronous variant that deletes the folders on the calling thread.
     */
    override fun clearLogCache() {
        logAdapters.forEach { logAdapter ->
            if (logAdapter is FileCacheLogAdapter) {
                DHTraceLogUtils.deleteDirectory(logAdapter.logFolderPath)
            }
        }
    }

    override fun getLogCacheSize(logCacheListener: LogCacheListener) {
        ThreadUtils.executorService.execute(Runnable {
            logCacheListener?.showLoading()
            // Running total over all file adapters' folders. For example, folders of 1048576 and
            // 3145728 bytes report 4194304, and the result is 0 when no file adapter is
            // registered.
            var totalSize: Long = 0
            logAdapters.forEach { logAdapter ->
                if (logAdapter is FileCacheLogAdapter) {
                    val folder = File(logAdapter.logFolderPath)
                    totalSize += DHTraceLogUtils.getFolderSize(folder)
                }
            }
            logCacheListener?.onGetCacheDone(totalSize)
            logCacheListener?.hideLoading()
        })
    }


    override fun autoExportLogFile(enable: Boolean) {
        logAdapters.forEach { logAdapter ->
            if (logAdapter is FileCacheLogAdapter) {
                logAdapter.autoExportLogFile(enable)
            }
        }
    }

    override fun unInit() {
        logAdapters.forEach { logAdapter ->
            if (logAdapter is FileCacheLogAdapter) {
                logAdapter.unInit()
            }
        }
    }

    /**
     * An empty tag leaves any earlier pending tag in place. Returning this allows t("x").d("msg")
     * to tag that single call.
     */
    override fun t(tag: String): IInnerLogger {
        if (!TextUtils.isEmpty(tag)) {
            localTag.set(tag)
        }
        return this
    }

    override fun d(message: String) {
        log(DHTraceLoggerLevel.DEBUG, getTag(), message, null)
    }

    override fun i(message: String) {
        log(DHTraceLoggerLevel.INFO, getTag(), message, null)
    }

    override fun w(message: String) {
        log(DHTraceLoggerLevel.WARN, getTag(), message, null)
    }


    override fun e(message: String, throwable: Throwable?) {
        log(DHTraceLoggerLevel.ERROR, getTag(), message, throwable)
    }

    /**
     * Serializes log calls on this instance, so the pieces of one message are not interleaved with
     * pieces from another thread's call.
     */
    @Synchronized
    override fun log(level: DHTraceLoggerLevel, tag: String?, message: String?, throwable: Throwable?) {
        //init the info
        var msgTemp: String? = message
        // With a throwable, its stack trace follows the message on a new line, or stands alone
        // when the message is null. When both are null, nothing is logged.
        if (throwable != null && msgTemp != null) {
            msgTemp = (msgTemp + "\n"
                    + DHTraceLogUtils.getStackTraceString(throwable))
        }

        if (throwable != null && msgTemp == null) {
            msgTemp = DHTraceLogUtils.getStackTraceString(throwable)
        }
        for (logAdapter in logAdapters) {
            // Each adapter filters on its own, so one message can reach several adapters.
            if (logAdapter.enableLog(level, tag)) {
                if (msgTemp != null) {
                    val logList = ArrayList<String>()
                    // Split separately for each adapter; every piece is logged as its own entry
                    // with the same level and tag.
                    splitMessage(msgTemp, logList)
                    logList.forEach {
                        logAdapter.log(level, tag, it)
                    }
                }
            }
        }
    }

    /**
     * 将大段日志拆分成小段日志，来进行读取和输出
     * 每段最多30000个字符
     */
    private fun splitMessage(message: String, logs: ArrayList<String>) {
        // For example, 65000 characters become pieces of 30000, 30000 and 5000. A message of 30000
        // characters or fewer, including an empty one, stays as one piece.
        if (message.length > 30000) {
            logs.add(message.substring(0, 30000))
            splitMessage(message.substring(30000, message.length), logs)
        } else {
            logs.add(message)
        }

    }

    private fun getTag(): String? {
        // Returns null when t() was not called first, so adapters fall back to their own tag.
        val tag = localTag.get()
        tag?.let {
            localTag.remove()
            return tag
        }
        return null
    }

}
