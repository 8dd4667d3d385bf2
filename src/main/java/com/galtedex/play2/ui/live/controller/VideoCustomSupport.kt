/*
 * Overrides InnerCustomSupport hooks with fixed styling for child video windows: border color and
 * width, rounded corners, and picture-in-picture margins and scale.
 */
package com.galtedex.play2.ui.live.controller

import com.android.dhsdk.play.InnerCustomSupport
import com.ralrevel.play.R
import com.galtedex.core.utils.dp

class VideoCustomSupport : InnerCustomSupport() {
    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun childBorderColor(): Int = R.color.cell_window_border_color

    override fun picInPicMargin(): IntArray = intArrayOf(4.dp, 4.dp)

    override fun childBorderWidth(): Int = 2.dp

    override fun childCornerNeed(): Boolean = true

    override fun picInPicScale(): Float = 0.33510637f
}
