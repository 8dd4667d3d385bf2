/*
 * The single entry point of the logging library: log calls get a tag and go to an inner logger,
 * which also holds the adapters added here. Export and upload calls look up the default file-cache
 * adapter, call forceWrite on it, and pass its folder path on to a share screen or to
 * AutoExportLogUtils. The export listener, server info and global level are object-wide state that
 * persists until unInit clears it.
 */
package com.melrarix.dhtracelogger

import android.content.Context
import android.content.Intent
import com.melrarix.dhtracelogger.bean.ServerInfo
import com.melrarix.dhtracelogger.listener.LoadingListener
import com.melrarix.dhtracelogger.listener.LogCacheListener
import com.melrarix.dhtracelogger.listener.LogExportListener
import com.melrarix.dhtracelogger.listener.UploadListenner
import com.melrarix.dhtracelogger.ui.ShareDialogActivity
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils.UploadType
import com.melrarix.dhtracelogger.utils.DHTraceLogUtils
import com.melrarix.dhtracelogger.utils.FileReader
import com.melrarix.dhtracelogger.utils.ThreadUtils
import com.melrarix.dhutils.DeviceInfoUtils
import java.io.File

object DHTraceLogger {

    /**
     * Every call below delegates to this one instance, and its type is fixed at InnerLogger.
     */
    private val logger: IInnerLogger = InnerLogger()

    /**
     * Starts as a default ServerInfo rather than null. Only unInit sets it to null, and
     * setServerInfo can restore it.
     */
    private var serverInfo: ServerInfo? = ServerInfo()

    var logExportListener: LogExportListener? = null

    /**
     * Only stored here. setGlobalLogLevel and direct assignment both write this same field.
     */
    var globalLoggerLevel: DHTraceLoggerLevel = DHTraceLoggerLevel.DEBUG
        get() = field

    fun setGlobalLogLevel(traceLoggerLevel: DHTraceLoggerLevel) {
        globalLoggerLevel = traceLoggerLevel
    }

    /**
     * 使用默认的LogAdapter不需要自定义，如果需要添加自定义的LogAdapter需要添加一个实现ILogAdapter的类，表明输出日志到哪里去
     */
    fun addLogAdapter(adapter: ILogAdapter) {
        logger.addAdapter(adapter)
    }


    /**
     * 输出到文本中的Adapter目前是默认的adapter，默认flag为default_file_cache_flag
     */
    fun getAdapterByFlag(flag: String = "default_file_cache_flag"): ILogAdapter? {
        return logger.getAdapterByFlag(flag)
    }

    private fun clearLogAdapters() {
        logger.clearAdapters()
    }

