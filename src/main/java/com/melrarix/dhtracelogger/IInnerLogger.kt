package com.melrarix.dhtracelogger

import com.melrarix.dhtracelogger.listener.LoadingListener
import com.melrarix.dhtracelogger.listener.LogCacheListener

/**
 * Logging front end that fans out each call to every registered ILogAdapter.
 */
interface IInnerLogger {

    /**
     * 根据不同的标识获取指定的日志引擎
     */

    fun getAdapterByFlag(flag: String): ILogAdapter?

    /**
     * 添加一个新的日志引擎来处理日志
     */
    fun addAdapter(adapter: ILogAdapter)

    /**
     * 清空当前的日志引擎
     */
    fun clearAdapters()

    /**
     * 类似于 Log.d
     */
    fun d(message: String)

    /**
     * 类似于 Log.i
     */
    fun i(message: String)

    /**
     * 类似于 Log.w
     */
    fun w(message: String)


    /**
     * 类似于 Log.e
     */
    fun e(message: String, throwable: Throwable?)

    /**
     * 清除所有缓存日志文件
     */
    fun clearLogCache()

    /**
     * 在后台线程清除所有缓存日志文件
     */
    fun clearLogCache(loadingListener:LoadingListener)

    /**
     * 获取日志缓存大小
     */
    fun getLogCacheSize(logCacheListener:LogCacheListener)

    /**
     * 设置日志自动导出功能
     */
    fun autoExportLogFile(enable: Boolean)

    /**
     * 更改tag输出
     * @param tag 需要修改的tag
     * @return IInnerLogger
     */
    fun t(tag: String): IInnerLogger

    /**
     * 卸载日志类，释放资源
     */
    fun unInit()

    /**
     * 手动输出日志
     * @param level     日志等级
     * @param tag       日志tag
     * @param message   日志消息内容
     * @param throwable 异常
     */
    fun log(level: DHTraceLoggerLevel, tag: String?, message: String?, throwable: Throwable?)

}
