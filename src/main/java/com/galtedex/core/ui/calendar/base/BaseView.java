/*
 * Holds what month and week views share: four paints, the cell size and text baseline, the list of
 * days to draw and the owning CalendarView. setup fills the list, runs onPreviewHook once and
 * redraws. onSizeChanged derives the cell width and the baseline. A tap goes through the
 * subclass's calendarAt and is reported to the delegate's onDayClick.
 */
package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 月视图与周视图的共同部分：画笔、单元格尺寸、所画的日期及点击选日
 */
public abstract class BaseView extends View {

    /** 选中日的背景 */
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 普通日期文字 */
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 选中日期文字 */
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 范围外日期文字 */
    protected Paint mOutOfRangeCalendarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set in onSizeChanged to a seventh of the width, so 1080 px gives 154. It stays 0 until the
     * first size arrives, and while it is 0 taps are ignored.
     */
    protected int mItemWidth;
    /**
     * Set in the constructor to 52 dp, which is 156 px at density 3 after rounding in dip2Px.
     */
    protected int mItemHeight;
    /** 单元格内文字基线（相对单元格顶部） */
    protected float mTextBaseLine;

    /** 所画的日期；null 表示该格为空 */
    final List<Calendar> mItems = new ArrayList<>();
    CalendarView mDelegate;
    private boolean previewed;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mCurDayTextPaint, mSelectTextPaint, mOutOfRangeCalendarPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        mCurDayTextPaint.setColor(Color.BLACK);
        mSelectTextPaint.setColor(Color.WHITE);
        mOutOfRangeCalendarPaint.setColor(Color.GRAY);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.RED);
        mItemHeight = dip2Px(context, 52);
    }

    /** 绘制前的准备，子类可在此按密度设置尺寸 */
    protected void onPreviewHook() {
    }

    void setup(CalendarView delegate, List<Calendar> items) {
        mDelegate = delegate;
        mItems.clear();
        mItems.addAll(items);
        // Only the first setup calls the hook, so sizes set there are not reapplied on later
        // refreshes.
        if (!previewed) {
            previewed = true;
            onPreviewHook();
        }
        invalidate();
    }

    protected boolean isSelected(Calendar calendar) {
        // Matches by year, month and day through Calendar.equals, and empty cells are never
        // selected.
        return mDelegate != null && calendar != null && calendar.equals(mDelegate.getSelectedCalendar());
    }

    protected final boolean isInRange(Calendar calendar) {
        return mDelegate != null && mDelegate.isInRange(calendar);
    }

    /** 该日是否有标记，有则返回带标记的日期 */
    Calendar schemeOf(Calendar calendar) {
        return mDelegate == null ? null : mDelegate.schemeOf(calendar);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurDayTextPaint.getFontMetrics();
        // Moves the baseline so the vertical middle of the text sits at the middle of the cell.
        // With a height of 156, an ascent of -40 and a descent of 10, it is 78 + 15 = 93.
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    /** 触点所在格的日期 */
    abstract Calendar calendarAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming the down event is what lets the up event arrive here.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            Calendar calendar = calendarAt(event.getX(), event.getY());
            // Taps on empty cells are consumed but select nothing.
            if (calendar != null && mDelegate != null) {
                mDelegate.onDayClick(calendar);
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected static int dip2Px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
