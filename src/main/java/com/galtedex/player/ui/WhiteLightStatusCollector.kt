/*
 * Applies a white light toggle result. On success, the light flag and device status follow the
 * reported enable value, with a toast. On failure, the error text is shown. Either way the
 * landscape menu redraws the item at menuIndex, or the whole list when it is -1.
 */
package com.galtedex.player.ui

import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.R
import com.galtedex.player.bean.req.GetDeviceStatusReq

import kotlinx.coroutines.flow.FlowCollector

/**
 * 白光灯状态收集
 */
internal class WhiteLightStatusCollector(
    private val fragment: VideoPlayFragment
) : FlowCollector<GetDeviceStatusReq> {

    override suspend fun emit(value: GetDeviceStatusReq) {
        if (value.success) {
            // enable is compared as text; any value other than "true" or "false" returns before
            // the menu refresh.
            if (value.enable == "true") {
                fragment.toast(fragment.getString(R.string.tip_lamp_open))
                value.getMenuBean.playInfoBean.isWhiteLight = true
                value.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.LAMP_OPEN.key)
            } else if (value.enable == "false") {
                fragment.toast(fragment.getString(R.string.tip_lamp_close))
                value.getMenuBean.playInfoBean.isWhiteLight = false
                value.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.LAMP_CLOSE.key)
            } else return
            if (value.menuIndex != -1) {
                fragment.mHorizontalControlAdapter.notifyItemChanged(value.menuIndex)
            } else {
                fragment.mHorizontalControlAdapter.notifyDataSetChanged()
            }
        } else {
            // A null errMsg shows no toast, but the menu still redraws.
            value.errMsg?.let { fragment.toast(it) }
            if (value.menuIndex != -1) {
                fragment.mHorizontalControlAdapter.notifyItemChanged(value.menuIndex)
            } else {
                fragment.mHorizontalControlAdapter.notifyDataSetChanged()
            }
        }
    }
}
