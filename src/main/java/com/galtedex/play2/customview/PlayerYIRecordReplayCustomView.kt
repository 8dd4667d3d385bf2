/*
 * In-cell overlay for recording playback with replay, previous-segment and next-segment buttons.
 * Its layout sits in a ViewStub added in init and is inflated the first time parentView is used,
 * for example from show(). The inflate listener keeps the inflated view, wires the buttons to
 * VideoPlayViewModel and sizes them for the current window mode. onRequestPlay hides the overlay
 * when a request hits its own window. Mode changes resize the overlay only once it exists.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.play.R
import com.galtedex.play2.ui.VideoPlayViewModel

/**
 *  录像播放结束后的重播视图：重播、上一段、下一段，请求播放命中本窗口时隐藏
 */
class PlayerYIRecordReplayCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val videoPlayViewModel: VideoPlayViewModel
) : SimpleCustomBaseView(context) {

    companion object {
        const val CUSTOM_VIEW_RECORD_REPLAY = "player_replay_record"
    }

    //自定义View 懒加载
    private val viewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_record_replay).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    private var inflateView: View? = null

    /**
     * inflateView is checked first because updateViewConfig runs inside viewStub.inflate() through
     * the listener, which has already set inflateView. The nested read of parentView then returns
     * that view instead of inflating the stub again, which a ViewStub does not allow.
     */
    private val parentView by lazy {
        (inflateView ?: viewStub.inflate()) as ViewGroup
    }
    private val ivPlayReplay by lazy { parentView.findViewById<ImageView>(R.id.iv_play_replay) }
    private val tvTip by lazy { parentView.findViewById<TextView>(R.id.tv_tip) }

    init {
        addView(viewStub)
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
            // 重播：从头继续播放当前录像
            inflated.findViewById<View>(R.id.iv_play_replay).setOnClickListener {
                hide()
                // Hidden before the view model call. The previous and next buttons instead hide
                // only when the view model invokes the lambda they pass.
                videoPlayViewModel.playBackStopOrStart()
            }
            // 上一段 / 下一段：与竖屏录像工具栏的后退、快进相同
            inflated.findViewById<View>(R.id.play_previous).setOnClickListener {
                videoPlayViewModel.playBackBack { hide() }
            }
            inflated.findViewById<View>(R.id.play_next).setOnClickListener {
                videoPlayViewModel.playBackPre { hide() }
            }
            updateViewConfig()
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }

    override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        if (playWindowMode == null) {
            return
        }
        this.playWindowMode = playWindowMode
        // Before inflation, updateViewConfig would read ivPlayReplay and inflate the stub just to
        // resize it. Instead, the listener applies the stored mode when inflation happens.
        if (inflateView != null) {
            updateViewConfig()
        }
    }

    /**
     * Compact sizes for mode 2 with spanCount 2 and mode 3 with spanCount 4, as the other in-cell
     * views; every other mode uses the large sizes.
     */
    fun updateViewConfig() {
        // Example: mode 2 with spanCount 2 gives a dp_28 icon and a 12sp tip, while mode 2 with
        // spanCount 4 falls through to dp_48 and 14sp.
        val compact = (playWindowMode.mode == 2 && playWindowMode.spanCount == 2)
                || (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)
        val size = context.resources.getDimensionPixelSize(if (compact) R.dimen.dp_28 else R.dimen.dp_48)
        ivPlayReplay.layoutParams?.apply {
            width = size
            height = size
        }
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (compact) 12f else 14f)
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_RECORD_REPLAY
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
    }
}
