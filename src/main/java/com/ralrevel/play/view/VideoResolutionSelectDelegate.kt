/*
 * Provides the content of a popup that lists the given resolutions under the given title. The
 * tapped ResolutionItem is handed to callBack before the popup is dismissed, while the close
 * button dismisses it without calling back. The host calls getLayoutId, then onCreate, which binds
 * the views, submits resolutions and styles the panel. isLandscape is shared by the adapter and
 * applyTheme; after construction it changes only through setLandscapeMode. Styling is skipped
 * until onCreate stores the popup view.
 */
package com.ralrevel.play.view

import android.content.res.Configuration
import android.graphics.Color
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.util.dimen2px
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.play.R
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.ui.adapter.MultiWindowResolutionSelectAdapter

/**
 * 视频清晰度选择弹窗。
 */
class VideoResolutionSelectDelegate(
    private val resolutions: List<ResolutionItem>,
    private val callBack: (ResolutionItem) -> Unit,
    private var isLandscape: Boolean = false,
    private val title: String
) : IPopupViewDelegate {

    private lateinit var llRoot: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var btnClose: ImageButton
    private lateinit var rvResolution: RecyclerView

    /**
     * Created on first access, so it starts with whatever isLandscape holds then; later changes
     * arrive through setLandscape.
     */
    private val resolutionSelectAdapter by lazy { MultiWindowResolutionSelectAdapter(isLandscape) }
    /**
     * Null until onCreate; applyTheme uses it as the sign that the lateinit views exist.
     */
    private var videoResolutionSelectPopupView: BasePopupView? = null

    override fun getLayoutId(): Int = R.layout.layout_play_video_resolution_select

    override fun onCreate(popupView: BasePopupView) {
        videoResolutionSelectPopupView = popupView
        llRoot = popupView.findViewById(R.id.ll_root)
        tvTitle = popupView.findViewById(R.id.tv_title)
        btnClose = popupView.findViewById(R.id.btn_close)
        rvResolution = popupView.findViewById(R.id.rv_resolution)
        rvResolution.layoutManager = LinearLayoutManager(popupView.context)
        rvResolution.adapter = resolutionSelectAdapter
        // The tapped row is read by position from the adapter's items and cast to ResolutionItem,
        // then the popup closes.
        resolutionSelectAdapter.setOnItemClickListener { a, _, i ->
            callBack.invoke(a.items[i] as ResolutionItem)
            popupView.dismiss()
        }
        btnClose.setOnClickListener { popupView.dismiss() }
        resolutionSelectAdapter.submitList(resolutions)
        tvTitle.setText(title)
        // Runs last so that the root is styled for the orientation held at creation time.
        applyTheme()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration does not equal landscape and is treated as portrait.
        val landscape = newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        setLandscapeMode(landscape, true)
    }

    /**
     * Switches orientation first without its own redraw, because the list submitted right after
     * refreshes the rows anyway. If the orientation is unchanged, only the list is replaced.
     */
    fun setCurrentResolution(list: List<ResolutionItem>, isLandscape: Boolean) {
        setLandscapeMode(isLandscape, false)
        resolutionSelectAdapter.submitList(list)
    }

    fun setLandscapeMode(isLandscape: Boolean, isNotifyData: Boolean = false) {
        // Skips restyling when nothing changed; isNotifyData requests a full redraw once the
        // adapter knows the new mode.
        if (this.isLandscape == isLandscape) return
        this.isLandscape = isLandscape
        applyTheme()
        resolutionSelectAdapter.setLandscape(isLandscape)
        if (isNotifyData) {
            resolutionSelectAdapter.notifyDataSetChanged()
        }
    }

    private fun applyTheme() {
        // Does nothing before onCreate, because the views are not yet assigned.
        videoResolutionSelectPopupView?.let { pv ->
            if (isLandscape) {
                llRoot.setBackgroundColor(Color.parseColor("#CC000000"))
                tvTitle.setTextColor(ContextCompat.getColor(pv.context, R.color.white))
                btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n_dark)
                // Landscape sets a fixed dp_300 width and full height on the root's existing
                // layout params.
                val lp = llRoot.layoutParams
                lp.width = lp.dimen2px(R.dimen.dp_300)
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(pv.context, R.color.neutral_fg_1_normal))
                btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n)
                llRoot.setBackgroundResource(R.drawable.shape_play_bottom_popview_bg)
                // Portrait fills the width and wraps the height around the list.
                val lp = llRoot.layoutParams
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
