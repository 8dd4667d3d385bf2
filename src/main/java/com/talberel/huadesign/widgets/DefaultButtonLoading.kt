package com.talberel.huadesign.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.talberel.huadesign.util.getDp

/**
 * Loading spinner: an arc turning round while the view is shown. Wraps to 20dp.
 */
class DefaultButtonLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val arcRect = RectF()
    private var startAngle = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = getDp(20)
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        arcRect.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawArc(arcRect, startAngle, 270f, false, paint)
        if (visibility == VISIBLE) {
            startAngle = (startAngle + 10f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
