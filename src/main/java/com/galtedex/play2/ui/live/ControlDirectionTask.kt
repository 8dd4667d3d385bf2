/*
 * Sends a PTZ control command through the PTZ view model. It then updates the direction indicator
 * on the main play window's PTZ position view for the current device, which stays unchanged when
 * no controller or view is present.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.toInt

/**
 * 下发云台指令并更新方向指示，
 * 兼容停止指令与数字解析。
 */
class ControlDirectionTask(
    private val fragment: LivePTZFragment,
    private val currentClickType: String,
    private val currentDirection: String,
) {

    suspend fun run() {
        fragment.mPtzViewModel.setControl(currentClickType, currentDirection)

        val devicePlayEntity = fragment.mVideoPlayModel.currentDevicePlayEntity
        val controller = fragment.mVideoPlayModel.mVideoMainPlayWindowController
        val playPtzPositionView = controller?.getPlayPtzPositionView(devicePlayEntity)

        DHTraceLogger.debug(
            msg = "initView === 云台操作 === currentDirection:$currentDirection ===currentClickType：$currentClickType"
        )

        // Direction "10" hides the indicator with -1 and skips handlePtzDirection. Any other value
        // goes to the fragment before the indicator is updated.
        if (currentDirection == "10") {
            playPtzPositionView?.showPtzDirection(-1)
        } else {
            fragment.handlePtzDirection(currentDirection)
            // A null result from toInt, such as for a non-numeric direction, leaves the indicator
            // unchanged.
            currentDirection.toInt()?.let { direction ->
                playPtzPositionView?.showPtzDirection(direction)
            }
        }
    }
}
