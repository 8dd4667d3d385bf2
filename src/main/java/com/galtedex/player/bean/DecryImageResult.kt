/*
 * Pairs a bitmap, which may be null, with its decrypt type and thumbnail URL.
 */
package com.galtedex.player.bean

import android.graphics.Bitmap

data class DecryImageResult(
    val bitmap: Bitmap?,
    val decryptType: Int,
    val thumbUrl: String
)
