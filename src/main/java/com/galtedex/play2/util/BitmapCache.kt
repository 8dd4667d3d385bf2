package com.galtedex.play2.util

import android.graphics.Bitmap
import android.util.LruCache

object BitmapCache {
    private val cache: LruCache<String, Bitmap>

    init {
        // Measured in KB so that the LruCache limit and the entry sizes use the same unit.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt() // 获取最大内存限制（以 KB 为单位）
        // Gives one eighth of the heap limit to bitmaps, e.g. 256 MB max gives 32768 KB.
        val cacheSize = maxMemory / 8 // 将其中的一部分用作缓存
        // sizeOf reports each bitmap in KB, so this limit is in KB as well.
        cache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
        }
    }

    fun putBitmap(key: String, bitmap: Bitmap) {
        cache.put(key, bitmap)
    }

    fun getBitmap(key: String): Bitmap? {
        return cache[key]
    }
}
