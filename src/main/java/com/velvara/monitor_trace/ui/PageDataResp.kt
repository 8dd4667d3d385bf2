/*
 * Paged reply parsed by Gson; data holds one page, empty by default.
 */
package com.velvara.monitor_trace.ui

import java.io.Serializable

class PageDataResp<T> : Serializable {
    var code: Int = 0
    var message: String? = null
    var success: Boolean = false
    var total_size: Int = 0
    var data: List<T> = ArrayList()
}
