/*
 * Applies rounded corners and an optional shadow to a view by replacing its outline provider and
 * turning on outline clipping. initAttrs sets the initial state from the RoundRectShadow XML
 * attributes. reset, clearElevation and setRadius change that state later, each one overwriting
 * part of it.
 */
package com.ralrevel.widget

import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.id2Color
import com.ralrevel.common.R

/**
 * 修改viewOutLineProvider实现圆形、阴影处理
 */
class RoundRectShadowHandler(val view: View) {

    fun initAttrs(attrs: AttributeSet) {
        val array =
            view.context.obtainStyledAttributes(attrs, R.styleable.RoundRectShadow, 0, 0)
        // Pixel offsets truncate to whole pixels; missing attributes fall back to the app's card
        // corner and shadow size resources.
        val radius = array.getDimensionPixelOffset(
            R.styleable.RoundRectShadow_round_radius,
            R.dimen.corner_rectangle_card_type.dimen2px()
        )

        val shadowEnable = array.getBoolean(R.styleable.RoundRectShadow_shadow_enable, false)

        val shadowColor = array.getColor(
            R.styleable.RoundRectShadow_shadow_color,
            R.color.neutral_bg_shadow.id2Color(view.context)
        )

        val shadowElevation = array.getDimensionPixelOffset(
            R.styleable.RoundRectShadow_shadow_elevation,
            R.dimen.home_shadow_size.dimen2px()
        )

        val shadowAlpha = array.getFloat(R.styleable.RoundRectShadow_shadow_alpha, 1F)
        // Recycled once all values are read, since the array must not be used after this.
        array.recycle()

        if (shadowEnable) {
            view.elevation = shadowElevation.toFloat()
            // Spot shadow color is only settable from API 28; below that the configured color and
            // alpha are ignored and the outline alpha is fixed at 0.1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.outlineSpotShadowColor = shadowColor
                view.outlineProvider = RoundViewOutlineProvider(radius, shadowAlpha)
            } else {
                view.outlineProvider = RoundViewOutlineProvider(radius, 0.1F)
            }
        } else {
            view.outlineProvider = RoundViewOutlineProvider(radius)
        }

        // Clips children and drawing to the rounded outline, so a radius of 0 gives square
        // corners.
        view.clipToOutline = true
    }

    fun reset() {
        // A radius-0 provider still keeps clipping on, but to the plain view bounds.
        view.outlineProvider = RoundViewOutlineProvider(0)
        view.elevation = 0F
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineSpotShadowColor = Color.TRANSPARENT
        }
    }

    /**
     * Removes the shadow but keeps the current outline and radius.
     */
    fun clearElevation() {
        view.elevation = 0F
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineSpotShadowColor = Color.TRANSPARENT
        }
    }

    fun setRadius(radius: Int) {
        // The new provider uses alpha 1F, so any shadow alpha from initAttrs is replaced while the
        // elevation stays.
        view.outlineProvider = RoundViewOutlineProvider(radius)
    }
}
