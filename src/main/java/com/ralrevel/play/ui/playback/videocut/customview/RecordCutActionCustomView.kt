/*
 * Overlay for one playback cell that shows an action icon over a stopped or not-yet-played
 * recording and forwards taps to an optional listener. Playback callbacks filtered by
 * checkWinIndexHit drive it: stop shows it with the icon, play and seek requests hide it, play
 * start keeps it shown without the icon, pause and resume toggle the icon, and the listed failure
 * statuses hide it. The layout comes from a ViewStub that is inflated the first time parentView or
 * ivAction is read, which the first show() does.
 */
package com.ralrevel.play.ui.playback.videocut.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.ralrevel.play.R

class RecordCutActionCustomView(
    context: Context,
    val onVideoCutCustomViewEvent: OnVideoCutCustomViewEvent? = null
) : SimpleCustomBaseView(context) {
    companion object {
        const val CUSTOM_VIEW_RECORD_CUT_ACTION = "custom_view_record_cut_action"
    }

    private var isPlaying: Boolean = false
    private var isPause: Boolean = false

    /**
     * Added as a full-size child at construction, but its layout is only inflated when parentView
     * is first read.
     */
    private val viewStub =
        ViewStub(context, R.layout.layout_custom_view_playback_video_cut).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.also {
            addView(it)
        }

    /**
     * The listener sets this before it reads ivAction, so the nested parentView read during
     * inflation reuses the inflated view instead of inflating the stub again, which would throw
     * once the stub has left its parent.
     */
    private var inflateView: View? = null
    override fun getKey(): String {
        return CUSTOM_VIEW_RECORD_CUT_ACTION
    }

    /**
     * A stop on this cell brings the overlay back with the icon visible so it can be tapped.
     */
    override fun onRequestStop(winIndex: Int, subIndex: Int, showLastFrame: Boolean) {
        super.onRequestStop(winIndex, subIndex, showLastFrame)
        if (checkWinIndexHit(winIndex, subIndex)) {
            show()
            isPlaying = false
            ivAction.visibility = View.VISIBLE
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }

    override fun onRequestSeek(winIndex: Int) {
        super.onRequestSeek(winIndex)
        if (checkWinIndexHit(winIndex)) {
            hide()
        }
    }

    /**
     * Run through post so the show and icon change happen from the view's message queue after this
     * callback; the icon stays hidden while playing.
     */
    override fun onPlayBegan(winIndex: Int, subIndex: Int, playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subIndex, playerWindowInfo)
        if (checkWinIndexHit(winIndex, subIndex)) {
            isPlaying = true
            post {
                show()
                ivAction.visibility = View.GONE
            }
        }
    }

    /**
     * Only these three statuses hide the overlay; other statuses leave it unchanged.
     */
    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        if (checkWinIndexHit(winIndex, subIndex)) {
            when (playStatusType) {
                PlayStatusType.ePlayFailed,
                PlayStatusType.eNetworkAbort,
                PlayStatusType.eStatusUnknown,
                -> {//错误状态
                    isPlaying = false
                    post {
                        hide()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onPlayResume(winIndex: Int, subIndex: Int) {
        super.onPlayResume(winIndex, subIndex)
        // Pause and resume match on winIndex alone; subIndex is not checked.
        if (checkWinIndexHit(winIndex)) {
            isPause = false
            ivAction.visibility = View.GONE
        }
    }

    override fun onPlayPause(winIndex: Int, subIndex: Int) {
        super.onPlayPause(winIndex, subIndex)
        if (checkWinIndexHit(winIndex)) {
            isPause = true
            ivAction.visibility = View.VISIBLE
        }
    }

    override fun onCellWindowBound(cellWindow: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, playerWindowInfo)
        // Without auto-play the overlay is shown at bind time; auto-play cells wait for the play
        // callbacks.
        if (playerWindowInfo != null && !playerWindowInfo.isAutoPlay) {
            show()
        }
    }


    override fun onClick(winIndex: Int, subIndex: Int) {
        super.onClick(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            // The cell tap forwards only when the played flag is true, isChildPlayed for a child
            // window and isPlayed otherwise; a null playerWindowInfo counts as not played.
            val isPlay = if (isChild) {
                playerWindowInfo?.isChildPlayed ?: false
            } else {
                playerWindowInfo?.isPlayed ?: false
            }
            if (isPlay) {
                onVideoCutCustomViewEvent?.onActionBtnClick(playerWindowInfo ?: return)
            }
        }
    }


    private val parentView by lazy {
        (inflateView ?: viewStub.inflate()) as FrameLayout
    }

    private val ivAction: ImageView by lazy {
        parentView.findViewById<ImageView>(R.id.iv_action)
    }

    init {
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
            // The icon's own click forwards whenever playerWindowInfo is set, without the played
            // check that onClick applies.
            ivAction.setOnClickListener {
                playerWindowInfo?.let {
                    onVideoCutCustomViewEvent?.onActionBtnClick(it)
                }
            }
        }

    }

    override fun show() {
        super.show()
        // Reading parentView here inflates the stub on the first show.
        parentView.visibility = View.VISIBLE
    }

    interface OnVideoCutCustomViewEvent {
        fun onActionBtnClick(playerWindowInfo: PlayerWindowInfo)
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }
}
