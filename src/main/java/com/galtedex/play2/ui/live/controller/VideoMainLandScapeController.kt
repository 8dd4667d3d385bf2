/*
 * Relays landscape-mode UI events from callers to collectors through shared flows, and owns the
 * playback landscape popup. Each suspend emit function hands its value to a private
 * MutableSharedFlow that is exposed read-only. The ptz emitter also records the last value so that
 * it can be read synchronously. The popup is created on the first request and then reused, so
 * later calls only show or dismiss it.
 */
package com.galtedex.play2.ui.live.controller

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.BasePopupView
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.playback.PlayBackMainLandScapeFragment
import com.galtedex.play2.ui.playback.popup.RecordHorizontalPopup
import com.galtedex.play2.view.getHorizontalCustomPopupView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class VideoMainLandScapeController(val videoPlayViewModel: VideoPlayViewModel) {
    private val mTAG:String = "VideoMainLandScapeController"
    /**
     * Default settings keep no replay, so values emitted before a collector subscribes are not
     * delivered to it.
     */
    private val mOpenLandScapeFunctionFlow = MutableSharedFlow<Int>()
    val uiOpenLandScapeFunctionFlow: SharedFlow<Int> = mOpenLandScapeFunctionFlow.asSharedFlow()
    /**
     * 消息列表去请求刷新的消息状态
     */
    private val mMessageSyncReqFlow = MutableSharedFlow<Boolean>()

    val uiMessageSyncReqFlow: SharedFlow<Boolean> = mMessageSyncReqFlow.asSharedFlow()

    /**
     * 展示云台操作同步流
     */
    private val ptzShowFlow = MutableSharedFlow<Boolean>()
    val uiPtzShowFlow: SharedFlow<Boolean> = ptzShowFlow.asSharedFlow()

    /**
     * 云台展示的状态
     */
    private var ptzShowStatus = false
    /**
     * Holds the last value passed to emitPtzShowPrivateFlow, or false until the first call.
     */
    val ptzShowPrivateStatus:Boolean
        get() = ptzShowStatus

    suspend fun emitOpenLandScapeFunction(type: Int) {
        mOpenLandScapeFunctionFlow.emit(type)
    }

    suspend fun emitMessageSyncReqFlow(req: Boolean){
        mMessageSyncReqFlow.emit(req)
    }

    suspend fun emitPtzShowPrivateFlow(req: Boolean) {
        // The status is stored before emitting, so a collector that reads ptzShowPrivateStatus
        // sees the new value.
        ptzShowStatus = req
        ptzShowFlow.emit(req)
    }

    /**
     * 回放横屏弹窗---回放播放状态控制
     */
    private var playBackLandscapePopView: BasePopupView? = null
    fun handleLandscapePopWithShow(activity: FragmentActivity, popMessage: Boolean, show: Boolean = true) {
        // Once the popup exists, only its visibility changes, and the show argument picks show or
        // dismiss.
        if (playBackLandscapePopView != null) {
            DHTraceLogger.debug(msg = " handleLandscapePopWithShow === show：$show")
            if(show) playBackLandscapePopView?.show()
            else playBackLandscapePopView?.dismiss()
        } else {
            // The first call builds the popup around a new fragment and the activity's fragment
            // manager, then shows it regardless of show.
            val fragment = PlayBackMainLandScapeFragment()
            val context = activity as Context
            val supportFragmentManager = activity.supportFragmentManager
            val popup = RecordHorizontalPopup(context, supportFragmentManager, fragment)
            DHTraceLogger.debug(msg = " handleLandscapePopWithShow === popup：$popup")
            playBackLandscapePopView = popup.getHorizontalCustomPopupView(context).show()
        }
    }

    fun handleControlLandscapePopShow(show: Boolean) {
        // Dismisses only when the popup exists and is currently showing; otherwise the call does
        // nothing.
        if (playBackLandscapePopView!=null&&playBackLandscapePopView!!.isShow){
            playBackLandscapePopView?.dismiss()
        }
    }

    fun onCleared() {

    }
}
