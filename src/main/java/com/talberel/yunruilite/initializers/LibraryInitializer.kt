/*
 * Logs the app-startup begin marker and its own start, then an elapsed time, and performs no other
 * setup. The begin marker pairs with the end marker that NativeInitializer logs.
 */
package com.talberel.yunruilite.initializers

import android.content.Context

import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger

class LibraryInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context);
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("应用启动  Initializer 开始")
        DHTraceLogger.debug("LibraryInitializer Task execution start ")

        val executionTime = System.currentTimeMillis() - startTime
        DHTraceLogger.debug("LibraryInitializer Task execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        // With no dependencies declared, the startup library does not guarantee that this runs
        // first.
        return mutableListOf()
    }

}
