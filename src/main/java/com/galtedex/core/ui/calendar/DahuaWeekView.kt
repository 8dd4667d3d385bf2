/*
 * Draws each day cell of a week row. A selected day is filled with a red rounded rectangle, and
 * the method returns true to report the selection as fully handled. A marked day gets a small dot
 * near the bottom of the cell. The day number is centred with either the select or the current-day
 * text paint. The dot radius comes from mPointRadius, which onPreviewHook sets.
 */
package com.galtedex.core.ui.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.galtedex.core.ui.calendar.base.WeekView

class DahuaWeekView(context: Context) : WeekView(context) {

    private var mPointPaint: Paint
    /**
     * Holds 0 until onPreviewHook sets it to 2 dp in pixels. onDrawScheme uses it as the dot
     * radius.
     */
    var mPointRadius = 0

    init {
        mSelectedPaint.color = Color.parseColor("#eb4d44")
        // onDrawText uses this paint for every unselected day, so all unselected numbers are drawn
        // white.
        mCurDayTextPaint.color = Color.WHITE
        mPointPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }

    override fun onPreviewHook() {
        super.onPreviewHook()
        mPointRadius = dip2Px(context, 2f)
    }

    /**
     * 在不同的日期单元里绘制任意对象
     * 通过覆写此方法可以绘制你想要的绘制内容
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @return 返回是否拦截系统绘制 true 系统不会绘制选中效果 fasle 系统依然绘制选中效果
     */
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: com.galtedex.core.ui.calendar.base.Calendar?,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        // The rectangle covers x to x + mItemWidth across and y to y + height down, with 8 dp
        // corner radii.
        canvas?.drawRoundRect(
            x.toFloat(),
            y,
            (x + mItemWidth).toFloat(),
            y + height,
            dip2Px(context, 8f).toFloat(),
            dip2Px(context, 8f).toFloat(),
            mSelectedPaint
        )
        return true
    }

    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: com.galtedex.core.ui.calendar.base.Calendar?,
        x: Int
    ) {
        val isSelect = isSelected(calendar)
        // On a selected cell the dot is white, since a red dot would vanish on the red selection
        // fill drawn by onDrawSelected.
        mPointPaint.color =
            if (isSelect) Color.WHITE else Color.parseColor("#eb4d44")
        // The dot is centred across the cell and sits 6 dp above its bottom edge. For example, x
        // 200 and mItemWidth 100 put the centre at 250.
        canvas?.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            y + mItemHeight - dip2Px(context, 6f),
            mPointRadius.toFloat(),
            mPointPaint
        )
    }

    /**
     * 绘制文本
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    override fun onDrawText(
        canvas: Canvas?,
        calendar: com.galtedex.core.ui.calendar.base.Calendar?,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        if (isSelected) {
            // If calendar or its day is null, an empty string is drawn instead.
            canvas?.drawText(calendar?.day?.toString() ?: "", cx.toFloat(), baselineY, mSelectTextPaint)
        } else {
            canvas?.drawText(calendar?.day?.toString() ?: "", cx.toFloat(), baselineY, mCurDayTextPaint)
        }
    }

}
