package com.galtedex.player.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.businesslogic.base.Business
import com.google.gson.Gson
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.PlayStatusViewUtil
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared by play, prepare and the record-to-live switch; mPlayManager and playList must be
 * assigned before any of them runs.
 */
open class VideoPlayFragmentModel : BaseViewModel() {
    lateinit var mPlayManager: PlayManagerProxy
    lateinit var playList: ArrayList<PlayInfoBean>
    val mSipCallState = MutableSharedFlow<PlayInfoBean>()
    var select = 1
    var checkedCamera: Camera? = null
    /**
     * Window that the toolbar state last belonged to. resetBarFunctionState stops talk and
     * recording here, not at the bean's index.
     */
    private var oldIndex = 0

    var mFlingChangePageEnable = false

    fun getSelIndex(): Int {

        return select
    }

    /**
     * Also sets oldIndex, so a later reset stops talk or recording on this window.
     */
    fun setSelIndex(index: Int) {
        select = index
        oldIndex = select
    }

    /**
     * Turns voice off, closes an open talk and stops an active recording. Each step runs only when
     * its state is set, so calling this on an idle bean only clears voice.
     */
    fun resetBarFunctionState(playInfoBean: PlayInfoBean) {//重置工具栏状态
        playInfoBean.voice = false
        if (playInfoBean.sipCallState == SipCallState.Open) {
            playInfoBean.sipCallState = SipCallState.Close
            mPlayManager.stopTalk(oldIndex)
            // The emit runs in a new coroutine, so callers on the main thread do not suspend
            // waiting for collectors.
            viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
                mSipCallState.emit(playInfoBean)
            }
        }
        if (playInfoBean.isRecording) {
            // The countdown uses the bean's own index, while stopRecord uses oldIndex.
            stopRecordCountDown(playInfoBean.index)
            playInfoBean.isRecording = false
            stopRecord(oldIndex)
        }
    }

    fun getPlayManager(): PlayManagerProxy {
        return mPlayManager
    }

    /**
     * Must run on the main thread; play() switches to Main before calling it. The select index has
     * to fall inside playList, or the final lookup throws.
     */
    suspend fun playOnMain(
        playList: List<PlayInfoBean>
    ) {
        Business.convertCameraFinishedAndStartAddCamera = System.currentTimeMillis()
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === convertCameraFinishedAndStartAddCamera-> ${System.currentTimeMillis()}  组装camera耗时->${System.currentTimeMillis() - Business.startConvertCamera}"
        )
        // The manager's index list is cleared first, so cameras from the last load do not stay
        // mixed with the new ones.
        mPlayManager.indexList?.clear()
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === play === play list：$playList")
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === play addCameras：${if (mFlingChangePageEnable) playList.size else 1}"
        )
        // With paging by fling, every camera is added as one page list; otherwise only one is.
        mPlayManager.addCameras(playList, if (mFlingChangePageEnable) playList.size else 1, 1)
        Business.addCamerasDone = System.currentTimeMillis()
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === addCamerasDone-> ${System.currentTimeMillis()}  加窗口耗时->${System.currentTimeMillis() - Business.convertCameraFinishedAndStartAddCamera}"
        )

        mPlayManager.playAll()
        // Emitted only after playAll has been requested, so collectors see the windows already
        // filled.
        mutableMainPlayAll.emit(true)
        resetBarFunctionState(playList[getSelIndex()])
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === 请求播放完毕>>"
        )
    }

    fun play() {

        // This time starts the conversion measured in playOnMain's log line.
        Business.startConvertCamera = System.currentTimeMillis()
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === startConvertCamera-> ${System.currentTimeMillis()}   跳转到组装camera耗时->${System.currentTimeMillis() - Business.playStart}"
        )
        // Conversion runs on IO and the playback calls return to Main. An empty or null result is
        // only logged and nothing plays.
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            val camList = ConvertUtil.convert2PlayInfoList(
                playList, playList,
                "videoPlay"
            )

            Business.convertCameraFinishedAndStartAddCamera = System.currentTimeMillis()
            DHTraceLogger.info(
                "406176",
                "VideoPlayFragmentModel === play === convertCameraFinishedAndStartAddCamera-> ${System.currentTimeMillis()}  组装camera耗时->${System.currentTimeMillis() - Business.startConvertCamera}"
            )
            if (camList.isNullOrEmpty()) {
                DHTraceLogger.info(
                    "406176",
                    "VideoPlayFragmentModel === play === play null or empty convert2PlayInfoList :${camList}"
                )
            } else {
                withContext(Dispatchers.Main)
                {
                    playOnMain(camList)
                }
            }


        }
    }

    fun prepare(){

        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            DHTraceLogger.info("406176", "VideoPlayFragmentModel === prepare === 当前播放的下标11->${getSelIndex()}")
            val camList = ConvertUtil.convert2PlayInfoList(playList,playList, "videoPlay")
            if (camList.isNullOrEmpty()) {
                DHTraceLogger.info("406176", "VideoPlayFragmentModel === prepare === play null or empty convert2PlayInfoList :${camList}")
            } else {
                withContext(Dispatchers.Main)
                {
                    prepareOnMain(camList)
                }
            }


        }
    }

    /**
     * Same loading as playOnMain, but only the selected window is prepared, not played.
     */
    suspend fun prepareOnMain(playList: List<PlayInfoBean>) {

        mPlayManager.indexList?.clear()
        mPlayManager.addCameras(playList, if (mFlingChangePageEnable) playList.size else 1, 1)
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === prepare === 当前播放的下标22->${getSelIndex()}")

        mPlayManager.preparePlay(getSelIndex())
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === prepare === 当前播放的下标33->${getSelIndex()}")
        val item = playList[getSelIndex()]
        resetBarFunctionState(item)
    }

    fun setPageChangeEnable(playModel: PlayModel) {
        // The manager's fling flag and mFlingChangePageEnable are set from the same test, so the
        // addCameras page count matches what the view allows.
        mPlayManager.setFlingToChangePageEnable(playModel == PlayModel.Live)
        mFlingChangePageEnable = playModel == PlayModel.Live

    }

    /**
     * Launches and returns at once; the caller resumes before the conversion or playback finishes.
     */
    suspend fun playByRecordToLive() {

        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            val camList = ConvertUtil.convert2PlayInfoList(playList, playList,"")
            if (camList.isNullOrEmpty()) {
                DHTraceLogger.info("406176", "VideoPlayFragmentModel === playByRecordToLive === playByRecordToLive null or empty convert2PlayInfoList :${camList}")
            } else {
                withContext(Dispatchers.Main)
                {
                    playByRecordToLiveOnMain(camList)
                }
            }
        }
    }

    suspend fun playByRecordToLiveOnMain(playList: List<PlayInfoBean>) {
        mPlayManager.indexList?.clear()
        mPlayManager.addCameras(playList, if (mFlingChangePageEnable) playList.size else 1, 1)
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === onRestoreInstanceState === 当前播放的下标22->${getSelIndex()}")

        // Only the selected window plays, unlike playOnMain, which plays all.
        mPlayManager.playSingle(getSelIndex())
        mutableMainPlayAll.emit(true)
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === onRestoreInstanceState === 当前播放的下标33->${getSelIndex()}")
        val item = playList[getSelIndex()]
        resetBarFunctionState(item)
    }

    /**
     * 播放录像第一个录像为主窗口
     */
    internal fun playRecord(camera: Camera, cellWindowMode: CellWindowMode? = null) {
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === playRecord === camera:${Gson().toJson(camera)}"
        )

        logLongMessage("VideoPlayFragmentModel", "camera:${Gson().toJson(camera)}")
        // Main.immediate runs the body at once when already on the main thread instead of posting
        // it.
        viewModelScope.launch(Dispatchers.Main.immediate + getExceptionHandler()) {
            // A stream already playing in the window is stopped before the new camera replaces it.
            if (isStreamPlaying(getSelIndex())) {
                mPlayManager.stopSingle(getSelIndex())
            }

            mPlayManager.addCamera(getSelIndex(), camera, cellWindowMode)
            mPlayManager.playSingle(getSelIndex())
            DHTraceLogger.debug(
                "406176",
                "VideoPlayFragmentModel === playRecord === selIndex：${getSelIndex()} ===camera:${camera}"
            )

            // The play-over overlay is removed after playback restarts, so a finished-record
            // screen does not cover the new stream.
            removePlayOverView(getSelIndex())
        }
    }
    /**
     * Splits the text into chunks of at most 2000 characters, one log line each. For example, 4500
     * characters give 2000, 2000 and 500; an empty message logs nothing.
     */
    fun logLongMessage(tag: String, message: String) {
        val chunkSize = 2000
        for (i in 0 until message.length step chunkSize) {
            val end = minOf(i + chunkSize, message.length)
            Log.e(tag, message.substring(i, end))
        }
    }
    /**
     * 播放录像第多个录像为主窗口副窗口
     */
    private fun updateSubWindowRecord(
        camera: Camera,
        winIndex: Int,
        subIndex: Int,
    ): Job {
        // Only the camera info is replaced, with no re-add, so the window layout stays as it is
        // while the given sub window plays.
        return safeLaunchOnMain {
            mPlayManager.onlyUpdateCameraInfo(winIndex, camera)
            mPlayManager.playSingle(winIndex, subIndex)
            removePlayOverView(winIndex)
        }

    }


    fun CameraChangeLive(): Job {
        return safeLaunchOnMain {
            mPlayManager.playSingle(getSelIndex())
            removePlayOverView(getSelIndex())
        }
    }


    fun addFailOrTimeoutView(view: CustomBaseView, selIndex: Int) {
        // Overlays are keyed by tag, so the matching remove must use the same string.
        mPlayManager.addCustomView(0, selIndex, view, "FAIL_OR_TIMEOUT")
    }

    fun addOffLineView(view: CustomBaseView, selIndex: Int) {
        DHTraceLogger.debug("406176->", "VideoPlayFragmentModel === addOffLineView === 当前的添加的离线view->${selIndex}")
        DHTraceLogger.debug("playCallBack->", "当前的添加的离线view->${selIndex}")

        mPlayManager.addCustomView(0, selIndex, view, "OFFLINE")
    }

    /**
     * 移除录像播放结束界面
     */
    fun removePlayOverView(winIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomViewInPlayWindow(winIndex, "PLAY_OVER")
    }

    /**
     * 移除录像播放结束界面
     */
    fun removePlayOverView(winIndex: Int, subWinIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomViewInPlayWindow(winIndex, "PLAY_OVER")
    }


    /**
     * 移除录像播放暂停界面
     */
    fun removePausedView(
        winIndex: Int,
        includeSubWin: Boolean = false,
    ) {
        // Sub window 0 is always cleared; sub window 1 only when asked.
        removePausedView(winIndex, 0)
        if (includeSubWin)
            removePausedView(winIndex, 1)
    }

    /**
     * 移除录像播放暂停界面
     */
    fun removePausedView(winIndex: Int, subWinIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomView(winIndex, subWinIndex, "PAUSED")
    }

    /**
     * 移除录像播放无录像控件
     */
    fun removeNoRecordView(
        winIndex: Int,
        includeSubWin: Boolean = false,
    ) {
        removeNoRecordView(winIndex, 0)
        if (includeSubWin)
            removeNoRecordView(winIndex, 1)

    }


    /**
     * 移除录像播放无录像控件
     */
    fun removeNoRecordView(
        winIndex: Int,
        subWinIndex: Int,
    ) {
        PlayStatusViewUtil.get()
            ?.hideCustomView(winIndex, subWinIndex, "NORECORD")
    }


    /**
     * 移除录像播放播放失败或超时界面
     */
    fun removePlayFailOrTimeoutView(
        winIndex: Int,
        includeSubWin: Boolean = true,
    ) {
        // Unlike the paused and no-record removers, this one clears both sub windows by default.
        removePlayFailOrTimeoutView(winIndex, 0)
        if (includeSubWin) {
            removePlayFailOrTimeoutView(winIndex, 1)
        }
    }

    /**
     * Clears play-over, fail-or-timeout and no-record overlays for the window, leaving paused
     * ones.
     */
    private fun removeAllCustomeView(winIndex: Int) {
        removePlayOverView(winIndex)
        removePlayFailOrTimeoutView(winIndex)
        removeNoRecordView(winIndex)
    }

}
