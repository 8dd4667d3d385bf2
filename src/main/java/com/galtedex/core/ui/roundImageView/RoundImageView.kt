/*
 * Clips the image to a rounded rectangle through the view outline. The provider rebuilds the
 * outline from the current size each time it is asked for, and clipToOutline makes drawing follow
 * it.
 */
package com.galtedex.core.ui.roundImageView

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image clipped to a rectangle with rounded corners (8dp radius).
 */
open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * This is 8dp in pixels, e.g. 16px at density 2.
     */
    private val radius = 8 * resources.displayMetrics.density

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
