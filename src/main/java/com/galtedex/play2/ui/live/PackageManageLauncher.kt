/*
 * Opens the package management H5 page for the emitted device after marking the jump status. It
 * passes the device id, channel id and device model as strings, and the channel id is sent
 * unchanged even for multi-camera devices.
 */
package com.galtedex.play2.ui.live

import com.fendarel.SMBProviderManager
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开套餐管理H5页面，
 * 传递设备与通道具体信息。
 */
class PackageManageLauncher(
    private val fragment: LivePTZFragment,
) : FlowCollector<DevicePlayEntity> {

    override suspend fun emit(entity: DevicePlayEntity) {
        fragment.mVideoPlayModel.setJumpStatus()
        SMBProviderManager.getH5Provider().launchPackageManage(
            entity.deviceId.toString(),
            entity.channelId.toString(),
            entity.deviceEntity.deviceModel.toString()
        )
    }
}
