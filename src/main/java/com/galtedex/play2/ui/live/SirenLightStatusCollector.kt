/*
 * Copies the siren and white light switch states from the enable status response onto the current
 * device entity, then refreshes the ability menu.
 */
package com.galtedex.play2.ui.live

import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * 采集设备启用状态中的警笛与白光状态，
 * 然后刷新能力菜单。
 */
class SirenLightStatusCollector(
    private val fragment: LivePTZFragment,
) : FlowCollector<GetDeviceEnableStatusResp.DataBean> {

    override suspend fun emit(bean: GetDeviceEnableStatusResp.DataBean) {
        val devicePlayEntity = fragment.mVideoPlayModel.currentDevicePlayEntity

        // 更新警笛状态
        if (bean.sirenSatus != null && bean.sirenSatus.sirenSwitch != null) {
            // Only "1" and "0" change isAlarm. Any other value, or a null status or switch, keeps
            // the previous flag. The white light block below follows the same rule for
            // isWhiteLight.
            if (bean.sirenSatus.sirenSwitch == "1") {
                devicePlayEntity?.isAlarm = true
            } else if (bean.sirenSatus.sirenSwitch == "0") {
                devicePlayEntity?.isAlarm = false
            }
        }

        // 更新白光状态
        if (bean.whiteLightStatus != null && bean.whiteLightStatus.whiteLightSwitch != null) {
            if (bean.whiteLightStatus.whiteLightSwitch == "1") {
                devicePlayEntity?.isWhiteLight = true
            } else if (bean.whiteLightStatus.whiteLightSwitch == "0") {
                devicePlayEntity?.isWhiteLight = false
            }
        }

        // 刷新能力菜单
        fragment.updateAbilityMenu()
    }
}
