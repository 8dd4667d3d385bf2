/*
 * Applies an alarm toggle result to the player screen. On success it shows a toast, sets the alarm
 * flag and device status on the menu's play info, and refreshes the control list. On failure it
 * shows the error text, if there is any, and still refreshes the list.
 */
package com.galtedex.player.ui

import com.galtedex.player.R
import com.galtedex.player.bean.req.GetDeviceStatusReq
import com.ralrevel.constant.DevicePlayerStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 报警状态收集
 */
internal class AlarmStatusCollector(
    val fragment: VideoPlayFragment
) : FlowCollector<GetDeviceStatusReq> {

    override suspend fun emit(value: GetDeviceStatusReq) {
        if (value.success) {
            // Only the exact strings "true" and "false" are handled; any other enable value on
            // success changes nothing and refreshes nothing.
            if (value.enable == "true") {
                fragment.toast(fragment.getString(R.string.tip_alarm_open))
                value.getMenuBean.playInfoBean.isAlarm = true
                value.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.ALARM_OPEN.key)
                // When menuIndex is -1 the whole adapter is redrawn; otherwise only that row is,
                // so an index of 3 refreshes item 3 alone.
                if (value.menuIndex != -1) {
                    fragment.mHorizontalControlAdapter.notifyItemChanged(value.menuIndex)
                } else {
                    fragment.mHorizontalControlAdapter.notifyDataSetChanged()
                }
            } else if (value.enable == "false") {
                fragment.toast(fragment.getString(R.string.tip_alarm_close))
                value.getMenuBean.playInfoBean.isAlarm = false
                value.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.ALARM_CLOSE.key)
                if (value.menuIndex != -1) {
                    fragment.mHorizontalControlAdapter.notifyItemChanged(value.menuIndex)
                } else {
                    fragment.mHorizontalControlAdapter.notifyDataSetChanged()
                }
            }
        } else {
            value.errMsg?.let { fragment.toast(it) }
            // The list is refreshed on failure too, so the row is redrawn from its unchanged play
            // info.
            if (value.menuIndex != -1) {
                fragment.mHorizontalControlAdapter.notifyItemChanged(value.menuIndex)
            } else {
                fragment.mHorizontalControlAdapter.notifyDataSetChanged()
            }
        }
    }
}
