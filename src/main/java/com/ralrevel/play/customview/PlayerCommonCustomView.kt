/*
 * Abstract base for overlays that put an icon and a caption over a play cell; subclasses supply
 * the content and handle icon clicks. The layout waits in a ViewStub until parentView is first
 * read, for example by show(). The inflate listener then sets the background, lets the subclass
 * fill the views, wires the click and sizes the views for the current playWindowMode. Sizes are
 * later driven by updateViewConfig on mode changes, by onScaleChange in mode 4 and by
 * onSizeChanged for TopBottom cells. The mode-change and scale paths check inflateView first, so
 * they don't inflate the layout early.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil

abstract class PlayerCommonCustomView(context: Context, var playWindowMode: PlayWindowMode) :
    SimpleCustomBaseView(context) {

    private var inflateView: View? = null

    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_common).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Either returns the view already captured by the inflate listener or inflates the stub, so
     * the one-shot stub is inflated only once.
     */
    val parentView: FrameLayout by lazy {
        inflateView?.let {
            it as FrameLayout
        } ?: run {
            viewStub.inflate() as FrameLayout
        }
    }

    val ivCommon: ImageView by lazy {
        parentView.findViewById(R.id.iv_common)
    }

    val tvCommon: TextView by lazy {
        parentView.findViewById(R.id.tv_common)
    }

    /**
     * Reading parentView here is what inflates the layout on the first show.
     */
    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero old size marks the first layout pass, which is skipped. Only TopBottom cells are
        // resized here.
        if (oldw > 0 && oldh > 0 && isVisible() && playerWindowInfo != null
            && playerWindowInfo.cellWindowMode == CellWindowMode.TopBottom
        ) {
            // The new width as a fraction of the screen width. On a 1080 px screen, a width of
            // 1080 gives 1.0 and full size, while 540 gives 0.5 and the 0.9 size.
            val scale = w / context.resources.displayMetrics.widthPixels.toFloat()
            if (scale > 0.9f) {
                changeViewSize(1.0f)
            }else{
                changeViewSize(0.9f)
            }
        }
    }

    init {
        addView(viewStub)
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            initIconAndTextContent(ivCommon, tvCommon)
            ivCommon.setOnClickListener {
                ivCommonClickInvoke(ivCommon)
            }
            updateViewConfig(playWindowMode)
        }
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        // A null mode is ignored. Before inflation only the stored mode changes, and the inflate
        // listener applies it later.
        playWindowMode?.let {
            this.playWindowMode = playWindowMode
            inflateView?.let {
                updateViewConfig(playWindowMode)
            }
        }
    }

    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        // These two mode and span combinations get a compact layout: a 28 dp icon, 12 sp text and
        // a 4 dp margin. The caption is hidden when the play provider reports the overseas style.
        if ((playWindowMode.mode == 2
                    && playWindowMode.spanCount == 2) || ((playWindowMode.mode == 3
                    && playWindowMode.spanCount == 4))
        ) {
            ivCommon.layoutParams?.let {
                it.width = context.resources.getDimensionPixelSize(R.dimen.dp_28)
                it.height = context.resources.getDimensionPixelSize(R.dimen.dp_28)
            }
            tvCommon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)

            tvCommon.layoutParams?.let {
                if (it is LinearLayout.LayoutParams) {
                    it.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
                }
            }

            tvCommon.visibility = if (SMBProviderManager.getPlayProvider().isOverSeaStyle()) View.GONE else View.VISIBLE
        }else if (playWindowMode.mode != 4){
            changeViewSize(1.0f)
        }
    }

    /**
     * The icon is 48 dp and the margin 8 dp, both times the scale. The caption shows only above
     * 0.9, so the 0.9 chosen in onSizeChanged hides it.
     */
    private fun changeViewSize(scale: Float) {
        ivCommon.layoutParams?.let {
            it.width = (context.resources.getDimensionPixelSize(R.dimen.dp_48) * scale).toInt()
            it.height = (context.resources.getDimensionPixelSize(R.dimen.dp_48) * scale).toInt()
        }

        tvCommon.visibility = if (scale > 0.9f) View.VISIBLE else View.GONE

        tvCommon.layoutParams?.let {
            if (it is LinearLayout.LayoutParams) {
                it.topMargin =
                    (context.resources.getDimensionPixelSize(R.dimen.dp_8) * scale).toInt()
            }
        }

        // The layout params were changed in place, so a new layout pass is needed for them to take
        // effect.
        requestLayout()
    }

    override fun onScaleChange(
        scale: Float,
        pageCellNumber: Int,
        isInit: Boolean,
        isShowAction: Boolean
    ) {
        super.onScaleChange(scale, pageCellNumber, isInit, isShowAction)
        // The same guard as updateViewConfig: only mode 4 is handled, and the views are not
        // touched before inflation unless isShowAction is set.
        if (playWindowMode.mode == 4 && (inflateView != null || isShowAction))
            changeViewSize(scale)
    }

    /**
     * 初始化IconAndText 内容
     *
     * @param ivCommon ImageView
     * @param tvCommon TextView
     */
    abstract fun initIconAndTextContent(ivCommon: ImageView, tvCommon: TextView)

    /**
     * 图标点击事件处理
     *
     * @param ivCommon ImageView
     */
    abstract fun ivCommonClickInvoke(ivCommon: ImageView)
}
