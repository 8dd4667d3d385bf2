/*
 * Holds one recorded video segment as a serializable value: the raw segment fields, plus a
 * startDate that convertTimeLineBean uses as the zero point for second offsets on the timeline.
 */
package com.galtedex.core.ui.timebar

import java.io.Serializable
import java.util.Date

class RecordInfoCompat(val startDate: Date) : Serializable {
    /**
     * Fixed 128-char buffer; readers cut the name off at the first NUL character.
     */
    var filename = CharArray(128)        // 文件路径
    var driveNo = 0                    // 盘号
    var startCluster = 0                // 起始簇号
    var nRecordFileType = 0.toByte()    // 文件类型
    var ch = 0                        // 频道号
    var framenum = 0                // 帧数
    var size = 0                    // 录象文件大小
    var startTime = NetTime()        // 起始时间
    var endTime = NetTime()            //终止时间
    var bRecType = 0.toByte()// 录像类别
    var bImportantRecID = 0.toByte()// 重要录像ID
    var bHint = 0.toByte()// 图标索引

    var videoType = ALL_VIDEO_NORMAL

    var thumbnail = ""
}
