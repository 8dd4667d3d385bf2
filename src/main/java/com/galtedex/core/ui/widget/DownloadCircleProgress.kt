/*
 * A square ring-shaped progress indicator. A grey full circle is drawn first, then a coloured arc
 * that starts at the top and sweeps clockwise in proportion to progress. onMeasure fixes the size
 * and also derives the stroke width and the arc rectangle, which onDraw then reuses.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.ralrevel.common.R

class DownloadCircleProgress @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val defaultWidth: Int
    private val progressColor: Int
    private val progressBackgroundColor: Int

    private val paint: Paint
    private val circleRectF:RectF

    /**
     * A fraction where 1 is a full circle; setting it redraws the view.
     */
    var progress:Float = 0f
       set(value) {
           field = value
           invalidate()
       }

    init {
        defaultWidth = context.resources.getDimensionPixelSize(R.dimen.dp_28)
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
        circleRectF = RectF()

        progressColor = ContextCompat.getColor(context, R.color.HDUIColorMWPicker)
        progressBackgroundColor = ContextCompat.getColor(context, R.color.neutral_stroke_accessible)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // When neither dimension is fixed (both unspecified or both at-most), the view falls back
        // to the dp_28 square; any other mix goes to the else branch.
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED
                || widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST
        ) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY)
            )
        } else {
            // The square's side is the smaller of the width and height specs, or the width alone
            // when the height is unspecified.
            val size = MeasureSpec.getSize(widthMeasureSpec).let { if (heightMode == MeasureSpec.UNSPECIFIED) it else it.coerceAtMost(MeasureSpec.getSize(heightMeasureSpec)) }
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            )
        }
        // Stroke is 1/16 of the side, and the rectangle is inset by half the stroke so the ring is
        // not clipped. Example: 84 px gives a stroke of 5.25 and a rect from 2.625 to 81.375.
        val strokeWidth = measuredWidth / 16f
        val padding = strokeWidth / 2
        circleRectF.set(padding, padding, measuredWidth - padding, measuredHeight - padding)
        paint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制进度条背景
        paint.color = progressBackgroundColor
        canvas.drawArc(circleRectF, 0f, 360f, false, paint)
        //根据进度绘制动态 progress
        if (progress > 0) {
            paint.color = progressColor
            // -90° starts at 12 o'clock; progress 0.25 sweeps 90°, reaching 3 o'clock.
            canvas.drawArc(circleRectF, -90f, 360 * progress, false, paint)
        }
    }
}
