package com.galtedex.play2.ui.playback.sdcard

/**
 * 录像页事件总线的key（FlowEventBus 按key分发）
 */
object RecordBus {
    // 是否正在删除云录像（Boolean）
    const val isBusyDeletingCloudRecords = "isBusyDeletingCloudRecords"

    // 时间轴要显示的录像（MutableList<VideoRecordBean>）
    const val showTimeLineRecords = "showTimeLineRecords"
}
