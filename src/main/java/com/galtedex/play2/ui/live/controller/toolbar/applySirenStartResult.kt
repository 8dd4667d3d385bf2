/*
 * Applies a siren-start result to the entity's isAlarm and, when the mode item has a menu bean,
 * emits a status request on the alarm flow so the menu reflects it.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.MultiPlayModeItem
import com.galtedex.play2.bean.req.GetDeviceStatusReq

suspend fun PlayLiveAbilityController.applySirenStartResult(
    result: String?,
    currentDevicePlayEntity: DevicePlayEntity,
    multiPlayModeItem: MultiPlayModeItem,
    position: Int
) {
    //判断下是否成功了，不成功修改enable
    if (result == "true") {
        currentDevicePlayEntity.isAlarm = true
        // With no menu bean, isAlarm is still set but nothing is emitted.
        multiPlayModeItem.getMenuBean?.let {
            val req = GetDeviceStatusReq()
            req.getMenuBean = it
            req.index = it.index
            req.enable = "true"
            req.menuIndex = position
            req.success = true
            req.errMsg = ""
            videoPlayViewModel.emitAlarmFlow(req)
        }
    } else {
        // 打开报警失败
        currentDevicePlayEntity.isAlarm = false
        multiPlayModeItem.getMenuBean?.let {
            val req = GetDeviceStatusReq()
            req.getMenuBean = it
            req.index = it.index
            req.enable = "false"
            req.menuIndex = position
            req.success = false
            req.errMsg = "操作失败"
            videoPlayViewModel.emitAlarmFlow(req)
        }
    }
}
