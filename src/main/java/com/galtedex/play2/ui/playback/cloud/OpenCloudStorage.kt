/*
 * Extension on the playback fragment that opens the cloud storage page for the current device.
 * Shared devices and door or entrance devices are turned away with a toast before anything else
 * runs. Otherwise the jump status is set on the play view model, and the H5 provider is launched
 * with the device id, camera id, camera name and device model, all passed as strings.
 */
package com.galtedex.play2.ui.playback.cloud

import com.fendarel.SMBProviderManager
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevType
import com.ralrevel.play.R
import com.galtedex.core.utils.DeviceAbilityHelper

internal fun PlayBackCloudFragment.openCloudStorage() {
    val currentBean = mPlayViewModel.getCurrentDevicePlayEntity()
    if (currentBean != null && currentBean.accessSource == AccessSource.shareDevice) {
        toast(getString(R.string.tip_share_un_support))
        return
    }
    if (currentBean?.devType == DevType.door || currentBean?.devType == DevType.entrance) {
        toast(getString(R.string.tip_door_un_support))
        return
    }
    mPlayViewModel.setJumpStatus()
    // Multi-camera devices use camera id "1", and other devices use their channel id. A null
    // entity or field becomes the string "null" through toString.
    var cameraId =
        if (DeviceAbilityHelper.isMultiCameraDevice(currentBean?.ability)) "1" else currentBean?.channelId.toString()
    // The multi-channel name is used only when that channel's id also equals the chosen camera id.
    var cameraName = if (DeviceAbilityHelper.isMultiCameraDevice(currentBean?.ability) && currentBean?.getMultiChannel()?.channelId.toString() == cameraId) {
        currentBean?.getMultiChannel()?.channelName
    } else {
        currentBean?.channelName
    }
    SMBProviderManager.h5Provider.launchCloudStorage(
        currentBean?.deviceId.toString(),
        cameraId,
        cameraName.toString(),
        currentBean?.deviceEntity?.deviceModel.toString()
    )
}
