/*
 * Sets up logging: records the flavor name, builds a file-and-console log adapter under the cache
 * directory, registers it with DHTraceLogger, and starts a logcat capture to the same folder when
 * logging is allowed. The needLog flag gates console output, file output, LogHelperEx and the
 * logcat helper together. UtilInitializer and CacheInitializer run before this one.
 */
package com.talberel.yunruilite.initializers

import android.content.Context

import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger
import com.melrarix.dhtracelogger.DHTraceLoggerLevel
import com.melrarix.dhtracelogger.FileCacheLogAdapter
import com.velvara.logmodule.LogHelperEx
import com.talberel.yunruilite.BuildType
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.player.utils.AppCommonUtils
import com.galtedex.player.utils.LogcatHelper

class LogInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context);
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        BuildTypeCore.strFlavorName =  BuildType.flavor_Mode
        val needLog: Boolean = AppCommonUtils.isLogCanOpen()
        // println is used here because this initializer has not yet registered its adapter with
        // DHTraceLogger.
        println("LogInitializer Task execution start needLog=$needLog")
        // The file adapter and LogcatHelper both write into this same folder.
        val fileFullPath = context.cacheDir.absolutePath + "/logfile"

        val adapter: FileCacheLogAdapter = FileCacheLogAdapter.Builder(context)
            .tag("GalteDex_TAG")
            .logFolderPath(fileFullPath)
            .totalLogSize(8)
            .totalLogCount(7)
            .enableConsoleLog(needLog)
            .enableFileLog(needLog)
            .enableWriteStrategy(false)
            .scheduleDelayTime(60)
            .maxBatchLogCount(100)
            .build()

        DHTraceLogger.addLogAdapter(adapter)
        // The global level is DEBUG whatever needLog is; needLog only switches the adapter's
        // console and file outputs.
        DHTraceLogger.setGlobalLogLevel(DHTraceLoggerLevel.DEBUG)
        LogHelperEx.setLogEnabled(needLog)

        if (needLog) {
            var logcatHelper =
                LogcatHelper.getInstance(context, fileFullPath)
            // getInstance may return null, in which case the safe call skips start.
            logcatHelper?.start()
        }


        val executionTime = System.currentTimeMillis() - startTime
        DHTraceLogger.debug("Task execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf(UtilInitializer::class.java, CacheInitializer::class.java)
    }

}
