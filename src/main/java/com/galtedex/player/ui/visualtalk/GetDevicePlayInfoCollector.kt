/*
 * Receives the device play info result and decides whether the call can go on. A null bean or an
 * offline status ends the call through DEVICE_CALLING_FAILED with a message. Otherwise the device
 * ids are stored on the view model, and the bean is republished through playInfoBeanPrivate. When
 * onlyCallAuthority is set, allowAppAcceptPrivate also receives true.
 */
package com.galtedex.player.ui.visualtalk

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GetDevicePlayInfoCollector(
    private val scope: CoroutineScope,
    private val viewModel: VisualTalkViewModel
) : FlowCollector<PlayInfoBean?> {
    override suspend fun emit(bean: PlayInfoBean?) {
        if (bean != null) {
            // The offline check comes first, so an offline device stores no ids and emits nothing.
            if (bean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                viewModel.stateMachine.processEvent(
                    Event.DEVICE_CALLING_FAILED,
                    Params(msg = "设备已离线")
                )
                DHTraceLogger.debug("406176", "VisualTalkViewModel === getDevicePlayInfo === collect，设备已离线")
                return
            }
            // These fields are set before the launches below, so code that reads them after the
            // emits sees the new device.
            viewModel.deviceId = bean.deviceId
            viewModel.channelId = bean.channelId.toString()
            viewModel.deviceModel = bean.deviceModel
            // Each emit runs in its own launch, so this collector returns without waiting if the
            // target flow suspends.
            viewModel.viewModelScope.launch {
                viewModel.playInfoBeanPrivate.emit(bean)
            }
            if (viewModel.onlyCallAuthority) {
                viewModel.viewModelScope.launch {
                    viewModel.allowAppAcceptPrivate.emit(true)
                }
            }
        } else
            viewModel.apply {
                stateMachine.processEvent(
                    Event.DEVICE_CALLING_FAILED,
                    Params(msg = "获取设备信息失败")
                )
                DHTraceLogger.debug("406176", "VisualTalkViewModel === getDevicePlayInfo === collect，获取设备信息失败")
            }
    }
}
