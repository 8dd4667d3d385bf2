/*
 * Describes one drawable placed at x, y, sized WRAP_CONTENT and CENTER-scaled unless overridden.
 */
package com.galtedex.player.bean

import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * pngResId has no default and comes last, so callers that skip defaulted parameters must pass it
 * by name.
 */
data class GuidePicture(
    val x: Int,
    val y: Int,
    val pictureWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val pictureHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val picScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER,
    @DrawableRes val pngResId: Int
)
