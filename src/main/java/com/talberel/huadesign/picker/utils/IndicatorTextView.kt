/*
 * Shows a text tab whose look follows its selected state: black text with a 2-dp black line along
 * the bottom when selected, grey text otherwise. setSelected refreshes the colour and asks for a
 * redraw, and onDraw adds the line over the text the superclass draws.
 */
package com.talberel.huadesign.picker.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talberel.huadesign.util.getDp

/**
 * Tab title of a picker: when selected it is drawn dark with a line under it, else grey.
 */
class IndicatorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    init {
        // The 6-dp bottom padding keeps the text clear of the 2-dp line drawn at the bottom edge.
        setPadding(0, 0, 0, getDp(6))
        updateColor()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateColor()
    }

    private fun updateColor() {
        setTextColor(if (isSelected) Color.BLACK else Color.GRAY)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSelected) {
            val h = getDp(2).toFloat()
            // The line spans the full width and the bottom 2 dp of the view.
            canvas.drawRect(0f, height - h, width.toFloat(), height.toFloat(), linePaint)
        }
    }
}
