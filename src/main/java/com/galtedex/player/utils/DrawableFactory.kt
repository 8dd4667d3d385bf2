/*
 * Builds drawables in code. One method makes a StateListDrawable from optional drawables for each
 * state, and the other makes an oval GradientDrawable with a fill and an optional stroke.
 */
package com.galtedex.player.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

object DrawableFactory {

    fun createStateListDrawable(
        normal: Drawable? = null,
        press: Drawable? = null,
        selected: Drawable? = null,
        unselected: Drawable? = null,
        enable: Drawable? = null,
        unenable: Drawable? = null
    ): StateListDrawable {
        // StateListDrawable uses the first added state set that matches the view's state, so the
        // order of the calls below sets priority: pressed wins over selected, and selected wins
        // over enabled.
        val stateListDrawable = StateListDrawable()
        press?.let {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), it)
        }
        selected?.let {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), it)
        }
        unselected?.let {
            // A negative attribute id means the state must be absent, so this entry matches any
            // view that is not selected.
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_selected), it)
        }
        enable?.let {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), it)
        }
        unenable?.let {
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), it)
        }
        // normal is added last, so it shows only when none of the states above matches.
        normal?.let {
            stateListDrawable.addState(intArrayOf(), it)
        }
        return stateListDrawable
    }

    fun createCircleDrawable(
        radius: Float,
        solidColor: Int,
        strokeWidth: Int = 0,
        strokeColor: Int = 0
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        // With the default color 0, which is fully transparent, no stroke is visible even if a
        // width is given.
        drawable.setStroke(strokeWidth, strokeColor)
        drawable.cornerRadius = radius
        drawable.setColor(solidColor)
        return drawable
    }

}
