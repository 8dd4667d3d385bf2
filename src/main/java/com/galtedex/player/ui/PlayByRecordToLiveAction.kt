/*
 * Moves the selected window from recorded playback back to live. It stops the window, adds its
 * camera again, and publishes a blocking device status if one applies. It then either plays live
 * or only resets the cell window mode.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.Camera
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.utils.getLocalCellWindowMode

internal class PlayByRecordToLiveAction(
  private val model: VideoPlayFragmentModel,
  private val convert2PlayInfoList: List<Camera>,
) {
  suspend operator fun invoke() {
    model.mPlayManager.stopSingle(model.selIndex)

    model.mPlayManager.addCamera(
      model.selIndex,
      convert2PlayInfoList[model.selIndex],
      if (model.playInfoBean.multiFlag) {
        getLocalCellWindowMode(model.playInfoBean.deviceId ?: "")
      } else {
        null
      },
    )
    //  隐私模式
    DHTraceLogger.debug(
      "322865",
      "VideoPlayFragmentModel === playByRecordToLive === " +
        "当前隐私模式${model.playInfoBean.isPrivacy}",
    )
    // Checks run privacy, then offline, then sleep, so a device that is both private and asleep is
    // emitted once with the privacy status.
    if (model.playInfoBean.isPrivacy) {
      model.playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
      model.mPlayerStatus.emit(model.playInfoBean)
    } else if (model.playInfoBean.onlineStatus ==
      DevicePlayerStatus.OFFLINE.secondKey
    ) {
      model.playInfoBean.updateDeviceStatus(DevicePlayerStatus.OFFLINE.key)
      model.mPlayerStatus.emit(model.playInfoBean)
    } else if (model.playInfoBean.isSleep) {
      model.playInfoBean.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
      model.mPlayerStatus.emit(model.playInfoBean)
    }
    // These are the same three conditions as above. A blocked device is not played; its window
    // mode is reset through selectedWindowIndex rather than selIndex.
    if (model.playInfoBean.isPrivacy ||
      model.playInfoBean.isSleep ||
      model.playInfoBean.onlineStatus ==
      DevicePlayerStatus.OFFLINE.secondKey
    ) {
      model.mPlayManager.changeCellWindowMode(
        model.mPlayManager.selectedWindowIndex,
        model.playInfoBean.deviceId?.let { getLocalCellWindowMode(it) },
        false,
        null,
      )
    } else {
      model.mPlayManager.playSingle(model.selIndex)
    }
  }
}
