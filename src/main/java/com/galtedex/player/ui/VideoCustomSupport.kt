/*
 * Gives the player SDK fixed settings for the small picture-in-picture window. These are its
 * margins, its border colour and width, its rounded corners and its scale against the main window.
 */
package com.galtedex.player.ui

import com.android.dhsdk.play.InnerCustomSupport
import com.galtedex.core.utils.getDp
import com.galtedex.player.R

class VideoCustomSupport: InnerCustomSupport() {
    /**
     * 创建小窗时的边距，偏移量
     */
    override fun picInPicMargin(): IntArray {
        return intArrayOf(getDp(4),getDp(4))
    }

    override fun childBorderColor(): Int {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.cell_window_border_color
    }

    override fun childBorderWidth(): Int {
        return getDp(2)
    }

    override fun childCornerNeed(): Boolean {
        return true
    }

    /**
     * 小窗相对主窗口的缩放比例
     */
    override fun picInPicScale(): Float {
        // A scale of 0.335 makes the small window about one third of the main window's size.
        return 0.33510637f
    }

}
