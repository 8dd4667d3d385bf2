/*
 * Draws the month-grid cells that DahuaCalendarDialog installs through setMonthView. A selected
 * cell is filled with a rounded rectangle in mSelectedPaint. A scheme day gets a small dot near
 * the bottom of its cell, and its color flips with selection. Day numbers are drawn 10 dp above
 * the base line, using a paint chosen by selection first and then by range.
 */
package com.galtedex.core.ui.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build

import com.galtedex.core.ui.calendar.base.Calendar
import com.galtedex.core.ui.calendar.base.MonthView

@SuppressLint("ViewConstructor")
class DahuaMonthView(context: Context?) : MonthView(context) {
    /**
     * A single paint shared by every scheme dot; onDrawScheme reassigns its color on each call.
     */
    private lateinit var mPointPaint: Paint
    var mPointRadius: Int = 0

    init {
        mSelectedPaint.color = Color.parseColor("#eb4d44")
        mCurDayTextPaint.color = -0x1

        mPointPaint = Paint()
        mPointPaint.isAntiAlias = true
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.color = -0x1
    }

    override fun onPreviewHook() {
        super.onPreviewHook()
        // The dot radius of 3 dp is computed in onPreviewHook instead of at construction time.
        mPointRadius = dip2Px(context, 3f)
    }

    override fun onDrawSelected(
        canvas: Canvas?, calendar: Calendar?,
        x: Int, y: Int, hasScheme: Boolean
    ): Boolean {
        // The float-coordinate drawRoundRect overload needs API 21, so older devices draw no fill
        // but still return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas?.drawRoundRect(
                x.toFloat(),
                y.toFloat(),
                (x + mItemWidth).toFloat(),
                (y + mItemHeight).toFloat(),
                dip2Px(context, 8f).toFloat(),
                dip2Px(context, 8f).toFloat(),
                mSelectedPaint
            )
        }
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        val isSelect = isSelected(calendar)
        // A selected day's dot takes the color set in init; any other day's dot takes the
        // selection fill color.
        mPointPaint.color = if (isSelect) -0x1 else Color.parseColor("#eb4d44")
        // The dot is centered horizontally and sits 18 dp above the cell's bottom edge.
        canvas?.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (y + mItemHeight - dip2Px(context, 18f)).toFloat(),
            mPointRadius.toFloat(),
            mPointPaint
        )
    }

    override fun onDrawText(
        canvas: Canvas?, calendar: Calendar?,
        x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean
    ) {
        val baseLine: Float = mTextBaseLine + y - dip2Px(context, 10f)
        val cx = x + mItemWidth / 2
        // Selection takes precedence over range. Any in-range, unselected day uses
        // mCurDayTextPaint, not only the current day.
        if (isSelected) {
            canvas?.drawText(
                calendar?.day?.toString() ?: "",
                cx.toFloat(),
                baseLine,
                mSelectTextPaint
            )
        } else if (calendar != null && !isInRange(calendar)) {
            canvas?.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                baseLine,
                mOutOfRangeCalendarPaint
            )
        } else {
            canvas?.drawText(
                calendar?.day?.toString() ?: "",
                cx.toFloat(),
                baseLine,
                mCurDayTextPaint
            )
        }
    }
}
