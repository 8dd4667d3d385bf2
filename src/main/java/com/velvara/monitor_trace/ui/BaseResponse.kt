/*
 * Envelope pairing a command name with a serializable response payload.
 */
package com.velvara.monitor_trace.ui

import java.io.Serializable

class BaseResponse<T : Serializable> {
    var cmd: String? = null
    var response: T? = null
}
