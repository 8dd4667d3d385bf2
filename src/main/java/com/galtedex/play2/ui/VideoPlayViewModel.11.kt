package com.galtedex.play2.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.ui.live.controller.VideoMainVerticalController
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveToolBarFixController
import com.galtedex.play2.ui.playback.controller.RecordMainController
import com.galtedex.play2.util.AppCommonUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    companion object

    var currentDevicePlayEntity: DevicePlayEntity? = null

    //是否横屏
    private var isLandScape: Boolean = false

    //录像
    private var mRecordMainController: RecordMainController? = null

    //视频播放
    private var mVideoMainController: VideoMainVerticalController? = null

    //横屏工具条
    private var playLiveToolBarFixController: PlayLiveToolBarFixController? = null
    /**
     * Starts as TopBottom and is returned unchanged by getWindowCellMode until reassigned.
     */
    private var mLastCellWindowMode = CellWindowMode.TopBottom

    //横屏底部跟新
    private val mUpdateBottomBarItemFlow = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem?>>(0, 0)

    //具备的能力刷新
    private val mRefreshAbilityListFlow = MutableSharedFlow<GetDeviceEnableStatusResp.DataBean>(0, 0)

    //倒计时
    private val mShowDurationStopFlow = MutableSharedFlow<Boolean>(0, 0)

    //初始化能力集合
    fun emitLampSireStatus(dataBean: GetDeviceEnableStatusResp.DataBean) {
        viewModelScope.launch {
            mRefreshAbilityListFlow.emit(dataBean)
        }
    }

    fun emitShowDurationStopDialog(show: Boolean) {
        viewModelScope.launch {
            mShowDurationStopFlow.emit(show)
        }
    }


    //获取播放器
    fun getPlayManager(): PlayManagerProxy {
        return getMPlayManagerProxy()
    }

    fun getWindowCellMode(): CellWindowMode {
        return mLastCellWindowMode
    }

    /**
     * No current entity counts as a single-camera device.
     */
    fun isMultiDevice(): Boolean {
        return currentDevicePlayEntity?.isMultiCameraDevice ?: false
    }

    fun startShowGuide(type: Int) {
        viewModelScope.launch {
            getMVideoMainController()?.let {
                it.startShowGuide(type)
            }
        }
    }

    fun finishShowGuide() {
        mVideoMainController?.let {
            it.finishShowGuide()
        }
    }

    /**
     * Does nothing while the video controller is null; the same holds for the other count
     * functions.
     */
    suspend fun countStartEnterTimeLive(reset: Boolean = false, autoFlag: Boolean = false, topView: ArrayList<View>, bottomView: ArrayList<View>) {
        mVideoMainController?.let {
            it.countStartLiveEnterTime(reset, autoFlag, topView, bottomView)
        }
    }

    suspend fun countStartEnterTimeRecord(reset: Boolean = false, autoFlag: Boolean = false, topView: ArrayList<View>, bottomView: ArrayList<View>) {
        mVideoMainController?.let {
            it.countStartRecordEnterTime(reset, autoFlag, topView, bottomView)
        }
    }


    suspend fun countStartRecordSeekBarEnterTime(
        reset: Boolean = false, autoFlag: Boolean = false, topView: ArrayList<View>, bottomView: ArrayList<View>
    ) {
        mVideoMainController?.let {
            it.countStartRecordSeekBarEnterTime(reset, autoFlag, topView, bottomView)
        }
    }


    //打开或者关闭音频
    fun operateAudio(position: Int = 0, isOperateAudioOpen: Boolean, showToast: Boolean = true) {
        // Nothing happens at all, including no flow emissions, when no device entity is selected.
        currentDevicePlayEntity?.let {
            var result = false
            if (isOperateAudioOpen) {
                result = mVideoMainController?.operateAudio(it, true) ?: false
            } else {
                result = mVideoMainController?.operateAudio(it, false) ?: false
            }
            DHTraceLogger.debug("SMBPlay", "operateAudio isOperateAudioOpen:$isOperateAudioOpen,result:$result")
            //操作成功才去刷新
            if (result) {
                val isAudioOpen = getMPlayManagerProxy().isOpenAudio(getCurrentSelectWinIndex())
                it.isOperateAudioOpened = isAudioOpen
                DHTraceLogger.debug("SMBPlay", "operateAudio success it.isOperateAudioOpened:${it.isOperateAudioOpened}")
                //保存状态
                DHCacheHelper.set(AppCommonUtils.getLiveSavePrefix(currentDevicePlayEntity?.deviceId, currentDevicePlayEntity?.channelId, "audioStatus"), it.isOperateAudioOpened)
            } else {
                // On failure the stored flag is set to the opposite of what was asked for,
                // treating the request as not applied.
                it.isOperateAudioOpened = !isOperateAudioOpen
            }
            viewModelScope.launch {
                // The bottom bar item is only pushed in landscape, and the pair may carry a null
                // item if no entity is set by then.
                if (isLandScape()) {
                    var item = currentDevicePlayEntity?.let {
                        getPlayLiveToolBarFixController()?.generateToolBarMenuItem(MultiWindowBottomBarItemKey.AUDIO, currentDevicePlayEntity = it)
                    }
                    mUpdateBottomBarItemFlow.emit(Pair(position, item))
                }
                // This runs in portrait and landscape alike and passes the requested value, not
                // the value read back from the player.
                emitVoiceButtonFlow(isOperateAudioOpen)
            }
        }
    }


    /**
     * Ignored while the record controller is null; the local and alarm variants behave the same.
     */
    fun handlePlayRecordCloud(needBeginTime: Int, videoRecordList: MutableList<VideoRecordBean>, specifiedMode: CellWindowMode? = null, play: Boolean ?) {
        mRecordMainController?.handlePlayRecordCloud(needBeginTime, videoRecordList, specifiedMode, play)
    }

    fun handlePlayRecordLocal(needBeginTime: Int, videoRecordList: MutableList<VideoRecordBean>, specifiedMode: CellWindowMode? = null, play: Boolean ?) {
        mRecordMainController?.handlePlayRecordLocal(needBeginTime, videoRecordList, specifiedMode, play)
    }

    fun handlePlayAlarmMessage(needBeginTime: Int, isCloud: Boolean, videoRecordList: MutableList<VideoRecordBean>, specifiedMode: CellWindowMode? = null) {
        mRecordMainController?.handlePlayAlarmMessage(needBeginTime, isCloud, videoRecordList, specifiedMode)
    }


}
