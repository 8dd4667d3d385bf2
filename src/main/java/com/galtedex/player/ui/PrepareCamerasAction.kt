/*
 * Adds all converted cameras in one call, sets the split mode with 0 and 1, and then switches to
 * the model's selected page.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.Camera

internal class PrepareCamerasAction(
  private val model: VideoPlayFragmentModel,
  private val convert2PlayInfoList: List<Camera>,
) {
  suspend operator fun invoke() {
    model.mPlayManager.addCameras(convert2PlayInfoList)

    model.mPlayManager.setSplitMode(0, 1)
    DHTraceLogger.debug(
      "406176",
      "VideoPlayFragmentModel === prepare === 当前下标-> ${model.selIndex}",
    )
    model.mPlayManager.switchToPage(model.selIndex)
  }
}
