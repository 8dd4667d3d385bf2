package com.galtedex.player.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayFragmentModel : BaseViewModel() {

    companion object {
        // -1 stands for both sub-windows (0 and 1)
        fun Int.foreachSubWin(block: (Int) -> Unit) {
            // -1 runs the block for both sub-windows; any other value runs it once for that
            // window.
            if (this == -1) {
                block(0)
                block(1)
            } else {
                block(this)
            }
        }
    }

    lateinit var mPlayManager: PlayManagerProxy
    lateinit var playList: ArrayList<PlayInfoBean>
    lateinit var playInfoBean: PlayInfoBean
    private var jumpFromMessage = false

    private var isSpilt = false
    private var selIndex = 0
    lateinit var mPlayerStatus: MutableSharedFlow<PlayInfoBean>
    private lateinit var mWindowPrivacy: MutableSharedFlow<PlayInfoBean>
    private lateinit var mPlayKeyError: MutableSharedFlow<PlayInfoBean>

    fun handlePlayKeyError(pwd: String) {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handlePlayKeyError ===")
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            playInfoBean.verifyPassword = pwd
            mPlayKeyError.emit(playInfoBean)
        }
    }

    fun handleVerifyPswResult(playModel: PlayModel) {
        // The password entered in handlePlayKeyError becomes the login password before the camera
        // is restarted and the new password is stored.
        playInfoBean.devLoginPassword = playInfoBean.verifyPassword
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handleVerifyPswResult ===")
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            upCameraAndPlay(playModel)
            // These run after upCameraAndPlay in the same main-thread coroutine.
            SMBProviderManager.getMultiWindowPlayProvider().updateDevicePwd(playInfoBean.deviceId.toString(), playInfoBean.verifyPassword.toString())
            DeviceDataManagerUtil.addOrUpdatePwd(playInfoBean.deviceId.toString(), playInfoBean.verifyPassword.toString())
        }
    }

    fun reWakePlayer(selIndex: Int) {
        mPlayManager.rewake(selIndex)
    }

    fun playVideo(selIndex: Int) {
        mPlayManager.playSingle(selIndex)
    }

    fun playCurrentPage() {
        mPlayManager.playCurpage()
    }

    fun onResumePlay(winIndex: Int) {
        mPlayManager.resume(winIndex)
    }

    fun onPause(winIndex: Int) {
        mPlayManager.pause(winIndex)
    }

    fun onResumePlayCurrentPage() {
        getCurrentPageWindowIndexList().forEach {
            // A window index can exceed the list size when a page has fewer devices than cells, so
            // getOrNull skips empty cells instead of throwing.
            val mPlayInfoBean = playList.getOrNull(it)
            mPlayInfoBean?.apply {
                if (canPreview()) {
                    removePlayFailOrTimeoutView(index)
                    PlayStatusViewUtil.get()?.showPrivacyView(index, View.GONE)
                    PlayStatusViewUtil.get()?.showDeviceSleepView(index, View.GONE)
                    removeOffLineView(index, multiFlag)

                    if (!isRecording) {
                        // When the screen was opened from a message, returning to the foreground
                        // does not restart streams; only the overlays are cleared.
                        if (!jumpFromMessage) {
                            DHTraceLogger.debug("406176", "VideoPlayFragmentModel === onResumePlayCurrentPage === 前台拉流")
                            playVideo(index)
                        }
                    }
                } else {
                    // A window that cannot preview is marked closed by the user before its status
                    // view is drawn.
                    mPlayManager.setCloseByUser(index, true)
                    // The argument is the page of this window, e.g. index 9 with 4 cells per page
                    // gives page 2.
                    setPlayStatusCustomView(index / mPlayManager.pageCellNumber)
                }
            }
        }
    }

    private fun getCurrentPageWindowIndexList(): List<Int> {
        // Positions are page-major: page p covers positions p*pageCellNumber up to
        // (p+1)*pageCellNumber-1, e.g. page 2 with 4 cells is positions 8..11, each mapped to its
        // window index.
        val startPosition = mPlayManager.currentPage*mPlayManager.pageCellNumber
        return (0 until mPlayManager.pageCellNumber).map { mPlayManager.getWindowIndexByPosition(startPosition+it) }
    }

    fun stopPlayVideo(selIndex: Int, includeSubWindow: Boolean = false) {
        mPlayManager.stopSingle(selIndex)
        if (includeSubWindow) {
            // Sub-window 1 is stopped as well as the main stream.
            mPlayManager.stopSingle(selIndex, 1)
        }
    }

    fun setSleepStatusTrue(selIndex: Int) {
        // Throws if selIndex is outside playList.
        val mPlayInfoBean = playList[selIndex]
        mPlayManager.stopSingle(selIndex)
        mPlayInfoBean.index = selIndex
        mPlayInfoBean.subIndex = 0
        mPlayInfoBean.sleep = true
        mPlayInfoBean.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
        mPlayInfoBean.updatePlay(false)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mPlayerStatus.emit(mPlayInfoBean)
        }
    }

    fun setSleepStatusFalse(selIndex: Int) {
        val mPlayInfoBean = playList[selIndex]
        mPlayInfoBean.index = selIndex
        mPlayInfoBean.subIndex = 0
        mPlayInfoBean.sleep = false
        // Waking passes through WILLWAKE and marks the window as playing, but does not start the
        // stream here.
        mPlayInfoBean.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
        mPlayInfoBean.updatePlay(true)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mPlayerStatus.emit(mPlayInfoBean)
        }
    }

    fun setCloseByUser(selIndex: Int, closeByUser: Boolean) {
        mPlayManager.setCloseByUser(selIndex, closeByUser)
    }

    fun stopAllVideo() {
        mPlayManager.stopAll()
    }

    fun getCurrentPage() = mPlayManager.currentPage

    fun getPageCount() = mPlayManager.pageCount

    fun nextPage() {
        // Paging only applies in split-screen mode; otherwise these calls do nothing.
        if (isSpilt) {
            // No upper bound is checked here, so the page count limit is left to
            // getWindowIndexByPosition and switchToPage.
            val next = mPlayManager.currentPage + 1
            val startPosition = next*mPlayManager.pageCellNumber
            val windowIndex = mPlayManager.getWindowIndexByPosition(startPosition)
            mPlayManager.switchToPage(windowIndex)
            mPlayManager.setSelectWindow(windowIndex)
            stopRecordControl()
            stopTalkControl()
        }
    }

    fun prePage() {
        if (isSpilt) {
            val pre = mPlayManager.currentPage - 1
            // On the first page pre is -1, so it is clamped to page 0 and the first page is
            // reloaded instead of using a negative position.
            val startPosition = (if (pre<0) 0 else pre)*mPlayManager.pageCellNumber
            val windowIndex = mPlayManager.getWindowIndexByPosition(startPosition)
            mPlayManager.switchToPage(windowIndex)
            mPlayManager.setSelectWindow(windowIndex)
            stopRecordControl()
            stopTalkControl()
        }
    }

    fun handleWindowPrivacy() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mWindowPrivacy.emit(playInfoBean)
        }
    }

    fun stopRecordControl(winIndex: Int = selIndex) {
        // Recording is stopped only when the shared playInfoBean is recording in the given window.
        if (playInfoBean.isRecording && (winIndex == playInfoBean.index)) {
            stopRecord(winIndex)
        }
    }
}
