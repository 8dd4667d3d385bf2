/*
 * Builds the content of a popup that lets the user pick one of three sync play modes and reports
 * the pick through PlayModeSelectCallback. The popup host calls getLayoutId and then onCreate,
 * which binds the views, fills the list and marks the mode equal to selectedMode as checked.
 * Tapping a row calls the callback and then dismisses the popup, while the close button only
 * dismisses it. Orientation changes pass through setLandscapeMode, which keeps isLandscape, the
 * adapter and the root styling in step. applyTheme styles nothing until onCreate has stored the
 * popup view.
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
import com.ralrevel.common.SyncPlayMode
import com.ralrevel.play.R
import com.ralrevel.play.bean.PlayModeItem
import com.ralrevel.play.ui.adapter.PlayerSyncPlayModeSelectAdapter

class SyncPlayModeSelectDelegate(
    private var selectedMode: SyncPlayMode,
    private val callBack: PlayModeSelectCallback,
    private var isLandscape: Boolean = false
) : IPopupViewDelegate {

    /**
     * Receives the tapped item; it runs before the popup is dismissed.
     */
    interface PlayModeSelectCallback {
        fun invoke(selectItem: PlayModeItem)
    }

    private lateinit var llRoot: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var btnClose: ImageButton
    private lateinit var rvPlayMode: RecyclerView

    /**
     * Rebuilt in onCreate and reused by setCurrentPlayMode, which flips the isChecked flags on
     * these same items.
     */
    private val playModeList = mutableListOf<PlayModeItem>()
    /**
     * Created on first access, so it starts with whatever isLandscape holds at that moment; later
     * changes reach it through setLandscape.
     */
    private val playModeSelectAdapter by lazy { PlayerSyncPlayModeSelectAdapter(isLandscape) }
    /**
     * Stays null until onCreate runs, and applyTheme checks it so styling requested earlier is
     * skipped.
     */
    private var playModeSelectPopupView:BasePopupView ? = null
    override fun getLayoutId(): Int = R.layout.layout_play_sync_play_mode_select

    override fun onCreate(popupView: BasePopupView) {
        playModeSelectPopupView = popupView
        llRoot = popupView.findViewById(R.id.ll_root)
        tvTitle = popupView.findViewById(R.id.tv_title)
        btnClose = popupView.findViewById(R.id.btn_close)
        
        rvPlayMode = popupView.findViewById(R.id.rv_sync_play_mode)
        rvPlayMode.layoutManager = LinearLayoutManager(popupView.context)
        rvPlayMode.adapter = playModeSelectAdapter
        // The tapped row is read from the adapter's items by position and cast to PlayModeItem,
        // then the popup closes.
        playModeSelectAdapter.setOnItemClickListener { a, _, i ->
            callBack.invoke(a.items[i] as PlayModeItem)
            popupView.dismiss()
        }
        btnClose.setOnClickListener {
            popupView.dismiss()
        }
        // Cleared first so that a second onCreate on the same delegate does not append the three
        // modes again.
        playModeList.clear()
        playModeList.add(
            PlayModeItem(
                SyncPlayMode.SYNC_PLAY,
                popupView.context.getString(R.string.Video_Sync_Play),
                R.drawable.selector_play_mode_sync,
                selectedMode ==  SyncPlayMode.SYNC_PLAY
            )
        )
        playModeList.add(
            PlayModeItem(
                SyncPlayMode.ROTATE_LENS,
                popupView.context.getString(R.string.device_rotating_lens_name),
                R.drawable.selector_play_mode_rotate_lens,
                selectedMode == SyncPlayMode.ROTATE_LENS
            )
        )
        playModeList.add(
            PlayModeItem(
                SyncPlayMode.FIX_LENS,
                popupView.context.getString(R.string.device_fixed_lens_name),
                R.drawable.selector_play_mode_fix_lens,
                selectedMode == SyncPlayMode.FIX_LENS
            )
        )
        playModeSelectAdapter.submitList(playModeList)
        // Styles the root for the current orientation now that the popup view is stored.
        applyTheme()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration does not equal landscape, so it is treated as portrait.
        val landscape = newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        setLandscapeMode(landscape, true)
    }

    /**
     * Each item's isChecked is recomputed against the new mode; for example, passing FIX_LENS
     * unchecks SYNC_PLAY and ROTATE_LENS. The whole list is then redrawn.
     */
    fun setCurrentPlayMode(mode: SyncPlayMode) {
        selectedMode = mode
        playModeList.forEach {
            it.isChecked = selectedMode == it.mode
        }
        playModeSelectAdapter.notifyDataSetChanged()
    }

    /**
     * Returns early when the orientation is unchanged, so repeated calls do no restyling;
     * isNotifyData asks for a full redraw of the rows after the adapter switches mode.
     */
    fun setLandscapeMode(isLandscape: Boolean, isNotifyData: Boolean = false) {
        if (this.isLandscape == isLandscape) return
        this.isLandscape = isLandscape
        applyTheme()
        playModeSelectAdapter.setLandscape(isLandscape)
        if (isNotifyData) {
            playModeSelectAdapter.notifyDataSetChanged()
        }
    }

    private fun applyTheme() {
        // The views are lateinit and are assigned only in onCreate, so this guard also keeps them
        // from being touched too early.
        playModeSelectPopupView?.let { popupView->
            if (isLandscape) {
                llRoot.setBackgroundColor(Color.parseColor("#CC000000"))
                tvTitle.setTextColor(ContextCompat.getColor(popupView.context, R.color.white))
                btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n_dark)
                // Landscape gives the panel a fixed dp_300 width at full height; both values are
                // written into the root's existing layout params.
                val lp = llRoot.layoutParams
                lp.width = lp.dimen2px(R.dimen.dp_300)
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(popupView.context, R.color.neutral_fg_1_normal))
                btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n)
                llRoot.setBackgroundResource(R.drawable.shape_play_bottom_popview_bg)
                // Portrait stretches the panel across the width and lets its height follow the
                // rows.
                val lp = llRoot.layoutParams
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
