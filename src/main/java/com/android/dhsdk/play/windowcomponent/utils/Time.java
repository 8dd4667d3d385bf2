package com.android.dhsdk.play.windowcomponent.utils;

import java.util.Calendar;

/**
 * A play time as the player reports it (seconds since 1970), split into its local date and time
 * fields; toSeconds() gives the seconds back.
 */
public class Time {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public Time(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    public long toSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis() / 1000;
    }
}
