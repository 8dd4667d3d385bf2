/*
 * Adapts player SDK callbacks to the playback view model reached through callBack. Status changes
 * are handed to a status coroutine object inside a main-thread launch. Play-time ticks find the
 * recording segment that holds the time, switch the playing record when it changes, and publish
 * progress measured from the record's start. They stop playback once time passes the end of the
 * last segment. Bitrate and resolution callbacks update the selected window's flows and view
 * proportion, and all handlers share state only through callBack.videoPlayViewModel.
 */
package com.galtedex.play2.ui.live.callback

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil
import com.chad.library.adapter.base2.util.toInt
import com.ralrevel.constant.DevType
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every handler reads and writes through callBack.videoPlayViewModel.
 */
class MediaPlayListener(private val callBack: PlayLivePlayCallBack) : IMediaPlayListener() {

    //播放状态变化回调
    override fun onPlayStatusCallback(winIndex: Int, subWinIndex: Int, type: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subWinIndex, type)
        DHTraceLogger.debug(
            "PlayLivePlayCallBack",
            "mMediaPlayListener === type = $type,code= ${type?.code}"
        )
        //切到主线程处理播放状态
        callBack.videoPlayViewModel.safeLaunchOnMain {
            // Builds the status handler and invokes it at once inside the launched block.
            PlayLivePlayCallBackPlayStatusCoroutine(
                callBack,
                winIndex,
                subWinIndex,
                type
            )()
        }
    }

    override fun onPlayTime(winIndex: Int, subWinIndex: Int, time: Long) {
        super.onPlayTime(winIndex, time)
        if (callBack.videoPlayViewModel.mFlingChangePageEnable) {
            //如果当前正在滑动切换页面, 那么不处理onPlayTime的相关事件
            return
        }

        // Stores the raw tick before segment matching, so currentTime is set even when no segment
        // contains the time.
        callBack.videoPlayViewModel.playingRecord?.currentTime = time.toInt()

        val currentDevicePlayEntity: DevicePlayEntity? =
            callBack.videoPlayViewModel.currentDevicePlayEntity

        val currentRecordList = callBack.videoPlayViewModel.currentRecordList

        var playingRecordChanged = false
        if (currentRecordList.isNotEmpty()) {
            // Searches from the end of the list by reversing it; any stops at the first segment
            // whose range in seconds contains time, so the later of two overlapping segments wins.
            // Example: segments 100..200 and 180..300 with time 190 pick 180..300.
            currentRecordList.reversed().any {

                // Timestamps are divided by 1000 so they compare in the same unit as time.
                val startTime = (it.startTime.time / 1000).toInt()
                val endTime = (it.endTime.time / 1000).toInt()
                if (time in startTime..endTime) {
                    // A switch is detected only by a differing start second, so two segments with
                    // the same start second count as the same record.
                    playingRecordChanged = startTime != (callBack.videoPlayViewModel.playingRecord?.startTime?.time?.div(1000)).toInt()
                    if (playingRecordChanged) callBack.videoPlayViewModel.handlePlayingRecord(it)
                    true
                } else {
                    false
                }
            }
        }

        // Without a playing record that has both bounds, neither progress nor the end check can be
        // computed, so the tick is dropped.
        if (callBack.videoPlayViewModel.playingRecord?.startTime == null) return
        if (callBack.videoPlayViewModel.playingRecord?.endTime == null) return

        // 双目设备时间通知：取endTime最大的一个
        var maxEndTime = callBack.videoPlayViewModel.playingRecord?.endTime
        // On multi-camera devices the sub record may end later, and the larger end is used.
        // Example: main ends at 500, sub at 520, and time 510 still counts as in range.
        if (currentDevicePlayEntity?.isMultiCameraDevice == true) {
            if (((maxEndTime?.time?.div(1000)).toInt() ?: 0) < ((callBack.videoPlayViewModel.playingRecord?.subVideoRecordBean?.endTime?.time?.div(
                    1000
                    )).toInt() ?: 0)
            ) {
                maxEndTime =
                    callBack.videoPlayViewModel.playingRecord?.subVideoRecordBean?.endTime
            }
        }
        // The range runs from the record's start to maxEndTime; with an empty record list the
        // upper bound is ignored.
        if (time >= (callBack.videoPlayViewModel.playingRecord?.startTime?.time?.div(1000)).toInt()
                ?: 0
            && (time <= (maxEndTime?.time?.div(1000)).toInt() ?: 0
            || currentRecordList.isEmpty())
        ) {
            if (playingRecordChanged) {
                // Asks to reload failed binocular windows only on a segment switch, passing the
                // new record's bounds in seconds.
                callBack.reloadIfAnyBinocularWindowFail(
                    winIndex,
                    (callBack.videoPlayViewModel.playingRecord?.startTime?.time?.div(1000)).toInt(),
                    (callBack.videoPlayViewModel.playingRecord?.endTime?.time?.div(1000)).toInt(),
                    currentDevicePlayEntity
                )
            }

            if (currentDevicePlayEntity?.isMultiCameraDevice == true) {
                // While a multi-camera device plays, ticks from sub-window 1 are skipped, so
                // progress comes from one stream.
                if (currentDevicePlayEntity.isPlay && subWinIndex == 1) {
                    return
                }
            }

            if (!callBack.videoPlayViewModel.mFlingChangePageEnable && currentDevicePlayEntity?.isAnyWindowPlaying == true) {
                if (callBack.videoPlayViewModel.playingRecord != null) {
                    callBack.videoPlayViewModel.playingRecord?.currentTime = time.toInt()
                    // The start is read again inside the IO coroutine, and the launch exits if it
                    // is null. Example: start 1000 and time 1030 emit 30.
                    callBack.videoPlayViewModel.viewModelScope.launch(
                        Dispatchers.IO + callBack.videoPlayViewModel.exceptionHandler
                    ) {
                        val startTime =
                            (callBack.videoPlayViewModel.playingRecord?.startTime?.time?.div(1000)).toInt()
                                ?: return@launch
                        callBack.videoPlayViewModel.emitPlayBackProgressFlow((time - startTime).toInt())
                    }
                }
            }
        } else if (time > (maxEndTime?.time?.div(1000)).toInt() ?: 0) {
            // 播放时间超过最后一段录像的结束时间时, 停止播放并通知播放结束
            val maxEndTime = currentRecordList.maxOf {
                (it.endTime.time / 1000).toInt()
            }
            // Stops only when the playing record ends last in the list, then re-enters
            // onPlayStatusCallback with ePlayOver so the end is handled like a status from the
            // SDK.
            if (maxEndTime == (callBack.videoPlayViewModel.playingRecord?.endTime?.time?.div(1000)).toInt()) {
                callBack.videoPlayViewModel.safeLaunchOnMain {
                    callBack.videoPlayViewModel.stopPlayVideo()
                    onPlayStatusCallback(winIndex, subWinIndex, PlayStatusType.ePlayOver)
                }
            }
        }
    }

    override fun onPlaybackFileChanged(index: Int, fileInfoJson: String?) {
        super.onPlaybackFileChanged(index, fileInfoJson)
    }

    override fun onStreamTypeChange(
        winIndex: Int,
        subIndex: Int,
        state: Int,
        streamType: Int,
        linkType: Int
    ) {
        super.onStreamTypeChange(winIndex, subIndex, state, streamType, linkType)

        DHTraceLogger.info(
            "PlayLivePlayCallBack",
            "onStreamTypeChange winIndex = $winIndex,subIndex= $subIndex,state = $state, linkType = $linkType"
        )
    }


    //码率回调
    override fun onShowBitrate(winIndex: Int, subWinIndex: Int, bitrate: Float) {
        super.onShowBitrate(winIndex, subWinIndex, bitrate)

        // Only the selected window's bitrate is shown. Child sub-windows feed the sub flow and
        // others the main flow, with the value truncated, so 812.7 becomes 812KB/s.
        if (callBack.videoPlayViewModel.playManager.selectedWindowIndex != winIndex) return

        if (PlayerUtil.isChildWindow(subWinIndex)) {
            callBack.videoPlayViewModel.viewModelScope.launch {
                callBack.videoPlayViewModel.emitSubBitrateFlowFlow("${bitrate.toInt()}KB/s")
            }
        } else {
            callBack.videoPlayViewModel.viewModelScope.launch {
                callBack.videoPlayViewModel.emitMainBitrateFlowFlow("${bitrate.toInt()}KB/s")
            }
        }

    }

    // 接收码流回调
    override fun onReceiveData(winIndex: Int, subWinIndex: Int, len: Int) {
        super.onReceiveData(winIndex, subWinIndex, len)
    }


    /**
     * 当前播放分辨率变化回调
     * @param winIndex 窗口索引
     * @param width 宽
     * @param height 高
     */
    override fun onResolutionChanged(winIndex: Int, width: Int, height: Int) {
        super.onResolutionChanged(winIndex, width, height)
        DHTraceLogger.debug(
            "PlayLivePlayCallBack",
            " onResolutionChanged winIndex:${winIndex},width:${width},height:${height}，playInfoBean.devType:${callBack.videoPlayViewModel.currentDevicePlayEntity?.deviceEntity?.devType ?: ""}"
        )
        // Example: 1080x1920 sets the proportion for any device type, while 1920x1080 returns
        // early unless the device is door or entrance.
        if (callBack.videoPlayViewModel.currentDevicePlayEntity?.deviceEntity?.devType != DevType.door
            && callBack.videoPlayViewModel.currentDevicePlayEntity?.deviceEntity?.devType != DevType.entrance
            && width >= height
        ) {
            //非door/entrance设备且画面不是竖直时, 不调整画面比例
            return
        }
        callBack.videoPlayViewModel.playManager.setViewProportion(winIndex, width, height)
    }


}
