package com.galtedex.player.bean

/**
 * 视频标记点：事件（报警）录像的开始时间，显示在横屏标记点列表中
 */
data class MarkRecordBean(val eventStartTime: String)
