/*
 * A plain day value identified by year, month and day. equals, hashCode and toString use only
 * those three, so the scheme fields ride along without affecting identity or map keys. of converts
 * from java.util.Calendar, and getTimeInMillis converts back at local midnight.
 */
package com.galtedex.core.ui.calendar.base;

import java.io.Serializable;
import java.util.Locale;

/**
 * 日历中的一天（月份 1..12），可带一个标记（scheme）及其颜色
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** 当天零点的毫秒数（本地时区） */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear resets the time fields, so the result is midnight instead of the current time.
        c.clear();
        // java.util.Calendar counts months from 0, which is why one is subtracted here and added
        // back in of.
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    static Calendar of(java.util.Calendar c) {
        Calendar calendar = new Calendar();
        calendar.year = c.get(java.util.Calendar.YEAR);
        calendar.month = c.get(java.util.Calendar.MONTH) + 1;
        calendar.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return calendar;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        // Packs the date into one number, so 2024-05-07 gives 20240507, and equal days get equal
        // hashes as equals requires.
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd，也是 setSchemeDate 的键 */
    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII, so 2024-05-07 always gives "20240507".
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
