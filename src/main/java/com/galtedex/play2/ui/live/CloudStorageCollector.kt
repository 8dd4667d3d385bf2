/*
 * Gates the cloud storage entry. On each emission it reads the fragment's current device entity,
 * shows a toast for shared devices or for door and entrance types, and otherwise passes that
 * entity to the PTZ view model's handleCloudStorage.
 */
package com.galtedex.play2.ui.live

import com.ralrevel.constant.DevType
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理云存储入口：检测分享设备与门禁类设备后
 * 决定是弹提示还是启动云存储。
 */
class CloudStorageCollector(
    private val fragment: LivePTZFragment,
) : FlowCollector<DevicePlayEntity> {

    override suspend fun emit(entity: DevicePlayEntity) {
        val deviceEntity = fragment.mVideoPlayModel.currentDevicePlayEntity
        val share = deviceEntity?.deviceEntity?.isShareDevice() == true

        // The share check runs first, so a shared door device gets the share toast. A null current
        // entity falls through to the last branch, where it does nothing.
        if (share) {
            fragment.toast(fragment.getString(R.string.tip_share_un_support))
        } else if (deviceEntity?.devType == DevType.door || deviceEntity?.devType == DevType.entrance) {
            fragment.toast(fragment.getString(R.string.tip_door_un_support))
        } else {
            fragment.mVideoPlayModel.currentDevicePlayEntity?.let {
                fragment.mPtzViewModel.handleCloudStorage(it)
            }
        }
    }
}
