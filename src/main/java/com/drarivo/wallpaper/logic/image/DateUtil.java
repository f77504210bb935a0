/*
 * Converts between Date, epoch milliseconds and strings in the fixed yyyy-MM-dd or yyyy-MM-dd
 * HH:mm:ss patterns, and extracts calendar fields from a yyyy-MM-dd string. Every formatter is
 * created per call and uses the default locale and time zone. The field helpers parse through
 * parseDate, so they need input in that pattern.
 */
package com.drarivo.wallpaper.logic.image;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static long addDays(Date paramDate, int paramInt) {
        long l = 0;
        try {
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTime(paramDate);
            // Field 5 is Calendar.DATE, so the date moves by whole days and rolls over months and
            // years. Any throwable makes the method return 0.
            localCalendar.add(5, paramInt);
            l = localCalendar.getTimeInMillis();
        } catch (Throwable localThrowable) {
        }
        return l;
    }

    public static String formatDateMinute(long paramLong) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(paramLong));
    }

    public static Date parseDate(String paramString) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date localDate = null;
        try {
            localDate = localSimpleDateFormat.parse(paramString);
        } catch (ParseException localParseException) {
            // An unparseable string prints the stack trace and returns null.
            localParseException.printStackTrace();
        }
        return localDate;
    }

    public static String formatDateTime(long paramLong) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(paramLong));
    }

    public static Date parseDateTime(String paramString) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date localDate = null;
        try {
            localDate = localSimpleDateFormat.parse(paramString);
        } catch (Throwable localThrowable) {
        }
        return localDate;
    }

    public static boolean isToday(String paramString) {
        return paramString.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    public static long dateToSeconds(String paramString) {
        Date localDate = parseDate(paramString);
        long l = 0;
        if (localDate != null)
            l = localDate.getTime() / 1000L;
        return l;
    }

    public static int getMonth(String paramString) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(parseDate(paramString));
        // Calendar months are zero-based, so one is added to return 1 to 12.
        return 1 + localCalendar.get(2);
    }

    public static String getDayOfMonth(String paramString) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(parseDate(paramString));
        String str = "" + localCalendar.get(5);
        // Single-digit days are padded, so 5 becomes "05".
        if (str.length() == 1) {
            str = "0" + str;
        }
        return str;
    }

    public static int getWeekdayIndex(String paramString) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(parseDate(paramString));
        // The day of week counts from 1 for Sunday, so this returns 0 for Sunday through 6 for
        // Saturday.
        return -1 + localCalendar.get(7);
    }
}
