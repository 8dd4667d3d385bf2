/*
 * Picks how to start a playback camera in the selected window: seek the stream already playing, or
 * start a new record play. It compares the requested camera with the one held by the owner's play
 * manager. It then calls either seekByTime or the owner's playRecord.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.google.gson.Gson
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.utils.getLocalCellWindowMode
import java.util.Date

class HandlePBCameraTask(
    private val recordCamera: Camera, private val owner: VideoPlayFragmentModel,
    private val seekTime: Int?,
    private val specifiedMode: CellWindowMode?,
) {

    fun run() {
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === handlePBCamera === recordCamera:${
                Gson().toJson(
                    recordCamera
                )
            }"
        )
        // The stream counts as playing only if the selected window is both playing and has played,
        // and its status is not PLAYER_OVER.
        val isStreamPlaying = owner.isStreamPlaying(owner.selIndex)
                && owner.isStreamPlayed(owner.selIndex)
                && (owner.getCurrentPlayInfoBean().devicePlayerStatus != DevicePlayerStatus.PLAYER_OVER.key)
        val recordCameraPlaying = owner.mPlayManager.getCamera(owner.selIndex)
        // The seek time is in seconds, so it is multiplied by 1000 for Date; a seek time of 90
        // logs as 90000 ms after the epoch.
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === handlePBCamera === "
                    + "seek:${seekTime?.let { Date().apply { time = it * 1000L } } ?: ""},"
                    + "isStreamPlaying:$isStreamPlaying,"
                    + "recordCameraPlaying:${recordCameraPlaying?.let { it::class.java }} "
        )
        // Example: a single-view play with seekTime 120 and a playing stream, where both cameras
        // are RTSPPBCamera with three record files each, gives true, so the window seeks to 120
        // instead of reloading. The class check before && means each cast runs only when both
        // cameras share that class. Any other camera class returns from run with neither a seek
        // nor a play.
        val needPlayByTime =
            if (!owner.playInfoBean.multiFlag && seekTime != null && isStreamPlaying) {
                //不是多目 需要在播放时候定位
                recordCamera::class.java == recordCameraPlaying?.let { it::class.java } && when (recordCamera) {
                    is RTSPPBCamera -> {
                        recordCamera.cameraParam.recordFileList.isNotEmpty() && recordCamera.cameraParam.recordFileList.size == (recordCameraPlaying as RTSPPBCamera).cameraParam.recordFileList.size
                    }
                    is HttpPBCamera -> {
                        recordCamera.cameraParam.recordFileList.isNotEmpty() && recordCamera.cameraParam.recordFileList.size == (recordCameraPlaying as HttpPBCamera).cameraParam.recordFileList.size
                    }
                    is CloudPBCamera -> {
                        recordCamera.cameraParam.recordFileList.isNotEmpty() && recordCamera.cameraParam.recordFileList.size == (recordCameraPlaying as CloudPBCamera).cameraParam.recordFileList.size
                    }
                    else -> return
                }
            } else false
        if (needPlayByTime) {
            DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handlePBCamera === seekByTime $seekTime ")
            owner.mPlayManager.seekByTime(
                owner.selIndex, seekTime?.toLong() ?: 0L
            )
        } else {
            DHTraceLogger.debug(
                "406176",
                "VideoPlayFragmentModel === handlePBCamera === playRecord，seekTime $seekTime "
            )
            // A passed mode wins. Otherwise a multi-view play with a device id uses the mode
            // stored locally for that device, and if neither applies null is passed.
            owner.playRecord(
                camera = recordCamera,
                cellWindowMode = if (specifiedMode != null) {
                    specifiedMode
                } else if (owner.getCurrentPlayInfoBean().multiFlag && owner.getCurrentPlayInfoBean().deviceId != null) {
                    getLocalCellWindowMode(owner.getCurrentPlayInfoBean().deviceId ?: "")
                } else {
                    null
                }
            )
        }
    }
}
