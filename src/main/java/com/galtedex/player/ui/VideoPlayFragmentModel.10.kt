package com.galtedex.player.ui

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.FileUtil
import com.galtedex.player.bean.CaptureResultEntity
import com.galtedex.player.ui.event.SnapScene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class VideoPlayFragmentModel(application: Application) : BaseViewModel(application) {
    lateinit var mPlayManager: PlayManagerProxy
    private var playSpeed = 1.0
    private var selIndex = 0
    private val OFFLINE = ""
    private val mSpeedStatus = MutableSharedFlow<PlayInfoBean>()
    val mPlayerStatus = MutableSharedFlow<PlayInfoBean>()
    val mCellWindowMode = MutableStateFlow(CellWindowMode.PicInPic)
    var mLastCellWindowMode: CellWindowMode? = null
    lateinit var playInfoBean: PlayInfoBean
    private var isSpilt = false

    fun handleSpeedSwitch() {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handleSpeedSwitch === playInfoBean.speed：${playInfoBean.speed}")
        // Speed cycles by doubling until it reaches quadruple, then wraps to 0.25; e.g. 1.0 -> 2.0
        // -> 4.0 -> 0.25 -> 0.5. A speed that never lands on quadruple by doubling keeps growing.
        if (playInfoBean.speed == SpeedSource.quadruple) {
            playInfoBean.speed = 0.25
            playSpeed = 0.25
            mPlayManager.setPlaySpeed(selIndex, 0.25f)
        } else {
            // The bean, the cached playSpeed and the player are all updated with the same value so
            // observers of mSpeedStatus see what the player uses.
            playInfoBean.speed *= 2
            playSpeed = playInfoBean.speed
            mPlayManager.setPlaySpeed(selIndex, playInfoBean.speed.toFloat())
        }
        // Emission runs in a coroutine because MutableSharedFlow.emit suspends; the player speed
        // is already set before collectors see the change.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mSpeedStatus.emit(playInfoBean)
        }
    }

    fun handleSpeedSwitch(chooseSpeed: Double) {
        playInfoBean.speed = chooseSpeed
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mSpeedStatus.emit(playInfoBean)
        }
        playSpeed = chooseSpeed
        mPlayManager.setPlaySpeed(selIndex, chooseSpeed.toFloat())
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handleSpeedSwitch ===倍数：${chooseSpeed}")
    }

    fun setAudio(audio: Boolean) {
        // While a SIP call is open, audio is left untouched and only a tip is emitted, so talkback
        // audio is not disturbed.
        if (playInfoBean.sipCallState == SipCallState.Open) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mTipState.emit("对讲中")
            }
            return
        }
        val result = if (audio) {
            mPlayManager.openAudio(selIndex)
        } else {
            mPlayManager.closeAudio(selIndex)
        }
        DHTraceLogger.debug("setAudio", "selIndex=${selIndex},audio=${audio},result=${result}")
    }

    fun setSpiltScreen(windowPage: Int) {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setSpiltScreen === 點擊四分屏：${windowPage}")
        // Only the four-window layout gets a visible red cell border; every other layout hides it.
        if (windowPage == 4) {
            mPlayManager.setCellWindowBorderColor(Color.RED)
        } else {
            mPlayManager.setCellWindowBorderColor(Color.TRANSPARENT)
        }
        mPlayManager.setSplitMode(0, windowPage)
        // Privacy devices get their status refreshed after a layout change so the privacy state is
        // shown again in the new layout.
        if (playInfoBean.isPrivacy) {
            playInfoBean.updateDeviceStatus(
                DevicePlayerStatus.PRIVACY_OPEN.key
            )
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mPlayerStatus.emit(playInfoBean)
            }
        }
        DHTraceLogger.debug(
            "406176",
            "$isSpilt" + "当前播放的下标->$selIndex getCurrentPage下标->${getCurrentPage()}"
        )
        // Private, sleeping or offline devices are marked closed by the user so the player does
        // not try to reopen their stream.
        if (playInfoBean.isPrivacy || playInfoBean.isSleep || playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
            mPlayManager.setCloseByUser(selIndex, true)
        }
        removeAllCustomeView(windowPage)
    }

    fun handleLastSnap() {
        val path = FileUtil.get().getVideoSnapPath(playInfoBean.deviceId, playInfoBean.channelId)
        val currentWindowIndex = mPlayManager.selectedWindowIndex
        DHTraceLogger.debug(
            "406176",
            " 最后一帧画面截图的地址-currentWindowIndex>" + currentWindowIndex
        )
        DHTraceLogger.debug("406176", " 最后一帧画面截图的地址->" + path)
        if (isMultiDevice()) {
            val path1 = mPlayManager.snapShotExt(currentWindowIndex, path, false)
            val this0 = path1[0]
            val this1 = path1[1]
            DHTraceLogger.debug("406176", " 最后一帧画面截图的地址-this0>" + path1[0])
            DHTraceLogger.debug("406176", " 最后一帧画面截图的地址-this1>" + path1[1])
            // In reverse picture-in-picture mode, swap the main and sub camera snapshot files
            if (mCellWindowMode.value == CellWindowMode.ReversePicInPic) {
                // The swap goes through a temporary name so neither file is overwritten; if the
                // second rename fails, the first file stays under the temporary name.
                if (FileUtil.get().rename(this0, "${this0}temp")) {
                    if (FileUtil.get().rename(this1, this0))
                        FileUtil.get().rename("${this0}temp", this1)
                }
            }
        } else {
            mPlayManager.snapShot(currentWindowIndex, path, false)
        }
    }

    fun handleScreenCapture(snapPath: String, scene: SnapScene,isPlaySound:Boolean = true): CaptureResultEntity {
        val currentWindowIndex = mPlayManager.selectedWindowIndex
        // Returns -1 without touching any file when the selected window has no played stream.
        if (!mPlayManager.isStreamPlayed(currentWindowIndex)) {
            return CaptureResultEntity(-1)
        }
        DHTraceLogger.info("406176", " 截屏的地址->" + snapPath)
        return if (isMultiDevice()) {
            val multiDeviceArray = mPlayManager.snapShotExt(currentWindowIndex, snapPath, isPlaySound)
            if (multiDeviceArray.size > 0) {
                DHTraceLogger.debug("snapShotExt", multiDeviceArray[0])
            }
            if (multiDeviceArray.size > 1) {
                DHTraceLogger.debug("snapShotExt", multiDeviceArray[1])
            }
            // Unlike the guarded logs above, this indexes [1] directly, so an array with fewer
            // than two entries throws here before the emptiness check runs.
            DHTraceLogger.debug("snapShotExt", multiDeviceArray[1])
            // Failure only when both paths are empty; one non-empty path is enough to report
            // success.
            if (TextUtils.isEmpty(multiDeviceArray[0]) && TextUtils.isEmpty(multiDeviceArray[1])) {
                CaptureResultEntity(-1)
            } else {
                val resultPath = getMultiDeviceSnapPath(multiDeviceArray, scene)
                val decisionPath = decisionWhichPath(
                    resultPath,
                    multiDeviceArray[0],
                    multiDeviceArray[1]
                )
                CaptureResultEntity(0, decisionPath)
            }

        } else {
            CaptureResultEntity(
                mPlayManager.snapShot(currentWindowIndex, snapPath, isPlaySound),
                snapPath
            )
        }
    }

    /**
     * PTZ scenes pick the first snapshot when the main channel supports collection, otherwise the
     * second.
     */
    private fun getMultiDeviceSnapPath(paths: Array<out String>, scene: SnapScene): String {
        val sceneVariable = when (scene) {
            is SnapScene.PTZ -> {
                if (playInfoBean.mainChannelSupportCollection()) 0 else 1
            }

            is SnapScene.VIDEO -> {
                when (mCellWindowMode.value) {
                    CellWindowMode.ReversePicInPic -> 1
                    CellWindowMode.TopBottom -> {
                        // Top-bottom layout keeps the first snapshot only when the previous mode
                        // was picture-in-picture; any other previous mode, including none, picks
                        // the second.
                        if (mLastCellWindowMode == CellWindowMode.PicInPic) 0 else 1
                    }

                    else -> 0
                }
            }
        }
        // An index past the end yields an empty path, which decisionWhichPath then replaces with
        // whichever raw snapshot path is non-empty.
        return paths.getOrNull(sceneVariable) ?: ""
    }

    private fun decisionWhichPath(resultPath: String, path1: String, path2: String): String {
        var decisionPath = resultPath
        // Falls back to path1, then path2; if all are empty the result is an empty string.
        if (TextUtils.isEmpty(decisionPath)) {
            decisionPath = if (!TextUtils.isEmpty(path1)) {
                path1
            } else {
                path2
            }
        }
        return decisionPath
    }

    fun handleScreenRecording() {
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === handleScreenRecording === 开始录屏"
        )
        // The recording flag decides toggling, so it must match the player's real recording state
        // for the selected window.
        if (playInfoBean.isRecording) {
            stopRecord(mPlayManager.selectedWindowIndex)
        } else {
            startRecord(mPlayManager.selectedWindowIndex)
        }
    }

}
