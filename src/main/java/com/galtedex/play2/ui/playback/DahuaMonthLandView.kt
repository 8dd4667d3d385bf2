/*
 * Draws the landscape month grid on the MonthView base, which supplies the paints, cell size and
 * text baseline. It sets a red selection colour, white text and a 40dp row, sizes the dot in
 * onPreviewHook, then draws a rounded selected background, a scheme dot and the day number.
 */
package com.galtedex.play2.ui.playback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import com.galtedex.core.ui.calendar.base.Calendar
import com.galtedex.core.ui.calendar.base.MonthView

// 全日历月布局，横屏用
class DahuaMonthLandView(context: Context) : MonthView(context) {

    // 圆点画笔
    private var mPointPaint: Paint

    // 圆点半径
    var mPointRadius: Int = 0


    init {
        //初始化背景颜色
        mSelectedPaint.color = Color.parseColor("#eb4d44")
        //设置普通日期文本颜色
        mCurDayTextPaint.color = Color.WHITE
        // 横屏窗口矮：6 行的月份连同表头和时间段也要放得下
        mItemHeight = dip2Px(context, 40f)
        //初始化画笔
        mPointPaint = Paint()
        mPointPaint.setAntiAlias(true)

        //设置画笔
        mPointPaint.setStyle(Paint.Style.FILL)
        mPointPaint.setColor(Color.WHITE)
    }


    // 在绘图之前加载方法。
    override fun onPreviewHook() {
        // The 3dp dot radius is set here and read only by onDrawScheme.
        super.onPreviewHook()
        //设置点大小
        mPointRadius = dip2Px(context, 3f)
    }

    // 仅支持矩形样式。 这意味着选定的背景是一个矩形。
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        // 设置背景作用区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && canvas != null) {
            // Fills the whole cell with 4dp corners. Below Lollipop, or with a null canvas,
            // nothing is drawn, yet true is still returned.
            canvas.drawRoundRect(
                x.toFloat(),
                y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat(),
                dip2Px(
                    context,
                    4f
                ).toFloat(),
                dip2Px(
                    context,
                    4f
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
        // The dot paint is shared, so its colour is reset on each call: white over the red
        // selected background, red otherwise.
        mPointPaint.color = if (isSelect) Color.WHITE else Color.parseColor("#eb4d44")
        // Centred horizontally and 8dp above the cell bottom, so with 40dp rows the centre sits
        // 32dp below the cell top.
        canvas?.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (y + mItemHeight - dip2Px(context, 8f)).toFloat(),
            mPointRadius.toFloat(),
            mPointPaint
        )
    }

    // 根据状态，绘制文本。
    override fun onDrawText(
        canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean
    ) {
        // cx is the vertical baseline, raised 6dp above the base one, and cy is the horizontal
        // centre. They are passed to drawText as y and x.
        val cx = mTextBaseLine + y - dip2Px(context, 6f)
        val cy = (x + mItemWidth / 2).toFloat()
        // Selection wins over the range check, and a null calendar draws an empty string.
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
