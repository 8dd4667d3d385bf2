/*
 * Drives recorded-video playback for the selected play window. It steps the position ten seconds
 * forward or back across an ordered list of record segments, and it starts local, cloud or alarm
 * recordings. It also changes speed, pauses or resumes, and stops talk or local recording. All
 * shared state lives on VideoPlayViewModel (playingRecord, currentRecordList,
 * currentDevicePlayEntity, selIndex, playSpeed), and player commands go through PlayManagerProxy
 * or the view model's playManager. Starting playback sets currentRecordList first and then marks
 * the playing record. After that, a viewModelScope coroutine builds a Camera through
 * PlayBackCameraUtil and either seeks the running stream or plays it anew. UI state is published
 * by emitting view-model flows, mostly from coroutines on Dispatchers.IO.
 */
package com.galtedex.play2.ui.playback.controller

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.chad.library.adapter.base2.util.toInt
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.SpeedSource
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.util.MessageUtil
import com.galtedex.play2.util.playback.PlayBackCameraUtil
import com.galtedex.play2.util.playback.getIntSeconds
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own: each call reads and writes the injected view model, so results depend
 * on what currentDevicePlayEntity, playingRecord and currentRecordList hold at call time.
 */
class RecordMainController(
    private val videoPlayViewModel: VideoPlayViewModel,
    private val playManagerProxy: PlayManagerProxy,
) {

    /**
     * 快进后退时
     * @param callBack 播放前回调清理数据资源
     */
    fun playBackPre(callBack: () -> Unit) {
        // The target is the current position plus 10 seconds, in the same whole-second scale as
        // the segment times divided by 1_000. If no record is playing, this is null and the method
        // does nothing.
        val second = videoPlayViewModel.playingRecord?.currentTime?.plus(10)
        DHTraceLogger.debug(
            "SMBPlay",
            "VideoPlayViewModel === playBackPre === :${Date(((videoPlayViewModel.playingRecord?.currentTime ?: 0) * 1_000L) + 10_000)}"
        )
        second?.let {
            // A target past the end of the last segment cancels the jump entirely. last() throws
            // NoSuchElementException if currentRecordList is empty.
            if (videoPlayViewModel.currentRecordList.last().endTime.time.div(1_000).toInt() < it) {
                return
            }
            var temp = it
            // When the target passes the playing segment's end and the next segment starts later,
            // the jump lands on that start. Example: the playing segment ends at 1000, the current
            // position is 995, so the target is 1005; the next segment starts at 1200, so temp
            // becomes 1200. If the next segment started at 1003 instead, 1005 would be kept.
            videoPlayViewModel.playingRecord?.endTime?.time?.div(1_000)?.toInt()?.let { it1 ->
                if (it > it1) {
                    // indexOf matches by equals. If playingRecord is not in the list, it returns
                    // -1, so next is 0 and the first segment is checked.
                    val next =
                        videoPlayViewModel.currentRecordList.indexOf(videoPlayViewModel.playingRecord) + 1
                    if (next < videoPlayViewModel.currentRecordList.size) {
                        val nextPlay = videoPlayViewModel.currentRecordList[next]
                        nextPlay.startTime.time.div(1_000).toInt().let { it2 ->
                            if (it2 > temp) {
                                temp = nextPlay.startTime.time.div(1_000).toInt()
                            }
                        }
                    }
                }
            }
            // The callback and the stop button state come before the seek, so the caller's cleanup
            // runs before the stream moves.
            callBack.invoke()
            videoPlayViewModel.currentDevicePlayEntity?.btnPlayStatus =
                BtnPlayStatus.stop
            // Seeks on selIndex, the selected window, rather than on the entity's winIndex.
            seekByTime(videoPlayViewModel.selIndex, temp)
        }
    }

    /**
     * 快进后退时
     * @param callBack 播放前回调清理数据资源
     */
    fun playBackBack(callBack: () -> Unit) {
        // The target is the current position minus 10 seconds. A null playingRecord makes the
        // whole method a no-op.
        val second = videoPlayViewModel.playingRecord?.currentTime?.minus(10)
        second?.let {
            val first = videoPlayViewModel.currentRecordList.first()
            var temp = it
            // Unless the first segment is the one playing, the target is raised to the first
            // segment's start. This keeps it from falling before all recordings. When the first
            // segment is playing, no such floor applies here.
            if (first != videoPlayViewModel.playingRecord) {
                first.startTime.time.div(1_000).toInt().let { it1 ->
                    if (it1 > temp) {
                        temp = first.startTime.time.div(1_000).toInt()
                    }
                }
            }

            // Here startTime holds the playing segment's end second and endTime holds its start
            // second. The range check below uses them as start..end of that segment, with 0
            // substituted where a value is null.
            val startTime = videoPlayViewModel.playingRecord?.endTime?.time?.div(1_000)
                .toInt() ?: 0
            val endTime = videoPlayViewModel.playingRecord?.startTime?.time?.div(1_000).toInt()
            val endTemp = endTime ?: 0
            // A target inside the playing segment is sought directly. Example: the segment spans
            // 1000..2000 and the position is 1015, so the target is 1005 and playback seeks to
            // 1005.
            if (temp in endTemp..startTime) {
                callBack.invoke()
                videoPlayViewModel.currentDevicePlayEntity?.btnPlayStatus =
                    BtnPlayStatus.stop
                seekByTime(videoPlayViewModel.selIndex, temp)
            } else {
                // A target before the playing segment's start moves to the previous segment. A
                // target above the playing segment's end falls through and nothing happens.
                if (endTemp > temp) {
                    val last =
                        videoPlayViewModel.currentRecordList.indexOf(videoPlayViewModel.playingRecord) - 1
                    // With no previous segment (index 0 or not found), nothing is done and the
                    // callback is not invoked.
                    if (last >= 0) {
                        val lastPlay = videoPlayViewModel.currentRecordList[last]
                        callBack.invoke()
                        // Keeps a 3-second margin before the previous segment's end. Example: the
                        // previous segment ends at 980 and the target is 994; since 980 > 997 is
                        // false, playback seeks to 977. With a target of 970, 980 > 973 holds, so
                        // it seeks to 970.
                        if (lastPlay.endTime.time.div(1_000).toInt() > temp + 3) {
                            videoPlayViewModel.currentDevicePlayEntity?.btnPlayStatus =
                                BtnPlayStatus.stop
                            seekByTime(videoPlayViewModel.selIndex, temp)
                        } else {
                            videoPlayViewModel.currentDevicePlayEntity?.btnPlayStatus =
                                BtnPlayStatus.stop
                            seekByTime(
                                videoPlayViewModel.selIndex,
                                lastPlay.endTime.time.div(1_000).toInt() - 3
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理APP消息推送报警查询
     *
     * @param messageEntity 报警处理实体
     * @param [callBack] 需要回调到UI层处理
     */
    fun handleQueryAlarmMessage(
        messageEntity: MessageBean, isAutoRecordTab: Boolean? = false, callBack: () -> Unit
    ) {
        videoPlayViewModel.apply {
            // Without a current device entity, nothing happens, including the no-record flow.
            currentDevicePlayEntity?.let {
                // The play type becomes AlarmRecord and is emitted before the query. It therefore
                // stays AlarmRecord even when no matching record is found.
                it.playType = PlayType.AlarmRecord
                emitUpdatePlayTypeFlowFlow(PlayType.AlarmRecord)
                val currentTimeMillis = System.currentTimeMillis()
                val queryAlarmMessage = MessageUtil.queryAlarmMessage(it, messageEntity)
                if (queryAlarmMessage != null) {
                    callBack.invoke()
                    // Flags the record as a clip when it started before now and its end lies no
                    // more than 10 seconds in the past or in the future. Example: now is 100_000
                    // ms, start 50_000 and end 95_000 gives 95_000 > 90_000, so it is flagged.
                    if (currentTimeMillis > queryAlarmMessage.startTime.time && queryAlarmMessage.endTime.time > currentTimeMillis - 10_000) {
                        queryAlarmMessage.isClipRecord = true
                    }
                    // Plays from the message's creation second using a one-element list. This
                    // replaces currentRecordList with just this record, so the ten-second steps
                    // stay within it.
                    this@RecordMainController.handlePlayAlarmMessage(
                        SMBPlayUtil.run { messageEntity.createTime.toSecond() },
                        queryAlarmMessage.isCloud,
                        mutableListOf(queryAlarmMessage)
                    )
                    // isAutoRecordTab is nullable, and only an explicit true emits the tab flow.
                    if (isAutoRecordTab == true) {
                        emitAutoRecordTabFlow(true)
                    }
                    // The camera is built later, inside the coroutine that handlePlayAlarmMessage
                    // launched. playingRecord and lastBeginTime are set synchronously here, before
                    // that coroutine runs.
                    handlePlayingRecord(queryAlarmMessage)
                    playingRecord?.lastBeginTime = SMBPlayUtil.run { messageEntity.createTime.toSecond() }
                    viewModelScope.launch { emitNoRecordFlow(false) }
                } else {
                    viewModelScope.launch { emitNoRecordFlow(true) }
                }
            }
        }
    }

    /**
     * 处理APP消息推送报警播放
     */
    fun handlePlayAlarmMessage(
        needBeginTime: Int,
        isCloud: Boolean,
        videoRecordList: MutableList<VideoRecordBean>,
        specifiedMode: CellWindowMode? = null
    ) {
        videoPlayViewModel.apply {
            // The list is replaced even when there is no current entity, in which case nothing
            // plays.
            currentRecordList = videoRecordList
            currentDevicePlayEntity?.let {
                // The camera builder is chosen by isCloud. This path always calls playRecord and
                // never tries a seek on the running stream, unlike seekOrPlay.
                videoPlayViewModel.viewModelScope.launch {
                    val camera: Camera
                    if (isCloud) {
                        camera = PlayBackCameraUtil.handlePlayRecordCloud(
                            needBeginTime, it, videoRecordList, specifiedMode
                        )
                    } else {
                        camera = PlayBackCameraUtil.handlePlayRecordLocal(
                            needBeginTime, it, videoRecordList, specifiedMode
                        )
                    }
                    videoPlayViewModel.playRecord(camera, specifiedMode)
                }
            }
        }
    }

    /**
     * 处理本地录像播放
     */
    fun handlePlayRecordLocal(
        needBeginTime: Int,
        videoRecordList: MutableList<VideoRecordBean>,
        specifiedMode: CellWindowMode? = null,
        play: Boolean?,
    ) {
        videoPlayViewModel.apply {
            currentRecordList = videoRecordList
            // Picks the last segment whose inclusive range contains needBeginTime. Example: with
            // 100..200 and 200..300, a value of 200 picks 200..300. With no match,
            // handlePlayingRecord receives null.
            handlePlayingRecord(videoRecordList.findLast {
                val beginT = it.startTime.time.div(1_000).toInt()
                val endT = it.endTime.time.div(1_000).toInt()
                beginT <= needBeginTime && needBeginTime <= endT
            })
            currentDevicePlayEntity?.let {
                videoPlayViewModel.viewModelScope.launch {
                    // The play type is set inside the coroutine, so right after this function
                    // returns the entity may still carry the previous type.
                    it.playType = PlayType.LocalRecord
                    emitUpdatePlayTypeFlowFlow(PlayType.LocalRecord)
                    val camera = PlayBackCameraUtil.handlePlayRecordLocal(
                        needBeginTime, it, videoRecordList, specifiedMode
                    )
                    this@RecordMainController.seekOrPlay(it, videoRecordList, camera, needBeginTime, specifiedMode, play)
                }
            }
        }
    }

    /**
     * 处理云录像播放
     */
    fun handlePlayRecordCloud(
        needBeginTime: Int,
        videoRecordList: MutableList<VideoRecordBean>,
        specifiedMode: CellWindowMode? = null,
        play: Boolean?,
    ) {
        videoPlayViewModel.apply {
            currentRecordList = videoRecordList
            DHTraceLogger.debug("currentRecordList2=${currentRecordList.size}")
            handlePlayingRecord(videoRecordList.findLast {
                val beginT = it.startTime.time.div(1_000).toInt()
                val endT = it.endTime.time.div(1_000).toInt()
                // The end is exclusive here, unlike the local variant. Example: with only
                // 100..200, a value of 200 matches nothing and null is passed on, whereas the
                // local search would pick that segment.
                beginT <= needBeginTime && needBeginTime < endT
            })
            currentDevicePlayEntity?.let {
                videoPlayViewModel.viewModelScope.launch {
                    it.playType = PlayType.CloudRecord
                    emitUpdatePlayTypeFlowFlow(PlayType.CloudRecord)
                    val camera = PlayBackCameraUtil.handlePlayRecordCloud(
                        needBeginTime, it, videoRecordList, specifiedMode
                    )
                    this@RecordMainController.seekOrPlay(it, videoRecordList, camera, needBeginTime, specifiedMode, play)
                }
            }
        }
    }

    private fun seekOrPlay(
        it: DevicePlayEntity,
        videoRecordList: List<VideoRecordBean>,
        camera: Camera,
        needBeginTime: Int,
        specifiedMode: CellWindowMode?,
        play: Boolean?,
    ) {
        videoPlayViewModel.apply {
            // Checks the window by the entity's winIndex through the view model's playManager, not
            // through playManagerProxy or selIndex.
            val camera1 = playManager.getCamera(it.winIndex)
            // Only true for a cloud camera already on the window whose file list has the same size
            // as the new list. Any other camera type therefore always gets a full playRecord.
            val equalList =
                camera1 is CloudPBCamera && camera1.cameraParam.recordFileList.size == videoRecordList.size
            // Local recording is stopped before the stream is replaced or moved.
            if (playManager.isRecording(it.winIndex)) { // 有录像的话，先停止
                playLiveCaptureRecordController?.stopRecord(it.winIndex, false)
            }
            if (playManager.isStreamPlayed(it.winIndex) && equalList) {
                // The main window of a multi-camera device is replayed instead of sought, even
                // when the stream and list match.
                if (it.isMultiCameraDevice && !it.isSubWindowPlay) {
                    DHTraceLogger.debug(
                        "GalteDexTimeLineTag", "sub fail needBeginTime"
                                + "," + Date(1_000L * needBeginTime).formatToyyyyMMddhhmmss()
                    )
                    videoPlayViewModel.playRecord(camera, specifiedMode)
                } else {
                    DHTraceLogger.debug(
                        "GalteDexTimeLineTag", "seek needBeginTime"
                                + "," + Date(1_000L * needBeginTime).formatToyyyyMMddhhmmss()
                    )
                    // The multi-window layout is updated for the new camera before the seek. The
                    // seek goes through the view model's seekByTime, with needBeginTime in
                    // seconds.
                    mVideoMainPlayWindowController?.handleMultiMode(camera)
                    videoPlayViewModel.seekByTime(it.winIndex, needBeginTime)
                }
            } else {
                DHTraceLogger.debug(
                    "GalteDexTimeLineTag",
                    "play needBeginTime" + "," + Date(1_000L * needBeginTime).formatToyyyyMMddhhmmss()
                )
                videoPlayViewModel.playRecord(camera, specifiedMode)
            }
        }
    }

    /**
     * 当前播放时间秒
     * @param selIndex 播放窗口index
     */
    fun seekByTime(selIndex: Int, seek: Int) {
        // Any local recording on the window is stopped before seeking.
        val recording = videoPlayViewModel.playManager.isRecording(selIndex)
        if (recording) {
            videoPlayViewModel.playLiveCaptureRecordController?.stopRecord(selIndex, false)
        }
        val camera = playManagerProxy.getCamera(selIndex)
        // 卡录像非按文件名回放时重新播放，不做seek
        if (camera is RTSPPBCamera || camera is HttpPBCamera) {
            videoPlayViewModel.currentDevicePlayEntity?.let {
                if (!it.isPlaybackByFileName()) {
                    videoPlayViewModel.playRecord(camera)
                    DHTraceLogger.debug("RecordMainController 卡录像 === seekByTime === selIndex："
                        + selIndex + " ===camera:" + camera
                    )
                    return
                }
            }
        }
        // The seek is passed in seconds, widened to Long.
        playManagerProxy.seekByTime(selIndex, seek.times(1L))
        DHTraceLogger.debug("RecordMainController 云录像 === seekByTime === selIndex："
            + selIndex + " ===camera:" + camera + "===seek:" + Date(seek * 1_000L)
        )
    }

    /**
     * 选择速度切换
     */
    fun handleChooseSpeedSwitch(speed: Double?) {
        // A null speed skips the player call but still emits the speed status. The entity's speed
        // and playSpeed are not changed here, unlike in handleSpeedSwitch.
        speed?.let { playManagerProxy.setPlaySpeed(videoPlayViewModel.selIndex, it.toFloat()) }
        videoPlayViewModel.viewModelScope.launch(
            Dispatchers.IO + videoPlayViewModel.exceptionHandler
        ) {
            videoPlayViewModel.currentDevicePlayEntity?.let {
                videoPlayViewModel.emitSpeedStatusFlow(it)
            }
        }
    }

    /**
     * 停止语音对讲
     */
    fun stopTalkControl(winIndex: Int? = videoPlayViewModel.currentDevicePlayEntity?.winIndex) {
        // Acts only on the current entity's window; any other index is ignored. A null index does
        // nothing.
        if (winIndex == videoPlayViewModel.currentDevicePlayEntity?.winIndex) {
            winIndex?.let {
                if (playManagerProxy.isTalking(it)) {
                    playManagerProxy.stopTalk(it)
                }
            }
        }
    }

    /**
     * 停止录像
     * @param winIndex
     */
    fun stopRecordControl(winIndex: Int? = videoPlayViewModel.currentDevicePlayEntity?.winIndex) {
        // Checks that the window is recording before checking that it is the current entity's
        // window. Both must hold for stopRecord to run.
        winIndex?.let {
            if (playManagerProxy.isRecording(it)) {
                videoPlayViewModel.run {
                    if (winIndex == currentDevicePlayEntity?.winIndex) {
                        playLiveCaptureRecordController?.stopRecord(it)
                    }
                }
            }
        }
    }

    /**
     * 速度切换
     */
    fun handleSpeedSwitch() {
        DHTraceLogger.debug(
            "SMBPlay",
            "RecordMainController === handleSpeedSwitch === speed："
                    + videoPlayViewModel.currentDevicePlayEntity?.speed
        )
        videoPlayViewModel.currentDevicePlayEntity?.let {
            // Speed cycles by doubling and wraps to 0.25 once it equals SpeedSource.Quadruple. For
            // example, 0.25 becomes 0.5 and 1 becomes 2. The entity, playSpeed and the player are
            // updated together.
            if (it.speed == SpeedSource.Quadruple) {
                it.speed = 0.25
                videoPlayViewModel.playSpeed = 0.25
                playManagerProxy.setPlaySpeed(videoPlayViewModel.selIndex, it.speed.toFloat())
            } else {
                // The only upper bound is the equality check against SpeedSource.Quadruple. A
                // speed that never equals it keeps doubling.
                it.speed = it.speed * 2
                videoPlayViewModel.playSpeed = it.speed
                playManagerProxy.setPlaySpeed(videoPlayViewModel.selIndex, it.speed.toFloat())
            }
            videoPlayViewModel.viewModelScope.launch(
                Dispatchers.IO + videoPlayViewModel.exceptionHandler
            ) {
                videoPlayViewModel.emitSpeedStatusFlow(it)
            }
        }
    }

    /**
     * 暂停开始
     */
    fun playBackStopOrStart() {
        // Local recording and talk on the current window are stopped before every toggle, pause or
        // resume.
        stopRecordControl()
        stopTalkControl()
        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
        // Pauses when any window of the entity is playing. Otherwise it resumes, including when
        // there is no entity at all.
        if (currentDevicePlayEntity != null && currentDevicePlayEntity.isAnyWindowPlaying) { // 录像时仅在播放时才暂停
            currentDevicePlayEntity.btnPlayStatus = BtnPlayStatus.pause
            currentDevicePlayEntity.updatePlay(false)
            DHTraceLogger.debug("SMBPlay", "RecordMainController === playBackStopOrStart000 === btnStatus："
                    + currentDevicePlayEntity.btnPlayStatus
            )
            videoPlayViewModel.viewModelScope.launch(
                Dispatchers.IO + videoPlayViewModel.exceptionHandler
            ) {
                videoPlayViewModel.emitBtnRecordPlayStatusFlow(currentDevicePlayEntity)
            }
            // The pause call runs right away on the caller's thread, while the button-status emit
            // runs later on Dispatchers.IO.
            playManagerProxy.pause(videoPlayViewModel.selIndex)
        } else {
            currentDevicePlayEntity?.btnPlayStatus = BtnPlayStatus.play
            currentDevicePlayEntity?.updatePlay(true)
            DHTraceLogger.debug("SMBPlay", "RecordMainController === playBackStopOrStart111 === btnStatus："
                    + currentDevicePlayEntity?.btnPlayStatus
            )
            videoPlayViewModel.viewModelScope.launch(
                Dispatchers.IO + videoPlayViewModel.exceptionHandler
            ) {
                currentDevicePlayEntity?.let {
                    videoPlayViewModel.emitBtnRecordPlayStatusFlow(it)
                }
            }
            // The resume targets selIndex even when currentDevicePlayEntity is null.
            playManagerProxy.resume(videoPlayViewModel.selIndex)
        }
    }

    /**
     * 录像播放结束，状态显示播放
     */
    fun playBackStatusReady() {
        // Only the button state is reset to play and published; the player itself is not touched.
        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
        currentDevicePlayEntity?.apply {
            btnPlayStatus = BtnPlayStatus.play
        }
        DHTraceLogger.debug("SMBPlay", "RecordMainController === playBackStatusReady === btnStatus："
                + currentDevicePlayEntity?.btnPlayStatus
        )
        videoPlayViewModel.viewModelScope.launch(
            Dispatchers.IO + videoPlayViewModel.exceptionHandler
        ) {
            currentDevicePlayEntity?.let {
                videoPlayViewModel.emitBtnRecordPlayStatusFlow(it)
            }
        }
    }

    /**
     * Maps the entity's speed to a label. A speed matching no SpeedSource case keeps the default
     * "1X".
     */
    fun getRecordSpeedText(it: DevicePlayEntity): String {
        var recordSpeed: String = "1X"
        when (it.speed) {
            SpeedSource.Normal -> {
                recordSpeed = "1X"
            }
            SpeedSource.Double -> {
                // Every non-normal speed also stops local recording on the current window, through
                // the view model's controller, as a side effect of building the label.
                videoPlayViewModel.mRecordMainController?.stopRecordControl()
                recordSpeed = "2X"
            }
            SpeedSource.Quadruple -> {
                videoPlayViewModel.mRecordMainController?.stopRecordControl()
                recordSpeed = "4X"
            }

            SpeedSource.Quarter -> {//1/4速
                videoPlayViewModel.mRecordMainController?.stopRecordControl()
                recordSpeed = "1/4X"
            }

            SpeedSource.Half->{//1/2速
                videoPlayViewModel.mRecordMainController?.stopRecordControl()
                recordSpeed = "1/2X"
            }
        }
        return recordSpeed
    }

    /**
     * 横屏拖动录像
     * @param startTime
     */
    fun landscapeRecordDrag(startTime: Long) {
        DHTraceLogger.debug("VideoMainActivity === RecordTimeLineView,onItemClick1=,"
                + Date(1_000L * startTime).formatToyyyyMMddhhmmss()
        )
        // A startTime of -1 publishes the no-record state and skips playback. Any other value is
        // taken as epoch seconds.
        if (startTime == -1L) {
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitNoRecordFlow(true)
            }
            return
        }
        // The loading indicator is shown before dispatching on play type. For any other play type,
        // including null, nothing else happens.
        videoPlayViewModel.mVideoMainPlayWindowController?.showCustomPlayLoading(true)
        when (videoPlayViewModel.currentDevicePlayEntity?.playType) {
            PlayType.LocalRecord -> {
                // Routes through the view model's handlers with play = false, passing the dragged
                // second and the current segment list.
                videoPlayViewModel.handlePlayRecordLocal(
                    Date(1_000L * startTime).getIntSeconds(),
                    videoPlayViewModel.currentRecordList, play = false
                )
            }
            PlayType.CloudRecord -> {
                videoPlayViewModel.handlePlayRecordCloud(
                    Date(1_000L * startTime).getIntSeconds(),
                    videoPlayViewModel.currentRecordList, play = false
                )
            }
            PlayType.AlarmRecord -> {
                // Alarm playback is cloud only if the playing record says so; with no playing
                // record, it is treated as local.
                videoPlayViewModel.handlePlayAlarmMessage(
                    Date(1_000L * startTime).getIntSeconds(),
                    videoPlayViewModel.playingRecord?.isCloud ?: false,
                    videoPlayViewModel.currentRecordList
                )
            }
            else -> {
                /* no-op */
            }
        }
    }

}
