/*
 * Holds one recording file's metadata: device-style fields, NetTime start and end, name buffer,
 * type flags, thumbnail and colour. The timeline conversion functions turn a list of these into
 * bars and list entries. The object is Serializable so it can be passed whole between screens.
 */
package com.galtedex.play2.view.timebar

import com.galtedex.core.ui.timebar.NetTime
import java.io.Serializable
import java.util.Date

/**
 * startDate is the day origin. The conversion measures each record's start and end offsets in
 * seconds from this instant.
 */
class RecordInfoCompat(
    val startDate: Date,
) : Serializable {

    /** 显示颜色值 */
    var showColor = 0

    /** 文件名  */
    var filename: CharArray = CharArray(128)
    /** 文件帧数  */
    var framenum = 0
    /** 文件长度  */
    var size = 0
    /** 文件所在硬盘号  */
    var driveNo = 0
    /** 开始簇号  */
    var startCluster = 0
    /** 录象文件类型，0－普通录象，1－报警录象，2－移动录象   */
    var nRecordFileType: Byte = 0
    /** 开始时间  */
    var startTime = NetTime()
    /** 结束时间  */
    var endTime = NetTime()

    /** 开始时间，是否跨天 */
    var startTimeAcross: Date? = null
    /** 结束时间，是否跨天 */
    var endTimeAcross: Date? = null
    /** 缩略图 */
    var thumbnail = ""

    /** 时间跨天 */

    var isAcrossDay: Boolean? = false
    /** 通道号  */
    var ch = 0
    /** 录象文件类型，1－普通录象，2－报警录象，3－移动录象  */
    var bRecType: Byte = 0
    /** 重要录象Id号，取值范围从0-255  */
    var bImportantRecID: Byte = 0
    /** 用户提示信息  */
    var bHint: Byte = 0
    /** 是否为事件录像 */
    var isEvent: Boolean = false
    /**
     * 录像类型
     */
    var videoType = ALL_VIDEO_NORMAL //默认是所有录像
}
