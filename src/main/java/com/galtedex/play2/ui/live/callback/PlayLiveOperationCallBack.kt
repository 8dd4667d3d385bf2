/*
 * Receives playback-window events from the play SDK listener and turns them into ViewModel state
 * changes and flow emissions. Page changes stop the previous page's video and refresh the
 * indicator, PTZ panel and preview. Window selection switches the current device entity. When
 * fling page change is disabled, horizontal drags are summed into move events (start 0, progress
 * 2, end 1), and onTouch ends each gesture. IVS buffers carrying PtzLimitStatus become edge-flash
 * signals. onScrollMoving and onTouch share isStartMoving and tempDistanceX, so a gesture is only
 * reset by an up or cancel reaching onTouch.
 */
package com.galtedex.play2.ui.live.callback

import android.graphics.RectF
import android.view.MotionEvent
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.windowcomponent.entity.ControlType
import com.android.dhsdk.play.windowcomponent.entity.Direction
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.util.TextUtils
import com.ralrevel.bean.play.PtzMoveInfo
import com.ralrevel.play.R
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.utils.Utils
import com.galtedex.play2.bean.MoveEventBean
import com.galtedex.play2.constats.VideoPlayAction
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.util.fromJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class PlayLiveOperationCallBack(val videoPlayViewModel: VideoPlayViewModel) :
    IOperationListener() {
    private val mTAG = "PlayLiveOperationCallBack"
    /**
     * Swallows the first in-range onWindowSelected once; every later in-range call switches the
     * current device.
     */
    private var bFirstFlag = true

    /**
     * Becomes true once the summed drag passes FLIP_DISTANCE, and is cleared only by ACTION_UP or
     * ACTION_CANCEL in onTouch.
     */
    private var isStartMoving = false
    /**
     * Running sum of distanceX since the last up or cancel; it is not reset when the start event
     * fires.
     */
    private var tempDistanceX = 0f
    /**
     * Threshold compared against the absolute value of tempDistanceX, in the same units as
     * distanceX.
     */
    private val FLIP_DISTANCE = 50
    /**
     * Reused rectangle, rebuilt on every scroll from the current play window size.
     */
    private var seekTouchRegion = RectF()

    override fun onBeforePageChange() {
        super.onBeforePageChange()
        DHTraceLogger.debug(mTAG, "PlayLiveOperationCallBack onBeforePageChange ")
    }

    override fun onPageChange(newPage: Int, prePage: Int, type: Int) {
        super.onPageChange(newPage, prePage, type)
        DHTraceLogger.debug(
            mTAG,
            "onPageChange newPage->$newPage,prePage->$prePage,type:$type,mPlayManager.currentPage:${videoPlayViewModel.playManager.currentPage}"
        )
        // 更新指示器
        videoPlayViewModel.emitIndicatorFlow(
            Pair(
                videoPlayViewModel.playManager.currentPage,
                videoPlayViewModel.playManager.pageCount
            )
        )
        // The PTZ panel flow is touched only in landscape; in portrait nothing is emitted.
        videoPlayViewModel.viewModelScope.launch {
            if (videoPlayViewModel.isLandScape &&
                videoPlayViewModel.currentDevicePlayEntity?.isPTZ == true
            ) {
                videoPlayViewModel.mVideoMainLSController?.emitPtzShowPrivateFlow(true)
            } else if (videoPlayViewModel.isLandScape) {
                videoPlayViewModel.mVideoMainLSController?.emitPtzShowPrivateFlow(false)
            }
        }
        // The entity is read before handleStopVideo(prePage) runs, and this same reference is
        // updated and emitted below.
        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
        videoPlayViewModel.handleStopVideo(prePage)

        // Whether newPage's stream is already playing decides the play state passed to updatePlay.
        val streamPlayed = videoPlayViewModel.playManager.isStreamPlayed(newPage)
        currentDevicePlayEntity?.updatePlay(streamPlayed)
        // 更新预览
        currentDevicePlayEntity?.let {
            videoPlayViewModel.emitPageChangeFlow(it)
        }
        DHTraceLogger.debug(
            msg = "onPageChange playInfoBean,channelId->${currentDevicePlayEntity?.deviceEntity?.channelNum}"
        )
    }

    override fun onSelectWinIndexChange(newWinIndex: Int, oldWinIndex: Int) {
        super.onSelectWinIndexChange(newWinIndex, oldWinIndex)
        DHTraceLogger.debug(mTAG, "onSelectWinIndexChange newWinIndex->$newWinIndex,oldWinIndex:->$oldWinIndex")
    }

    override fun onScrollMoving(
        winIndex: Int,
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float,
        dir: Direction?
    ) {
        super.onScrollMoving(winIndex, e1, e2, distanceX, distanceY, dir)

        // Drag tracking applies only when fling page change is disabled; otherwise scroll events
        // are ignored here.
        if (!videoPlayViewModel.mFlingChangePageEnable) {
            val playWindowSize = videoPlayViewModel.playManager.playWindowSize
            val minSize = playWindowSize.first
            val maxSize = playWindowSize.second
            seekTouchRegion.left = 0f
            seekTouchRegion.top = 0f
            // minSize * 8 / 8f equals minSize as a float, so the region spans the whole window
            // from the origin, e.g. Pair(1080, 1920) gives right 1080f and bottom 1920f.
            seekTouchRegion.right = minSize * 8 / 8.toFloat()
            seekTouchRegion.bottom = maxSize * 8 / 8.toFloat()

            // The origin check applies only before moving starts; once started, the gesture
            // continues even if e1 lies outside the region, while a null e1 blocks any start.
            if (!isStartMoving) {
                if (e1 == null || !seekTouchRegion.contains(e1.x, e1.y)) {
                    return
                }
            }
            tempDistanceX += distanceX
            // Example: three calls with distanceX 20 give 60 > 50 and emit the start event. Later
            // calls emit type 2 with the running total while it stays beyond ±50, and emit nothing
            // if it falls back inside.
            if (Math.abs(tempDistanceX) > FLIP_DISTANCE) {
                // isStartMoving is read and written on the callback thread before launching, so
                // the start event (type 0) is emitted once per gesture.
                val startMove = !isStartMoving
                // The distance is copied before launch so the coroutine sees this call's total,
                // not a later one.
                val distance = tempDistanceX
                isStartMoving = true
                videoPlayViewModel.viewModelScope.launch {
                    if (startMove) {
                        videoPlayViewModel.emitMoveEventFlow(MoveEventBean(0, 0f))
                    } else {
                        videoPlayViewModel.emitMoveEventFlow(MoveEventBean(2, distance))
                    }
                }
            }
        }
    }

    override fun onControlClick(nWinIndex: Int, type: ControlType?) {
        super.onControlClick(nWinIndex, type)
    }

    override fun onWindowSelected(position: Int) {
        super.onWindowSelected(position)
        DHTraceLogger.debug(mTAG, "onWindowSelected === position:$position,bFirstFlag:$bFirstFlag")
        // Indexes outside devicePlayEntities are logged and change no selection.
        if (position >= 0 && position < videoPlayViewModel.devicePlayEntities.size) {
            // The first valid selection returns before selIndex or the current entity is set.
            if (bFirstFlag) {
                bFirstFlag = false
                return
            }
            videoPlayViewModel.selIndex = position
            videoPlayViewModel.setCurrentDevicePlayEntity(position)
            videoPlayViewModel.emitLayerUIAnimationFlow(position)
        } else {
            DHTraceLogger.info(mTAG, "onWindowSelected === 点击了非视频通道。。。")
        }
    }

    override fun onTouch(winIndex: Int, ev: MotionEvent?) {
        super.onTouch(winIndex, ev)
        DHTraceLogger.info(msg = "handleRecordFlingMove === onWindowSelected === move:${ev?.action}")
        if (!videoPlayViewModel.mFlingChangePageEnable) {
            when (ev?.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Reset on every up or cancel, even below threshold, so short drags do not add
                    // up across gestures.
                    tempDistanceX = 0f
                    // The end event (type 1) is emitted only if a start event was emitted for this
                    // gesture.
                    if (isStartMoving) {
                        isStartMoving = false
                        videoPlayViewModel.viewModelScope.launch(videoPlayViewModel.exceptionHandler) {
                            DHTraceLogger.info(msg = "handleRecordFlingMove === onWindowSelected === move up:")
                            videoPlayViewModel.emitMoveEventFlow(MoveEventBean(1, 0f))
                        }
                    }
                }
            }
        }
    }

    override fun onSplitNumber(nCurCellNumber: Int, nCurPage: Int, nPreCellNumber: Int, nPrePage: Int) {
        super.onSplitNumber(nCurCellNumber, nCurPage, nPreCellNumber, nPrePage)
        DHTraceLogger.debug(
            mTAG,
            "onSplitNumber nCurCellNumber:$nCurCellNumber,nCurPage->$nCurPage,nPreCellNumber->$nPreCellNumber nPrePage->$nPrePage,"
        )
    }

    override fun onCellWindowModeChanged(winIndex: Int, oldMode: CellWindowMode?, newMode: CellWindowMode?) {
        super.onCellWindowModeChanged(winIndex, oldMode, newMode)
        // A null mode on either side skips both the tip and the mLastCellWindowMode update.
        if (newMode == null) return
        if (oldMode == null) return
        DHTraceLogger.debug(mTAG, "onCellWindowChanged, oldMode = $oldMode, newMode = $newMode")
        // 两个画中画模式切换时，提示用户“切换成功”
        if (oldMode == CellWindowMode.PicInPic && newMode == CellWindowMode.ReversePicInPic ||
            oldMode == CellWindowMode.ReversePicInPic && newMode == CellWindowMode.PicInPic
        ) {
            val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
            currentDevicePlayEntity?.let {
                // This return leaves onCellWindowModeChanged itself, not just the let block, so in
                // privacy mode mLastCellWindowMode is not updated either.
                if (currentDevicePlayEntity.isPrivacyMode) return
            }
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.mTipState.emit(
                    Utils.getContext().getString(R.string.preview_change_window_cell_success)
                )
            }
        }
        videoPlayViewModel.viewModelScope.launch {
            // Assigned inside a coroutine, so the value lands after this callback returns, not
            // synchronously.
            videoPlayViewModel.mLastCellWindowMode = oldMode
        }
    }

    override fun onNoMorePage(isHead: Boolean) {
        super.onNoMorePage(isHead)
        // isHead true means the start was reached ("no previous page"); false means the end ("no
        // next page").
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
            if (isHead) {
                videoPlayViewModel.mTipState.emit("无上一页")
            } else {
                videoPlayViewModel.mTipState.emit("无下一页")
            }
        }
    }

    /**
     * Returns true without calling super, so the base class handler does not run for double
     * clicks.
     */
    override fun onWindowDBClick(winIndex: Int, type: Int): Boolean {
        DHTraceLogger.debug(mTAG, "onWindowDBClick, winIndex = $winIndex, type = $type")
        return true
    }

    override fun onTalkStop(winIndex: Int) {
        super.onTalkStop(winIndex)
        DHTraceLogger.debug(mTAG, "onTalkStop, winIndex = $winIndex")
        videoPlayViewModel.viewModelScope.launch {
            // The null check runs when the coroutine executes, not when the callback fires.
            if (videoPlayViewModel.currentDevicePlayEntity != null) {
                videoPlayViewModel.emitTalkStatusFlowFlow(VideoPlayAction.TALK_STOP)
            }
        }
    }

    override fun onIVSInfo(
        winIndex: Int,
        subIndex: Int,
        context: String?,
        pBuf: ByteArray?,
        lType: Long,
        lLen: Long,
        lReallen: Long
    ) {
        super.onIVSInfo(winIndex, subIndex, context, pBuf, lType, lLen, lReallen)
        dealOnIvsInfo(winIndex, pBuf)
    }

    private fun dealOnIvsInfo(winIndex: Int, pBuf: ByteArray?) {
        DHTraceLogger.debug(mTAG, "onIVSInfo，winIndex:$winIndex,pBuf:$pBuf")
        if (pBuf != null && pBuf.isNotEmpty()) {
            try {
                // The buffer is decoded with the platform default charset and parsed as JSON only
                // if it contains the PtzLimitStatus key text.
                val pBufToString = String(pBuf)
                if (TextUtils.isEmpty(pBufToString)) return
                DHTraceLogger.debug(mTAG, "pBufToString: $pBufToString")
                if (pBufToString.contains("PtzLimitStatus")) {
                    val ptzLimitStatus = fromJson(pBufToString, PtzMoveInfo::class.java)
                    val ptzLimit = ptzLimitStatus.ptz?.ptzLimitStatus
                    // Only two-element limit arrays are handled. The portrait edge flow fires only
                    // when at least one axis is at ±1, while the landscape flow receives the array
                    // unconditionally, including [0,0].
                    if (ptzLimit?.size == 2) {
                        if (ptzLimit[0] == 1 || ptzLimit[0] == -1 ||
                            ptzLimit[1] == 1 || ptzLimit[1] == -1
                        ) {
                            videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
                                // Orientation is read when the IO coroutine runs, so a rotation in
                                // between decides whether portrait emits.
                                if (!videoPlayViewModel.isLandScape) {
                                    // 触顶触底，四周边框闪烁提示
                                    videoPlayViewModel.emitPTZEdgeFlow(
                                        videoPlayViewModel.getDirection(transferPtzDirection(ptzLimit))
                                    )
                                }
                            }
                        }
                        videoPlayViewModel.viewModelScope.launch {
                            // 触顶触底，四周边框闪烁提示
                            videoPlayViewModel.emitPTZEdgeLandscapeFlow(ptzLimit)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            DHTraceLogger.debug(mTAG, "onIVSInfo === pBuf is empty!")
        }
    }

    override fun onEZooming(winIndex: Int, subIndex: Int, scale: Float) {
        super.onEZooming(winIndex, subIndex, scale)
        DHTraceLogger.debug(mTAG, "onEZooming === winIndex:$winIndex,subIndex:$subIndex,scale:$scale")
        // Stored as given, with no range check, for other ViewModel code to read.
        videoPlayViewModel.scale = scale
    }

    /**
     * Corner pairs are checked before single edges, so [1,1] maps to DOWN_LEFT rather than LEFT.
     * Any value other than ±1 counts as not at a limit, so [0,2] maps to CENTER, as does a list
     * whose size is not two.
     */
    private fun transferPtzDirection(info: List<Int>): RockerView.Direction {
        var result = RockerView.Direction.DIRECTION_CENTER
        if (info.size == 2) {
            result = if (info[0] == 1 && info[1] == 1) {
                //左下，值为 "PtzLimitStatus" :[1,1]
                RockerView.Direction.DIRECTION_DOWN_LEFT
            } else if (info[0] == 1 && info[1] == -1) {
                //左上，值为 "PtzLimitStatus" :[1,-1]
                RockerView.Direction.DIRECTION_UP_LEFT
            } else if (info[0] == -1 && info[1] == -1) {
                //右上，值为 "PtzLimitStatus" :[-1,-1]
                RockerView.Direction.DIRECTION_UP_RIGHT
            } else if (info[0] == -1 && info[1] == 1) {
                //右下，值为 "PtzLimitStatus" :[-1,1]
                RockerView.Direction.DIRECTION_DOWN_RIGHT
            } else if (info[0] == 1) {
                //  1.如果为左边，值为 "PtzLimitStatus" :[1,0],
                RockerView.Direction.DIRECTION_LEFT
            } else if (info[0] == -1) {
                // 2.如果为右边，值为"PtzLimitStatus" : [-1,0]
                RockerView.Direction.DIRECTION_RIGHT
            } else if (info[1] == 1) {
                //3.如果为下边，值为 "PtzLimitStatus" :[0,1]
                RockerView.Direction.DIRECTION_DOWN
            } else if (info[1] == -1) {
                //4.如果为上边，值为 "PtzLimitStatus" :[0,-1]
                RockerView.Direction.DIRECTION_UP
            } else {
                //未顶，值为 "PtzLimitStatus" :[0,0]
                RockerView.Direction.DIRECTION_CENTER
            }
        }
        return result
    }

}
