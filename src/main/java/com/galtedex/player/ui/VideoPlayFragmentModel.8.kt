package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.LocalRecordInfo
import com.google.gson.Gson
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.RecordBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.utils.ConvertUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayFragmentModel : BaseViewModel() {


    lateinit var playInfoBean: PlayInfoBean

    private var playingRecord: VideoRecordBean? = null

    private var deviceId: String? = null

    private val _howingVoice = MutableSharedFlow<Int>()


    fun handlePlayRecordLocal(
        curTime: Int,
        videoRecordList: List<VideoRecordBean>,
        shareModel: VideoHandlerShareViewModel,
        specifiedMode: CellWindowMode?
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            // Record times are epoch milliseconds and curTime is in seconds, so both ends are
            // divided by 1000 before the inclusive range check. A null start or end counts as 0,
            // and if no record covers curTime the begin value is null.
            val beginValue = videoRecordList.find {
                (it.startTime?.time ?: 0L) / 1000 <= curTime &&
                        curTime <= (it.endTime?.time ?: 0L) / 1000
            }?.startTime?.time?.div(1000)?.toInt()

            setRecordBeginTimePlayedByUser(beginValue)

            // The main camera is built first because playRecordLocal with subCamera false is what
            // sets playingRecord. The sub camera call then only overwrites
            // secondChannel.recordFiles.
            val camera = playRecordLocal(curTime, videoRecordList, false)

            if (playInfoBean.multiFlag) {
                camera.childCamera = playRecordLocal(curTime, videoRecordList, true)
            }
            // In by-time playback the seek is an offset from the last record's start; e.g. curTime
            // 1000 with that start at 400 gives 600. Otherwise curTime is passed as an absolute
            // second.
            val seekTime =
                if (playInfoBean.isPlayBackByTime) {
                    curTime - (videoRecordList.last().startTime?.time ?: 0L)
                        .div(1000).toInt()
                } else {
                    curTime
                }

            shareModel.handlePlayModelChange(PlayModel.LocalRecord)

            shareModel.resetByRecordPlay(true)

            // The mode change just requested may not take effect, so the seek is dropped (null)
            // unless the shared model is in LocalRecord mode.
            val seekTimeInner =
                if (shareModel.playModel != PlayModel.LocalRecord) null else seekTime


            handlePBCamera(camera, seekTimeInner, specifiedMode)

        }
    }

    fun playRecordCloud(curTime: Int, videoRecordList: List<VideoRecordBean>, subCamera: Boolean): Camera {
        if (subCamera.not()) {
            // Only the main-channel call updates playingRecord, so the logged value for a
            // sub-camera call is the one set by the preceding main call.
            setPlayingRecord(getCurrentVideoBean(curTime, videoRecordList))
        }
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === playRecordCloud: " + Gson().toJson(playingRecord));
        val finalList = videoRecordList.map {
            val bean = if (subCamera) {
                it.subVideoRecordBean
            } else {
                it
            }
            // A record without a sub record maps to an empty RecordBean instead of being skipped,
            // so both channel lists keep the same length.
            convertToRecordBean(bean)
        }
        if (subCamera) {
            playInfoBean.secondChannel.recordFiles = finalList
        } else {
            playInfoBean.recordFiles = finalList
        }
        playInfoBean.isCloud = true
        playInfoBean.needBeginTime = curTime
        playInfoBean.isPlayBackByTime = !playInfoBean.isPlaybackByFileName
        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, subCamera)
    }

    /**
     * Converts epoch milliseconds to seconds, with null mapping to 0; e.g. 1,700,000,000,500 ms
     * becomes 1,700,000,000.
     */
    private fun Date?.toInt() = ((this?.time ?: 0) / 1000).toInt()
    private fun convertToRecordBean(videoRecordBean: VideoRecordBean?): RecordBean {
        val data = RecordBean()
        if (videoRecordBean == null) {
            return data
        }
        data.fileName = videoRecordBean.recordId
        data.startTime = videoRecordBean.startTime.toInt()
        data.endTime = videoRecordBean.endTime.toInt()
        data.recordRegionId = videoRecordBean.recordRegionId
        data.recordId = videoRecordBean.recordId
        return data
    }

    private fun playRecordLocal(curTime: Int, videoRecordList: List<VideoRecordBean>, subCamera: Boolean): Camera {
        if (subCamera.not()) {
            setPlayingRecord(getCurrentLocalVideoBean(curTime, videoRecordList))
        }
        val finalList = videoRecordList.map {
            val data = RecordBean()
            data.fileName = if (subCamera) {
                ConvertUtil.changeRecordIdToSubRecordId(it.recordId)
            } else {
                // Throws if a main-channel record has no recordId. The sub-channel branch passes
                // the id through ConvertUtil.changeRecordIdToSubRecordId instead.
                it.recordId!!
            }
            data.startTime = ((it.startTime?.time ?: 0L) / 1000).toInt()
            data.endTime = ((it.endTime?.time ?: 0L) / 1000).toInt()
            data
        }.toMutableList()

        if (subCamera) {
            playInfoBean.secondChannel.recordFiles = finalList
        } else {
            playInfoBean.recordFiles = finalList
        }
        playInfoBean.isCloud = false
        playInfoBean.needBeginTime = curTime
        // For smartPss sources, playback is always forced to by-time. The window runs from the
        // last record's start to the end of that day, as given by TimeDataHelper.getEndTimeByDay.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            playInfoBean.isPlayBackByTime = true
            // Uses last(), so an empty list throws NoSuchElementException here. The same holds for
            // the by-time branch below.
            playInfoBean.beginTime = ((videoRecordList.last().startTime?.time ?: 0L) / 1000).toInt()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = videoRecordList.last().startTime?.time ?: 0L

            playInfoBean.endTime = (calendar.let { TimeDataHelper.getEndTimeByDay(it) }.time.time / 1000).toInt()
        } else {
            playInfoBean.isPlayBackByTime = !playInfoBean.isPlaybackByFileName
            if (playInfoBean.isPlayBackByTime) {
                playInfoBean.beginTime = ((videoRecordList.last().startTime?.time ?: 0L) / 1000).toInt()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = videoRecordList.last().startTime?.time ?: 0L

                playInfoBean.endTime = (calendar.let { TimeDataHelper.getEndTimeByDay(it) }.time.time / 1000).toInt()
            }
        }

        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, subCamera)
    }

    @Volatile
    private var onSelectWinIndexChange = false
    private var delayWork: Job? = null
    private var nowWork: Job? = null

    /**
     * Every call cancels both pending jobs before starting new ones, so only the latest
     * selection's timers run.
     */
    fun countStartEnterTime(onWindowSelected: Boolean = false) {
        viewModelScope.launch {
            delayWork?.cancel()
            nowWork?.cancel()
            if (onWindowSelected.not()) {//窗口切换
                DHTraceLogger.debug("406176", "窗口切换选中 mPlayViewToolUIHideStatus：" + mPlayViewToolUIHideStatus)
                if (mPlayViewToolUIHideStatus) { //是否隐藏了工具栏UI
                    nowWork = viewModelScope.launch {
                        unselectedHiddenNow()
                    }
                    delayWork = viewModelScope.launch {
                        unselectedHiddenDelay()
                    }
                } else {
                    delayWork = viewModelScope.launch {
                        unselectedShownDelay()
                    }
                }
            } else { //窗口选中
                // A null delayWork marks the first selection. Cancelled jobs stay non-null, so
                // every later selection takes the else branch.
                if (delayWork == null) {
                    delayWork = viewModelScope.launch {
                        firstSelectDelay()
                    }
                } else {
                    DHTraceLogger.debug("406176", "窗口选中 非第一次，mPlayViewToolUIHideStatus：" + mPlayViewToolUIHideStatus)
                    // emit suspends this coroutine until subscribers of _howingVoice have received
                    // the value, so the jobs below start only after that.
                    _howingVoice.emit(0)
                    if (mPlayViewToolUIHideStatus) { //是否隐藏了工具栏UI
                        nowWork = viewModelScope.launch {
                            afterEmitHiddenNow()
                        }
                        delayWork = viewModelScope.launch {
                            afterEmitHiddenDelay()
                        }
                    } else {
                        nowWork = viewModelScope.launch {
                            afterEmitShownNow()
                        }
                    }
                }
            }
            DHTraceLogger.debug("leer", "end countStartEnterTime mPlayViewToolUIHideStatus:$mPlayViewToolUIHideStatus，onSelectWinIndexChange:$onSelectWinIndexChange")
        }
    }

    private fun getLocalRecord(createTimeMills: Long, token: String): LocalRecordInfo? {

        val recordTime = getRecordTime(createTimeMills)

        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === getLocalRecord ==== getRecordTime,startTime:" + recordTime.startTime + " endTime:" + recordTime.endTime);
        return try {

            // Missing sourceType, deviceId or record time bounds throw here. They are caught below
            // and yield null, like any query failure.
            val queryLocalRecordList = queryLocalRecord(
                playInfoBean.sourceType!!,
                token,
                playInfoBean.deviceId!!,
                playInfoBean.channelIdForQueryLocalRecord.toString(),
                playInfoBean.channelId != playInfoBean.channelIdForQueryLocalRecord,
                recordTime.startTime!!, recordTime.endTime!!
            )

            val filterLocalRecord = filterLocalRecord(createTimeMills, queryLocalRecordList)
            DHTraceLogger.debug("406176", "VideoPlayFragmentModel === getLocalRecord ==== ${filterLocalRecord}");
            filterLocalRecord
        } catch (e: Throwable) {
            null
        }

    }


    //取到时间戳的秒级
    private fun String.getTimestampInt() = TimeDataHelper.getTimeStampInt(this)


}
