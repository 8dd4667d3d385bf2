/*
 * Collects siren status results and keeps the play entity, the ability menu and the landscape
 * toolbar in step with them. A failed result shows its error message, if any, and redraws the
 * request's row. A successful one sets or clears the alarm flag and status from the enable string,
 * then refreshes the menu. The landscape toolbar's siren state is updated last, on every emission,
 * whether it succeeded or not.
 */
package com.galtedex.play2.ui

import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.play2.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class VideoMainActivityDeviceStatusCollector(
    private val activity: VideoMainActivity
) : FlowCollector<GetDeviceStatusReq>  {
    override suspend fun emit(value: GetDeviceStatusReq) {
        val req = value
        if (!req.success) {
            req.errMsg?.let { activity.toast(it) }
            activity.abilityMenuAdapter.notifyItemChanged(req.menuIndex)
        } else {
            // Only the strings true and false change state; any other value goes straight to the
            // menu refresh.
            if (req.enable == "true") {
                req.getMenuBean.devicePlayEntity?.isAlarm = true
                req.getMenuBean.devicePlayEntity?.updateDeviceStatus(DevicePlayerStatus.ALARM_OPEN.key)
                withContext(Dispatchers.Main) {
                    VideoMainActivityAlarmOpenedRefresh(req, activity).run()
                }
            } else if (req.enable == "false") {
                req.getMenuBean.devicePlayEntity?.alarmClickTime = null
                req.getMenuBean.devicePlayEntity?.isAlarm = false
                req.getMenuBean.devicePlayEntity?.updateDeviceStatus(DevicePlayerStatus.ALARM_CLOSE.key)
                withContext(Dispatchers.Main) {
                    activity.mLandscapePTZFragment?.alarmDisabled(ChannelAbility.Siren)
                }
            }
            if (req.menuIndex != -1) {
                activity.abilityMenuAdapter.notifyItemChanged(req.menuIndex)
            } else {
                activity.abilityMenuAdapter.notifyDataSetChanged()
            }
        }

        activity.mVideoPlayModel.playLiveToolBarFixController?.updateLandScapeToolBarState(ChannelAbility.Siren)
    }
}
