/*
 * Appends log strings from Message.obj to size-capped files in a log folder, running on the given
 * looper. When enableWriteStrategy is on, strings collect in a batch that is written as one block
 * once it reaches maxBatchLogCount, once nextWriteTime has passed, or when the force marker
 * arrives. Marker messages come from the Timer and from forceWrite, and both call handleMessage on
 * their own thread. When the strategy is off, each message is written at once. getLogFile keeps
 * appending to the newest file until it passes singleLogSize, then starts a timestamped file that
 * begins with the device info.
 */
package com.melrarix.dhtracelogger

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.melrarix.dhtracelogger.utils.DHTraceLogUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer

class WriteLogHandler(
    looper: Looper, logFolder: String, private var totalLogSize: Long,
    private var logFileCount: Int, loggerHardwareInfo: String,
    scheduleDelayTime: Int, private var maxBatchLogCount: Int, private var enableWriteStrategy: Boolean
) : Handler(looper) {
    private var lastLogFile: File? = null
    // Single log size
    private var singleLogSize = totalLogSize.toFloat() / logFileCount
    private var loggerDeviceInfo: String = ""
    // 默认写入缓存策略的延迟：60s
    private var scheduleDelayTime: Int = 60
    private var logFolder:String? = null
    private var batch: ArrayList<String>? = null
    private var timer:Timer? = null
    private var nextWriteTime:Long = 0L
    private var enableAutoExportLog = false

    init {
        this.logFolder = DHTraceLogUtils.getInnerLogFolderPath(logFolder)
        this.totalLogSize = totalLogSize
        this.logFileCount = logFileCount
        // For example, totalLogSize 10485760 and logFileCount 5 give 2097152.0 bytes per file,
        // since the division is done in float.
        this.singleLogSize = totalLogSize.toFloat() / logFileCount
        this.loggerDeviceInfo = loggerHardwareInfo
        // This replaces the 60 default. The value is in seconds and is multiplied by 1000 both for
        // the timer period and for nextWriteTime.
        this.scheduleDelayTime = scheduleDelayTime
        this.maxBatchLogCount = maxBatchLogCount
        this.enableWriteStrategy = enableWriteStrategy
        batch = ArrayList()
        if (this.enableWriteStrategy) {
            // The second argument false makes this a non-daemon thread, which runs from time 0
            // until unInit cancels it.
            timer = Timer("dhtracelogger_timer", false)
            // The timer thread calls handleMessage directly rather than sending, so batch is
            // touched off the looper thread; handleMessage is synchronized for that.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val msg:Message = obtainMessage()
                    // This marker adds nothing to the batch; it only lets an expired deadline
                    // trigger a write.
                    msg.obj = "dhtrace-flag-1"
                    handleMessage(msg)
                }

            }, 0L, 1000 * scheduleDelayTime.toLong())
        }
        // Sets the first deadline scheduleDelayTime seconds after construction.
        updateNextWriteTime()
    }

    @Synchronized
    override fun handleMessage(msg: Message) {
        // A null or non-String obj makes this cast throw.
        val content = msg.obj as String
        if (enableWriteStrategy) {
            val forceWrite = TextUtils.equals(content,"dhtrace-flag-2")
            // Neither marker string is ever logged itself.
            if (!TextUtils.equals(content, "dhtrace-flag-1") && !TextUtils.equals(content,"dhtrace-flag-2")) {
                batch?.add(content)
            }
            // 条件：强制写入||定时器到了||缓存数量达到最大缓存数量
            if (batch!!.size >= maxBatchLogCount || System.currentTimeMillis() >= nextWriteTime || forceWrite) {
                // Entries are joined with no separator, so each string must carry its own line
                // break.
                val stringBuilder = StringBuilder()
                for (b:String in batch!!) {
                  stringBuilder.append(b)
                }
                val resultLog = stringBuilder.toString()
                // The deadline resets on every write, including size-triggered ones, so an early
                // write postpones the timed one by a full delay.
                updateNextWriteTime()
                // On a timer tick with an empty batch nothing is written, but the batch is still
                // cleared.
                if (!TextUtils.isEmpty(resultLog)) {
                    DHTraceLogger.info("batch write log ${batch?.size}")
                    // When no file is available, this return skips the clear, so the batch is kept
                    // for the next attempt.
                    val logFile = getLogFile(logFolder!!, "dhtracelogger")?:return
                    write(logFile, resultLog)
                }
                batch?.clear()
            }
        } else {
            // Without the strategy, every message opens, appends to and closes the file
            // separately.
            val logFile = getLogFile(logFolder!!, "dhtracelogger")
            if (logFile != null) {
                write(logFile, content)
            }
        }
    }

    /**
     * Appends in append mode. An IOException is swallowed after a second flush and close, so that
     * content is dropped without any report.
     */
    private fun write(logFile:File, content: String) {
        var fileWriter:FileWriter? = null
        try {
            fileWriter = FileWriter(logFile, true)
            writeLog(fileWriter, content)
            fileWriter.flush()
            fileWriter.close()
        } catch (ignore:IOException) {
            if (fileWriter != null) {
                try {
                    fileWriter.flush()
                    fileWriter.close()
                } catch (ignore:IOException) {}
            }
        }
    }

    private fun writeLog(fileWriter: FileWriter?, content:String) {
        fileWriter ?: return
        if (!TextUtils.isEmpty(content)) {
            fileWriter.append(content)
        }
    }

    /**
     * @param folderName 文件夹名称
     * @param fileName 文件名称前缀
     */
    @Synchronized
    private fun getLogFile(folderName: String, fileName: String): File? {
        // A null return here makes both write paths in handleMessage skip writing.
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(fileName)) {
            return null
        }
        val logFolder = File(folderName)
        val logSize = DHTraceLogUtils.getFolderSize(logFolder)
        // Only one file, the first from getAllFileSortByTime, is deleted per call, so the folder
        // can stay over the limit across several writes.
        if (logSize >= totalLogSize){
            removeOldLogFile(logFolder)
        }

        // This receives the size measured before any deletion.
        judgeNeedAutoExportLog(logSize)

        if (!logFolder.exists()) {
            logFolder.mkdirs()
        }

        // 最新的文件大小小于singleLogSize则使用该文件
        if (lastLogFile != null && !lastLogFile!!.exists() || lastLogFile == null) {
            // The cached file is looked up again only when it is unset or has been deleted.
            lastLogFile = getLastLogFile(logFolder)
        }
        // The check is <=, so a file exactly at singleLogSize is still reused, and one write can
        // push it past the limit.
        if (lastLogFile!= null && lastLogFile!!.isFile &&
            lastLogFile != null && lastLogFile!!.exists() && lastLogFile!!.length() <= singleLogSize) {
            return lastLogFile
        }

        val date = Date(System.currentTimeMillis())
        // Names have one-second resolution, so a second rollover within the same second reuses the
        // same name and skips the header.
        val stringBuffer = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(date)
        val logName = String.format("%s-%s.log", fileName, stringBuffer)
        val cacheFile = File(logFolder, logName)
        if (!cacheFile.exists()) {
            // The device info header is written only when the file is first created.
            write(cacheFile, loggerDeviceInfo)
        }
        lastLogFile = cacheFile
        return cacheFile
    }

    private fun removeOldLogFile(folderFile: File) {
        val logFiles = DHTraceLogUtils.getAllFileSortByTime(folderFile)
        val oldFile = logFiles?.get(0)
        if (oldFile?.isFile!! && oldFile.exists()) {
            oldFile.delete()
        }
    }

    private fun getLastLogFile(folderFile: File): File? {
        val logFiles = DHTraceLogUtils.getAllFileSortByTime(folderFile, false)
        // Returns the first entry sorted with the false flag, or null for an empty folder.
        return if (!logFiles.isNullOrEmpty()) logFiles?.get(0) else null
    }

    private fun updateNextWriteTime() {
        // For example, with 60 this gives now + 60000 ms.
        nextWriteTime = System.currentTimeMillis() + scheduleDelayTime * 1000
    }

    /**
     * This flushes the batch regardless of its size or the deadline. It runs synchronously on the
     * caller's thread and does nothing unless the strategy is on.
     */
    fun forceWrite() {
        if (!enableWriteStrategy) {
            return
        }
        val msg = obtainMessage()
        msg.obj = "dhtrace-flag-2"
        handleMessage(msg)
    }

    /**
     * This only delegates when the current adapter is a FileCacheLogAdapter.
     */
    private fun judgeNeedAutoExportLog(logSize:Long) {
        val logAdapter = DHTraceLogger.getAdapterByFlag()
        if (logAdapter is FileCacheLogAdapter) {
            logAdapter.judgeNeedAutoExportLog(logSize)
        }
    }

    /**
     * Pending batch entries are not written here; calling forceWrite before unInit writes them.
     */
    fun unInit() {
        enableAutoExportLog = false
        timer?.cancel()
    }
}
