package com.galtedex.player.humanoidui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.Camera
import com.ralrevel.constant.DevicePlayerStatus

suspend fun  DoorPlayFragmentMode.addCamerasAndPlay(convert2PlayInfoList: MutableList<Camera>) {
    mPlayManager.addCameras(convert2PlayInfoList)

    //只把隐私模式、休眠、离线模式下的设备设置为用户关闭
    for (playBean in playList) {
        if (playBean.isPrivacy || playBean.isSleep || playBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
            mPlayManager.setCloseByUser(playBean.index, true)
        }
    }
    // Single-window split, then jump to the page of the selected device (the split reports its first page, which
    // resets selIndex, so the chosen index is kept first).
    val chosenIndex = selIndex
    mPlayManager.setSplitMode(0, 1)
    DHTraceLogger.debug("322865 当前下标->","${chosenIndex}")
    mPlayManager.switchToPage(chosenIndex)

}
