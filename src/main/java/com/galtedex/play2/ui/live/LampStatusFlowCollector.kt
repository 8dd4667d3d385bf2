/*
 * Applies the result of a white-light toggle request to the device entity and the ability menu. On
 * success, an enable string of "true" or "false" sets isWhiteLight and the lamp status on the
 * entity. A toast and a menu refresh then run on the main thread. On failure, any error message is
 * toasted and the menu is refreshed. Every path ends by updating the landscape toolbar's
 * white-light state.
 */
package com.galtedex.play2.ui.live

import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.req.GetDeviceStatusReq
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class LampStatusFlowCollector(private val fragment: LivePTZFragment) : FlowCollector<GetDeviceStatusReq> {
    override suspend fun emit(it: GetDeviceStatusReq) {
        if (it.success) {
            // enable is compared as a string. A success with any other value changes nothing
            // except the toolbar update at the end.
            if (it.enable == "true") {
                //开启补光灯成功
                it.getMenuBean.devicePlayEntity?.isWhiteLight = true
                it.getMenuBean.devicePlayEntity?.updateDeviceStatus(DevicePlayerStatus.LAMP_OPEN.key)
                // The toast and adapter calls touch views, so they switch to the main dispatcher.
                // The entity fields above are set on the collector's own context.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShortText(fragment.requireActivity(), fragment.getString(R.string.tip_lamp_open))
                    // A menuIndex of -1 means no single row is known, so the whole list is
                    // redrawn. An index such as 3 redraws only row 3.
                    if (it.menuIndex != -1) {
                        fragment.abilityMenuAdapter.notifyItemChanged(it.menuIndex)
                    } else {
                        fragment.abilityMenuAdapter.notifyDataSetChanged()
                    }
                }
            } else if (it.enable == "false") {//关闭补光灯成功
                it.getMenuBean.devicePlayEntity?.isWhiteLight = false
                it.getMenuBean.devicePlayEntity?.updateDeviceStatus(DevicePlayerStatus.LAMP_CLOSE.key)
                withContext(Dispatchers.Main) {
                    ToastUtils.showShortText(fragment.requireActivity(), fragment.getString(R.string.tip_lamp_close))
                    if (it.menuIndex != -1) {
                        fragment.abilityMenuAdapter.notifyItemChanged(it.menuIndex)
                    } else {
                        fragment.abilityMenuAdapter.notifyDataSetChanged()
                    }
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                val errMsg = it.errMsg
                if (errMsg != null) {
                    fragment.toast(errMsg)
                }
                // On failure the item is refreshed to revert its visual state; as on success, a
                // menuIndex of -1 refreshes the whole menu.
                if (it.menuIndex != -1) {
                    fragment.abilityMenuAdapter.notifyItemChanged(it.menuIndex)
                } else {
                    fragment.abilityMenuAdapter.notifyDataSetChanged()
                }
            }
        }
        // Runs after whichever branch was taken, back on the collector's context. It is skipped
        // when the controller is null.
        fragment.mVideoPlayModel.playLiveToolBarFixController?.updateLandScapeToolBarState(ChannelAbility.WhiteLight)
    }
}
