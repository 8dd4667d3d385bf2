package com.talberel.huadesign.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image with a round point (e.g. a red "new" mark) at its top-right corner; radius 0 hides it.
 */
class PointImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pointRadius = 0f

    fun setPointColorAndRadius(color: Int, radius: Float) {
        pointPaint.color = color
        pointRadius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pointRadius > 0) {
            canvas.drawCircle(width - pointRadius, pointRadius, pointRadius, pointPaint)
        }
    }
}
