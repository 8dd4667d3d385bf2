/*
 * Builds the overlay view for the main play window from a layout holding an icon, a tip text and a
 * background. generate inflates the view and applies a CustomViewConfig through configView, which
 * sets the icon image, size and click handler, the tip text, size and top margin, and the
 * background drawable. doScaleChildView then sets the icon scale and tip visibility for the given
 * cell window mode, but it only does so when a play manager was supplied.
 */
package com.galtedex.player.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.galtedex.player.R
import com.galtedex.player.bean.CustomViewConfig

/**
 * 大窗自定义view
 */
class MainCustomBaseView(context: Context?, private val playManager: PlayManagerProxy?) :
    CustomBaseView(context) {

    /**
     * These views are looked up once in init and stay null if the layout lacks the id, so every
     * access uses a safe call.
     */
    private var icon: AppCompatImageView? = null
    private var tip: AppCompatTextView? = null
    private var background: ConstraintLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_main_window_custom_view, this)
        icon = findViewById(R.id.iv_main_window_icon)
        tip = findViewById(R.id.tv_main_window_tip)
        background = findViewById(R.id.main_window_background)
    }

    /**
     * scaleX and scaleY are ignored and only the mode decides the result. True is returned even
     * when playManager is null and nothing changes.
     */
    override fun doScaleChildView(cellWindowMode: CellWindowMode, scaleX: Float, scaleY: Float): Boolean {
        if (playManager != null) {
            when(cellWindowMode) {
                CellWindowMode.PicInPic -> {
                    icon?.scaleX = 1f
                    icon?.scaleY = 1f
                    tip?.visibility = VISIBLE
                }

                // In reverse picture-in-picture the icon shrinks to SCALE, which is 0.6 of its
                // size, and the tip is hidden.
                CellWindowMode.ReversePicInPic -> {
                    icon?.scaleX = SCALE
                    icon?.scaleY = SCALE
                    tip?.visibility = GONE
                }

                else -> {
                    // For any other mode the tip follows the icon's visibility, so a visible icon
                    // shows the tip even if configView hid it because textId was null.
                    icon?.scaleX = 1f
                    icon?.scaleY = 1f
                    tip?.visibility = if (icon?.visibility == VISIBLE) VISIBLE else GONE
                }
            }
        }
        return true
    }

    /**
     * A null iconId hides the icon, a null textId hides the tip, and a null background clears the
     * drawable. A null clickListener leaves any earlier listener on the icon.
     */
    fun configView(config: CustomViewConfig) {
        icon?.let {
            if (config.iconId != null) {
                it.visibility = VISIBLE
                config.iconId?.let {
                    icon?.setImageResource(it)
                }
                // iconWidth and iconHeight replace the layout size, and the params are reassigned
                // so that the new size causes a relayout.
                val params = it.layoutParams as ViewGroup.LayoutParams
                params.width = config.iconWidth
                params.height = config.iconHeight
                it.layoutParams = params
                config.clickListener?.let {
                    icon?.setOnClickListener(it)
                }
            } else {
                icon?.visibility = GONE
            }
        }

        tip?.let {
            if (config.textId != null) {
                // The tip starts hidden in reverse picture-in-picture, as doScaleChildView does
                // for that mode. config.mode is the dhsdk.play CellWindowMode, which is a
                // different enum from the one doScaleChildView receives.
                it.visibility = if (config.mode == com.android.dhsdk.play.CellWindowMode.ReversePicInPic) GONE else VISIBLE
                it.text = context.resources.getString(config.textId!!)
                it.textSize = config.textSize
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                // Only the top margin comes from the config, and the left, right and bottom
                // margins are reset to 0.
                params.setMargins(0, config.marginTop, 0, 0)
                it.layoutParams = params
            } else {
                it.visibility = GONE
            }
        }

        background?.let {
            if (config.background == null) {
                ViewCompat.setBackground(it, null)
            } else {
                ViewCompat.setBackground(it, ContextCompat.getDrawable(context, config.background!!))
            }
        }
    }

    companion object {
        const val SCALE = 0.6F

        /**
         * Creates the view and applies config in one step, so the caller gets back a fully
         * configured view.
         */
        fun generate(context: Context?, playManager: PlayManagerProxy?, config: CustomViewConfig): MainCustomBaseView {
            val view = MainCustomBaseView(context, playManager)
            view.configView(config)
            return view
        }
    }
}
