/*
 * ConstraintLayout that hands its rounded-corner and shadow setup to a RoundRectShadowHandler.
 * That handler reads the XML attributes once at construction, and later radius or elevation
 * changes go through it.
 */
package com.ralrevel.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 可以圆角和阴影的布局
 */
open class RoundRectConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Must be declared above the init block: initializers run in order, so it would still be null
     * there otherwise.
     */
    private val roundRectShadowHandler = RoundRectShadowHandler(this)

    init {
        roundRectShadowHandler.initAttrs(attrs)
    }

    //clip delegation

    fun reset() {
        roundRectShadowHandler.reset()
    }

    fun clearElevation() {
        roundRectShadowHandler.clearElevation()
    }

    fun setRadius(radius: Int) {
        roundRectShadowHandler.setRadius(radius)
    }

}
