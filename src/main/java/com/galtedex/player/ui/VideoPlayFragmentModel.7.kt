package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.CloudRecordByTokenInfo
import com.entity.LocalRecordInfo
import com.google.gson.Gson
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.RecordBean
import com.ralrevel.constant.CloudStorageState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.utils.ConvertUtil
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayFragmentModel : BaseViewModel() {

    //上次base播放的时间
    var lastRecordBeginTimeAutoPlay: Int? = null

    /**
     * Setting a user-chosen start time clears the auto-play start, so the two are never both set
     * by this setter. Setting null leaves the auto-play value as it is.
     */
    var recordBeginTimePlayedByUser: Int? = null
        set(value) {
            if (value != null) {
                lastRecordBeginTimeAutoPlay = null
            }
            field = value
        }

    //播放信息bean
    lateinit var playInfoBean: PlayInfoBean

    /**
     * 无录像
     */
    private val mNoRecord = MutableSharedFlow<PlayInfoBean>()


    // 播放本地录像
    private fun handleLocalRecord(createTime: Long, specifiedMode: CellWindowMode) {

        val value = playInfoBean.userToken
        // A null user token is passed as an empty string rather than skipping the lookup.
        val localRecord = getLocalRecord(createTime, value ?: "")
        // When there is no local record, the playing record is cleared and playback is marked
        // stopped before listeners are told through mNoRecord.
        if (localRecord == null) {
            setPlayingRecord(null)
            playInfoBean.updatePlay(false)

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mNoRecord.emit(playInfoBean)
            }

        } else {
            setPlayingRecord(localRecord.toVideoRecordBean())

            val timeStampByHH = TimeDataHelper.getTimeStampInt(localRecord.beginTime)
            val endTimeCal = TimeDataHelper.getTimeStampInt(localRecord.endTime)

            // createTime is in milliseconds and is converted to seconds for the playback camera.
            val curTimeStamp = (createTime / 1000).toInt()
            val camera = alarmMessageLocalPlayBackByTime(
                timeStampByHH,
                endTimeCal,
                curTimeStamp,
                localRecord.recordId!!
            )

            // In multi mode a second camera is built for the sub-record and hung on the main
            // camera as its child. It uses the same target time but the sub-record's own bounds.
            if (playInfoBean.multiFlag) {
                val info = LocalRecordInfo()
                info.fileLength = localRecord.fileLength
                info.beginTime = localRecord.beginTime
                info.endTime = localRecord.endTime
                info.type = localRecord.type
                info.deviceId = localRecord.deviceId
                info.recordId = ConvertUtil.changeRecordIdToSubRecordId(localRecord.recordId)
                // A channel id that is missing or not numeric counts as 0, so it maps to "1". Only
                // a source channel of 1 maps to "0".
                info.channelId = ((localRecord.channelId?.toIntOrNull() ?: 0) - 1).run {
                    if (this == 0) "0" else "1"
                }

                DHTraceLogger.debug(
                    "本地录像处理->",
                    "handleLocalRecord:处理本地录像 localRecord ${localRecord.recordId} \n localRecordSub ${info.recordId} ",
                )

                // 子录像相机
                camera.childCamera = alarmMessageLocalPlayBackByTime(
                    TimeDataHelper.getTimeStampInt(info.beginTime),
                    TimeDataHelper.getTimeStampInt(info.endTime),
                    curTimeStamp,
                    info.recordId!!,
                    true
                )
            }

            // This launch has no exceptionHandler, unlike the other launches in this class.
            viewModelScope.launch(Dispatchers.IO) {
                handlePBCamera(camera, mode = specifiedMode)
            }
        }
    }

    /**
     * 播放非法组合
     */
    fun playInvalidPart() {
        // This follows the same path as a missing local record: the record is cleared, playback is
        // stopped and no-record is emitted.
        setPlayingRecord(null)
        playInfoBean.updatePlay(false)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mNoRecord.emit(playInfoBean)
        }
    }


    /**
     * Both "-1" and any unknown code fall back to None, the same as "1".
     */
    private fun getCloudStorageState(csStatus: String): CloudStorageState {
        return when (csStatus) {
            "1" -> {
                CloudStorageState.None
            }

            "2" -> {
                CloudStorageState.AlmostExpired
            }

            "3" -> {
                CloudStorageState.Normal
            }

            "4" -> {
                CloudStorageState.Expired
            }

            "-1" -> {
                CloudStorageState.None
            }

            else -> {
                CloudStorageState.None
            }
        }
    }

    private fun alarmMessageCloudPlaybackByTime(
        beginTime: Int,
        endTime: Int,
        needBeginTime: Int,
        cloudInfo: CloudRecordByTokenInfo,
    ): Camera {

        // The list always holds exactly one record built from the cloud info. It replaces any
        // earlier recordFiles on playInfoBean.
        val recordFilesList = ArrayList<RecordBean>()

        val recordData = RecordBean().apply {
            this.thumbUrl = cloudInfo.thumbUrl
            this.size = cloudInfo.size
            this.encryptMode = cloudInfo.encryptMode
            this.startTime = beginTime
            this.endTime = endTime
            this.channelId = playInfoBean.channelId
            this.recordId = cloudInfo.recordId
            // Cloud records are tagged with record type 1000.
            this.recordType = 1000
            val recordRegionId = cloudInfo.recordRegionId
            this.recordRegionId = recordRegionId
            this.recordPath = cloudInfo.recordPath

            // When the region id holds a "|", the part before the first "|" is used as the file
            // name. Otherwise the record path is used.
            this.fileName = if (recordRegionId.isNotEmpty() && recordRegionId.contains("|")) {
                recordRegionId.split("|")[0]
            } else {
                cloudInfo.recordPath
            }
        }

        recordFilesList.add(recordData)

        playInfoBean.recordFiles = recordFilesList
        playInfoBean.cloud = true

        // A target time equal to the end would start playback on the last second, so playback
        // starts from the record's beginning instead. A target before the beginning is clamped to
        // the beginning.
        if (needBeginTime == endTime) {
            playInfoBean.needBeginTime = beginTime
        } else {
            if (needBeginTime < beginTime) playInfoBean.needBeginTime = beginTime
            else playInfoBean.needBeginTime = needBeginTime
        }
        // Time-based playback and playback by file name are mutually exclusive.
        playInfoBean.playBackByTime = !playInfoBean.isPlaybackByFileName
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === alarmMessageCloudPlaybackByTime ==== recordFilesList:${Gson().toJson(recordFilesList)}")
        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, false)
    }

    //云录像播放
    fun handlePlayRecordCloud(
        curTime: Int,
        videoRecordList: List<VideoRecordBean>,
        shareModel: VideoHandlerShareViewModel,
        specifiedMode: CellWindowMode? = null,
    ) {
        // The work runs on the IO dispatcher, and failures go to exceptionHandler.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            handlePlayRecordCloudBody(curTime, videoRecordList, shareModel, specifiedMode)
        }
    }

    /**
     * 取开始时间离 curTime 最近的主录像，curTime 不在其区间内时返回其开始时间
     */
    private fun getMainCurTime(videoRecordList: List<VideoRecordBean>, curTime: Int): Int {
        var tempRecord: VideoRecordBean? = null

        videoRecordList.run {
            val iter = this.iterator()
            if (!iter.hasNext()) {
                tempRecord = null
            } else {
                tempRecord = iter.next()
                if (iter.hasNext()) {
                    // Start times are in milliseconds, so they are divided by 1000 to compare with
                    // curTime in seconds. Subtracting in Long keeps a large gap from overflowing
                    // Int.
                    var curAbs = abs(curTime.toLong() - (tempRecord!!.startTime.time / 1000))
                    do {
                        val weight = iter.next()
                        val abs = abs(curTime.toLong() - (weight.startTime.time / 1000))
                        // A strict greater-than keeps the earliest record in list order when two
                        // start times are equally close to curTime.
                        if (curAbs > abs) {
                            curAbs = abs
                            tempRecord = weight
                        }
                    } while (iter.hasNext())
                }
            }
        }
        var mainCurTime = curTime
        tempRecord?.let {
            val mainBeginTime = (it.startTime.time / 1000).toInt()
            val mainEndTime = (it.endTime.time / 1000).toInt()

            // The range is half-open, so a curTime equal to the end second jumps back to the
            // record's start.
            if (!(curTime in mainBeginTime until mainEndTime)) {
                mainCurTime = mainBeginTime
            }

            DHTraceLogger.info("406176", "VideoPlayFragmentModel === getMainCurTime 主 startTime:${it.startTime}  endTime:${it.endTime}")
            DHTraceLogger.info("406176", "VideoPlayFragmentModel === getMainCurTime 子 startTime:${it.subVideoRecordBean?.startTime}  endTime:${it.subVideoRecordBean?.endTime}")
        }
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === getMainCurTime: $mainCurTime")
        return mainCurTime
    }


    /***
     * 取开始时间离 curTime 最近的录像，curTime 不在其子录像区间内时返回子录像开始时间
     */
    private fun getChildCurTime(videoRecordList: List<VideoRecordBean>, curTime: Int): Int {
        val tempRecord = videoRecordList.run {
            val iter = this.iterator()
            if (!iter.hasNext()) null
            else {
                var tempRecord = iter.next()
                if (iter.hasNext()) {
                    var curAbs = abs(curTime.toLong() - (tempRecord.startTime.time / 1000))
                    do {
                        val weight = iter.next()
                        val abs = abs(curTime.toLong() - (weight.startTime.time / 1000))
                        if (curAbs > abs) {
                            curAbs = abs
                            tempRecord = weight
                        }
                    } while (iter.hasNext())
                }
                tempRecord
            }
        }
        var childCurTime = curTime
        // With no sub-record, or with an empty list, curTime is returned unchanged.
        if (tempRecord?.subVideoRecordBean != null) {
            // A missing sub start or end falls back to 0. With both missing the range 0 until 0 is
            // empty and the result becomes 0.
            val subBeginTime = tempRecord.subVideoRecordBean?.startTime?.time?.div(1000)?.toInt() ?: 0
            val subEndTime = tempRecord.subVideoRecordBean?.endTime?.time?.div(1000)?.toInt() ?: 0
            if (!(curTime in subBeginTime until subEndTime)) {
                childCurTime = subBeginTime
            }

            DHTraceLogger.info("406176", "VideoPlayFragmentModel === getChildCurTime 主  startTime:${tempRecord.startTime}   endTime:${tempRecord.endTime}")
            DHTraceLogger.info("406176", "VideoPlayFragmentModel === getChildCurTime 子  startTime:${tempRecord.subVideoRecordBean?.startTime}  endTime:${tempRecord.subVideoRecordBean?.endTime}")
        }

        DHTraceLogger.info("406176", "VideoPlayFragmentModel === getChildCurTime === ${childCurTime}")
        return childCurTime
    }


    private fun getRecordBean(videoRecordList: List<VideoRecordBean>, curTime: Int) {
        var startTime = 0L
        var endTime = 0L
        videoRecordList.map {
            startTime = it.startTime?.time ?: 0L
            endTime = it.endTime?.time ?: 0L
            val timeHappeningRange = (curTime >= startTime && curTime < endTime)
            if (timeHappeningRange) {

            }
        }
    }

}
