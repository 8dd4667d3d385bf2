/*
 * Only logs a start message and an elapsed time, with no setup work between them, so the reported
 * time covers just the first logging call.
 */
package com.talberel.yunruilite.initializers

import android.content.Context

import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger

class HostInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context);
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("HostInitializer Task execution start ")

        val executionTime = System.currentTimeMillis() - startTime

        DHTraceLogger.debug("HostInitializer Task execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        // No dependencies are declared, so androidx.startup places no ordering on this
        // initializer.
        return mutableListOf()
    }

}
