/*
 * Draws the month grid for the regular calendar on the MonthView base. It uses the same colours as
 * the landscape view but keeps the base row height, uses larger 8dp selection corners, sets the
 * dot 12dp from the bottom and leaves the day number on the base baseline.
 */
package com.galtedex.play2.ui.playback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import com.galtedex.core.ui.calendar.base.Calendar
import com.galtedex.core.ui.calendar.base.MonthView

// 普通日历月视图。
class DahuaMonthView(context: Context) : MonthView(context) {

    // 默认画笔，用于画点
    private var mPointPaint: Paint

    // 圆点半径
    var mPointRadius: Int = 0


    init {
        //初始化背景颜色
        mSelectedPaint.color = Color.parseColor("#eb4d44")
        //设置普通日期文本颜色
        mCurDayTextPaint.color = Color.WHITE
        //初始化画笔
        mPointPaint = Paint()
        mPointPaint.isAntiAlias = true

        //设置画笔
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.color = Color.WHITE
    }

    //  在绘图之前加载方法。
    override fun onPreviewHook() {
        // The dot radius of 3dp, converted to pixels, is set here for onDrawScheme to read.
        super.onPreviewHook()
        //设置点大小
        mPointRadius = dip2Px(context, 3f)
    }

    // 选中的背景是一个圆角矩形。
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        // 设置背景作用区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && canvas != null) {
            // Covers the full cell with 8dp corners. It is drawn only on Lollipop or later with a
            // non-null canvas, while true is returned either way.
            canvas.drawRoundRect(
                x.toFloat(),
                y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat(),
                dip2Px(
                    context,
                    8f
                ).toFloat(),
                dip2Px(
                    context,
                    8f
                ).toFloat(), mSelectedPaint
            )
        }
        return true
    }

    /**
     * 有计划的日期
     *
     * @param canvas 绘制画布
     * @param calendar 日历
     * @param x 日历item左上角x坐标
     * @param y 日历item左上角y坐标
     */
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        val isSelect = isSelected(calendar)
        // A single paint serves every dot: white over the red selected background, red elsewhere,
        // so the dot stays visible.
        mPointPaint.color = if (isSelect) Color.WHITE else Color.parseColor("#eb4d44")
        // Centred across the cell, 12dp above its bottom edge.
        canvas?.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (y + mItemHeight - dip2Px(context, 12f)).toFloat(),
            mPointRadius.toFloat(),
            mPointPaint
        )
    }

    override fun onDrawText(
        canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean
    ) {
        // cx is the vertical baseline and cy is the horizontal centre. They are passed to drawText
        // as y and x.
        val cx = mTextBaseLine + y
        val cy = (x + mItemWidth / 2).toFloat()
        // Selected styling takes precedence over out-of-range, and a null calendar falls through
        // to an empty string in the current-day paint.
        if (isSelected) {
            canvas?.drawText(
                calendar?.day?.toString() ?: "",
                cy,
                cx,
                mSelectTextPaint
            )
        } else if (calendar != null && !isInRange(calendar)) {
            canvas?.drawText(
                calendar.day.toString(),
                cy,
                cx,
                mOutOfRangeCalendarPaint
            )
        } else {
            canvas?.drawText(calendar?.day?.toString() ?: "", cy, cx, mCurDayTextPaint)
        }
    }
}
