/*
 * Shows a no-recording placeholder in one player cell, built lazily from a ViewStub that becomes
 * this view's child at construction. The first read of parentView, which show() triggers, inflates
 * the layout. The inflate listener then sets the background and sizes the icon and text for the
 * stored window mode. Mode changes are stored always but applied at once only after inflation. A
 * play request matched by checkWinIndexHit hides the view.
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
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil

/**
 *  无录像提示视图，请求播放命中本窗口时隐藏
 */
class PlayerYINoRecordCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility
) : SimpleCustomBaseView(context) {
    companion object {
        const val CUSTOM_VIEW_NO_RECORD = "player_no_record"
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
     * Null until the inflate listener runs; updateViewConfig may touch the child views only once
     * this is set.
     */
    private var inflateView: View? = null

    //自定义类型为 IN_CELL_WINDOW 此为View的根布局，未加载时先加载ViewStub
    private val parentView by lazy {
        (inflateView ?: viewStub.inflate()) as FrameLayout
    }
    private val ivNoChannel by lazy {
        parentView.findViewById<ImageView>(R.id.iv_no_record)
    }
    private val tvNoChannel by   lazy {
        parentView.findViewById<TextView>(R.id.tv_no_record)
    }

    init {
        // The stub needs a parent to inflate into, so it is attached here and replaced by the
        // inflated layout later.
        addView(viewStub)
        // ViewStub.inflate() calls this listener before it returns, so updateViewConfig reading
        // parentView from here finds inflateView already set and does not inflate the stub twice.
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            // Uses the last stored mode, so a change that arrived before inflation still takes
            // effect.
            updateViewConfig(this.playWindowMode)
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
        // Before inflation, reading the child views would inflate the stub early, so only the
        // stored mode changes.
        if (inflateView != null) {
            updateViewConfig(playWindowMode)
        }
    }

    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        // Compact sizing applies only to mode 2 with 2 spans or mode 3 with 4 spans; for example,
        // mode 3 with spanCount 4 gets a 28dp icon, 12sp text and a 4dp gap, while mode 3 with
        // spanCount 2 gets 48dp, 14sp and 8dp.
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
            // Compact cells drop the text entirely when the provider reports the overseas style.
            tvNoChannel.visibility =
                if (SMBProviderManager.getPlayProvider().isOverSeaStyle()) View.GONE else View.VISIBLE
        } else {
            ivNoChannel.layoutParams?.apply {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_48)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_48)
            }
            // Set back to visible because an earlier compact layout may have hidden it.
            tvNoChannel.visibility = View.VISIBLE
            tvNoChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            (tvNoChannel.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            }
        }
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_NO_RECORD
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun show() {
        super.show()
        // This read inflates the layout on the first show, so the listener has sized it before it
        // becomes visible.
        parentView.visibility = View.VISIBLE
    }

}
