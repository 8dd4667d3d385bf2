/*
 * Gives a view a rounded-rectangle outline that covers its whole bounds, with a corner radius and
 * an outline alpha.
 */
package com.ralrevel.widget

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.chad.library.adapter.base2.util.dimen2px
import com.ralrevel.common.R

class RoundViewOutlineProvider(
    private val radius: Int = R.dimen.corner_rectangle_card_type.dimen2px(),
    private val alpha: Float = 1F
) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // A null view gives an empty 0×0 rect.
        val rect = Rect(0, 0, view?.width ?: 0, view?.height ?: 0)
        outline?.setRoundRect(rect, radius.toFloat())
        // Outline alpha scales how dark the cast shadow is; 1F is fully opaque.
        outline?.alpha = alpha
    }
}
