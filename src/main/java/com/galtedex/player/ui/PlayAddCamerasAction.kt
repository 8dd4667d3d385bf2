/*
 * Registers each camera in the model's play list with the play manager, marks cameras that must
 * not play as closed by user, then switches to the selected page. Timestamps are saved on Business
 * after adding and after closing, and each log line measures from the previous timestamp, so the
 * steps must keep this order.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.Camera
import com.talberel.businesslogic.base.Business
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.utils.getLocalCellWindowMode

internal class PlayAddCamerasAction(
  private val model: VideoPlayFragmentModel,
  private val convert2PlayInfoList: List<Camera>,
) {
  suspend operator fun invoke() {
    DHTraceLogger.debug(
      "406176",
      "VideoPlayFragmentModel === play === 开始添加camera数据",
    )
    // addCamera
    for ((index, bean) in model.playList.withIndex()) {
      // Cameras are matched by position, so convert2PlayInfoList must hold at least as many
      // entries as playList or this throws.
      model.mPlayManager.addCamera(
        index,
        convert2PlayInfoList[index],
        if (bean.multiFlag) {
          getLocalCellWindowMode(bean.deviceId ?: "")
        } else {
          null
        },
      )
    }
    Business.addCameraFinished = System.currentTimeMillis()
    DHTraceLogger.info(
      "406176",
      "VideoPlayFragmentModel === play === addCameraFinished-> ${System.currentTimeMillis()} " +
        " camera添加完成耗时->${System.currentTimeMillis() - Business.convertCameraFinishedAndStartAddCamera}",
    )

    // Privacy, sleeping and offline cameras are closed through each bean's own index field, not
    // its position in the list.
    for (item in model.playList.filter { it.isPrivacy || it.isSleep || it.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey }) {
      model.mPlayManager.setCloseByUser(item.index, true)
    }
    Business.initPlayFinish = System.currentTimeMillis()
    DHTraceLogger.info(
      "406176",
      "VideoPlayFragmentModel === play === initPlayFinish-> ${System.currentTimeMillis()} " +
        " 初始化组件play耗时->${System.currentTimeMillis() - Business.addCameraFinished}",
    )

    // 初始化组件finish
    model.mPlayManager.switchToPage(model.selIndex)
  }
}
