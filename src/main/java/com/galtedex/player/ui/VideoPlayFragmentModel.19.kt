package com.galtedex.player.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dahua.dhplaycomponent.PlayManagerProxy
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeResp
import com.talberel.autonet.smbplayandroid.bean.SwitchResolutionModeParam
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.Resolution
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.req.GetResolutionModeReq
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.ui.playback.download.getRecordUniqueId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class VideoPlayFragmentModel : BaseViewModel() {

    internal lateinit var mPlayManager: PlayManagerProxy
    lateinit var playInfoBean: PlayInfoBean
    private lateinit var mOperationListener: VideoPlayFragmentModelOperationListener

    /**
     * 回放进度
     */
    internal lateinit var mPlayBackProgress: MutableSharedFlow<Int>
    private lateinit var _downloading: MutableStateFlow<Int>

    internal lateinit var mCellWindowMode: MutableStateFlow<CellWindowMode>
    private lateinit var mainBitrate: StateFlow<String>
    private lateinit var subBitrate: StateFlow<String>
    private var mCurrentPlaybackInfo: PlayBackInfo? = null
    /**
     * pos of selected item
     */
    private var selIndex = 0
    /**
     * 记 最后一次 切换的UI模式
     */
    internal var mLastCellWindowMode: CellWindowMode? = null


    /**
     * 正在播放的 文件
     */
    private var playingRecord: VideoRecordBean? = null

    internal lateinit var downloadMap:MutableMap<String,Boolean>


    internal fun refreshDownloadStatus() {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === refreshDownloadStatus")
        // Runs on the IO dispatcher and emits from there, so collectors of _downloading should not
        // assume the main thread.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (getPlayingRecord() == null) {
                _downloading.emit(0)
                return@launch
            } else {
                // Emits 0 when nothing is playing; otherwise 2 if the playing record's id maps to
                // true, 1 if it maps to false or is absent from downloadMap.
                for ((k, v) in downloadMap) {
                    // Matching is by the unique id from getRecordUniqueId, so two records with the
                    // same id share one download state; the first matching key wins.
                    if (k == getPlayingRecord()?.let { getRecordUniqueId(it) }) {
                        _downloading.emit(if (v) 2 else 1)
                        return@launch
                    }
                }
                //未找到
                _downloading.emit(1)

            }
        }
    }


    /**
     * 设置进度条最大值
     */
    fun setProgressbarMax() {
        // Returns silently until a playback info has been set, so no maximum is emitted for live
        // play.
        val playbackInfo = mCurrentPlaybackInfo ?: return
        val beginTime = playbackInfo.beginTime
        val endTime = playbackInfo.endTime
        // The range is endTime minus beginTime, e.g. begin 1000 and end 4600 give a maximum of
        // 3600; a zero or negative range is dropped so the bar never gets an empty or inverted
        // maximum.
        val max = endTime - beginTime
        if (max <= 0) return
        viewModelScope.launch {
            mPlayBackProgress.emit((max))
        }
    }


    /**
     * 触发 影子隐藏 的逻辑
     */
    fun triggerShadowHide() {
        countStartEnterTime(false)
    }

    /**
     * 获取设备信息
     */

    fun getSingleDeviceInfo() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            launchCatchFlow(singleDeviceInfoBlock(this@VideoPlayFragmentModel), errorHandler = singleDeviceInfoErrorHandler)
                .collect(SingleDeviceInfoCollector(this@VideoPlayFragmentModel))
        }

    }


    /**
     * 获取分辨率 的接口
     */
    fun getResolutionModeAndRefresh(resolution: Resolution?) {
        viewModelScope.launch(exceptionHandler) {
            resolveResolutionMode(resolution, this@VideoPlayFragmentModel)
        }
    }

    @Throws(com.talberel.base.business.BusinessException::class)
    internal fun getResolutionMode(deviceId: String?, channelId: Int): GetResolutionModeResp? {
        // A null deviceId is sent as an empty string and the channel is sent as its decimal text;
        // failures surface as BusinessException.
        return YLPlayerAdapterImpl.get().getResolutionMode(GetResolutionModeReq(deviceId ?: "", "$channelId"))
    }

    @Throws(com.talberel.base.business.BusinessException::class)
    private fun switchResolutionMode(deviceId: String?, channelId: String?, mode: String?): Boolean {
        return YLPlayerAdapterImpl.get()
            .switchResolutionMode(SwitchResolutionModeParam(deviceId ?: "", channelId ?: "", mode ?: ""))
    }

    /**
     * 是不是多窗口设备
     */
    internal fun isMultiDevice(): Boolean {
        return playInfoBean.multiFlag
    }


    /**
     * Reads the current value only; a bitrate change after this call is not reflected in the
     * returned string.
     */
    fun getMainBitrate_2(): String = mainBitrate.value
    fun getSubBitrate_2(): String = subBitrate.value


    fun getWindowCellMode(): CellWindowMode {
        return mCellWindowMode.value
    }


    /**
     * The default index is read from the player at call time, so it follows the currently selected
     * window.
     */
    fun getWindowCellModeFromPlayer(index: Int = mPlayManager.getSelectedWindowIndex()): CellWindowMode {
        return mPlayManager.getCurCellWindowMode(index)
    }


    /**
     * 恢复播放pos 对应的 窗口视频
     */
    fun resumePlayVideo() {
        // Resumes the window at selIndex, which stays 0 unless changed elsewhere in this class.
        mPlayManager.resume(selIndex)
    }


    /**
     * 用于重置码率
     */
    fun resetBitrate(subWinIndex: Int = -1): Unit {
        viewModelScope.launch {
            applyBitrateReset(subWinIndex, this@VideoPlayFragmentModel)
        }
    }

    companion object {
        fun Int.foreachSubWin(block: (Int) -> Unit) {
            // -1 means every sub-window, so the block runs for sub-windows 0 and 1 in that order;
            // any other value runs it once for that index.
            if (this == -1) {
                block(0)
                block(1)
            } else {
                block(this)
            }
        }
    }


    fun getLastCellWindowMode(): CellWindowMode? = mLastCellWindowMode

    /**
     * 模拟 窗口选中的操作
     */
    fun mockWindowSelect(selIndex: Int) {
        // Forwards to the listener without updating selIndex, so resumePlayVideo still targets the
        // stored index.
        mOperationListener.onWindowSelected(selIndex)
    }


    fun showBitRate(delayTime: Long, callback: () -> Unit) {
        viewModelScope.launch {
            runShowBitRate(delayTime, callback, this@VideoPlayFragmentModel)
        }
    }

    open suspend fun handlePBCamera(recordCamera: Camera, seekTime: Int?, specifiedMode: CellWindowMode?) {
        handlePBCameraImpl(this@VideoPlayFragmentModel, recordCamera, seekTime, specifiedMode)
    }


    /**
     * 创建一个网络监听器，当网络连接可用时，重新播放视频
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            // Replays the current page only when a network is connected or connecting; a lost
            // connection triggers nothing here.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                mPlayManager.playCurpage()
            }
        }

    }

    fun setAudio(selIndex: Int, audio: Boolean) {

    }

    fun upCameraInfo() {

    }
}
