/*
 * Shows in-cell feedback for one play window's snapshots and recordings: a brief overlay flash
 * when a snapshot starts, and a record-time panel while recording. The layout sits in a ViewStub.
 * The stub is inflated only the first time parentView, or a view found through it, is accessed.
 * Record callbacks set isRecording and reset startRecordTime, and these two fields gate and anchor
 * the elapsed time that updateRecordTime computes.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.constant.CaptureType
import com.ralrevel.play.R

/**
 * - Description : 播放抓拍和录像提示自定义View
 */
class PlayerSnapshotAndRecordCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    var showRecordTime: Boolean = false,
    var showSnapshotPic: Boolean = false
) : SimpleCustomBaseView(context) {

    companion object {

        /** CustomView的key */
        const val CUSTOM_VIEW_SNAP_AND_RECORD = "player_snap_and_record"
    }

    /**
     * Set by the inflate listener. It stays null until the stub has been inflated, and other
     * methods check it to learn whether the layout exists yet.
     */
    private var inflateView: View? = null

    /** 当前是否正在录像 */
    private var isRecording: Boolean = false

    /** ViewStub */
    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_snap_and_record).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /** Root View */
    private val parentView: FrameLayout by lazy {
        (inflateView ?: viewStub.inflate()) as FrameLayout
    }

    /** 录像View */
    private val clRecordView: ConstraintLayout by lazy {
        // Reading this, or tvRecordTime, forces parentView and so inflates the stub.
        parentView.findViewById(R.id.cl_record_view)
    }

    /** 录像时间View */
    private val tvRecordTime: TextView by lazy {
        parentView.findViewById(R.id.tv_record_time)
    }

    /** 当前的媒体类型 */
    private var currentMediaType = CaptureType.picture

    /** 开始录像的时间 */
    private var startRecordTime = -1L

    /**
     * The listener stores the inflated root and applies the current playWindowMode, so mode
     * changes made before inflation still take effect.
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { _, inflateView ->
            this.inflateView = inflateView
            updateViewConfig(playWindowMode)
        }
    }

    override fun getKey(): String = CUSTOM_VIEW_SNAP_AND_RECORD

    override fun onPlayWindowModeChange(mode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(mode, recyclerView)
        // A null mode is ignored. Otherwise the mode is stored, and it is applied now only if the
        // layout already exists; if not, the inflate listener applies it later.
        mode?.let {
            playWindowMode = mode
            inflateView?.let {
                updateViewConfig(mode)
            }
        }
    }

    override fun onSnapshotBegin(index: Int) {
        super.onSnapshotBegin(index)
        // Only the window whose index matches reacts, and only when snapshot feedback is enabled.
        if (checkWinIndexHit(index) && showSnapshotPic) {
            parentView.setBackgroundColor(Color.parseColor("#B3FFFFFF"))
            // The overlay colour is cleared 600 ms later through the view's message queue, which
            // gives a short flash.
            postDelayed({
                parentView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            }, 600)
            show()
        }
    }

    override fun onRecordBegin(index: Int) {
        super.onRecordBegin(index)
        // isRecording is set even when the time panel is hidden, so updateRecordTime still tracks
        // elapsed time.
        if (checkWinIndexHit(index)) {
            isRecording = true
            if (showRecordTime) {
                clRecordView.visibility = View.VISIBLE
                parentView.visibility = View.VISIBLE
                show()
            }
        }
    }

    override fun onRecordEnd(index: Int, filePath: Array<out String?>?) {
        super.onRecordEnd(index, filePath)
        if (checkWinIndexHit(index)) {
            isRecording = false
            // Clearing the start time makes the next recording take a fresh baseline from its
            // first updateRecordTime call.
            startRecordTime = -1L
            if (showRecordTime) {
                clRecordView.visibility = View.GONE
                // Only the record panel is hidden; parentView itself stays visible.
                tvRecordTime.text = "00:00:00"
            }
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
        // Raises this view above its siblings so the overlay draws on top of the cell's other
        // views.
        this.bringToFront()
    }

    /**
     * 更新录像时间
     * @param time 当前时间，单位为秒
     */
    fun updateRecordTime(time: Long) {
        // Calls outside a recording are ignored, so stray ticks neither set a baseline nor change
        // the text.
        if (!isRecording) {
            return
        }
        // The first tick of a recording only stores the baseline, so the displayed time changes
        // from the second tick on.
        if (startRecordTime == -1L) {
            startRecordTime = time
            return
        }
        // Elapsed seconds are split into h:m:s. For example, start 100 and time 3761 give 3661 s,
        // shown as 01:01:01. Hours do not wrap at 24.
        val hour = (time - startRecordTime) / 3600
        val minute = ((time - startRecordTime) % 3600) / 60
        val second = ((time - startRecordTime) % 3600) % 60
        val recordTimeStr = String.format("%02d:%02d:%02d", hour, minute, second)
        // post queues the text change on the view's UI thread, so callers need not be on it.
        post {
            tvRecordTime.text = recordTimeStr
        }
    }

    override fun onScaleChange(scale: Float, pageCellNumber: Int, isInit: Boolean, isShowAction: Boolean) {
        super.onScaleChange(scale, pageCellNumber, isInit, isShowAction)
        // Resizing happens only when the mode value is 4, and then only if the layout exists or
        // isShowAction is true. In the second case, touching tvRecordTime inflates the stub.
        if (playWindowMode.mode==4) {
            if (inflateView != null || isShowAction) {
                changeViewSize(scale)
            }
        }
    }

    /**
     * 调整整体大小
     */
    private fun changeViewSize(scale: Float) {
        // The base size is 12sp, scaled; for example, scale 1.5 gives 18sp.
        tvRecordTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * scale)
    }

    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
    }

}
