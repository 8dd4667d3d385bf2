/*
 * Copies this process's logcat output into a timestamped file. A single LogcatHelper, created
 * through getInstance, creates the log directory when it is built. start launches a LogDumper
 * thread that runs a logcat command, reads its output line by line and appends matching lines to
 * the file. stop asks that thread to end. The directory path lives in a companion field that must
 * be set before the constructor runs, which getInstance does.
 */
package com.galtedex.player.utils

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 日志收集工具
 */
class LogcatHelper private constructor(context: Context) {
    private val mTAG: String
    private var mLogDumper: LogDumper? = null
    private val mPId: Int

    companion object {
        var start_flag = false

        private lateinit var PATH_LOGCAT: String

        /**
         * Once created, this instance is returned by every later getInstance call, which ignores
         * its arguments, including a different logcatPath.
         */
        private var INSTANCE: LogcatHelper? = null

        fun getInstance(
            context: Context,
            logcatPath: String
        ): LogcatHelper? {
            if (INSTANCE == null) {
                PATH_LOGCAT = logcatPath
                INSTANCE = LogcatHelper(context)
            }
            return INSTANCE
        }

    }

    /**
     * init() reads PATH_LOGCAT, so the companion field must already be assigned, otherwise the
     * lateinit access throws.
     */
    init {
        mTAG = "LogcatHelper"
        init()
        mPId = android.os.Process.myPid()
    }

    fun init() {
        val file = File(PATH_LOGCAT)
        DHTraceLogger.debug(mTAG, "存储位置：${PATH_LOGCAT}")
        if (!file.exists()) file.mkdirs()
        DHTraceLogger.debug(mTAG, "文件是否存在：${File(PATH_LOGCAT).exists()}")
    }

    fun start() {
        DHTraceLogger.debug(mTAG, "start_flag：$start_flag,mLogDumper:${mLogDumper}")
        // start_flag lives in the companion object and only start assigns it, so once it is set,
        // every later call returns here.
        if (start_flag) return
        start_flag = true
        if (mLogDumper == null) {
            mLogDumper = LogDumper(mPId.toString(), PATH_LOGCAT)
        } else {
            // Tells the previous dumper to end before a new one replaces it.
            stop()
            mLogDumper = LogDumper(mPId.toString(), PATH_LOGCAT)
        }
        mLogDumper?.start()
    }

    fun stop() {
        if (mLogDumper != null) {
            mLogDumper?.stopLogs()
            mLogDumper = null
        }
    }

    fun getFileName(): String {
        // Called once per LogDumper, so each new dumper writes to a new file named from the
        // current time down to the second.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    private inner class LogDumper internal constructor(
        private val mPID: String,
        dir: String?
    ) : Thread() {
        private var logcatProc: Process? = null
        private var mReader: BufferedReader? = null
        private var mRunning = true

        private val targetFile: File = File(
            dir,
            "log-" + getFileName() + ".log"
        )
        private var out: FileOutputStream? = null
        var cmds: String? = null

        init {
            try {
                // If the file can't be opened, out stays null and the loop reads lines without
                // writing any of them.
                out = FileOutputStream(targetFile)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            cmds = "logcat  | grep \"($mPID)\""
        }

        fun stopLogs() {
            mRunning = false
        }

        override fun run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds)
                mReader = BufferedReader(
                    InputStreamReader(
                        logcatProc?.inputStream
                    ), 1024
                )
                var line: String? = null
                // The read assigns line through also, and the loop ends when the stream ends or
                // mRunning is false. readLine blocks, so stopLogs takes effect only after the next
                // line arrives or the stream closes.
                while (mRunning && mReader?.readLine().also {
                        line = it
                    } != null) {
                    if (!mRunning) {
                        Runtime.getRuntime().exec("logcat -c")
                        break
                    }
                    if (line!!.isEmpty()) {
                        continue
                    }
                    // Only lines that contain the PID text are kept, and each one is written
                    // followed by a newline and four spaces.
                    if (out != null && line!!.contains(mPID)) {
                        out?.write((line + "\n" + "    ").toByteArray())
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Runs on a normal end and after an IOException, so the process, reader and file
                // stream are released either way.
                cleanup()
            }
        }

        private fun cleanup() {
            if (logcatProc != null) {
                logcatProc?.destroy()
                logcatProc = null
            }
            if (mReader != null) {
                try {
                    mReader?.close()
                    mReader = null
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (out != null) {
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                out = null
            }
        }
    }
}
