/*
 * Handles alarm on/off results for the live view fragment. A failed result shows its error and
 * redraws the menu row. A success with enable "true" or "false" stores the alarm flag and device
 * status on the row's play info, then shows a toast and redraws on the main thread. Only the open
 * branch starts the fragment's countdown.
 */
package com.galtedex.player.ui.live

import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class AlarmCollector(
    private val fragment: VideoLiveMainFragment
) : FlowCollector<GetDeviceStatusReq> {

    /**
     * Failure is checked before enable, so a failed result never changes the play info.
     */
    override suspend fun emit(value: GetDeviceStatusReq) {
        if (!value.success) {
            value.errMsg?.let { fragment.toast(it) }
            fragment.mAdapter.notifyItemChanged(value.menuIndex)
            return
        }

        when {
            // enable must equal "true" or "false" exactly; any other value, such as "TRUE",
            // matches neither branch and does nothing.
            value.enable == "true" -> {
                // 警报打开
                value.getMenuBean.playInfoBean.isAlarm = true

                // 更新设备状态
                val playerBean = value.getMenuBean.playInfoBean
                playerBean.updateDeviceStatus(DevicePlayerStatus.ALARM_OPEN.key)

                // The model state is written before switching to Main, and the toast, countdown
                // and adapter calls run there.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShortText(fragment.context, fragment.getString(R.string.tip_alarm_open))
                    fragment.countDown(value.getMenuBean.playInfoBean)
                    // With a menuIndex of -1 there is no single row to refresh, so every row is
                    // redrawn instead.
                    if (value.menuIndex != -1) {
                        fragment.mAdapter.notifyItemChanged(value.menuIndex)
                    } else {
                        fragment.mAdapter.notifyDataSetChanged()
                    }
                }
            }

            value.enable == "false" -> {
                // 警报关闭
                value.getMenuBean.playInfoBean.isAlarm = false

                // 更新设备状态
                val playerBean = value.getMenuBean.playInfoBean
                playerBean.updateDeviceStatus(DevicePlayerStatus.ALARM_CLOSE.key)

                withContext(Dispatchers.Main) {
                    ToastUtils.showShortText(fragment.context, fragment.getString(R.string.tip_alarm_close))
                    if (value.menuIndex != -1) {
                        fragment.mAdapter.notifyItemChanged(value.menuIndex)
                    } else {
                        fragment.mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
