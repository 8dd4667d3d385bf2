package com.galtedex.play2.ui.playback.download.util

/**
 * Standard HTTP status codes as Int constants for comparing response codes; the names keep their
 * mixed casing, so callers must match it exactly.
 */
object HttpCode {
    // 2xx: 成功
    const val SC_OK: Int = 200
    // 4xx: 客户端错误
    // 所请求的文件不存在
    const val Not_Found: Int = 404
    // 非法请求
    const val Bad_Request: Int = 400
    // 未授权
    const val Unauthorized: Int = 401
    // 禁止
    const val Forbidden: Int = 403
    // 先决条件失败
    const val Precondition_Failed: Int = 412
    // 5xx: 服务器端错误
    // 服务器内部错误
    const val Internal_Server_Error: Int = 500
    // 服务不可用
    const val Service_Unavailable: Int = 503
}
