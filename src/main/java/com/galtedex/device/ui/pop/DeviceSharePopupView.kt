/*
 * Shows a bottom sheet for an incoming device share with the sharer's masked phone number, a
 * channel or device name and the device id. The refuse button reports false to the callback and
 * the accept button reports true.
 */
package com.galtedex.device.ui.pop

import android.content.Context
import android.widget.TextView
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare
import com.lxj.xpopup.core.BottomPopupView
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.device.R

class DeviceSharePopupView(
    val activity: Context,
    val deviceShare: DeviceShare?,
    val callback: (Boolean) -> Unit,
) : BottomPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_share_title).text =
            "用户  ${deviceShare?.fromUserTelephone?.hideMiddleFourDigits()}分享设备给您"
        val channelNameText = findViewById<TextView>(R.id.tv_channel)
        // Device types that carry channels show the channel name, and other types show the device
        // name. Either one falls back to the unknown label when it is null.
        if (DeviceAbilityHelper.isDeviceAndChannels(deviceShare?.devType, deviceShare?.devSubType)) {
            channelNameText.text = deviceShare?.channelName ?: "未知"
        } else {
            channelNameText.text = deviceShare?.deviceName ?: "未知"
        }
        findViewById<TextView>(R.id.tv_seril).text = deviceShare?.deviceId.toString()
        // Neither button dismisses the popup here, so the owner of the callback must close it.
        findViewById<TextView>(R.id.share_refuse).setOnClickListener { callback(false) }
        findViewById<TextView>(R.id.share_accept).setOnClickListener { callback(true) }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_device_share

    /**
     * Strings shorter than 7 characters are returned unchanged. Otherwise characters 3 to 6 become
     * asterisks, so 13812345678 becomes 138****5678.
     */
    private fun String.hideMiddleFourDigits(): String {
        if (this.length < 7) {
            return this
        }
        val firstPart = this.substring(0, 3)
        val lastPart = this.substring(7)
        return "$firstPart****$lastPart"
    }
}
