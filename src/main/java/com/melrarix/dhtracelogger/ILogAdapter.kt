/*
 * The contract each log destination implements. InnerLogger checks enableLog before calling log
 * and looks up adapters by flag.
 */
package com.melrarix.dhtracelogger

interface ILogAdapter {
    /**
     * 根据等级和TAG来判断是否需要埋点
     */
    fun enableLog(level: DHTraceLoggerLevel, tag: String?): Boolean

    /**
     * 输入日志
     */
    fun log(level: DHTraceLoggerLevel, tag: String?, message: String)

    /**
     * 日志标记
     */
    val flag: String

    /**
     * 是否开启写入本地文件功能
     */
    fun enableFileLogger(enableFile: Boolean)

}
