/*
 * Loads the channels for a call. The UI is set to CALLING and the device status is checked; then
 * the channel list is fetched, filtered and passed to buildAndShowChannels on the main dispatcher.
 * A failed status check or any thrown exception ends the screen with a FINISH action.
 */
package com.galtedex.player.ui.call

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CallingAnswerViewModel.loadChannels(
    deviceId: String,
    multiFlag: Boolean,
    channelId: String,
    channelIds: ArrayList<String>
) {
    _uiState.emit(CallingUiState.CALLING)
    try {
        val checkStatusResp = checkDeviceStatus(deviceId)
        DHTraceLogger.info(
            "406176", "CallingAnswerActivity === iniData === 请求设备状态接口：${checkStatusResp.success}"
        )
        if (checkStatusResp.success) {
            val resp = getChannelList(multiFlag, deviceId, channelId, channelIds)
            // Only units of type 1 are shown
            val filterData = resp.data.filter { it.unitType == 1 }
            withContext(Dispatchers.Main) {
                buildAndShowChannels(resp, filterData, multiFlag, channelId, channelIds)
            }
        } else {
            _action.emit(CallingAction.FINISH())
        }
    } catch (e: Throwable) {
        _action.emit(CallingAction.FINISH())
        DHTraceLogger.info(
            "406176", "CallingAnswerActivity === iniData === onFailure,退出页面"
        )
    }
}
