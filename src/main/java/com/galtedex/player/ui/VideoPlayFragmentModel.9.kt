package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.business.exception.BusinessException
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.talberel.businesslogic.deviceservice.DeviceToolsManager
import com.talberel.businesslogic.deviceservice.PTZOperateInfo
import com.entity.LocalRecordInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.RecordBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.IotAccessToken
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.res.GetRecordTime
import com.galtedex.player.ui.playback.VideoQueryRecordsService
import com.galtedex.player.utils.ConvertUtil
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class VideoPlayFragmentModel : BaseViewModel() {
    companion object {

        // -1 stands for both sub windows
        inline fun Int.foreachSubWin(block: (Int) -> Unit) {
            if (this == -1) {
                block(0)
                block(1)
            } else {
                block(this)
            }
        }
    }

    internal lateinit var playInfoBean: PlayInfoBean
    private lateinit var mTAG: String
    private lateinit var mCloudStorage: MutableSharedFlow<PlayInfoBean>
    private lateinit var mFlow: MutableSharedFlow<PlayInfoBean>
    //语音广播开关
    internal lateinit var mBtnVoiceStatus: MutableSharedFlow<PlayInfoBean>

    private fun filterLocalRecord(createTime: Long, queryLocalRecordList: List<LocalRecordInfo>?): LocalRecordInfo? {
        // Drops every record that lies strictly inside another record's span, so that only the
        // outermost spans are matched against createTime.
        val filterResult = queryLocalRecordList?.filter { item ->
            queryLocalRecordList.find { getTimestampInt(item.beginTime) > getTimestampInt(it.beginTime) && getTimestampInt(item.endTime) < getTimestampInt(it.endTime) } == null
        }
        DHTraceLogger.debug("filterResult:$filterResult")
        var findResult = filterResult?.find { item ->
            val beginTime: Long = TimeDataHelper.getTimeStampLong(item.beginTime)
            val endTime: Long = TimeDataHelper.getTimeStampLong(item.endTime)
            DHTraceLogger.debug(mTAG, "beginTime:$beginTime,endTime:$endTime,createTime:$createTime")

            // The start is inclusive and the end exclusive, so a createTime equal to a record's
            // end does not select that record.
            createTime >= beginTime && endTime > createTime
        }
        DHTraceLogger.debug("findResult:$findResult")
        // When no span covers createTime, this falls back to the record whose beginTime is nearest
        // to it. createTime is in milliseconds and is divided by 1000 to compare with beginTime in
        // seconds. A null list gives null.
        if (findResult == null) {
            var nearestResult: LocalRecordInfo? = null
            filterResult?.forEachIndexed { _, localRecordInfo ->
                val nearestTimeCur = abs(createTime / 1000 - TimeDataHelper.getTimeStampInt(localRecordInfo.beginTime))
                if (nearestResult == null) {
                    nearestResult = localRecordInfo
                } else {
                    val leastResult = abs(createTime / 1000 - TimeDataHelper.getTimeStampInt(nearestResult!!.beginTime))
                    // The comparison is strict, so on a tie the earlier record in the list is
                    // kept.
                    if (leastResult > nearestTimeCur) {
                        nearestResult = localRecordInfo
                    }
                }
            }
            findResult = nearestResult
        }
        DHTraceLogger.debug("returnResult:$findResult")
        return findResult
    }

    private fun getQueryLocalRecordNormal(
        createTime: Long,
        queryLocalRecordList: List<LocalRecordInfo>?
    ): LocalRecordInfo? {
        return if (queryLocalRecordList.isNullOrEmpty()) {
            null
        } else {
            // When no record covers createTime, the result is an empty LocalRecordInfo, not null.
            // Only a null or empty list returns null.
            var result: LocalRecordInfo? = LocalRecordInfo()
            queryLocalRecordList.forEachIndexed { _, localRecordInfo ->
               if (TimeDataHelper.getTimeStampInt(localRecordInfo.beginTime)<=createTime/1000 && TimeDataHelper.getTimeStampInt(localRecordInfo.endTime)>=createTime/1000) {
                   // Both ends are inclusive, and a later match overwrites an earlier one, so the
                   // last covering record in the list wins.
                   result = localRecordInfo
               }
            }
            result
        }
    }

    private fun getRecordTime(createTimeMills: Long): GetRecordTime {
        // This uses the default locale and time zone. The window runs from 10 s before to 50 s
        // after, so 12:00:00 gives 11:59:50 to 12:00:50.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val leftDebugTime = sdf.format(Date(createTimeMills - 10000))
        val rightDebugTime = sdf.format(Date(createTimeMills + 50000))
        return GetRecordTime().apply {
            startTime = leftDebugTime
            endTime = rightDebugTime
        }
    }

    private fun alarmMessageLocalPlayBackByTime(
        beginTime: Int, endTime: Int, needBeginTime: Int, recordId: String,
        isSub: Boolean = false
    ): Camera {
        // Playback is given exactly one file, built from recordId and the given span.
        val records = arrayListOf<RecordBean>().apply {
            val recordBean = RecordBean().apply {
                this.fileName = recordId
                this.startTime = beginTime
                this.endTime = endTime
            }
            add(recordBean)
        }
        // The sub flag decides whether the main channel's or the second channel's record list is
        // replaced.
        if (isSub) {
            playInfoBean.secondChannel.recordFiles = records
        } else {
            playInfoBean.recordFiles = records
        }
        playInfoBean.cloud = false
        // The start is clamped into the span, and a start equal to endTime restarts from
        // beginTime. For example, with begin 100 and end 160, a need of 90 gives 100, 160 gives
        // 100, and 130 gives 130.
        playInfoBean.needBeginTime = if (needBeginTime != endTime) {
            if (needBeginTime < beginTime) {
                beginTime
            } else {
                needBeginTime
            }
        } else beginTime
        // The smartPss source always plays back by time and also needs the span set on the bean.
        // Other sources play by time only when file-name playback is off.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            playInfoBean.playBackByTime = true
            playInfoBean.beginTime = beginTime
            playInfoBean.endTime = endTime
        } else {
            playInfoBean.playBackByTime = !playInfoBean.isPlaybackByFileName
        }
        // The Camera is built after the bean is filled in, so it reflects the values set above.
        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, isSub)
    }


    @Throws(BusinessException::class)
    private fun queryLocalRecord(
        sourceType: String, userToken: String, deviceId: String, channelId: String,
        switchChannelIdInfo: Boolean = false,
        beginTimeStr: String, endTimeStr: String
    ): List<LocalRecordInfo> {
        return VideoQueryRecordsService.get().queryLocalRecordsV2(sourceType, deviceId, channelId, beginTimeStr, endTimeStr, userToken, switchChannelIdInfo = switchChannelIdInfo, type = "1-5", playInfoBean.ability?.contains("SNDMV")?: false)
    }


    fun controlMovePTZ(operation: String, duration: String) {
        // The access source picks the PTZ path. smartPss goes through a flow on the IO dispatcher,
        // and other sources call DeviceToolsManager directly.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            controlSmartpssPTZ(operation, duration)
        } else {
            controlNormalPTZ(operation, duration)
        }
    }


    fun controlSmartpssPTZ(operation: String, rate: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {


            launchCatchFlow(smartpssPtzAction(this@VideoPlayFragmentModel, operation, rate), error = smartpssPtzError).collect(smartpssPtzCollector)
        }
    }

    private fun controlNormalPTZ(operation: String, duration: String) {
        val ptzOperateInfo = transformPtzDate(playInfoBean)
        ptzOperateInfo.duration = duration
        ptzOperateInfo.keepAliveTime = true
        ptzOperateInfo.operation = operation
        ptzOperateInfo.iotAccessToken = IotAccessToken.iotAccessToken
        DHTraceLogger.debug("playInfoBean.ptzStepLevel=" + playInfoBean.ptzStepLevel)
        ptzOperateInfo.step = playInfoBean.ptzStepLevel
        DeviceToolsManager.getInstance()
            .controlMovePTZ(ptzOperateInfo) {
                OnCustomShakeListener.ptzRequestStart = System.currentTimeMillis()
                DHTraceLogger.debug(
                    "406176",
                    "组件回调->${System.currentTimeMillis()}  " +
                            "组件请求到返回耗时->${(OnCustomShakeListener.ptzReturnStart - OnCustomShakeListener.ptzRequestStart)}"
                )
                if (playInfoBean.multiFlag) {

            }
        }
    }


    fun controlTurnCollection(pointCode: String) {
        val ptzOperateInfo = transformPtzDate(playInfoBean)
        // This must come after transformPtzDate so that the collection point's channel replaces
        // the channel copied from the bean.
        ptzOperateInfo.channelId = playInfoBean.collectionPointChannelId
        DeviceToolsManager.getInstance()
            .turnCollection(ptzOperateInfo, pointCode) {
                // Only a failed turn gives feedback; a successful turn is silent.
                if (!it)
                    ToastUtils.showShortText(Utils.getContext(), "收藏点转动失败")
            }
    }

    suspend fun handleCloudStorage() {
        mCloudStorage.emit(playInfoBean)
    }

    suspend fun handleFlow() {
        mFlow.emit(playInfoBean)
    }

    fun handleVoiceSwitch() {
        // While a SIP intercom call is open, the broadcast switch is blocked and isVoice stays
        // unchanged; only a tip is emitted.
        if (playInfoBean.sipCallState == SipCallState.Open) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mTipState.emit("对讲中") }
        } else {
            if (playInfoBean.isVoice) {
                playInfoBean.isVoice = false
                // The same bean is emitted after isVoice is flipped, so collectors read the new
                // value from it.
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mBtnVoiceStatus.emit(playInfoBean) }
            } else {
                playInfoBean.isVoice = true
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mBtnVoiceStatus.emit(playInfoBean) }
            }
        }
    }


}
