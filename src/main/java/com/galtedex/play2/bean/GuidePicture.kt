/*
 * Guide image placement: x and y, wrap-content size and centered scaling by default.
 */
package com.galtedex.play2.bean

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * pngResId comes after defaulted parameters, so leaving those out needs named arguments.
 */
data class GuidePicture(
    val x:Int,
    val y:Int,
    val pictureWidth:Int = ConstraintLayout.LayoutParams.WRAP_CONTENT,
    val pictureHeight:Int = ConstraintLayout.LayoutParams.WRAP_CONTENT,
    val picScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER,
    val pngResId:Int
)
