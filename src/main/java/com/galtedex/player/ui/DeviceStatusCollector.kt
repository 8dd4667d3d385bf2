package com.galtedex.player.ui

import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.R
import com.galtedex.player.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.flow.FlowCollector

class DeviceStatusCollector(private val fragment: VideoPlayFragment): FlowCollector<GetDeviceStatusReq> {

    override suspend fun emit(it: GetDeviceStatusReq) {
        // enable is compared as the text "true" or "false"; any other value on success changes
        // nothing.
        if (it.success) {
            if (it.enable == "true") {
                fragment.toast(fragment.getString(R.string.tip_lamp_open))
                //开启状态
                it.getMenuBean.playInfoBean.isWhiteLight=true
                it.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.LAMP_OPEN.key)
                // A menuIndex of -1 means no single item is known, so the whole list is refreshed
                // instead.
                if (it.menuIndex != -1) {

                    fragment.mHorizontalControlAdapter.notifyItemChanged(it.menuIndex)
                } else {
                    fragment.mHorizontalControlAdapter.notifyDataSetChanged()
                }
            } else if (it.enable == "false") {
                fragment.toast(fragment.getString(R.string.tip_lamp_close))
                //关闭状态
                it.getMenuBean.playInfoBean.isWhiteLight=false
                it.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.LAMP_CLOSE.key)
                if (it.menuIndex != -1) {
                    fragment.mHorizontalControlAdapter.notifyItemChanged(it.menuIndex)
                } else {
                    fragment.mHorizontalControlAdapter.notifyDataSetChanged()
                }
            }
        } else {
            //失败
            it.errMsg?.let { it1 -> fragment.toast(it1) }
            // Redraws the item to undo any optimistic toggle; this branch has no -1 fallback,
            // unlike the success path.
            fragment.mHorizontalControlAdapter.notifyItemChanged(it.menuIndex)
        }
    }
}
