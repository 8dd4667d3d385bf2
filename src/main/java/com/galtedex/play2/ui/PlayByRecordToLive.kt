/*
 * Switches a window from playback back to live: offline devices show the offline view, live
 * privacy-mode devices show the privacy view, and all others are replayed.
 */
package com.galtedex.play2.ui

import com.android.dhsdk.play.camera.inner.Camera
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType

// 实时回放切回实时: 离线或隐私模式显示对应视图, 否则重新播放该窗口
 suspend fun VideoPlayViewModel.playByRecordToLive(
    devicePlayEntity: DevicePlayEntity
) {
    if (!devicePlayEntity.isOnlineMode) {
        mVideoMainPlayWindowController?.getOfflineView(devicePlayEntity)?.show()
    } else if (devicePlayEntity.isPrivacyMode && devicePlayEntity.playType == PlayType.Live) {
        //隐身模式
        mVideoMainPlayWindowController?.getPrivacyView(devicePlayEntity)?.show()

    } else {
        // winIndex must be a valid index into playCamerasList; the camera info is updated before
        // playSingle starts that window.
        val camera: Camera = playCamerasList[devicePlayEntity.winIndex]
        mVideoMainPlayWindowController?.handleMultiMode(camera)
        mPlayManagerProxy.addCamera(camera)
        mPlayManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, camera)
        mPlayManagerProxy.playSingle(
            devicePlayEntity.winIndex
        )
    }

}
