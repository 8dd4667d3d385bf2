/*
 * Starts cloud-record playback at a given time. It builds a cloud camera for the main view, adds a
 * child camera for multi-view plays, and hands the camera to handlePBCamera. Only after that does
 * it switch the shared play model to CloudRecord.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.constant.PlayModel

class PlayRecordCloudTask(
    private val curTime: Int,
    private val owner: VideoPlayFragmentModel,
    private val videoRecordList: List<VideoRecordBean>,
    private val shareModel: VideoHandlerShareViewModel,
    private val specifiedMode: CellWindowMode?,
) {

    suspend fun run() {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handlePlayRecordCloud ==== 播放云录像，curTime：$curTime")
        val camera = owner.playRecordCloud(
            owner.getMainCurTime(videoRecordList,curTime),
            videoRecordList,
            false
        )
        if (owner.playInfoBean.multiFlag) {
            camera.childCamera = owner.playRecordCloud(
                owner.getChildCurTime(videoRecordList,curTime),
                videoRecordList,
                true
            )
        }
        // The seek time is passed only when the shared model is already CloudRecord; otherwise it
        // is null, so handlePBCamera starts a new play. This check must run before the mode change
        // below.
        owner.handlePBCamera(
            recordCamera = camera,
            seekTime =
                if (shareModel.playModel == PlayModel.CloudRecord) curTime
                else null,
            specifiedMode = specifiedMode
        )
        shareModel.handlePlayModelChange(PlayModel.CloudRecord)
        shareModel.resetByRecordPlay(true)
    }
}
