/*
 * Formats each log call into one timestamped line. Depending on two switches, it prints that line
 * to the Android console, hands it to a WriteLogHandler on its own HandlerThread for file writing,
 * or both. The nested Builder collects settings, fills in a default date format, starts the
 * HandlerThread and creates the handler on its looper; the constructor then copies everything from
 * the builder. A fixed-rate Timer can run the auto-export strategy repeatedly. unInit stops the
 * thread, the timer and the handler, then deletes the zip folder derived from the log folder path.
 */
package com.melrarix.dhtracelogger

import android.content.Context
import android.os.HandlerThread
import android.util.Log
import com.melrarix.dhtracelogger.listener.CompletionListener
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils
import com.melrarix.dhtracelogger.utils.DHTraceLogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/**
 * 文件形式的本地日志缓存
 */
class FileCacheLogAdapter(context: Context, builder: Builder) : ILogAdapter {

    /**
     * Appended to every formatted line, so each string sent to the console or the handler already
     * ends with the platform line separator.
     */
    private val NEW_LINE = System.getProperty("line.separator")
    private val SEPARATOR = " "

    /**
     * Fallback tag used by log() when the caller passes a null tag.
     */
    private var tag = "DHTraceLogger"
    /**
     * Builder.build() fills this before construction, and log() dereferences it with !!.
     */
    private var dateFormat: SimpleDateFormat? = null

    /**
     * Created by Builder.build() on the HandlerThread's looper. log() sends formatted lines to it,
     * and forceWrite() and unInit() delegate to it.
     */
    private var logHandler: WriteLogHandler? = null
    private var ht: HandlerThread? = null

    private var context: Context? = null

    private var enableConsoleLog: Boolean = false
    private var enableFileLog: Boolean = false

    //日志文件夹路径
    var logFolderPath = ""
        private set

    //标记
    override var flag = "default_file_cache_flag"
        private set

    //自动导出文件最大存储
    private var autoExportMaxSize: Long = 5 * 1024 * 1024
    //自动导出轮询时间 单位是秒
    private var autoExportDelayTime = 300

    //是否启用自动导出功能
    private var enableAutoExportLog = false
    //自动导出定时器
    private var autoTimer: Timer? = null

    /**
     * Copies every builder setting, then starts the export timer right away if auto-export is
     * enabled. With false nothing happens, because no timer exists yet.
     */
    init {
        this.context = context
        tag = builder.tag
        dateFormat = builder.dateFormat
        logHandler = builder.logHandler
        ht = builder.ht
        flag = builder.flag
        enableConsoleLog = builder.enableConsoleLog
        enableFileLog = builder.enableFileLog
        logFolderPath = builder.logFolderPath
        enableAutoExportLog = builder.enableAutoExportLog
        autoExportMaxSize = builder.autoExportMaxSize
        autoExportDelayTime = builder.autoExportDelayTime
        autoExportLogFile(enableAutoExportLog)
    }

    /**
     * The tag is ignored. A level passes when level() is at least that of
     * DHTraceLogger.globalLoggerLevel, which is read on every call, so changing the global level
     * takes effect at once.
     */
    override fun enableLog(level: DHTraceLoggerLevel, tag: String?): Boolean {
        return level.level() >= DHTraceLogger.globalLoggerLevel.level()
    }

    override fun log(level: DHTraceLoggerLevel, tag: String?, message: String) {

        // Skips formatting entirely when both outputs are off.
        if (!enableConsoleLog && !enableFileLog) return
        val tagTemp = tag ?: this.tag

        val nowTime = Date()
        val logInfo = StringBuilder()
        // Builds one line shaped as '<timestamp> [LEVEL] [tag] message' plus the separator. For
        // example, level INFO with a null tag gives '<timestamp> [INFO] [DHTraceLogger] hello'.
        logInfo
                .append(dateFormat!!.format(nowTime))
                .append(SEPARATOR)
                .append("[")
                .append(level.name)
                .append("]")
                .append(SEPARATOR)
                .append("[")
                .append(tagTemp)
                .append("]")
                .append(SEPARATOR)
                .append(message)
                .append(NEW_LINE)
        if (enableConsoleLog) {
            // The numeric level() value is passed as the android.util.Log priority.
            Log.println(level.level(), tagTemp, logInfo.toString())
        }

        // Checked after the console write, so enableFileLogger(false) stops file output while
        // console output continues.
        if (!enableFileLog) return
        logHandler?.let {
            // The Message's what field carries the level value and obj carries the formatted line.
            // The handler processes it on its looper's thread, so the caller only enqueues it.
            val msg = it.obtainMessage(level.level(), logInfo.toString())
            it.sendMessage(msg)
        }

    }

    override fun enableFileLogger(enableFile: Boolean) {
        // Affects only later log() calls.
        this.enableFileLog = enableFile
    }

    /**
     * 用于立即将日志信息写入到文件
     */
    fun forceWrite() {
        // Does nothing when no handler was built.
        logHandler?.forceWrite()
    }

    /**
     * 日志自动导出相关功能
     */

    /**
     * 自动导出日志文件
     */
    fun autoExportLogFile(enable: Boolean) {
        // Any running timer is cancelled first, so repeated calls do not leave two timers running.
        // A cancelled Timer cannot be reused, so enabling creates a fresh one.
        enableAutoExportLog = enable
        if (autoTimer != null) {
            autoTimer!!.cancel()
        }
        if (enableAutoExportLog) {
            startAutoExport()
        }
    }

