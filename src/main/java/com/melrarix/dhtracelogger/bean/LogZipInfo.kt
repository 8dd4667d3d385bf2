/*
 * Export result: zip path, optional password, error code defaulting to LOG_EXPORT_SUCCESS.
 */
package com.melrarix.dhtracelogger.bean

import com.melrarix.dhtracelogger.utils.DHTraceLogUtils
import java.io.Serializable

data class LogZipInfo(val zipFilePath:String,val zipPwd:String?,val errorCode:Int = DHTraceLogUtils.LOG_EXPORT_SUCCESS): Serializable {
}
