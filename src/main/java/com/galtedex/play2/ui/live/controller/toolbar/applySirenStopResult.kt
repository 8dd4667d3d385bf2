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
        currentDevicePlayEntity.isAlarm = true
        // This tip is shown on success, after isAlarm has been set to true.
        videoPlayViewModel.mTipState.emit(Utils.getContext().getString(R.string.tip_alarm_open))
        multiPlayModeItem.getMenuBean?.let {
            val req = GetDeviceStatusReq()
            req.getMenuBean = it
            req.index = it.index
            // enable is the negation of the menu entity's isAlarm, and a null entity gives
            // "false"; if that entity is currentDevicePlayEntity, this is "false" here and "true"
            // on failure.
            req.enable = (!(it.devicePlayEntity?.isAlarm ?: true)).toString()
            req.menuIndex = index
            req.success = true
            req.errMsg = ""
            videoPlayViewModel.emitAlarmFlow(req)
        }

    } else {
        // 打开报警失败
        currentDevicePlayEntity.isAlarm = false
        // Failure sets isAlarm to false before this tip is emitted.
        videoPlayViewModel.mTipState.emit(Utils.getContext().getString(R.string.tip_alarm_close))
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
