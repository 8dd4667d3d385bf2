package com.galtedex.core.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Month and day of a millisecond time, e.g. "03-27". */
    public static String formatMMDD(long millis) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /** Whole calendar days from the day of fromMillis to the day of toMillis (0: the same day). */
    public static int diffDay(long fromMillis, long toMillis) {
        return (int) Math.round((startOfDay(toMillis) - startOfDay(fromMillis)) / 86400000d);
    }

    /** A day the server answers ("yyyy-MM-dd", any time after it is ignored) as a Date; null if unparsable. */
    public static Date getResponseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** A millisecond time in the given format. */
    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
