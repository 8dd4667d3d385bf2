/*
 * Shows a no-recording placeholder registered as an IN_SURFACE_WINDOW custom view under its own
 * key. It inflates the same layout as the cell-level variant, and only on demand. The ViewStub is
 * attached in init. The first show() reads parentView, which inflates the stub and lets the
 * listener apply the background and mode-dependent sizing. Later mode changes are kept in
 * playWindowMode and applied to the children only once they exist. The view hides itself when a
 * play request is matched to its window by checkWinIndexHit.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.play2.ui.VideoPlayViewModel

/**
 *  子窗口无录像提示视图，请求播放命中本窗口时隐藏
 */
class PlayerYISubNoRecordCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val videoPlayViewModel: VideoPlayViewModel
) : SimpleCustomBaseView(context) {
    companion object {
        const val CUSTOM_VIEW_SUB_NO_RECORD = "player_sub_no_record"
    }

    //自定义View 懒加载
    private val viewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_no_record).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    /**
     * Holds the inflated root once inflation has happened; while null, the icon and text must not
     * be read.
     */
    private var inflateView: View? = null

    //此为View的根布局，未加载时先加载ViewStub
    private val parentView by lazy {
        (inflateView ?: viewStub.inflate()) as FrameLayout
    }
    private val ivNoChannel by lazy {
        parentView.findViewById<ImageView>(R.id.iv_no_record)
    }
    private val tvNoChannel by lazy {
        parentView.findViewById<TextView>(R.id.tv_no_record)
    }

    init {
        // Attached so the stub has a parent to replace when inflate() runs.
        addView(viewStub)
        // The listener fires inside inflate(), so the nested parentView read made by
        // updateViewConfig returns inflateView instead of calling inflate() again on an already
        // used stub.
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            // Applies whatever mode was stored before inflation, so earlier changes are not lost.
            updateViewConfig(this.playWindowMode)
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }

    override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?,recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        // A null mode leaves the previously stored one in place.
        if (playWindowMode == null) {
            return
        }
        this.playWindowMode = playWindowMode
        // Without this check, reading ivNoChannel would inflate the stub just to resize it.
        if (inflateView != null) {
            updateViewConfig(playWindowMode)
        }
    }

    /**
     * Only forwards to the base class and adds no handling of its own.
     */
    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
    }

    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        // For example, mode 2 with spanCount 2 takes the compact branch, while mode 2 with
        // spanCount 4 falls to the else branch with a 48dp icon, 14sp text and 8dp top margin.
        if ((playWindowMode.mode == 2 && playWindowMode.spanCount == 2)
            || (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)
        ) {
            ivNoChannel.layoutParams?.apply {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_28)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_28)
            }
            tvNoChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            (tvNoChannel.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
            }
            // In compact cells the text is hidden under the overseas style and shown otherwise.
            tvNoChannel.visibility =
                if (SMBProviderManager.getPlayProvider().isOverSeaStyle()) View.GONE else View.VISIBLE
        } else {
            ivNoChannel.layoutParams?.apply {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_48)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_48)
            }
            // Restores the text that the compact branch may have hidden on an earlier mode.
            tvNoChannel.visibility = View.VISIBLE
            tvNoChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            (tvNoChannel.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            }
        }
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_SUB_NO_RECORD
    }

    override fun getCustomViewType(): CustomViewType {
        // Differs from the cell-level variant, which returns IN_CELL_WINDOW.
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun show() {
        super.show()
        // The first show reads parentView, so this is where the stub is inflated and configured.
        parentView.visibility = View.VISIBLE
    }

}
