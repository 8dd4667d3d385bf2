/*
 * Reacts to device status events: a delete status shows a long toast with the device name, and may
 * close the screen.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import kotlinx.coroutines.flow.FlowCollector

internal class UiDeviceDeleteCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<Pair<String, PlayInfoBean>> {
    override suspend fun emit(value: Pair<String, PlayInfoBean>) {
        // Any other status key in the pair's first value has no effect.
        if (value.first == DevicePlayerStatus.DELETE.key) {
            ToastUtils.showLongText(
                Utils.getContext(),
                value.second.deviceName + " 设备已删除"
            )
            // Only a device on the current page sends the user back through the activity. For any
            // other device the toast is the only effect.
            if (fragment.mVideoPlayFragmentModel.isInCurPage(value.second.index)) {
                (fragment.requireActivity() as DoorMainActivity).finishWithGoMainActivity()
            }
        }
    }
}
