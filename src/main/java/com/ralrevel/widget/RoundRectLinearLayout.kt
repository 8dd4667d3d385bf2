/*
 * A LinearLayout that passes its non-null AttributeSet to a helper holding this view; the helper
 * is declared before init, so it exists when init uses it.
 */
package com.ralrevel.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 可以圆角和阴影的线性布局
 */
open class RoundRectLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val roundRectShadowHandler = RoundRectShadowHandler(this)

    init {
        roundRectShadowHandler.initAttrs(attrs)
    }
}
