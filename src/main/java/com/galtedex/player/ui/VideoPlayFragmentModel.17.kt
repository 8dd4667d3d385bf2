package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.talberel.businesslogic.deviceservice.PTZOperateInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds per-window playback state for the video fragment and publishes status changes through
 * shared flows keyed by window index.
 */
class VideoPlayFragmentModel : BaseViewModel() {
    private lateinit var OFFLINE: String
    lateinit var mPlayManager: PlayManagerProxy

    private var jumpFromMessage: Boolean = false


    lateinit var playList: ArrayList<PlayInfoBean>

    private lateinit var mDeviceStatus: MutableSharedFlow<Pair<Int, String>>

    private lateinit var _recordEvent: MutableSharedFlow<Pair<Int, Boolean>>

    /**
     * 该窗口是否在当前页, 独立出来使用
     */
    fun isInCurPage(winIndex: Int): Boolean {
        val curPage = mPlayManager.currentPage
        val pageCellNumber = mPlayManager.pageCellNumber
        val index = mPlayManager.getWindowPositionByIndex(winIndex)
        // Window positions are laid out page by page; with 4 cells per page, page 2 covers
        // positions 8 through 11, upper bound exclusive.
        return index >= curPage * pageCellNumber && index < (curPage + 1) * pageCellNumber
    }
    /**
     * Maps a play item to the PTZ request; it uses ptzChannelId, not the playback channel, and
     * reads streamInfo, so that field must be set.
     */
    private fun transformPtzDate(playInfoBean: PlayInfoBean):PTZOperateInfo{

      return  PTZOperateInfo().apply {
            deviceId = playInfoBean.deviceId
            channelId = playInfoBean.ptzChannelId
            sourceType = playInfoBean.sourceType
            token = playInfoBean.userToken
            streamAddr = playInfoBean.streamInfo.streamAddr
            streamEntryAddr = playInfoBean.streamInfo.streamEntryAddr
        }
    }

    /*遍历 更改 status code 状态*/
    fun setPlayStatusCustomView(page:Int) {

        val startIndex =  page * mPlayManager.pageCellNumber
        // This is the cell count, not an end position; the loop visits pageCellNumber positions
        // starting at startIndex.
        val endIndex =  mPlayManager.pageCellNumber

        for (index in 0..<endIndex) {
            val windowIndex: Int = mPlayManager.getWindowIndexByPosition(startIndex + index)
            // Cells past the end of playList have no device and are skipped.
            if (windowIndex < playList.size) {
                // Branch order sets priority: offline, then online, sleep, privacy, recording.
                // Only the first matching state is published per window. Offline is matched on
                // secondKey, while online is matched on key.
                if (playList[windowIndex].onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 离线")
                    //离线
                    if (jumpFromMessage) {
                        // When opened from a message, an offline device shows the wait progress
                        // instead of publishing the offline status.
                        showWaitProgress()
                    } else {
                        // Each emit runs in its own coroutine, so emissions for different windows
                        // may arrive in any order; failures go to exceptionHandler.
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(Pair(windowIndex, DevicePlayerStatus.OFFLINE.key))
                        }
                    }
                } else if (playList[windowIndex].onlineStatus == DevicePlayerStatus.ONLINE.key) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 在线")
                    //在线, 播放失败
                    if (playList[windowIndex].devicePlayerStatus == DevicePlayerStatus.PLAYER_FAILED.key) {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(
                                Pair(
                                    windowIndex,
                                    DevicePlayerStatus.PLAYER_FAILED.key
                                )
                            )
                        }
                    }
                } else if (playList[windowIndex].isSleep) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 睡眠")
                    //睡眠
                    if (playList[windowIndex].willAwake) {
                        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === ，即将唤醒")
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(Pair(windowIndex, DevicePlayerStatus.WILLWAKE.key))
                        }
                    } else {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(
                                Pair(
                                    windowIndex,
                                    DevicePlayerStatus.SLEEP.key
                                )
                            )
                        }
                    }
                } else if (playList[windowIndex].isPrivacy) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 隐私")
                    //隐私, 开启状态
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(
                            Pair(
                                windowIndex,
                                DevicePlayerStatus.PRIVACY_OPEN.key
                            )
                        )
                    }
                } else if (playList[windowIndex].isRecording) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 录屏")
                    //录屏, 开启状态
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(
                            Pair(
                                windowIndex,
                                DevicePlayerStatus.RECORD_OPEN.key
                            )
                        )
                        // Sent in the same coroutine right after the status, so collectors see
                        // RECORD_OPEN before the record flag for this window.
                        _recordEvent.emit(Pair(windowIndex, true))
                    }
                }
            }
        }
    }

}
