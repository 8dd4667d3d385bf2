/*
 * Holds one recording's timing, file details and display state. Data-class equality and copy use
 * only the four constructor values and ignore the mutable fields below.
 */
package com.galtedex.play2.view.timebar

import java.io.Serializable

data class RecordFileInfo(val start: Long, val end: Long, val isTitle: Boolean, val isEvent: Boolean) : Serializable {

    var startTime = 0L

    var endTime = 0L

    var date: String? = null

    var handleDate: String? = null

    var filePath: String? = null

    var fileName: String = ""      // 视频名

    var fileDuration: String = ""  // 视频时长

    var thumbnail: String? = ""      // 封面

    var isSelected: Boolean = false

}
