package com.galtedex.play2.bean

import android.graphics.Bitmap

/**
 * 作用：解密后的图片，用来作缓存的，里面包含模式和地址，可以检验缓存是否可用
 */
data class DecryImageResult(val bitmap: Bitmap?, val decryptType: Int, val thumbUrl: String)
