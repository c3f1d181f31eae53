/*
 * Strips the time of day from dates and calendars, converts between whole days and milliseconds,
 * and formats dates as year-month-day strings with the weekday.
 */
package com.jalneno.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static Calendar getDateOnly(Calendar calendar) {
        // Result uses the default time zone, not the given calendar's.
        Calendar dateOnly = Calendar.getInstance();
        dateOnly.setTimeInMillis(getDateOnlyInMillis(calendar));
        return dateOnly;
    }

    public static Date getDateOnly(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new Date(getDateOnlyInMillis(calendar));
    }

    // Drops the time of day, leaving midnight of the calendar's date
    public static long getDateOnlyInMillis(Calendar calendar) {
        // Each field is scaled to milliseconds and subtracted, so 14:30:05.250 removes 52,205,250
        // ms.
        int hours = calendar.get(Calendar.HOUR_OF_DAY) * 3600 * 1000;
        int mins = calendar.get(Calendar.MINUTE) * 60 * 1000;
        int sec = calendar.get(Calendar.SECOND) * 1000;
        int mil = calendar.get(Calendar.MILLISECOND);
        return calendar.getTimeInMillis() - hours - mins - sec - mil;
    }

    public static long millisToDay(long time) {
        // Integer division truncates, so 1.5 days of milliseconds gives 1.
        return time / DAY_TO_MILLIS;
    }

    /**
     * 86,400,000 ms per day.
     */
    public static final long DAY_TO_MILLIS = 1000 * 60 * 60 * 24;

    public static long dayToMillis(long time) {
        return DAY_TO_MILLIS * time;
    }

    public static String formatDate(Calendar calendar) {
        return formatDate(calendar.getTime());
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date) {
        // Year, two-digit month and day each followed by a Chinese unit character, two spaces,
        // then the weekday name in the default locale.
        String pattern = "yyyy年MM月dd日  E";
        // A new formatter is built on each call, so no instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
}
