/*
 * Draws an overlay at the top of each player cell that shows the channel name, an optional bitrate
 * and a recording timer, built from a ViewStub that is inflated only when one of its child views
 * is first read. Player callbacks from the base view drive it: play start, selection and show
 * slide the overlay in, while unselection, failure statuses and an unplayable window slide or snap
 * it out. Window-mode and scale callbacks choose the text size and whether the bitrate is shown,
 * and record begin/end plus updateRecordTime run the timer. Selection state and a main-thread
 * handler decide whether a shown overlay hides itself after five seconds.
 */
package com.ralrevel.play.customview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity

/**
 * window的顶部自定义悬浮
 */
class MultiWindowInfoCustomView(
    context: Context, var playWindowMode: PlayWindowMode,
    val playManagerProxy: PlayManagerProxy,
) : SimpleCustomBaseView(context) {

    /**
     * Sized to full width and content height, and these params are handed on to the inflated
     * layout when it replaces the stub.
     */
    private val viewStub by lazy {
        ViewStub(
            context,
            R.layout.layout_custom_view_multi_window_info
        ).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }
    /**
     * Non-null only after the stub has inflated; hide, onPlayWindowModeChange and onScaleChange
     * test it so they can act without forcing inflation.
     */
    private var inflateView: View? = null
    /**
     * Reading this, or any view field below, inflates the stub on first access; the cast assumes
     * the layout's root is a FrameLayout.
     */
    private val parentView: FrameLayout by lazy {
        (inflateView ?: viewStub.inflate()) as FrameLayout
    }

    private val tvChannelName by lazy {
        parentView.findViewById<TextView>(R.id.tv_channel_name)
    }
    private val tvBitrate by lazy {
        parentView.findViewById<TextView>(R.id.tv_bitrate)
    }
    private val clRecordView by lazy {
        parentView.findViewById<ConstraintLayout>(R.id.cl_record_view)
    }
    private val tvRecordTime by lazy {
        parentView.findViewById<TextView>(R.id.tv_record_time)
    }

    private var isSelected = false //是否被选中

    /**
     * Runs on the main looper; a delayed hide message only slides the overlay out if the window is
     * not selected when it arrives, and returning true marks every message as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == MSG_HIDE_CUSTOM_VIEW && !isSelected) {
            animToolBarVisible(false)
        }
        true
    }
    /**
     * Set by updateViewConfig and changeViewSize; while false, setBitrate drops updates so the
     * hidden bitrate view is not made visible again.
     */
    private var showBitrate = false
    private var isRecording = false //是否已经开始录像
    /**
     * -1 means no baseline yet; updateRecordTime takes the first time it sees while recording as
     * the start.
     */
    private var startRecordTime: Long = -1 //开始录像时间

    init {
        addView(viewStub)
        // inflateView is set before updateViewConfig so that parentView, if it is still resolving
        // the inflation that fired this listener, returns this view instead of inflating the
        // removed stub again; the overlay starts hidden with the current mode's sizing.
        viewStub.setOnInflateListener { _, inflated: View? ->
            inflateView = inflated
            inflateView?.visibility = View.GONE
            updateViewConfig(this.playWindowMode)
        }

    }

    fun setDevicePlayEntity(devicePlayEntity: DevicePlayEntity) {
        post {
            tvChannelName.text = devicePlayEntity.displayName
        }
    }

    /**
     * 设置比特率
     * @param bitrate 比特率信息
     */
    fun setBitrate(bitrate: String) {
        if (!showBitrate) {
            return
        }
        // Posted so the text change runs on the UI thread whatever thread supplies the bitrate.
        post {
            // ui 更新
            if (tvBitrate.visibility != VISIBLE) tvBitrate.visibility = VISIBLE
            tvBitrate.text = bitrate
        }
    }

    override fun onPlayBegan(
        winIndex: Int,
        subIndex: Int,
        playerWindowInfo: PlayerWindowInfo?
    ) {
        super.onPlayBegan(winIndex, subIndex, playerWindowInfo)
        val curItemWinIndex = winIndex
       if (checkWinIndexHit(winIndex, subIndex)) {
           // Only the window the proxy reports as selected slides the overlay in when playback
           // starts; show then enables auto-hide only if this view has not marked itself selected.
           val isSelect = playManagerProxy.selectedWindowIndex == curItemWinIndex
           if (isSelect) {
               post {
                   show()
               }
           }
        }
    }

    override fun onPlayStatusCallback(
        winIndex: Int,
        subIndex: Int,
        playStatusType: PlayStatusType?
    ) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        if (checkWinIndexHit(winIndex, subIndex)) {
            // Any of these failure statuses removes the overlay at once, without the slide-out
            // animation.
            if (playStatusType == PlayStatusType.ePlayFailed || playStatusType == PlayStatusType.eStatusTimeOut
                || playStatusType == PlayStatusType.ePlayDhHttpKeyError || playStatusType == PlayStatusType.eNetworkAbort
                || playStatusType == PlayStatusType.eplayRtspKeyMismatch
            ) {
                hide()
            }
        }
    }

    override fun onWindowSelected(nWinIndex: Int) {
        super.onWindowSelected(nWinIndex)
        // The hit cell marks itself selected and cancels a pending auto-hide, while every other
        // cell slides its overlay out if it is showing.
        if (checkWinIndexHit(nWinIndex)) {
            isSelected = true
            handler.removeMessages(MSG_HIDE_CUSTOM_VIEW)
            // A selected overlay stays until unselected, so it is shown without auto-hide, and
            // only once the window has played; reading parentView here inflates the stub.
            if (parentView.visibility != VISIBLE && playerWindowInfo.isPlayed) {
                animToolBarVisible(isVisible = true, autoHide = false)
            }
        } else {
            isSelected = false
            if (parentView.visibility == VISIBLE) {
                animToolBarVisible(false)
            }
        }
    }

    override fun onWindowUnselected(nWinIndex: Int) {
        super.onWindowUnselected(nWinIndex)
        if (checkWinIndexHit(nWinIndex)) {
            isSelected = false
            if (parentView.visibility == VISIBLE) {
                animToolBarVisible(false)
            }
        }
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        playWindowMode?.let {
           this.playWindowMode = it
            // Before inflation the new mode is only stored, and the inflate listener applies it
            // later.
            if (inflateView != null) {
                updateViewConfig(it)
            }
        }
    }

    override fun onRecordBegin(index: Int) {
        super.onRecordBegin(index)
        if (checkWinIndexHit(index)) {
            isRecording = true
            // The timer counts from the first updateRecordTime call after this.
            clRecordView.visibility = VISIBLE
        }
    }

    override fun onRecordEnd(index: Int, filePath: Array<out String>?) {
        super.onRecordEnd(index, filePath)
        if (checkWinIndexHit(index)) {
            isRecording = false
            // Clears the baseline so the next recording starts its own count, and resets the text
            // for the next time the container is shown.
            startRecordTime = -1
            tvRecordTime.text = "00:00:00"
            clRecordView.visibility = GONE
        }
    }

    /**
     * 根据当前playWindowMode，适配不同的布局
     * @param playWindowMode 当前布局模式
     */
    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        // For example mode 2 with spanCount 2, or mode 3 with spanCount 3, gives 14sp with no
        // bitrate; mode 4 is left to onScaleChange, and any other case goes through
        // changeViewSize(1.0f) for 16sp with bitrate.
        if ((playWindowMode.mode == 2 && playWindowMode.spanCount == 2) ||
            (playWindowMode.mode == 3 && playWindowMode.spanCount > 2)) {
            // 频道名字号取14，不显示码率
            showBitrate = false
            tvBitrate.visibility = GONE
            tvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        }else if (playWindowMode.mode == 4) {
            // 对称模式处理在onScaleChange中处理
        } else {
            changeViewSize(1.0f)
        }
    }

    /**
     * Bitrate is shown only at exactly full scale; the name scales from 16sp, so scale 0.5 gives
     * 8sp with the bitrate hidden.
     */
    private fun changeViewSize(scale: Float) {
        this.showBitrate = scale == 1.0f
        tvBitrate.visibility = if (scale != 1.0f) GONE else VISIBLE
        tvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale * 16.0f)
    }

    override fun getCustomViewType(): CustomViewType {
        //悬浮放在cell中
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        if (playerWindowInfo == null)
            return
        if (checkWinIndexHit(playerWindowInfo.winIndex) && !playerWindowInfo.canPlay()) {
            //播放结束隐藏顶部布局
            hide()
        }
    }

    /**
     * 更新录像时间
     * @param time 录像时间
     */
    fun updateRecordTime(time: Long) {
        if (isRecording) {
            // The first call only records the baseline, so nothing is drawn until the second call.
            if (startRecordTime == -1L) {
                startRecordTime = time
            } else {
                // Treated as seconds: start 100 and time 3761 give a difference of 3661, shown as
                // 01:01:01.
                val timeDiff = time - startRecordTime
                val hour = timeDiff / 3600
                val min = (timeDiff % 3600) / 60
                val sec = timeDiff % 60
                val timeStrBuilder = String.format("%02d:%02d:%02d", hour, min, sec)
                post {
                    tvRecordTime.text = timeStrBuilder
                }
            }
        }
    }

    override fun show() {
        super.show()
        // A selected window keeps the overlay up; an unselected one schedules its own hide after
        // the slide-in.
        animToolBarVisible(true, !isSelected)
    }

    override fun hide() {
        // Skips when never inflated so hiding does not inflate the layout, and snaps to GONE
        // without animation.
        inflateView?.let {
            parentView.visibility = GONE
        }
    }

    /**
     *  动画显示控制
     *  @param isVisible Boolean
     *  @param autoHide Boolean 是否启用自动隐藏功能
     */
    private fun animToolBarVisible(isVisible: Boolean, autoHide: Boolean = false) {
        // Both directions slide by this distance, between just above the cell's top edge and the
        // resting position.
        val translationSize = context.resources.getDimension(R.dimen.dp_42)
        if (isVisible) {
            // Any pending auto-hide is removed first so an earlier message cannot hide the overlay
            // just shown.
            handler.removeMessages(MSG_HIDE_CUSTOM_VIEW)
            parentView.visibility = VISIBLE
            ObjectAnimator.ofFloat(parentView, "translationY", -translationSize, 0f).apply {
                duration = 300
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // The five-second countdown starts only after the 300 ms slide-in has
                    // finished.
                    override fun onAnimationEnd(animation: Animator) {
                        if (autoHide) {
                            handler.sendEmptyMessageDelayed(MSG_HIDE_CUSTOM_VIEW, 5000)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            }.start()
        } else {
            ObjectAnimator.ofFloat(parentView, "translationY", 0f, -translationSize).apply {
                duration = 300
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        parentView.visibility = GONE
                    }

                    // A cancelled slide-out still ends GONE so the overlay is not left visible
                    // part way offscreen.
                    override fun onAnimationCancel(animation: Animator) {
                        parentView.visibility = GONE
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }.start()
        }

    }

    override fun onScaleChange(
        scale: Float,
        pageCellNumber: Int,
        isInit: Boolean,
        isShowAction: Boolean
    ) {
        super.onScaleChange(scale, pageCellNumber, isInit, isShowAction)
        // Only mode 4 sizes by scale; before inflation it acts only when isShowAction is set,
        // since changeViewSize would inflate the stub.
        if (playWindowMode.mode == 4 && (inflateView != null || isShowAction)) {
            changeViewSize(scale)
        }
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_MULTI_WINDOW_INFO
    }

    companion object {
        const val CUSTOM_VIEW_MULTI_WINDOW_INFO = "multi_window_info"
        /**
         * Id of the delayed auto-hide message; the handler ignores every other id.
         */
        const val MSG_HIDE_CUSTOM_VIEW = 200
    }

}
