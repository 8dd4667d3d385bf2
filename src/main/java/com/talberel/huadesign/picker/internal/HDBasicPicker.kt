/*
 * Base view for pickers: a vertical LinearLayout that, during construction, adds the optional
 * title and then the content a subclass supplies, and paints the builder's background.
 */
package com.talberel.huadesign.picker.internal

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.talberel.huadesign.util.getDp

@SuppressLint("ViewConstructor")
abstract class HDBasicPicker<T : Builder>(
    protected val builder: T
) : LinearLayout(builder.context) {

    /**
     * This runs from the superclass constructor, before a subclass's own properties are
     * initialized, so title() and content() may rely only on builder.
     */
    init {
        init()
    }

    private fun init() {
        orientation = VERTICAL

        // The title is added first so that it sits above the content.
        if (builder.showTitle) {
            addView(title())
        }

        addView(content())

        setBackgroundColor(builder.backgroundColor)
    }


    abstract fun title(): View    //标题布局

    abstract fun content(): View  //内容布局

    //创建容器
    open fun createTitleContainer(): ViewGroup {
        return FrameLayout(context).apply {
            setPaddingRelative(getDp(10), getDp(10), getDp(10), getDp(10))
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    //创建标题控件的布局参数
    open fun titleLayoutParams(gravity: Int) =
        FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.gravity = gravity
        }

}
