/*
 * Shows a popup that lists multi-play mode items in a RecyclerView and restyles itself for
 * landscape (dark, 300dp-wide, full-height panel) or portrait (light, full-width, wrap-content
 * panel). onCreate must run first: it keeps the popup, binds the lateinit views, wires clicks to
 * callBack and loads the list, and setTitle depends on those views. Tapping a row or its checkbox
 * reports the item and its position to callBack. That tap also closes the popup unless showButton
 * is set. isLandscape is shared by applyTheme, the adapter and orientation changes, and only
 * setLandscapeMode changes it.
 */
package com.galtedex.play2.view

import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base2.util.dimen2px
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.view.IPopupViewDelegate
import com.galtedex.play2.bean.MultiPlayModeItem
import com.galtedex.play2.ui.live.adapter.MultiPlayModeSelectAdapter

/**
 * @Description 分屏模式选择
 */
class MultiPlayModeSelectDelegate(
    private val multiPlayMode: List<MultiPlayModeItem>,
    private val callBack: (MultiPlayModeItem, Int) -> Unit,
    private var isLandscape: Boolean = false,
    private var showButton: Boolean = false,
    private var title: String,
    private var devicePlayEntity: DevicePlayEntity,
) : IPopupViewDelegate {

    private lateinit var tvTitle: TextView
    private lateinit var llRoot: LinearLayout
    private lateinit var btnClose: ImageButton
    private lateinit var rvModeSelect: RecyclerView
    /**
     * Set in onCreate. While it is null, applyTheme does nothing, so an orientation change before
     * onCreate only updates isLandscape and the adapter.
     */
    private var videoResolutionSelectPopupView: BasePopupView? = null

    /**
     * Lazy, so the adapter takes isLandscape and showButton as they are on first use. After that,
     * it learns of orientation changes only through setLandscape.
     */
    val multiPlayModeSelectAdapter: MultiPlayModeSelectAdapter by lazy {
        MultiPlayModeSelectAdapter(isLandscape, showButton, devicePlayEntity)
    }

    override fun getLayoutId(): Int = R.layout.layout_play_mode_select

    override fun onCreate(popupView: BasePopupView) {
        this.videoResolutionSelectPopupView = popupView
        llRoot = popupView.findViewById(R.id.ll_root)
        tvTitle = popupView.findViewById(R.id.tv_title)
        btnClose = popupView.findViewById(R.id.btn_close)
        rvModeSelect = popupView.findViewById(R.id.rv_mode_select)
        rvModeSelect.layoutManager = LinearLayoutManager(popupView.context)
        rvModeSelect.adapter = multiPlayModeSelectAdapter
        // Row clicks and checkbox clicks behave the same. Each passes the tapped item and position
        // to callBack, then dismisses the popup only when showButton is false.
        multiPlayModeSelectAdapter.setOnItemClickListener { adapter, view, position ->
            callBack.invoke(adapter.items[position], position)
            if (!showButton) popupView.dismiss()
        }
        multiPlayModeSelectAdapter.addOnItemChildClickListener(R.id.iv_cb_box) { adapter, view, position ->
            callBack.invoke(adapter.items[position], position)
            if (!showButton) popupView.dismiss()
        }
        btnClose.setOnClickListener {
            popupView.dismiss()
        }
        multiPlayModeSelectAdapter.submitList(multiPlayMode)
        // Runs after the views are bound, since applyTheme styles llRoot, tvTitle and btnClose.
        applyTheme()
        // An empty title keeps whatever text the layout gives tv_title.
        if (title.isNotEmpty())
            tvTitle.text = title
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration counts as portrait, because the comparison is then false. A full
        // adapter refresh is requested so that existing rows redraw for the new orientation.
        setLandscapeMode(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE, true)
    }

    /**
     * Orientation is applied before the list is submitted, so the adapter already knows it when
     * the new items arrive. No full refresh is requested here.
     */
    fun setCurrentPlayMode(list: List<MultiPlayModeItem>, isLandscape: Boolean) {
        setLandscapeMode(isLandscape)
        multiPlayModeSelectAdapter.submitList(list)
    }

    fun setLandscapeMode(isLandscape: Boolean, notifyDataSetChanged: Boolean = false) {
        // Repeated calls with the current value do nothing, so the theme is not reapplied and
        // notifyDataSetChanged is not fired again.
        if (this.isLandscape != isLandscape) {
            this.isLandscape = isLandscape
            applyTheme()
            multiPlayModeSelectAdapter.setLandscape(isLandscape)
            if (notifyDataSetChanged) multiPlayModeSelectAdapter.notifyDataSetChanged()
        }
    }

    fun setTitle(title: String) {
        // Needs onCreate to have run first, because tvTitle is lateinit.
        tvTitle.text = title
    }

    /**
     * Redraws one row, for example after the caller changes that item in place. position is the
     * adapter position.
     */
    fun updateItem(position: Int) {
        multiPlayModeSelectAdapter.notifyItemChanged(position)
    }

    private fun applyTheme() {
        // Inside apply, context refers to the popup view's context.
        videoResolutionSelectPopupView?.apply {
            if (isLandscape) {
                // Landscape uses a semi-transparent black fill.
                llRoot.setBackgroundColor(Color.parseColor("#CC000000"))
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n_dark)
                llRoot.layoutParams.apply {
                    width = dimen2px(R.dimen.dp_300)
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.neutral_fg_1_normal))
                btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n)
                // Portrait uses a drawable background instead of a flat color.
                llRoot.setBackgroundResource(R.drawable.shape_play_bottom_popview_bg)
                llRoot.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }
}
