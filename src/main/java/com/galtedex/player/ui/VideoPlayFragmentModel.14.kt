package com.galtedex.player.ui

import android.media.MediaScannerConnection
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk
import com.google.gson.Gson
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevAbility
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.FileStorageUtil
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import com.galtedex.player.utils.ConvertUtil
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayFragmentModel : BaseViewModel() {

    private var voiceState = false//对讲停止前的声音状态

    private var mRecordSelectIndex = 0
    private val mRecordPathMapMulti = LinkedHashMap<Int, Array<String>>()//每个窗口的录像路径
    private val mLocalRecordStartTimeMap = LinkedHashMap<Int, Long>()//每个窗口的录像开始时间
    private lateinit var mPlayManager: PlayManagerProxy
    private lateinit var playInfoBean: PlayInfoBean
    private val mScreenRecodingPath = MutableSharedFlow<Array<String>>()//录屏路径
    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>()//录屏状态
    private val mSipCallState = MutableSharedFlow<PlayInfoBean>()
    private val mBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>()

    //---------------------------------对讲-----------------------------------
    fun handleSipTalk() {
        // While a talk request is still Loading, repeated taps are ignored so that startTalk is
        // not issued twice.
        if (playInfoBean.sipCallState == SipCallState.Loading) {
            return
        }
        if (playInfoBean.onlineStatus == "1"
            && DeviceAbilityHelper.supportAudioTalk(
                playInfoBean.accessSource,
                playInfoBean.getAbility(),
                playInfoBean.channelAbility,
                DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)
            )
        ) {
            if (playInfoBean.sipCallState == SipCallState.Open) {
                // 如果当前正在进行语音对讲
                playInfoBean.sipCallState = SipCallState.Close
                mPlayManager.stopTalk(mPlayManager.selectedWindowIndex)
                // The voice state is saved when talk stops, so the next start can restore it
                // through isVoice.
                voiceState = playInfoBean.isVoice
                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    mSipCallState.emit(playInfoBean)
                    mBtnVoiceStatus.emit(playInfoBean)
                }
            } else {
                playInfoBean.isVoice = voiceState
                // Loading is emitted before startTalk, so the UI can block input until the player
                // reports the outcome.
                playInfoBean.sipCallState = SipCallState.Loading
                viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                    mSipCallState.emit(playInfoBean)
                }

                // 结果未被使用，只对能力集做非空检查
                playInfoBean.getAbility()!!.contains(DevAbility.channelTalk)
                        || playInfoBean.channelAbility!!.contains(DevAbility.channelTalk)

                val audioBaseTalk: AudioBaseTalk = ConvertUtil.convertPlayInfoBean2Talk(
                    playInfoBean,
                    playInfoBean.devTalkType,
                    "talk",
                    "videoPlay"
                )
                mPlayManager.startTalk(mPlayManager.selectedWindowIndex, audioBaseTalk)
            }
        } else {
            // The state becomes Disable when the device is offline or has no talk ability, and the
            // UI is told so the button can reflect it.
            playInfoBean.sipCallState = SipCallState.Disable //设备不在线或者不支持语音对讲
            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                mSipCallState.emit(playInfoBean)
            }
        }
    }

    //-------------------------------录屏-----------------------------------
    private fun startRecord(selectWindex: Int) {
        DHTraceLogger.debug("406176", "VisualTalkViewModel === startRecord === selectWindex：" + selectWindex)
        if (!mPlayManager.isStreamPlayed(selectWindex)) {
            return
        }
        // Recording is skipped only when every stream is paused: stream 0 alone for a single
        // device, both streams 0 and 1 for a multi-camera device.
        if (mPlayManager.isPause(selectWindex, 0)
            && (!isMultiDevice() || mPlayManager.isPause(selectWindex, 1))
        ) {
            return
        }
        if (!checkFirst(selectWindex)) return
        val recordPath: Array<String> = FileUtil.get()
            .createRecordPath(LoginConfigs.user_name)
        DHTraceLogger.debug(
            "406176", "VisualTalkViewModel === startRecord === recordPath：" + Gson().toJson(recordPath)
        )
        val romAvailableSize = FileStorageUtil.getRomAvailableSize()
        if (isMultiDevice()) {
            DHTraceLogger.debug("406176", "VisualTalkViewModel === startRecordExt === 双目")
            val recordResult =
                mPlayManager.startRecordExt(selectWindex, recordPath, 0, romAvailableSize, 0)
            // Stores the paths the player returned, not the requested recordPath, so later lookups
            // for this window use what the player actually opened.
            mRecordPathMapMulti[selectWindex] = recordResult //多目单独存
            //操作失败时的状态处理
            val result = runCatching {
                // Index 0 and 1 are read as the RGB and NIR paths and index 2 and 3 as their
                // corrected paths; all four must be non-null and non-empty to count as success.
                val pathRGB = recordResult[0]!=null && recordResult[0]!!.isNotEmpty()
                val pathNIR =  recordResult[1]!=null && recordResult[1]!!.isNotEmpty()
                val correctRGB =  recordResult[2]!=null && recordResult[2]!!.isNotEmpty()
                val correctNIR =  recordResult[3]!=null &&recordResult[3]!!.isNotEmpty()
                if (pathRGB && pathNIR && correctRGB && correctNIR) {
                    0
                } else {
                    -1
                }
            }.getOrDefault(0)
            // A failed dual-camera start only shows a tip; the start time, recording flag and UI
            // updates below still run.
            if (result == -1) { //录像失败给出提示
                viewModelScope.launch(Dispatchers.IO) {
                    getMTipState().emit(Utils.getContext().getString(R.string.play_video_record_fail))
                }
            }
        } else {
            //需要保存录像的录像名称和录像状态数据
            mRecordPathMapMulti[selectWindex] = recordPath
            mPlayManager.startRecord(selectWindex, recordPath, 0,
                romAvailableSize, 0)
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The start time is kept per window, so each window can measure its own recording length.
        mLocalRecordStartTimeMap[selectWindex] = currentTimeMillis
        playInfoBean.isRecording = true
        MediaScannerConnection.scanFile(
            Utils.getContext(),
            recordPath,
            null,
            null
        )
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            DHTraceLogger.debug("406176", "VisualTalkViewModel === startRecord === 更新UI")
            mScreenRecodingPath.emit(recordPath)
            mScreenRecodingStatus.emit(playInfoBean)
        }
        // The last window that started recording is remembered, and its countdown starts only
        // after every check has passed.
        mRecordSelectIndex = selectWindex
        startRecordCountDown(selectWindex)
    }

    companion object {
        //为 -1 时多目处理，依次处理窗口 0 和 1
        inline fun Int.foreachSubWin(block: (Int) -> Unit) {
            if (this == -1) {
                block.invoke(0)
                block.invoke(1)
            } else {
                block.invoke(this)
            }
        }
    }

}
