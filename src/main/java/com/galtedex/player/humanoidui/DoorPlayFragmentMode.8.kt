package com.galtedex.player.humanoidui

import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.FileUtil
import com.galtedex.player.bean.CaptureInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoorPlayFragmentMode : BaseViewModel() {
    private lateinit var mPlayManager: PlayManagerProxy
    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>()
    val mRecordCountDown = MutableStateFlow(0L)
    private val mPlayCaptureLayout = MutableSharedFlow<CaptureInfo>()
    private val mDeviceStatus = MutableSharedFlow<Pair<Int, String?>>()
    private val mRecordPathMap: LinkedHashMap<Int, Array<String?>?> = LinkedHashMap()
    lateinit var playInfoBean: PlayInfoBean
    private var recordCountDownJob: Job? = null
    var selIndex = 0
    private fun stopRecord(index: Int) {
        // The flag is cleared before the coroutine emits, so collectors of the recording status
        // see the stopped state.
        playInfoBean.isRecording = false
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            mScreenRecodingStatus.emit(playInfoBean)
            val captureInfo = CaptureInfo()
            captureInfo.captureSuccess = true
            // Index 1 of the stored path array is used as the capture path; this throws if no
            // paths were stored for the window or the entry is null.
            captureInfo.path = mRecordPathMap.get(index)!![1]
            mPlayCaptureLayout.emit(captureInfo)
        }
        stopRecordCountDown(index)
    }

    /**
     * 开始录屏倒计时
     */
    private fun startRecordCountDown() {
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            mDeviceStatus.emit(Pair(selIndex, DevicePlayerStatus.RECORD_OPEN.key))
        }
        recordCountDownJob = viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            var duration: Long = 0
            if (!playInfoBean.isRecording) {
                return@launch
            }
            // The loop only starts one second after launch, so the first tick lands at one second
            // of recording; a recording stopped before that produces no tick.
            delay(1000)
            while (true) {
                duration++
                withContext(Dispatchers.Main) {
                    countDownOnMain()
                }
                // isRecording is checked after each tick rather than before, so one last tick can
                // run after stopRecord clears the flag if cancel has not yet taken effect.
                if (!playInfoBean.isRecording) {
                    break
                }
                delay(1000)
            }
        }
    }

    /**
     * 停止录屏倒计时
     */
    private fun stopRecordCountDown(winIndex: Int) {
        // The countdown is reset to zero and the flag cleared before the job is cancelled, so
        // observers see the stopped state even if a tick was in flight.
        mRecordCountDown.value = 0
        playInfoBean.isRecording = false
        recordCountDownJob?.cancel()
        removeRecordView(winIndex)
    }

    suspend fun seekByTime(seek: Int) {
        // The seek value is widened to Long, and the seek applies to the selected window.
        mPlayManager.seekByTime(selIndex, seek * 1L)
    }

    private fun checkFirst(currentWinId: Int): Boolean {
        val isWorking: Boolean = mPlayManager.isPlaying(currentWinId)
        if (!isWorking) {
            return false
        }
        //判断sd卡是否存在
        if (Environment.getExternalStorageState() != "mounted") {
            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                mTipState.emit("无存储卡")
            }
            return false
        }
        val Sdstatus: Boolean = FileUtil.get().checkSDCard()
        if (!Sdstatus) {
            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                mTipState.emit("内存卡已满")
            }
            return false
        }
        return true
    }

    /**
     * 处理推送消息
     */
    fun handlePushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("playCallBack", "当前推送的类型->" + pushMsgInfo.msgType)
        // Message types other than the four listed are ignored.
        when (pushMsgInfo.msgType) {
            "107" -> dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.PRIVACY_CLOSE.key ?: "")
            "108" -> dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.PRIVACY_OPEN.key ?: "")
            "109" -> dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.DELETE.key ?: "")
            "3" -> dealPushDeviceStatus(pushMsgInfo)
            else -> {}
        }
    }

    /**
     * 处理设备推送状态
     */
    private fun dealPushDeviceStatus(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug(
            "406176",
            "DoorPlayFragmentModel === dealPushDeviceStatus === 当前设备推送类型:" + pushMsgInfo.event,
        )
        // Events that match none of the four status keys are ignored.
        when (pushMsgInfo.event) {
            DevicePlayerStatus.ONLINE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.ONLINE.key ?: "")
            }
            DevicePlayerStatus.OFFLINE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.OFFLINE.key ?: "")
            }
            DevicePlayerStatus.DELETE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.DELETE.key ?: "")
            }
            DevicePlayerStatus.SLEEP.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.SLEEP.key ?: "")
            }
        }
    }
}
