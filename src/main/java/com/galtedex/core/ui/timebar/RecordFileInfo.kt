/*
 * Describes one recording or title row. Only start, end and isTitle count for equality, while
 * mutable fields carry display data and selection.
 */
package com.galtedex.core.ui.timebar

import java.io.Serializable

data class RecordFileInfo(
    val start: Long,
    val end: Long,
    // 是否为标题
    val isTitle: Boolean
) : Serializable {
    var thumbnail: String? = ""
    var isSelected = false
    var fileDuration: String = ""
    var date: String? = null
    var fileName: String = ""
    var filePath: String? = null
    var handleDate: String? = null
    var startTime = 0L
    var endTime = 0L
}
