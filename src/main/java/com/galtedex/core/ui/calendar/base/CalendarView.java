/*
 * Coordinates a month pager and a hidden week pager that share one selected day, one range and one
 * map of scheme days. The range is kept as UTC epoch day numbers, and the pagers call back here
 * for page counts, page days and view instances. Clicks arrive through onDayClick and swipes
 * through onMonthPaged or onWeekPaged, and each path redraws both pagers and notifies the
 * listener. reload rebuilds the pages after a setting changes and moves both pagers to the
 * selected day.
 */
package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralrevel.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 日历：星期栏下按月（或按周）翻页，月份 1..12，一周从周日开始。
 * 可选日期受 setRange 限制；点击范围内的日期即选中，翻页时按模式移交选中日；有标记的日期由 setSchemeDate 给出。
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** 点击了范围外的日期 */
        void onCalendarOutOfRange(Calendar calendar);

        /** 代码定位（scrollToCalendar）到某日，isClick 为 false */
        void onCalendarSelect(Calendar calendar, boolean isClick);

        /** 点击某日（isClick true，两参数同为该日），或翻页（isClick false，handoffCalendar 为新页的日期） */
        void onCalendarSelect(Calendar selectedCalendar, Calendar handoffCalendar, boolean isClick);
    }

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final MonthViewPager monthPager;
    private final WeekViewPager weekPager;
    private Class<? extends MonthView> monthViewClass;
    private Class<? extends WeekView> weekViewClass;
    private OnCalendarSelectListener listener;
    private Map<String, Calendar> schemes = new HashMap<>();
    /** 月视图只画本月日期，前后月的格子留空 */
    private boolean onlyCurrentMode;
    /** 翻页时保留原选中日，不把新页的日期设为选中 */
    private boolean keepSelectOnPage;
    private final Calendar today;
    private Calendar selected;
    /** 范围两端的 epoch 天数 */
    private long minDay;
    private long maxDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.calendar_view, this);
        WeekBar weekBar = new WeekBar(context);
        // A value of 1 puts Sunday first, which matches weekday() and the grids built below.
        weekBar.onWeekStartChange(1);
        ((FrameLayout) findViewById(R.id.frameContent)).addView(weekBar);
        monthPager = findViewById(R.id.vp_month);
        weekPager = findViewById(R.id.vp_week);
        weekPager.setVisibility(GONE);
        today = Calendar.of(java.util.Calendar.getInstance());
        selected = today;
        minDay = epochDay(1900, 1, 1);
        maxDay = epochDay(2099, 12, 31);
        // Both pagers have zero pages until setMonthView or setWeekView is called, because
        // monthCount and weekCount return 0 while the view class is null.
        monthPager.setup(this);
        weekPager.setup(this);
    }

    public void setMonthView(Class<? extends MonthView> cls) {
        monthViewClass = cls;
        reload();
    }

    public void setWeekView(Class<? extends WeekView> cls) {
        weekViewClass = cls;
        reload();
    }

    public void setOnlyCurrentMode() {
        onlyCurrentMode = true;
        reload();
    }

    /**
     * This only sets the flag. paged reads it at the next page change, so no reload is needed.
     */
    public void setLastMonthViewSelectDayIgnoreCurrent() {
        keepSelectOnPage = true;
    }

    /** 可选范围，月份 1..12 */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minDay = epochDay(minYear, minYearMonth, minYearDay);
        maxDay = epochDay(maxYear, maxYearMonth, maxYearDay);
        reload();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public void scrollToPre() {
        CalendarPager pager = weekMode() ? weekPager : monthPager;
        // This animated change does not go through show, so onPaged runs and hands off the
        // selection. ViewPager clamps an index past either end.
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    public void scrollToNext() {
        CalendarPager pager = weekMode() ? weekPager : monthPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    /** 选中某日并翻到它所在的月（周），月份 1..12 */
    public void scrollToCalendar(int year, int month, int day) {
        // The round trip through epoch days normalises overflowing dates in the lenient
        // java.util.Calendar, so 2024-02-30 becomes 2024-03-01.
        selected = dayOf(epochDay(year, month, day));
        showSelected();
        if (listener != null) listener.onCalendarSelect(selected, false);
    }

    /** 标记的日期，键为 Calendar.toString() */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        // Keys must match Calendar.toString, for example "20240507", and null clears all marks. A
        // redraw is enough because schemeOf is looked up at draw time.
        schemes = schemeDate == null ? new HashMap<>() : schemeDate;
        monthPager.redraw();
        weekPager.redraw();
    }

    void showWeek() {
        monthPager.setVisibility(GONE);
        weekPager.setVisibility(VISIBLE);
        showSelected();
    }

    Calendar getSelectedCalendar() {
        return selected;
    }

    boolean isInRange(Calendar calendar) {
        long d = epochDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return d >= minDay && d <= maxDay;
    }

    Calendar schemeOf(Calendar calendar) {
        return schemes.get(calendar.toString());
    }

    void onDayClick(Calendar calendar) {
        // An out-of-range click only notifies the listener and leaves the selection unchanged.
        if (!isInRange(calendar)) {
            if (listener != null) listener.onCalendarOutOfRange(calendar);
            return;
        }
        selected = calendar;
        monthPager.redraw();
        weekPager.redraw();
        if (listener != null) listener.onCalendarSelect(calendar, calendar, true);
    }

    private boolean weekMode() {
        return weekPager.getVisibility() == VISIBLE;
    }

    private void reload() {
        monthPager.refresh();
        weekPager.refresh();
        showSelected();
    }

    private void showSelected() {
        long d = epochDay(selected.getYear(), selected.getMonth(), selected.getDay());
        monthPager.show(monthIndex(selected.getYear(), selected.getMonth()));
        // The week index counts whole weeks from the Sunday before minDay, so a day 10 days after
        // that Sunday is on week 1.
        weekPager.show((int) ((d - firstWeekStart()) / 7));
        monthPager.redraw();
        weekPager.redraw();
    }

    // ---- 月页 ----

    private int monthIndex(int year, int month) {
        Calendar min = dayOf(minDay);
        // This is the difference of the two month counts, so with a minimum of 1900-01, March 1900
        // is page 2.
        return (year * 12 + month) - (min.getYear() * 12 + min.getMonth());
    }

    int monthCount() {
        if (monthViewClass == null) return 0;
        Calendar max = dayOf(maxDay);
        // The default range of 1900-01 to 2099-12 gives 2399 + 1 = 2400 pages, and a maximum
        // before the minimum gives 0.
        return Math.max(0, monthIndex(max.getYear(), max.getMonth()) + 1);
    }

    /** 某月页的格子：首日前按星期留位，仅本月模式下前后月的格子为 null */
    List<Calendar> monthItems(int position) {
        Calendar min = dayOf(minDay);
        // This is the zero-based month count of the page. With a minimum of 1900-01 and position
        // 14 it is 22814, which is year 1901, month 3.
        int months = min.getYear() * 12 + min.getMonth() - 1 + position;
        long first = epochDay(months / 12, months % 12 + 1, 1);
        long next = epochDay((months + 1) / 12, (months + 1) % 12 + 1, 1);
        // The grid runs from the Sunday on or before the 1st up to the day before the first Sunday
        // on or after next month's 1st, so it always holds whole weeks. May 2024 starts on a
        // Wednesday and June 1 is a Saturday, so the page starts 3 days back, includes June 1 and
        // has 35 cells.
        long start = first - weekday(first);
        long end = next + (7 - weekday(next)) % 7;
        List<Calendar> items = new ArrayList<>();
        for (long d = start; d < end; d++) {
            // In only-current mode the cells of neighbouring months are kept as nulls, so the
            // columns still line up with the weekdays.
            items.add(onlyCurrentMode && (d < first || d >= next) ? null : dayOf(d));
        }
        return items;
    }

    BaseView newMonthView() {
        return newView(monthViewClass);
    }

    void onMonthPaged(int position) {
        Calendar min = dayOf(minDay);
        int months = min.getYear() * 12 + min.getMonth() - 1 + position;
        int year = months / 12;
        int month = months % 12 + 1;
        // The selection is kept when it already lies in the new month; otherwise the month's 1st
        // is offered.
        Calendar handoff = selected.getYear() == year && selected.getMonth() == month
                ? selected : dayOf(epochDay(year, month, 1));
        paged(handoff);
    }

    // ---- 周页 ----

    private long firstWeekStart() {
        // This is the Sunday on or before minDay, where week page 0 starts.
        return minDay - weekday(minDay);
    }

    int weekCount() {
        if (weekViewClass == null) return 0;
        // For example, a maxDay 20 days after that Sunday gives 20 / 7 + 1 = 3 pages.
        return (int) ((maxDay - firstWeekStart()) / 7) + 1;
    }

    List<Calendar> weekItems(int position) {
        long start = firstWeekStart() + position * 7L;
        List<Calendar> items = new ArrayList<>();
        for (long d = start; d < start + 7; d++) items.add(dayOf(d));
        return items;
    }

    BaseView newWeekView() {
        return newView(weekViewClass);
    }

    void onWeekPaged(int position) {
        long start = firstWeekStart() + position * 7L;
        long d = epochDay(selected.getYear(), selected.getMonth(), selected.getDay());
        // Same rule as for months: the selection is kept when it lies inside the shown week;
        // otherwise the week's Sunday is offered.
        paged(d >= start && d < start + 7 ? selected : dayOf(start));
    }

    private void paged(Calendar handoff) {
        // If the handoff day is outside the range, or keepSelectOnPage is set, selected stays as
        // it is, and the listener still receives the handoff day.
        if (!keepSelectOnPage && isInRange(handoff)) selected = handoff;
        monthPager.redraw();
        weekPager.redraw();
        if (listener != null) listener.onCalendarSelect(selected, handoff, false);
    }

    private BaseView newView(Class<? extends BaseView> cls) {
        try {
            // Reflection needs a public constructor that takes only a Context; without one the
            // error is rethrown as an IllegalStateException.
            return cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls, e);
        }
    }

    // ---- 日期换算（epoch 天数，UTC 下计算以免夏令时影响） ----

    private static long epochDay(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        // floorDiv keeps days before 1970 correct, so 1969-12-31 is -1 rather than 0.
        return Math.floorDiv(c.getTimeInMillis(), DAY);
    }

    private static Calendar dayOf(long epochDay) {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(epochDay * DAY);
        return Calendar.of(c);
    }

    /** 0 周日 .. 6 周六 */
    private static int weekday(long epochDay) {
        // 1970-01-01 是周四
        return (int) Math.floorMod(epochDay + 4, 7L);
    }
}