    //判断是否已经超过了自动导出设置的最大值
    fun judgeNeedAutoExportLog(curLogSize: Long) {
        // On reaching the limit, the timer is restarted with the current setting. Because its
        // initial delay is 0, this runs an export immediately; with the default limit, that means
        // 5242880 bytes or more. If auto-export is off, it only cancels.
        if (curLogSize >= autoExportMaxSize) {
            autoExportLogFile(enableAutoExportLog)
        }
    }

    //按固定频率定时自动导出日志
    private fun startAutoExport() {
        // Non-daemon timer whose first run is immediate, followed by a run every
        // autoExportDelayTime seconds; the default of 300 gives 300000 ms. The completion callback
        // is empty, so export results and errors are not acted on here.
        autoTimer = fixedRateTimer("dhtracelogger_export_timer", false, 0, autoExportDelayTime * 1000L) {
            AutoExportLogUtils.autoExportLogByStrategy(context!!, object : CompletionListener {
                override fun onCompletion(response: Objects?, error: Error?) {
                }
            })
        }
    }

    //卸载当前类对象
    fun unInit() {
        // quitSafely lets messages that are already due be handled before the looper stops.
        ht?.quitSafely()
        autoTimer?.cancel()
        logHandler?.unInit()
        //清除缓存下载日志文件夹
        val downLoadLogFolderPath = DHTraceLogUtils.getInnerLogZipFolderPath(logFolderPath)
        // Only the zip folder derived from logFolderPath is removed here; the log files themselves
        // stay.
        DHTraceLogUtils.deleteDirectory(downLoadLogFolderPath)
    }

    /**
     * Fields left unset keep their defaults, and tag(null) leaves the default tag unchanged.
     */
    class Builder(private val context: Context) {
        var tag = "DHTraceLogger"
        var logFolderPath = ""
        /**
         * Stored in bytes: 50 * 1024 * 1024 = 52428800. The setter takes megabytes.
         */
        var totalLogSize: Long = 50 * 1024 * 1024
        var totalLogCount = 7
        var flag = "default_file_cache_flag"
        var enableConsoleLog = false
        var enableFileLog = false
        /**
         * enableWriteStrategy, scheduleDelayTime and maxBatchLogCount are only passed on to
         * WriteLogHandler.
         */
        var enableWriteStrategy = true
        var scheduleDelayTime = 60
        var maxBatchLogCount = 100
        var dateFormat: SimpleDateFormat? = null
        var logHandler: WriteLogHandler? = null
        var ht: HandlerThread? = null

        //日志是否打开自动导出功能
        var enableAutoExportLog: Boolean = false
        var autoExportMaxSize: Long = 5 * 1024 * 1024
        var autoExportDelayTime = 300

        fun tag(tag: String?): Builder {
            if (tag != null) {
                this.tag = tag
            }
            return this
        }

        fun logFolderPath(folder: String): Builder {
            this.logFolderPath = folder
            return this
        }

        fun totalLogSize(total: Int): Builder {
            // Converts megabytes to bytes; total * 1024 is evaluated as Int before widening to
            // Long. For example, 20 gives 20971520.
            totalLogSize = total * 1024 * 1024L
            return this
        }

        fun totalLogCount(count: Int): Builder {
            totalLogCount = count
            return this
        }

        fun flag(flag: String): Builder {
            this.flag = flag
            return this
        }

        fun enableConsoleLog(enableConsoleLog: Boolean): Builder {
            this.enableConsoleLog = enableConsoleLog
            return this
        }

        fun enableFileLog(enableFileLog: Boolean): Builder {
            this.enableFileLog = enableFileLog
            return this
        }

        fun enableWriteStrategy(enableWriteStrategy: Boolean): Builder {
            this.enableWriteStrategy = enableWriteStrategy
            return this
        }

        fun scheduleDelayTime(scheduleDelayTime: Int): Builder {
            this.scheduleDelayTime = scheduleDelayTime
            return this
        }

        fun maxBatchLogCount(maxBatchLogCount: Int): Builder {
            this.maxBatchLogCount = maxBatchLogCount
            return this
        }

        private fun enableAutoExportLog(enableAutoExportLog: Boolean): Builder {
            this.enableAutoExportLog = enableAutoExportLog
            return this
        }

        fun autoExportMaxLogSize(autoExportMaxLogSize: Int): Builder {
            // Converts megabytes to bytes, so 10 gives 10485760.
            this.autoExportMaxSize = autoExportMaxLogSize * 1024 * 1024L
            return this
        }

        fun autoExportDelayTime(autoExportDelayTime: Int): Builder {
            // Given in seconds; startAutoExport multiplies it by 1000.
            this.autoExportDelayTime = autoExportDelayTime
            return this
        }

        fun build(): FileCacheLogAdapter {
            if (dateFormat == null) {
                // The pattern gives timestamps with milliseconds and a numeric zone offset,
                // formatted in the default locale.
                this.dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            }

            //日志文件头部信息
            val logHeaderInfo = DHTraceLogUtils.getLogFileDeviceInfoHeader(context)
            // The thread name includes the log folder path, so each adapter's writer thread can be
            // told apart.
            ht = HandlerThread("DHTraceLogger." + logFolderPath)
            ht?.apply {
                // start() must come before reading looper, because a HandlerThread only creates
                // its looper once it is running.
                start()
                logHandler = WriteLogHandler(this.looper, logFolderPath, totalLogSize, totalLogCount, logHeaderInfo,
                        scheduleDelayTime, maxBatchLogCount, enableWriteStrategy)
            }
            // The constructor reads every field from this builder, including ht and logHandler.
            return FileCacheLogAdapter(context, this)
        }
    }
}
