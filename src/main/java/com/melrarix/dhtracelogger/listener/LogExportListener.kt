package com.melrarix.dhtracelogger.listener

import android.net.Uri

import java.io.File

/**
 * Gets the export results and supplies the file Uri used when sharing a local zip.
 */
interface LogExportListener: LoadingListener {
    /**
     * 本地日志导出
     * @param logZipFilePath 日志压缩文件路径
     * @param zipPwd  压缩文件密码
     */
    fun logLocalExport(logZipFilePath:String,zipPwd:String?)

    /**
     * 日志上传到服务
     * @param logServiceLink 日志服务地址
     * @param zipPwd  压缩文件密码
     * @param errorCode: 错误码，成功时为0，失败时为-1
     */
    fun logServiceExport(logServiceLink:String,zipPwd:String?,errorCode:Int)

    /**
     * 本地分享获取兼容uri
     */
    fun getLocalShareFileUri(logZipFile:File):Uri?

}
