/*
 * Logs the device id, then emits the entity on the page-change flow, suspending until collectors
 * accept it.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.bean.DevicePlayEntity

/**
 *  发送页面切换事件
 */
internal suspend fun VideoPlayViewModel.emitPageChange(devicePlayEntity: DevicePlayEntity) {
    DHTraceLogger.debug(msg = "uiPageChange emit,id=${devicePlayEntity.deviceId}")
    mPageChangeFlow.emit(devicePlayEntity)
}
