/*
 * Opens the cloud storage page through the H5 provider for each play-info record it collects,
 * after choosing the channel id and name to send.
 */
package com.galtedex.player.ui

import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.utils.DeviceAbilityHelper

import kotlinx.coroutines.flow.FlowCollector

object LaunchCloudStorageCollector : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // 这里可以启动云存储页面
        val channelId = if (DeviceAbilityHelper.isMultiCameraDevice(value.ability)) {
            "1"
        } else {
            value.channelId.toString()
        }
        // The second channel's name is used only on a multi-camera device whose second channel id
        // is "1"; every other case uses the record's channel name.
        val channelName = if (DeviceAbilityHelper.isMultiCameraDevice(value.ability)
            && value.secondChannel.channelId.toString() == channelId
        ) {
            value.secondChannel.channelName
        } else {
            value.channelName
        }
        SMBProviderManager.getH5Provider().launchCloudStorage(
            value.deviceId.toString(),
            channelId,
            channelName.toString(),
            value.deviceModel.toString()
        )
    }
}
