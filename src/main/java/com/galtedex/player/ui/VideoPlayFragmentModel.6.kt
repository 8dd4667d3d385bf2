package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.toVideoRecordBean
import com.google.gson.Gson
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.IotAccessToken
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.ui.playback.VideoQueryRecordsService
import com.galtedex.player.utils.RestApiForPlaybackUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the record being played and the play info for one playback cell, and publishes the
 * no-record state through mNoRecord when no playback can start.
 */
class VideoPlayFragmentModel : BaseViewModel() {

    var playingRecord: VideoRecordBean? = null

    var playInfoBean: PlayInfoBean = PlayInfoBean()

    private val mNoRecord = MutableSharedFlow<PlayInfoBean>()

    /**
     * 查询当前时间最近的一条录像
     */
    @Suppress("ComplexCondition")
    private suspend fun queryRecord(
        userToken: String?,
        cloudToken: String?,
        alarmId: String?,
        alarmType: Int,
        deviceId: String?,
        createTime: Long,
        shareModel: VideoHandlerShareViewModel,
        specifiedMode: CellWindowMode? = null
    ) {
        // createTime is in milliseconds; dividing by 1000 gives whole seconds as an Int, e.g.
        // 1700000000123 becomes 1700000000, and every record lookup below uses this value.
        val createTimeMills = (createTime / 1000).toInt()
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === queryRecord ==== 查询录像,cloudToken=" + cloudToken
        )
        // Playback is refused only when the device reports the "CallApp" ability and the alarm
        // type is 6011; either condition alone does not block it.
        var hasCallApp =
            playInfoBean.ability?.contains("CallApp") == true && alarmType == 6011
        var hasRecordReplayAuth =
            playInfoBean.shareAuthority?.contains("RecordReplay") == true &&
                    playInfoBean.accessSource == AccessSource.shareDevice
        // Only shared devices need the "RecordReplay" grant; a device reached any other way always
        // counts as having replay authority.
        if (playInfoBean.accessSource != AccessSource.shareDevice) {
            hasRecordReplayAuth = true
        }
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === queryRecord ==== hasCallApp=$hasCallApp ===hasRecordReplayAuth：$hasRecordReplayAuth"
        )
        // Both checks must pass, otherwise the no-record state is published and no query is made.
        var canPlayBack: Boolean = !hasCallApp && hasRecordReplayAuth
        if (!canPlayBack) {
            DHTraceLogger.debug(
                "406176",
                "VideoPlayFragmentModel === queryRecord ==== canPlayBack=$canPlayBack"
            )
            playingRecord = null
            playInfoBean.updatePlay(false)
            mNoRecord.emit(playInfoBean)
            return
        }

        if (cloudToken != null && cloudToken != "") {
            var cloudInfo = if (!playInfoBean.multiFlag) {
                VideoQueryRecordsService.get().queryCloudRecordByToken(
                    playInfoBean.sourceType,
                    userToken,
                    deviceId,
                    playInfoBean.channelId.toString(),
                    createTimeMills,
                    cloudToken!!,
                    alarmId
                )
            } else {
                VideoQueryRecordsService.get().queryCloudRecordMultiByToken(
                    playInfoBean.sourceType,
                    IotAccessToken.getIotAccessToken(),
                    deviceId,
                    playInfoBean.channelId.toString(),
                    createTimeMills,
                    alarmId,
                    cloudToken
                )
            }
            // A null result from the cloud query falls back to the local record lookup; a non-null
            // result goes to cloud playback.
            if (cloudInfo?.size == null) {
                // 查询本地录像
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragmentModel === queryRecord ==== 查询本地录像,createTime=$createTime"
                )
                // A missing user token is passed as an empty string rather than null.
                val localRecord = getLocalRecord(createTime, playInfoBean.userToken ?: "")

                if (localRecord == null) {
                    // 回放时间段内没有录像资源
                    DHTraceLogger.debug(
                        "406176",
                        "VideoPlayFragmentModel === queryRecord ==== 查询本地录像,localRecord为空"
                    )
                    playingRecord = null
                    playInfoBean.updatePlay(false)
                    // The emit runs in its own coroutine on the IO dispatcher, so this function
                    // returns without waiting on collectors; playingRecord and the play flag are
                    // already cleared before it starts.
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mNoRecord.emit(playInfoBean)
                    }
                    return
                }
                playingRecord = localRecord.toVideoRecordBean()
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragmentModel === queryRecord ==== 查询本地录像：${Gson().toJson(playingRecord)}"
                )
                val localRecordList = RestApiForPlaybackUtil.parseLocalAlarmRecordToVideoBean(localRecord)
                // The main camera is always built first; a child camera is attached to it only in
                // multi mode, from the same local record list.
                val mainCamera = playRecordLocal(createTimeMills, localRecordList, false)
                if (playInfoBean.multiFlag) {
                    val childCamera = playRecordLocal(createTimeMills, localRecordList, true)
                    mainCamera.setChildCamera(childCamera)
                }

                if (playInfoBean.isPlayBackByTime()) {
                    val mainCurTime = localRecordList.last().startTime.time / 1000
                }
                // The play model and record-play state are set on the shared model before the
                // camera is handed over for playback.
                shareModel.handlePlayModelChange(PlayModel.AlarmRecord)
                shareModel.resetByRecordPlay(true)
                handlePBCamera(mainCamera, null, specifiedMode)
            } else {
                playingRecord = cloudInfo.toVideoRecordBean(
                    playInfoBean.deviceId,
                    playInfoBean.channelId.toString()
                )
                // In multi mode the main and child cameras each get their own start time derived
                // from the parsed cloud list and createTimeMills.
                if (playInfoBean.multiFlag) {
                    val videoRecordList = RestApiForPlaybackUtil.parseCloudAlarmRecordToVideoBean(cloudInfo)
                    val mainCurTime = getMainCurTime(videoRecordList, createTimeMills)
                    val mainCamera = playRecordCloud(mainCurTime, videoRecordList, false)
                    if (playInfoBean.multiFlag) {
                        val childCurTime = getChildCurTime(videoRecordList, createTimeMills)
                        val childCamera = playRecordCloud(childCurTime, videoRecordList, true)
                        mainCamera.setChildCamera(childCamera)
                    }
                    handlePBCamera(mainCamera, null, specifiedMode)
                } else {
                    DHTraceLogger.debug(
                        "406176",
                        "VideoPlayFragmentModel === queryRecord ==== 按照时间播放录像:$createTimeMills"
                    )
                    // Single-channel cloud playback is bounded by the record's local begin and end
                    // times, converted from date strings to longs, with createTimeMills as the
                    // position to play from.
                    val mainCamera = alarmMessageCloudPlaybackByTime(
                        TimeDataHelper.getLongTimeWithDateString(cloudInfo.localBeginTime),
                        TimeDataHelper.getLongTimeWithDateString(cloudInfo.localEndTime),
                        createTimeMills,
                        cloudInfo
                    )
                    handlePBCamera(mainCamera, null, specifiedMode)
                }
            }


        } else {
            // 回放时间段内没有录像资源
            if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.secondKey) {
                // 只唤醒在线的
                if(playInfoBean.devicePlayerStatus == DevicePlayerStatus.SLEEP.key){
                    // 设备休眠中
                    playingRecord = null
                    // A sleeping online device is asked to wake, and this request still publishes
                    // the no-record state for now.
                    reWakePlayer(playInfoBean.index)
                    playInfoBean.updatePlay(false)
                    mNoRecord.emit(playInfoBean)
                }else{
                    // 查询本地录像
                    handleLocalRecord(createTime, specifiedMode)
                }
            } else {
                // An offline device with no cloud token gets no wake attempt and no local lookup;
                // it goes straight to the no-record state.
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragmentModel === queryRecord ==== 查询录像,mNoRecord=$mNoRecord"
                )
                playingRecord = null
                playInfoBean.updatePlay(false)
                mNoRecord.emit(playInfoBean)
            }
        }
    }

    companion object {
        /**
         * -1 means both sub-windows, so the block runs for 0 then 1; any other value runs the
         * block once for that window only.
         */
        fun Int.foreachSubWin(block: (Int) -> Unit) {
            if (this == -1) {
                // 双屏开启
                block(0)
                block(1)
            } else {
                // 只对特定屏幕操作
                block(this)
            }
        }
    }
}