    /**
     * 打开分享对话框导出日志文件
     */
    fun exportLogFiles(context: Context, listener: LogExportListener) {
        // The listener goes into the shared field, not into the Intent, and stays there until
        // another export or unInit replaces it.
        logExportListener = listener
        val intent = Intent(context, ShareDialogActivity::class.java)
        // Intent需要从非Activity的context上创建，所以要添加Flag为FLAG_ACTIVITY_NEW_TASK
        // 不明白的同学可以去了解下Android四大组件中除了Activity的其他三个组件是怎么启动的，
        // 以及Activity和它们之间的区别。
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 直接上传日志至服务器。
     * @param listener log export listener
     */
    fun uploadLogFiles(context: Context, listener: UploadListenner) {
        // Only the adapter under the default flag is checked. Any adapter that is not a
        // FileCacheLogAdapter leaves the folder path empty.
        val logAdapter = getAdapterByFlag()
        var logfolderpath = ""
        if (logAdapter is FileCacheLogAdapter) {
            // forceWrite runs before the path is read, so whatever it writes is in the folder
            // before the upload starts.
            logAdapter.forceWrite()
            logfolderpath = logAdapter.logFolderPath
        }
        // Named arguments let uploadType keep its SERVICE default even though it is the first
        // parameter.
        uploadLogFiles(
            context = context,
            logFolder = logfolderpath,
            LogExportListener = listener
        )
    }

    /**
     * 上传日志记录文件夹
     * @param context 上下文
     * @param logFolder 日志文件夹路径
     * @param LogExportListener 上传监听回调
     */
    private fun uploadLogFiles(
        uploadType: UploadType = UploadType.SERVICE,
        context: Context,
        logFolder: String,
        LogExportListener: UploadListenner
    ) {
        AutoExportLogUtils.uploadFiles(
            uploadType,
            context,
            logFolder,
            LogExportListener
        )
    }

    /**
     * @param startTime: log start time
     * @param endTime : log end time
     * @param listener: log export listener
     */
    fun uploadLogFiles(startTime: Long, endTime: Long, context: Context, listener: UploadListenner) {
        val fileReader = FileReader()
        var logfolderpath = ""
        val logAdapter = getAdapterByFlag()
        if (logAdapter is FileCacheLogAdapter) {
            logAdapter.forceWrite()
            logfolderpath = logAdapter.logFolderPath
        }
        // Reading and upload start run on the shared executor, so this method returns at once and
        // results reach the caller only through the listener.
        ThreadUtils.executorService.execute(object : Runnable {
            override fun run() {
                try {
                    // Gathers the logs between startTime and endTime from the inner folder under
                    // the adapter path and returns a folder path, which is what gets uploaded.
                    val organizedLogfiles = fileReader.read(
                        startTime, endTime, DHTraceLogUtils
                            .getInnerLogFolderPath(logfolderpath), context
                    )
                    uploadLogFiles(
                        context = context,
                        logFolder = organizedLogfiles,
                        LogExportListener =
                        object : UploadListenner {
                            override fun onProgress(progress: Float) {
                                listener.onProgress(progress)
                            }

                            override fun onComplete(
                                isSuccess: Boolean,
                                downloadURL: String?,
                                error: Error?
                            ) {
                                // The gathered folder is deleted before the caller is told,
                                // whether or not the upload succeeded.
                                FileReader.deleteFolder(File(organizedLogfiles))
                                listener.onComplete(isSuccess, downloadURL, error)
                            }

                        }
                    )
                } catch (e: Exception) {
                    // An exception while reading or starting the upload becomes a failed
                    // completion with no URL, so the caller hears of it instead of it ending the
                    // worker task.
                    listener.onComplete(false, null, Error(e))
                }
            }
        })
    }


    fun debug(msg: String) {
        // Passes an empty tag. info and warn follow the same pattern.
        debug("", msg)
    }

    fun debug(tag: String = "", msg: String) {
        logger.t(tag).d(msg)
    }

    fun info(msg: String) {
        info("", msg)
    }

    fun info(tag: String = "", msg: String) {
        logger.t(tag).i(msg)
    }

    fun warn(msg: String) {
        warn("", msg)
    }

    fun warn(tag: String = "", msg: String) {
        logger.t(tag).w(msg)
    }

    fun error(tag: String = "", content: String, throwable: Throwable?) {
        // throwable may be null and is passed on unchanged with the content.
        logger.t(tag).e(content, throwable)
    }

    /**
     * clear log files
     * @param loadingListener
     */
    fun clear(loadingListener: LoadingListener) {
        logger.clearLogCache(loadingListener)
    }

    /**
     * clear log files
     */
    fun clear() {
        logger.clearLogCache()
    }


    fun getLogCacheSize(logCacheListener: LogCacheListener) {
        logger.getLogCacheSize(logCacheListener)
    }


    @Throws(Throwable::class)
    fun setServerInfo(serverInfo: ServerInfo) {
        this.serverInfo = serverInfo
        // With isUseProxy, HttpUtil and the OSS upload skip the certificate check on their own connections only.
    }

    fun getServerInfo(): ServerInfo? {
        return serverInfo
    }


    private fun autoExportLogFile(enable: Boolean) {
        logger.autoExportLogFile(enable)
    }

    fun getLoggerDeviceId(context: Context): String? {
        return DeviceInfoUtils.getDeviceId(context)
    }

    fun unInit() {
        logger.unInit()
        clearLogAdapters()
        logExportListener = null
        // After this, getServerInfo returns null until setServerInfo is called again.
        serverInfo = null
        // Runs after the logger and adapters are released. Time-range uploads submit their work to
        // this executor.
        ThreadUtils.shutDown()
    }
}
