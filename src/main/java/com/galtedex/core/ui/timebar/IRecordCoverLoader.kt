/*
 * Abstracts loading an image from a path into an ImageView.
 */
package com.galtedex.core.ui.timebar

import android.widget.ImageView

/**
 * @Desc: 图片加载器
 */
interface IRecordCoverLoader {
    fun load(imageView: ImageView, path: String)
}
