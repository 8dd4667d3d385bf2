/*
 * Overlays a play cell with a zoom-factor label and an optional bitrate label. The layout sits
 * behind a ViewStub added in init; the first read of tvScaleView or tvBitrate goes through
 * parentView, which inflates the stub, and the inflate listener records the result in inflateView.
 * setBitrate only stores text, while triggerBitrateShow sets the bitrateShow flag that decides
 * whether that text may be seen. The zoom callbacks show the scale label, update it and later hide
 * it.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView

import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.ralrevel.play.R

/**
 * 支持实时码率显示
 *
 * @param context Context
 * @param playWindowMode PlayWindowMode
 */
class PlayerChannelInfoCustomView(context: Context, var playWindowMode: PlayWindowMode) :
    SimpleCustomBaseView(context) {

    companion object {
        const val CUSTOM_VIEW_PLAYER_CHANNEL_INFO = "custom_view_player_channel_info"
    }

    /**
     * Kept because setBitrate and triggerBitrateShow can arrive in either order; setBitrate
     * reveals the label only while this is true.
     */
    private var bitrateShow = false

    private var inflateView: View? = null

    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_play_channel_info).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Reuses the view the inflate listener stored when there is one, so the stub, which can
     * inflate only once, is never inflated twice.
     */
    private val parentView: FrameLayout by lazy {
        inflateView?.let {
            it as FrameLayout
        } ?: run {
            viewStub.inflate() as FrameLayout
        }
    }

    private val tvScaleView: TextView by lazy {
        parentView.findViewById(R.id.scale_tv)
    }

    private val tvBitrate: TextView by lazy {
        parentView.findViewById(R.id.tv_bitrate)
    }

    init {
        addView(viewStub)

        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
        }
    }

    fun setBitrate(bitrate: String) {
        // Runs on the UI thread. The text is written even while the label is hidden, so a later
        // triggerBitrateShow(true) finds it non-empty and shows it.
        post {
            tvBitrate.text = bitrate
            if (bitrateShow && tvBitrate.visibility != VISIBLE) {
                tvBitrate.visibility = VISIBLE
            }
        }
    }

    private fun changeViewSize(scale: Float) {
        // A base of 12 sp times the scale; for example, a scale of 0.5 gives 6 sp.
        scaleTVBySize(12 * scale)
    }

    private fun scaleTVBySize(size: Float) {
        tvScaleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun triggerBitrateShow(show: Boolean) {
        // The bitrate is allowed only when it is requested, the window is maximised and the cell
        // mode is TopBottom; every other path clears the flag and hides the label. Reading
        // tvBitrate here inflates the stub if it has not been inflated yet.
        if (show && isWindowMax()) {
            playerWindowInfo?.cellWindowMode.takeIf {
                it == CellWindowMode.TopBottom
            }?.run {
                bitrateShow = true
                // Empty text means no bitrate has arrived yet; the next setBitrate call will make
                // the label visible.
                if (tvBitrate.text.isNotEmpty()) {
                    tvBitrate.visibility = VISIBLE
                }
            } ?: run {
                bitrateShow = false
                tvBitrate.visibility = GONE
            }
        } else {
            bitrateShow = false
            tvBitrate.visibility = GONE
        }
    }

    // 开始电子缩放
    override fun onEZoomBegin(winIndex: Int, subIndex: Int) {
        super.onEZoomBegin(winIndex, subIndex)
        if (checkWinIndexHit(winIndex,subIndex)){
            show()
            tvScaleView.visibility = VISIBLE
        }
    }

    // 通知当前缩放比
    override fun onEZooming(winIndex: Int, subIndex: Int, scale: Float) {
        super.onEZooming(winIndex, subIndex, scale)
        if (checkWinIndexHit(winIndex,subIndex)){
            // One decimal place plus "X"; for example, a scale of 2.34 becomes "2.3X".
            tvScaleView.text = String.format("%.1f", scale) + "X"
        }
    }

    // 结束电子缩放
    override fun onEZoomEnd(winIndex: Int, subIndex: Int) {
        super.onEZoomEnd(winIndex, subIndex)
        if (checkWinIndexHit(winIndex,subIndex)){
            // The label stays on screen for 5000 ms after the zoom ends before it is hidden.
            postDelayed({
                tvScaleView.visibility = GONE
            }, 5000)
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun onScaleChange(
        scale: Float,
        pageCellNumber: Int,
        isInit: Boolean,
        isShowAction: Boolean
    ) {
        super.onScaleChange(scale, pageCellNumber, isInit, isShowAction)
        // Applies only to mode 4. The size changes only if the layout already exists or
        // isShowAction is set, because reaching tvScaleView would otherwise inflate the stub
        // early.
        if (playWindowMode.mode == 4 && (inflateView != null || isShowAction))
            changeViewSize(scale)
    }
    override fun getKey(): String {
        return CUSTOM_VIEW_PLAYER_CHANNEL_INFO
    }
}
