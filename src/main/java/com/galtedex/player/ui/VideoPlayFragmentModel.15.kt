package com.galtedex.player.ui

import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.inner.PlayBackInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.bean.CaptureInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayFragmentModel : BaseViewModel() {

    lateinit var playInfoBean: PlayInfoBean

    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>()

    lateinit var mPlayManager: PlayManagerProxy

    companion object {
        // -1 表示两个分屏都执行
        inline fun Int.foreachSubWin(block: (Int) -> Unit) {
            // Window id -1 runs the block for both split windows, 0 then 1; any other id runs it
            // for that window only.
            val windowId = this
            if (windowId == -1) {
                block(0)
                block(1)
            } else {
                block(windowId)
            }
        }

    }

    private var mCurrentPlaybackInfo: PlayBackInfo? = null

    private var recordCountDownJob: Job? = null

    private val mPlayCaptureLayout = MutableSharedFlow<CaptureInfo>()

    private val mRecordPathMapMulti = LinkedHashMap<Int, Array<String>>()

    private val mLocalRecordStartTimeMap = LinkedHashMap<Int, Long >()
    private val _recordTime = MutableSharedFlow<Pair<Int,String>>()
    private val _recordEvent = MutableSharedFlow<Pair<Int,Boolean>>()
    private fun stopRecord(index: Int) {

        playInfoBean.isRecording = false
        mPlayManager.stopRecord(index)

        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {


            mScreenRecodingStatus.emit(playInfoBean)

            val captureInfo = CaptureInfo(index= index)
            captureInfo.captureSuccess = true

            // Each window's path array is read by position: index 1 is the main recording, index 3
            // the mixed one. A missing window or a short array yields an empty string rather than
            // an exception.
            val pathStr = mRecordPathMapMulti[index]?.getOrNull(1) ?: ""
            val imixPathStr = mRecordPathMapMulti[index]?.getOrNull(3) ?: ""
            if (isMultiDevice()) {
                val tempPath = when(mCellWindowMode.value) {
                    CellWindowMode.PicInPic-> pathStr
                    CellWindowMode.ReversePicInPic-> imixPathStr
                    // In TopBottom mode the path follows the layout that came before it: PicInPic
                    // keeps the main path, anything else uses the mixed path.
                    CellWindowMode.TopBottom-> if(mLastCellWindowMode == CellWindowMode.PicInPic) pathStr else  imixPathStr
                    else-> pathStr
                }
                captureInfo.path = tempPath
                // Starts from the path chosen by cell window mode, then lets decisionWhichPath
                // settle the final path from it and both recorded paths; the !! cannot fail
                // because tempPath is always a non-null string.
                val path = decisionWhichPath(captureInfo.path!!, pathStr, imixPathStr)
                captureInfo.path = path

            } else {
                captureInfo.path = pathStr
            }

            mPlayCaptureLayout.emit(captureInfo)
        }
        // Set after the launch is queued, so the coroutine may still be emitting when this resets;
        // -1 means no window is selected for recording.
        mRecordSelectIndex = -1
        stopRecordCountDown(index)
    }

    private fun startRecordCountDown(index: Int) {
        DHTraceLogger.debug("406176" , "VisualTalkViewModel === startRecordCountDown === 录屏时间")
        // Only one job is kept, so starting a countdown for another window replaces the reference
        // and the earlier job can no longer be cancelled here.
        recordCountDownJob = safeLaunchOnMain {
            _recordEvent.emit(Pair(index, true))
            var timeCount = 0L
            // The loop exits once isRecording goes false, so stopRecordCountDown ends it even
            // before the cancel takes effect. The start time must be in the map before this runs,
            // or the !! throws.
            while(playInfoBean.isRecording){
                val startTime = mLocalRecordStartTimeMap[index]!!
                // Elapsed time is now minus start, e.g. 65000 ms formats as 00:01:05 when the
                // helper renders GMT hours, minutes and seconds.
                var recodingTimeStr = TimeDataHelper.getDateHMSGMT(System.currentTimeMillis() - startTime)
                _recordTime.emit(Pair(index, recodingTimeStr))
                delay(1000L)
                timeCount++
            }
        }
    }

    private fun stopRecordCountDown(index: Int) {
        playInfoBean.isRecording = false
        recordCountDownJob ?.cancel()
        viewModelScope.launch {
            _recordEvent.emit(Pair(index, false))
        }
    }

    fun seekByTime(selIndex: Int,seek: Int) {
        val camera = mPlayManager.getCamera(selIndex)
        DHTraceLogger.debug("406176" , "VideoPlayFragmentModel === seekByTime === selIndex："+selIndex + " ===camera:"+ camera )
        // For RTSP and HTTP playback by time, seeking replays the record instead of seeking within
        // the stream.
        if ((camera is RTSPPBCamera || camera is HttpPBCamera) && playInfoBean.isPlayBackByTime) {
            playRecord(camera)
        } else {
            mPlayManager.seekByTime(selIndex, seek.toLong())
        }
    }

    suspend fun seekByProgress(selIndex: Int,seek: Int) {
        // Without a begin time there is no absolute point to seek to, so the call does nothing.
        if (mCurrentPlaybackInfo ?.beginTime != null) {
            // The seek offset is added to the playback begin time, e.g. begin 1000 plus seek 30
            // gives 1030.
            val seekTime=  (mCurrentPlaybackInfo?.beginTime ?: 0) + seek
            seekByTime(selIndex,seekTime)
        }
    }

    private var mRecordSelectIndex = 0
    private fun checkFirst(currentWinId: Int): Boolean {
        // 播放失败不让抓图，开始抓图
        if(!mPlayManager.isPlaying(currentWinId) && !mPlayManager.isPlaying(currentWinId,1)){
            return false
        }
        //判断外置sdcard是否存在
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {

            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {

                mTipState.emit("无存储卡")
            }

           return false
        }
        val storePath = FileUtil.get().checkSDCard()
        //内存已满
        if (storePath == false) {

            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {

                mTipState.emit("内存卡已满")
            }
           return false
        }
        return true
    }


    fun handlePushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handlePushMsg === 当前推送的类型：${pushMsgInfo.msgType}")

        // Message types not listed are ignored.
        when (pushMsgInfo.msgType) {
            //设备事件上报:
            "3" -> {
                dealPushDeviceStatus(pushMsgInfo)
            }
            "107" -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.PRIVACY_CLOSE.key ?: "")
            }
            "108" -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.PRIVACY_OPEN.key ?: "")

            }
            //三方共享删除
            "109" -> {

                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.SHHARE_DELETE.key ?: "")
            }
        }
    }

    private fun dealPushDeviceStatus(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === dealPushDeviceStatus === 当前设备推送类型:${pushMsgInfo.event}")

        when {
            pushMsgInfo.event == DevicePlayerStatus.ONLINE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.ONLINE.key ?: "")
            }
            pushMsgInfo.event == DevicePlayerStatus.OFFLINE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.OFFLINE.key ?: "")
            }
            pushMsgInfo.event == DevicePlayerStatus.DELETE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.DELETE.key ?: "")
            }

            pushMsgInfo.event == DevicePlayerStatus.SLEEP.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.SLEEP.key ?: "")
            }
        }
    }

}
