/*
 * Formats epoch milliseconds with a new SimpleDateFormat built on each call in the default locale.
 * The two-argument form uses the device's time zone.
 */
package com.velvara.monitor_mid_service.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // An unknown zone id falls back to GMT. For example, 0 ms with "HH:mm" and "GMT+8" gives
        // "08:00".
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date(millis));
    }
}
