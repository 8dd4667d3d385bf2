package com.galtedex.core.ui.timebar;

import java.util.Locale;

/**
 * A record's start or end time as the device reports it: calendar fields, the year in full and
 * the month from 1. toString gives "yyyy-MM-dd HH:mm:ss", which the time line parses back.
 */
public class NetTime {
    private long dwYear;
    private long dwMonth;
    private long dwDay;
    private long dwHour;
    private long dwMinute;
    private long dwSecond;

    public long getDwYear() { return dwYear; }

    public void setDwYear(long dwYear) { this.dwYear = dwYear; }

    public long getDwMonth() { return dwMonth; }

    public void setDwMonth(long dwMonth) { this.dwMonth = dwMonth; }

    public long getDwDay() { return dwDay; }

    public void setDwDay(long dwDay) { this.dwDay = dwDay; }

    public long getDwHour() { return dwHour; }

    public void setDwHour(long dwHour) { this.dwHour = dwHour; }

    public long getDwMinute() { return dwMinute; }

    public void setDwMinute(long dwMinute) { this.dwMinute = dwMinute; }

    public long getDwSecond() { return dwSecond; }

    public void setDwSecond(long dwSecond) { this.dwSecond = dwSecond; }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d", dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }
}
