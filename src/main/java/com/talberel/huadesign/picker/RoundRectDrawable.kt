/*
 * Paints its bounds as a rounded rectangle whose fill follows a ColorStateList. The paint starts
 * with the default colour. When the drawable state changes, onStateChange picks the matching
 * colour and returns true only if that colour differs, which asks for a redraw. Alpha and colour
 * filter go straight to the same paint.
 */
package com.talberel.huadesign.picker

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Rounded rectangle filled with the colour of [colors] for the drawable's current state (e.g.
 * checked items of a select layout take the checked colour).
 */
internal class RoundRectDrawable(
    private val colors: ColorStateList,
    private val radius: Float
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = colors.defaultColor
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // Bounds are re-read on every draw, so the shape follows resizes.
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    /**
     * Reporting the list's own statefulness lets a view skip state updates for a single-colour
     * list.
     */
    override fun isStateful() = colors.isStateful

    override fun onStateChange(state: IntArray): Boolean {
        // States with no matching entry fall back to the default colour.
        val color = colors.getColorForState(state, colors.defaultColor)
        if (color == paint.color) return false
        paint.color = color
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
