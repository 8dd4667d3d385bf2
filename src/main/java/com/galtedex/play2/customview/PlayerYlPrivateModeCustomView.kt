/*
 * A cell-window overlay that covers a live stream in privacy mode and lets the user turn privacy
 * mode off with a tap. Its layout sits in a ViewStub that is inflated the first time parentView is
 * read, which show() does. The inflate listener then sets the background, wires the tap to
 * operatePrivateMode(entity, false) and sizes the icon and text for the stored window mode. The
 * bind, info-change, play-request and attach callbacks all go through updatePrivateMode, which
 * shows or hides the overlay from the device entity's state, and unbinding hides it.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil

class PlayerYlPrivateModeCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility
) : SimpleCustomBaseView(context) {

    companion object {
        const val CUSTOM_VIEW_PRIVATE_MODE = "player_private_mode"
    }

    private val viewStub by lazy {
        ViewStub(
            context,
            R.layout.layout_custom_view_player_private_mode
        ).apply {
            // -1 is MATCH_PARENT, so the inflated layout fills the whole cell.
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
    }

    override fun getCustomViewType(): CustomViewType = CustomViewType.IN_CELL_WINDOW

    override fun getKey(): String = CUSTOM_VIEW_PRIVATE_MODE

    private var inflateView: View? = null
    /**
     * The inflateView check comes first so that a read from inside the inflate listener, for
     * example through clContent, gets the inflated root before inflate() has returned. Otherwise
     * the first read inflates the stub.
     */
    private val parentView by lazy { inflateView?.let { it as ConstraintLayout } ?: viewStub.inflate() as ConstraintLayout }
    private val clContent by lazy { parentView.findViewById<ConstraintLayout>(R.id.cl_content) }
    private val ivPrivate by lazy { parentView.findViewById<ImageView>(R.id.iv_private) }
    private val tvPrivate by lazy { parentView.findViewById<TextView>(R.id.tv_private) }

    init {
        addView(viewStub)
        // This listener runs once, during the first inflate(). Everything here needs the inflated
        // views, so it cannot run in init.
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            clContent.setOnClickListener {
                playerWindowInfo?.let {
                    // A tap looks up the entity for this cell's window index and asks the ability
                    // to switch privacy mode off. Nothing happens if there is no window info or no
                    // entity for that index.
                    playerAbility.getDevicePlayEntityByWinIndex(it.winIndex)?.let { devicePlayEntity ->
                        playerAbility.operatePrivateMode(devicePlayEntity, false)
                    }
                }
            }
            // This applies the layout for whatever mode was stored before inflation, because
            // onPlayWindowModeChange only resizes views that have already been inflated.
            updateViewConfig(playWindowMode)
        }
        // The overlay starts hidden and uninflated until updatePrivateMode decides to show it.
        hide()
    }

    override fun show() {
        super.show()
        // On the first show this read of parentView inflates the stub, which triggers the listener
        // above.
        parentView.visibility = View.VISIBLE
    }

    override fun onCellWindowBound(
        cellWindow: CellWindow?,
        playerWindowInfo: PlayerWindowInfo?
    ) {
        super.onCellWindowBound(cellWindow, playerWindowInfo)
        // The overlay is re-evaluated only when checkWinIndexHit accepts this window's index.
        playerWindowInfo?.let { windowInfo ->
            if (checkWinIndexHit(windowInfo.winIndex)) {
                updatePrivateMode()
            }
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        // Once unbound, the cell no longer belongs to this window, so the overlay is hidden
        // without checking the entity.
        hide()
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        playerWindowInfo?.let { windowInfo ->
            if (checkWinIndexHit(windowInfo.winIndex)) {
                updatePrivateMode()
            }
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // This needs bound window info, but the hit check uses the requested winIndex and subIndex
        // rather than the stored index.
        playerWindowInfo?.let {
            if (checkWinIndexHit(winIndex, subIndex)) {
                updatePrivateMode()
            }
        }
    }

    override fun onCellWindowAttachedToWindow(cellWindow: CellWindow?) {
        super.onCellWindowAttachedToWindow(cellWindow)
        playerWindowInfo?.let { windowInfo ->
            if (checkWinIndexHit(windowInfo.winIndex)) {
                updatePrivateMode()
            }
        }
    }

    override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        playWindowMode?.let {
            // The mode is always stored. Views are resized only if already inflated; otherwise the
            // inflate listener applies this stored mode later.
            this.playWindowMode = it
            inflateView?.let { iv ->
                updateViewConfig(playWindowMode)
            }
        }
    }

    private fun updatePrivateMode() {
        // If no entity exists for the index, the current visibility is left unchanged.
        playerAbility.getDevicePlayEntityByWinIndex(playerWindowInfo.winIndex)?.let {
            // Both conditions must hold. A privacy-mode device in playback or any non-live type
            // hides the overlay.
            if (it.isPrivacyMode && it.playType == PlayType.Live)
                show()
            else
                hide()
        }
    }

    /**
     * For example, mode 3 with spanCount 4 gets the dp_28 icon, 12sp text and a dp_4 top margin,
     * while mode 3 with spanCount 2 falls to the else branch and gets dp_48, 14sp and dp_8.
     */
    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        // Compact layout for mode 2 with two columns or mode 3 with four columns
        if ((playWindowMode.mode == 2 && playWindowMode.spanCount == 2) ||
            (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)) {
            ivPrivate.layoutParams?.run {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_28)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_28)
            }
            tvPrivate.run {
                textSize = 12f
                (layoutParams as? LinearLayout.LayoutParams)?.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
                // In the compact layout the label is dropped for the overseas style. The else
                // branch always makes it visible again, so changing mode back restores it.
                visibility = if (SMBProviderManager.playProvider.isOverSeaStyle()) View.GONE else View.VISIBLE
            }
        } else {
            ivPrivate.layoutParams?.run {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_48)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_48)
            }
            tvPrivate.run {
                visibility = View.VISIBLE
                textSize = 14f
                (layoutParams as? LinearLayout.LayoutParams)?.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            }
        }
    }
}
