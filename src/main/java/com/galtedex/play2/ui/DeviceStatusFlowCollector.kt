/*
 * Collects white-light status results and mirrors them into the activity's UI. On success, an
 * enable value of "true" or "false" sets the entity's white-light flag and lamp status. A toast
 * and a menu refresh then run on the main thread. Any other enable value leaves the entity and
 * menu untouched. On failure, the error message, if present, is toasted and the menu is refreshed
 * the same way. Every emission ends by updating the landscape toolbar state for the white-light
 * ability.
 */
package com.galtedex.play2.ui

import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.R
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 获取设备状态收集器
 */
class DeviceStatusFlowCollector(private val activity: VideoMainActivity) :
    FlowCollector<GetDeviceStatusReq> {
    override suspend fun emit(value: GetDeviceStatusReq) {
        if (value.success) {
            //成功的处理
            if (value.enable == "true") {
                //手动处理
                value.getMenuBean.devicePlayEntity?.let {
                    it.isWhiteLight = true
                    it.updateDeviceStatus(DevicePlayerStatus.LAMP_OPEN.key)
                }
                withContext(Dispatchers.Main) {
                    ToastUtils.showShortText(
                        activity,
                        activity.getString(R.string.tip_lamp_open)
                    )
                    // A menuIndex of -1 means no single row is known, so the whole list is
                    // redrawn. An index of 3 redraws only row 3.
                    if (value.menuIndex != -1) {
                        //通知某一条
                        activity.abilityMenuAdapter.notifyItemChanged(value.menuIndex)
                    } else {
                        //全部刷新
                        activity.abilityMenuAdapter.notifyDataSetChanged()
                    }
                }
            } else if (value.enable == "false") {
                //手动处理
                value.getMenuBean.devicePlayEntity?.let {
                    it.isWhiteLight = false
                    it.updateDeviceStatus(DevicePlayerStatus.LAMP_CLOSE.key)
                }
                withContext(Dispatchers.Main) {
                    ToastUtils.showShortText(
                        activity,
                        activity.getString(R.string.tip_lamp_close)
                    )
                    if (value.menuIndex != -1) {
                        //通知某一条
                        activity.abilityMenuAdapter.notifyItemChanged(value.menuIndex)
                    } else {
                        //全部刷新
                        activity.abilityMenuAdapter.notifyDataSetChanged()
                    }
                }
            }
        } else {
            //失败的处理
            withContext(Dispatchers.Main) {
                value.errMsg?.let { s -> activity.toast(s) }
                // As in the success branch, a menuIndex of -1 refreshes the whole menu.
                if (value.menuIndex != -1) {
                    activity.abilityMenuAdapter.notifyItemChanged(value.menuIndex)
                } else {
                    activity.abilityMenuAdapter.notifyDataSetChanged()
                }
            }
        }
        //更新横竖屏能力相关(不区分成功失败都执行)
        activity.mVideoPlayModel.playLiveToolBarFixController?.updateLandScapeToolBarState(
            ChannelAbility.WhiteLight
        )
    }
}
