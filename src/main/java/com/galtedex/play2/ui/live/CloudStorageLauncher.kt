/*
 * Opens the cloud storage H5 page for the emitted device. It first marks the jump status on the
 * play model, then passes the device id, channel id, channel name and device model as strings to
 * the H5 provider.
 */
package com.galtedex.play2.ui.live

import com.fendarel.SMBProviderManager
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.DeviceAbilityHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开云存储H5页面，
 * 根据是否多目设备对通道参数做调整。
 */
class CloudStorageLauncher(
    private val fragment: LivePTZFragment,
) : FlowCollector<DevicePlayEntity> {

    override suspend fun emit(entity: DevicePlayEntity) {
        fragment.mVideoPlayModel.setJumpStatus()
        // Multi-camera devices always send channel "1". For example, channelId 3 on a
        // single-camera device sends "3".
        val channelId =
            if (DeviceAbilityHelper.isMultiCameraDevice(entity.deviceEntity.ability)) {
                "1"
            } else {
                entity.channelId.toString()
            }

        val channelName =
            if (DeviceAbilityHelper.isMultiCameraDevice(entity.deviceEntity.ability)) {
                // The multi channel's name is used only when its id, as a string, equals the
                // chosen channel id. A null multi channel gives "null", which never equals "1", so
                // the entity's own channel name is used.
                if (entity.getMultiChannel()?.channelId.toString() == channelId) {
                    entity.getMultiChannel()?.channelName.toString()
                } else {
                    entity.channelName.toString()
                }
            } else {
                entity.channelName.toString()
            }

        SMBProviderManager.getH5Provider().launchCloudStorage(
            entity.deviceId.toString(),
            channelId,
            channelName,
            entity.deviceEntity.deviceModel.toString()
        )
    }
}
