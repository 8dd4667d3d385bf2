/*
 * Renders a vector drawable resource into a new ARGB_8888 Bitmap of the drawable's intrinsic size,
 * and returns null when the resource cannot be loaded as a vector drawable.
 */
package com.galtedex.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object BitmapUtils {
    fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        val vectorDrawableCompat = VectorDrawableCompat.create(context.resources, vectorDrawableId, null)
        if (vectorDrawableCompat == null) {
            return null
        }
        val bitmap = Bitmap.createBitmap(
            vectorDrawableCompat.intrinsicWidth,
            vectorDrawableCompat.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawableCompat.apply {
            // Bounds must match the canvas, or the drawable draws nothing.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
        return bitmap
    }
}
