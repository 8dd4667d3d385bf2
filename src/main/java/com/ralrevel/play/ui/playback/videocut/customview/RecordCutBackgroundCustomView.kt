/*
 * Background layer for a playback cell that shows a saved snapshot image while the cell is not
 * playing. When a cell is bound without auto-play it asks playerAbility for this window's snapshot
 * path, loads it into the ImageView, and shows the layer; play requests hide it, and stop requests
 * or one specific custom message show it again. The ImageView is inflated from a ViewStub the
 * first time ivBackground is read, which show() does.
 */
package com.ralrevel.play.ui.playback.videocut.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralrevel.play.R
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil

class RecordCutBackgroundCustomView(
    context: Context,
    val playerAbility: ISMBPlayerAbility
) : SimpleCustomBaseView(context) {
    companion object {
        const val CUSTOM_VIEW_RECORD_CUT_BACKGROUND = "custom_view_record_cut_background"
    }

    private val viewStub = ViewStub(context, R.layout.layout_custom_view_record_cut_bg).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    /**
     * Set by the inflate listener; ivBackground uses it rather than inflating again if the stub
     * was already inflated.
     */
    private var inflateView: View? = null

    init {
        addView(viewStub)
    }

    private val ivBackground: ImageView by lazy {
        (inflateView ?: viewStub.inflate()) as ImageView
    }

    init {
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
        }
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_RECORD_CUT_BACKGROUND

    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }

    override fun onRequestStop(winIndex: Int, subIndex: Int, showLastFrame: Boolean) {
        super.onRequestStop(winIndex, subIndex, showLastFrame)
        if (checkWinIndexHit(winIndex, subIndex)) {
            show()
        }
    }

    override fun onCellWindowBound(cellWindow: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, playerWindowInfo)
        if (playerWindowInfo != null && !playerWindowInfo.isAutoPlay) {
            playerAbility.getSnapshotFilePath(
                playerWindowInfo.winIndex,
                if (isChild) {
                    // Sub index 1 selects the child window's snapshot, 0 the main one.
                    1
                } else {
                    0
                }
            )?.let {

                if (it.isNotEmpty()) {
                    // Both Glide caches are skipped so a snapshot rewritten at the same path is
                    // decoded again on each bind; a load error falls back to the abnormal-status
                    // image.
                    Glide.with(context).load(it)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(SMBPlayUtil.getAbnormalStatusBackgroundImg())
                        .into(ivBackground)
                } else {
                    // An empty or missing path sets the fallback image as this container's
                    // background, not on ivBackground.
                    setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
                }
            } ?: run {
                setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            }

            //回放分屏重绑时，默认显示背景
            show()
        }
    }

    override fun onCustomMessage(
        winIndex: Int,
        subIndex: Int,
        customMessage: CustomMessage?
    ) {
        super.onCustomMessage(winIndex, subIndex, customMessage)

        // Only type 1010 with code 1010001 for this window index shows the layer, and bringToFront
        // puts it above its siblings.
        if (checkWinIndexHit(winIndex) && customMessage != null && customMessage.type == 1010) {
            if (customMessage.code == "1010001") {
                show()
                bringToFront()
            }
        }
    }

    override fun show() {
        super.show()
        // The first call inflates the stub through ivBackground.
        ivBackground.visibility = View.VISIBLE
    }

    override fun getCustomViewType(): CustomViewType {
        // Registered as IN_SURFACE_WINDOW, unlike the action overlay's IN_CELL_WINDOW.
        return CustomViewType.IN_SURFACE_WINDOW
    }
}
