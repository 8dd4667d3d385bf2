/*
 * Reverses the list to oldest-first, converts it with transformSameHour2RecordInfoCompat relative
 * to startDate, and passes the current progress back truncated to Int.
 */
package com.galtedex.play2.ui.playback.sdcard

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.play2.util.playback.transformSameHour2RecordInfoCompat
import com.galtedex.play2.view.timebar.RecordTimeLineView

/**
 * 直接用录像列表（新的在前）替换时间轴数据，保持当前进度，不自动播放
 */
internal fun RecordTimeLineView.setData(records: List<VideoRecordBean>) {
    setRecordList(transformSameHour2RecordInfoCompat(records.reversed(), startDate), getProgress().toInt(), false)
}
