// Stand-in for CalendarView (com.haibin.calendarview): a month grid (or the selected day's week) of day cells; a tap selects a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int selectedThemeColor = 0xFF2590FF, selectedTextColor = Color.WHITE;
    private int dayTextColor = Color.BLACK, otherMonthTextColor = Color.GRAY;
    private int curYear, curMonth;
    private Calendar selected;
    private boolean weekOnly;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        curYear = selected.getYear();
        curMonth = selected.getMonth();
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { this.selectListener = listener; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { this.monthChangeListener = listener; }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        this.selectedThemeColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        render();
    }

    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        this.dayTextColor = curMonthTextColor;
        this.otherMonthTextColor = otherMonthTextColor;
        render();
    }

    /** Marks the days of the map (keyed by Calendar.toString()); earlier marks are replaced. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) schemes.putAll(map);
        render();
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    public void scrollToPre() { showMonth(curYear, curMonth - 1); }

    public void scrollToNext() { showMonth(curYear, curMonth + 1); }

    void setWeekOnly(boolean weekOnly) {
        this.weekOnly = weekOnly;
        render();
    }

    private void showMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        setMonth(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
        render();
    }

    private void setMonth(int year, int month) {
        boolean changed = year != curYear || month != curMonth;
        curYear = year;
        curMonth = month;
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        setMonth(day.getYear(), day.getMonth());
        render();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar d = new Calendar();
        d.setYear(year);
        d.setMonth(month);
        d.setDay(dayOfMonth);
        return d;
    }

    private void render() {
        removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        if (weekOnly && selected != null) {
            c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
            addRow(c);
            return;
        }
        c.set(curYear, curMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int row = 0; row < 6; row++) {
            if (row > 0 && c.get(java.util.Calendar.MONTH) + 1 != curMonth) break;
            addRow(c);
        }
    }

    /** Adds the seven days from c on, leaving c on the day after them. */
    private void addRow(java.util.Calendar c) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            final Calendar d = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(d.getDay()));
            boolean isSelected = d.equals(selected);
            cell.setSelected(isSelected);
            cell.setTextColor(isSelected ? selectedTextColor : d.getMonth() == curMonth ? dayTextColor : otherMonthTextColor);
            Calendar scheme = schemes.get(d.toString());
            if (isSelected || scheme != null) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                if (isSelected) bg.setColor(selectedThemeColor);
                else bg.setStroke(2, scheme.getSchemeColor());
                cell.setBackground(bg);
            }
            cell.setOnClickListener(v -> select(d, true));
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
