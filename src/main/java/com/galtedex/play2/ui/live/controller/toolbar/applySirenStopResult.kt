package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.Utils
import com.galtedex.play2.bean.MultiPlayModeItem
import com.galtedex.play2.bean.req.GetDeviceStatusReq

suspend fun PlayLiveAbilityController.applySirenStopResult(
    result: String?,
    currentDevicePlayEntity: DevicePlayEntity,
    multiPlayModeItem: MultiPlayModeItem,
    index: Int
) {
    //判断下是否成功了，不成功修改enable
    if (result == "true") {
        currentDevicePlayEntity.isAlarm = false
        // This tip is shown on success, after isAlarm has been set to false.
        videoPlayViewModel.mTipState.emit(Utils.getContext().getString(R.string.tip_alarm_close))
        multiPlayModeItem.getMenuBean?.let {
            val req = GetDeviceStatusReq()
            req.getMenuBean = it
            req.index = it.index
            // The siren is now off, so the menu is told "false".
            req.enable = "false"
            req.menuIndex = index
            req.success = true
            req.errMsg = ""
            videoPlayViewModel.emitAlarmFlow(req)
        }

    } else {
        // 关闭报警失败
        currentDevicePlayEntity.isAlarm = true
        // Failure keeps isAlarm true (the siren still sounds) before this tip is emitted.
        videoPlayViewModel.mTipState.emit(Utils.getContext().getString(R.string.tip_alarm_open))
        multiPlayModeItem.getMenuBean?.let {
            val req = GetDeviceStatusReq()
            req.getMenuBean = it
            req.index = it.index
            req.enable = (!(it.devicePlayEntity?.isAlarm ?: true)).toString()
            req.menuIndex = index
            req.success = false
            req.errMsg = "操作失败"
            videoPlayViewModel.emitAlarmFlow(req)
        }
    }
}
