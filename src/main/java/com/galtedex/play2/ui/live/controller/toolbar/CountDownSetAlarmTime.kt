/*
 * Tick callback that stores each remaining countdown time on the device entity and then passes the
 * entity to the view model's alarm update.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.bean.DevicePlayEntity

class CountDownSetAlarmTime(
    private val devicePlayEntity: DevicePlayEntity,
    private val controller: PlayLiveAbilityController,
) : (Int) -> Unit {
    override fun invoke(time: Int) {
        devicePlayEntity.alarmClickTime = time
        controller.videoPlayViewModel.handleUpdateAlarm(devicePlayEntity)
    }
}
