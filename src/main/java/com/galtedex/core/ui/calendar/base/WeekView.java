package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 周视图：一行 7 天。子类决定选中背景、标记与文字的画法。
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /**
     * 画选中日的背景
     *
     * @return true 时还会为有标记的选中日画标记
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (calendar == null) continue;
            int x = i * mItemWidth;
            Calendar scheme = schemeOf(calendar);
            boolean hasScheme = scheme != null;
            boolean selected = isSelected(calendar);
            boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, hasScheme);
            if (hasScheme && drawScheme) onDrawScheme(canvas, scheme, x);
            onDrawText(canvas, calendar, x, hasScheme, selected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        int index = Math.min(6, (int) (x / mItemWidth));
        return index < mItems.size() ? mItems.get(index) : null;
    }
}
