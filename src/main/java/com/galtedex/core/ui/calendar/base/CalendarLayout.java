/*
 * A vertical LinearLayout whose showWeek finds the first CalendarView among its descendants and
 * switches it to the week pager.
 */
package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 包住 CalendarView 的容器，可切换为周视图
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showWeek() {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView != null) calendarView.showWeek();
    }

    /**
     * Searches depth-first in child order, so a CalendarView nested in an earlier child wins over
     * a later sibling. It returns null when there is none, which makes showWeek do nothing.
     */
    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
