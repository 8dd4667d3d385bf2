/*
 * An in-play-window overlay whose layout is a ViewStub inflated the first time show() reads
 * parentView. On inflation it creates a FlingProgressControlView, adds it to the inflated
 * FrameLayout and logs a debug trace. Every lifecycle and playback callback here only delegates to
 * the base class, so the view keeps no playback state of its own, and showing it is the only thing
 * that triggers inflation. Unlike the private-mode overlay, it is never hidden in init.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.ralrevel.play.R
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.ui.video.FlingProgressControlView

class PlayerYlRecordFlingCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility
) : SimpleCustomBaseView(context) {

    companion object {
        const val CUSTOM_VIEW_RECORD_SEEK = "player_record_vertical"
    }

    /**
     * The stub fills the whole play window and is added to this view in init before any inflation.
     */
    val viewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_record_fling).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
    }
    private var inflateView: View? = null
    /**
     * The root is read from inflateView when already inflated, otherwise the stub is inflated
     * here. A second inflate() of a ViewStub would throw, so the lazy value guards it.
     */
    private val parentView by lazy { inflateView?.let { it as FrameLayout } ?: viewStub.inflate() as FrameLayout }


    override fun getCustomViewType(): CustomViewType = CustomViewType.IN_PLAY_WINDOW

    override fun getKey(): String = CUSTOM_VIEW_RECORD_SEEK

    init {
        addView(viewStub)
        // This runs once on inflation. The progress control is built in code rather than declared
        // in the stub layout.
        viewStub.setOnInflateListener { _, vsView ->
            inflateView = vsView
            val scollBar = FlingProgressControlView(context)
            (vsView as FrameLayout).addView(scollBar)
            DHTraceLogger.debug(msg = "init === setOnInflateListener")
        }
    }

    override fun show() {
        super.show()
        // The first call inflates the stub and adds the progress control before making it visible.
        parentView.visibility = View.VISIBLE
    }


    /**
     * These overrides add no behaviour and keep the base class handling for each event.
     */
    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
    }

    override fun onRequestStop(winIndex: Int, subIndex: Int, showLastFrame: Boolean) {
        super.onRequestStop(winIndex, subIndex, showLastFrame)
    }

    override fun onPlayStatusCallback(
        winIndex: Int,
        subIndex: Int,
        playStatusType: PlayStatusType?
    ) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
    }


    override fun onPlayBegan(winIndex: Int, subIndex: Int, playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subIndex, playerWindowInfo)
    }

    /**
     * 画面绑定回调
     */
    override fun onCellWindowBound(
        cellWindow: CellWindow?,
        info: PlayerWindowInfo?
    ) {
        super.onCellWindowBound(cellWindow, info)
    }

    /**
     * 画面附着到窗口回调
     */
    override fun onCellWindowAttachedToWindow(cellWindow: CellWindow?) {
        super.onCellWindowAttachedToWindow(cellWindow)
    }


    /**
     * 画面解绑回调
     */
    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(info)
    }

}
