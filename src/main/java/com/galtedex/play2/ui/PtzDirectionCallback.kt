/*
 * Logs each pan-tilt direction code and forwards it to the position view of the current window;
 * without a current entity nothing happens.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * 云台方向回调
 */
class PtzDirectionCallback(private val viewModel: VideoPlayViewModel):(Int)->Unit {
    override fun invoke(direction: Int) {
        viewModel.currentDevicePlayEntity?.also { devicePlayEntity ->
            val relActualWinIndex = devicePlayEntity.winIndex
            // If the controller or its view is absent, the direction is silently dropped.
            val playerYLPTZPositionCustomView =
                viewModel.mVideoMainPlayWindowController?.getPlayPtzPositionView(viewModel.currentDevicePlayEntity)
            DHTraceLogger.debug("videoplayviewmodel === showPtzDirection", direction.toString())
            playerYLPTZPositionCustomView?.showPtzDirection(direction)

        }
    }

}
