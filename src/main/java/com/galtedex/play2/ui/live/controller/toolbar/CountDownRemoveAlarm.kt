/*
 * Clears a device's alarm state when its countdown ends. It resets the click time and pushes the
 * entity to the view model, then marks it not alarming. It then drops the device from the
 * controller's countdown map and refreshes the landscape toolbar's siren state.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.bean.DevicePlayEntity

class CountDownRemoveAlarm(
    private val devicePlayEntity: DevicePlayEntity,
    private val controller: PlayLiveAbilityController,
) : () -> Unit {
    override fun invoke() {
        devicePlayEntity.alarmClickTime = null
        controller.videoPlayViewModel.handleUpdateAlarm(devicePlayEntity)
        devicePlayEntity.isAlarm = false
        DHTraceLogger.debug("406176","当前报警列表移除前->${controller.countDownMap}")
        controller.countDownMap.remove(devicePlayEntity.deviceId)
        DHTraceLogger.debug("406176","当前报警列表->${controller.countDownMap}")
        // The safe call skips this refresh when no fixed toolbar controller is set.
        controller.videoPlayViewModel.playLiveToolBarFixController?.updateLandScapeToolBarState(
            ChannelAbility.Siren)
    }

}
