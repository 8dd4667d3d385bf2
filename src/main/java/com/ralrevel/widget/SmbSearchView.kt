/*
 * A FrameLayout that, while being constructed, inflates its layout binding into itself as a child;
 * the returned binding is discarded, so no view references are kept.
 */
package com.ralrevel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralrevel.common.databinding.LayoutSearchViewBinding

/**
 * 首页搜索框，点击进入搜索页
 */
class SmbSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutSearchViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
