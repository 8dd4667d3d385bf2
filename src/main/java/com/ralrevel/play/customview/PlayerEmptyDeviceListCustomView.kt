/*
 * Covers the whole play window with an empty-device-list layout held in a ViewStub and keeps its
 * text colour in step with the play window mode. The stub is inflated on first access to
 * parentView or tvEmpty, for example through show(), and the inflate listener then applies the
 * colour for the stored mode. Later mode changes always update the stored mode but recolour only
 * once the layout exists.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.play.R

class PlayerEmptyDeviceListCustomView(
    context: Context,
    playWindowMode: PlayWindowMode
) : SimpleCustomBaseView(context) {
    var playWindowMode: PlayWindowMode = playWindowMode

    /**
     * Both dimensions are MATCH_PARENT, so the inflated layout fills this view.
     */
    private val viewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_empty_device_list).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private var inflateView: View? = null

    /**
     * The inflate listener reaches this through updateViewConfig before inflate() returns.
     * inflateView makes that re-entered call return the inflated view, and the root must be a
     * ConstraintLayout.
     */
    private val parentView: ConstraintLayout by lazy {
        (inflateView ?: viewStub.inflate()) as ConstraintLayout
    }

    private val tvEmpty by lazy {
        parentView.findViewById<TextView>(R.id.tv_empty)
    }

    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
            updateViewConfig(this.playWindowMode)
        }
    }

    override fun onPlayWindowModeChange(mode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        // A null mode leaves the stored mode unchanged.
        if (mode == null) {
            return
        }
        playWindowMode = mode
        // Before inflation the new mode is only stored, and the inflate listener applies it later,
        // so a mode change never inflates the stub by itself.
        if (inflateView != null) {
            updateViewConfig(mode)
        }
    }

    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        // A mode value of 2 gets neutral_fg_4_normal. Any other value, for example 1, gets
        // neutral_fg_on_color.
        if (playWindowMode.mode == 2) {
            tvEmpty.setTextColor(ContextCompat.getColor(context, R.color.neutral_fg_4_normal))
        } else {
            tvEmpty.setTextColor(ContextCompat.getColor(context, R.color.neutral_fg_on_color))
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_PLAY_WINDOW
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_EMPTY_LIST
    }

    override fun show() {
        super.show()
        parentView.visibility = VISIBLE
    }

    companion object {
        const val CUSTOM_VIEW_EMPTY_LIST = "player_empty_list"
    }
}
