/*
 * Builds seven equally weighted grey labels, one per column, so each takes a seventh of the width
 * like the calendar cells. onWeekStartChange fills in their text.
 */
package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日历顶部的星期栏：7 个等宽的 TextView，随一周的首日排列
 */
public class WeekBar extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * 一周首日变化：1 周日，2 周一，7 周六
     */
    protected void onWeekStartChange(int weekStart) {
        // Rotates WEEK by the start day: with 2, column 0 shows WEEK[1] and column 6 wraps around
        // to WEEK[0].
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(WEEK[(i + weekStart - 1) % 7]);
        }
    }
}
