/*
 * Turns play-status callbacks from the play manager into audio and toolbar updates on the main
 * thread, and exposes shared flows for privacy and cloud storage events. initPlayCallBack must run
 * before resetByRecordPlay or any callback, since mPlayViewModel is lateinit and would throw
 * UninitializedPropertyAccessException.
 */
package com.galtedex.play2.ui

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import com.galtedex.core.base.BaseViewModel
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class VideoFunctionViewModel : BaseViewModel() {

    private lateinit var mPlayViewModel: VideoPlayViewModel

    /**
     * Replay of 1 hands the latest pair to each new collector.
     */
    val mPrivacyStatus = MutableSharedFlow<Pair<String, DevicePlayEntity>>(1)

    val mPrivacyHandle: SharedFlow<Pair<String, DevicePlayEntity>> get() = mPrivacyStatus

    var deviceId: String? = null

    /**
     * No replay or buffer: emit suspends until every current collector takes the value, and a
     * value emitted with no collectors is dropped.
     */
    private val mCloudStorage = MutableSharedFlow<Int>()

    val uiCloudStorage: SharedFlow<Int> get() = mCloudStorage

    /**
     * Replay of 1 keeps the latest status for late collectors.
     */
    private val mCloudStatus = MutableSharedFlow<String>(1)

    val cloudStatus: SharedFlow<String> get() = mCloudStatus

    enum class VideoUIFunction {
        ADD_CRUISE,
        TASK_DOWNLOAD,
        HOME_ZOOM_FOCUS,
        OTHER
    }

    /**
     * Runs in viewModelScope, so the emit is cancelled once the model is cleared.
     */
    fun resetByRecordPlay(reset: Boolean) {
        viewModelScope.launch {
            mPlayViewModel.emitRecordPlayControlFlow(reset)
        }
    }

    /**
     * Each call registers one more listener on the play manager.
     */
    fun initPlayCallBack(mPlayViewModel: VideoPlayViewModel) {
        DHTraceLogger.debug("VideoFunctionViewModel === initPlayCallBack === 添加监听")
        this.mPlayViewModel = mPlayViewModel
        mPlayViewModel.playManager.addOnMediaPlayListener(object : IMediaPlayListener() {
            override fun onPlayStatusCallback(winIndex: Int, type: PlayStatusType) {
                super.onPlayStatusCallback(winIndex, type)
                // Handling touches UI state, so it runs inline on the main thread or is posted to
                // Dispatchers.Main otherwise.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    handleOnPlayStatusCallback(winIndex, type)
                } else {
                    viewModelScope.launch(Dispatchers.Main) {
                        handleOnPlayStatusCallback(winIndex, type)
                    }
                }
            }
        })
    }

    /**
     * Only eStreamPlayed is handled; any other status, or null, does nothing.
     */
    private fun handleOnPlayStatusCallback(winIndex: Int, type: PlayStatusType?) {

        if (type == PlayStatusType.eStreamPlayed) {
            val currentDevicePlayEntity = mPlayViewModel.getCurrentDevicePlayEntity()
            if (currentDevicePlayEntity?.isOperateAudioOpened == true) {
                // With no toolbar controller the key is null and audio uses position 0.
                val key = mPlayViewModel.playLiveToolBarFixController?.run {
                    getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO)
                }
                mPlayViewModel.operateAudio(key ?: 0, true)
            } else {
                DHTraceLogger.debug("VideoFunctionViewModel handleOnPlayStatusCallback 未打开伴音")
            }

            // Audio restore happens for every played stream, but the toolbar is refreshed only for
            // live playback.
            if (mPlayViewModel.getCurrentDevicePlayEntity() == null
                || mPlayViewModel.getCurrentDevicePlayEntity()?.playType != PlayType.Live) {
                DHTraceLogger.debug("VideoFunctionViewModel handleOnPlayStatusCallback 不需要更新工具栏")
                return
            }

            val devicePlayEntity = mPlayViewModel.getCurrentDevicePlayEntity()
            // A callback for window 2 while the current entity is on window 0 leaves the toolbar
            // unchanged.
            if (devicePlayEntity != null && devicePlayEntity.winIndex == winIndex) {
                mPlayViewModel.playLiveToolBarFixController?.updatePlayLiveToolbar(devicePlayEntity)
            }
        }

    }

    /**
     * Suspends until all current uiCloudStorage collectors receive the 1.
     */
    suspend fun handleCloudStorage() {
        mCloudStorage.emit(1)
    }

}
