// Stand-in for CalendarView (com.haibin.calendarview): the frame around a CalendarView; switches it between month and week display.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) { this(context, null); }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setModeOnlyWeekView() { setWeekOnly(this, true); }

    public void setModeOnlyMonthView() { setWeekOnly(this, false); }

    private static void setWeekOnly(View v, boolean weekOnly) {
        if (v instanceof CalendarView) ((CalendarView) v).setWeekOnly(weekOnly);
        else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) setWeekOnly(g.getChildAt(i), weekOnly);
        }
    }
}
