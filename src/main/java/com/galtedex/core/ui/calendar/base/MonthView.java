/*
 * Lays out mItems in seven columns per row, each row mItemHeight tall, and leaves drawing each day
 * to three hooks called in a fixed order: selection background, then scheme mark, then text on
 * top. Null cells are skipped, and calendarAt maps a tap back to a cell.
 */
package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 月视图：7 列最多 6 行，只画本月的日期。子类决定选中背景、标记与文字的画法。
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /**
     * 画选中日的背景
     *
     * @return true 时还会为有标记的选中日画标记
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounds the cell count up to whole rows, so 35 cells give 5 rows and an empty list still
        // gives 1.
        int rows = Math.max(1, (mItems.size() + 6) / 7);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * rows);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (calendar == null) continue;
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            // The scheme day comes from the map, so onDrawScheme receives that object, with its
            // text and colour, rather than the cell's day.
            Calendar scheme = schemeOf(calendar);
            boolean hasScheme = scheme != null;
            boolean selected = isSelected(calendar);
            boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (hasScheme && drawScheme) onDrawScheme(canvas, scheme, x, y);
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        // The column is capped at 6, so leftover pixels past 7 × mItemWidth hit the last column.
        // For example, x 1079 with a width of 154 gives 7, which is used as 6.
        int index = (int) (y / mItemHeight) * 7 + Math.min(6, (int) (x / mItemWidth));
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }
}
