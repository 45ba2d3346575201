/*
 * Static helpers that turn Unix times in seconds into display strings with Russian wording, or
 * into day boundaries. Every timestamp input is multiplied by 1000 before it reaches Calendar or
 * Date, and the day-boundary helpers divide back to seconds. Formatting uses the default zone and
 * locale, except formatTimeToEnd, which uses UTC.
 */
package com.zenlera.domrutv.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Month names come from the default locale, while the connecting word is fixed in the pattern.
     */
    public static String timeToString(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM в HH:mm");
        return dateFormat.format(cal.getTime());
    }

    public static String dateToString(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM");
        return dateFormat.format(cal.getTime());
    }

    /**
     * A lenient calendar normalises the seconds into hour-of-day and minute fields. Seconds are
     * dropped and whole days are lost, so only durations under 24 hours come out intact. Anything
     * under 60 seconds gives an empty string. For 5400 seconds, hours is 1 and mins is 30, which
     * gives "1 час 30 минут".
     */
    public static String timeAsText(int duration) {
        GregorianCalendar calendar = new GregorianCalendar(0, 0, 0, 0, 0, duration);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int mins = calendar.get(Calendar.MINUTE);
        String result = "";
        if (hours > 0) {
            result += String.valueOf(hours);
            if (hours % 10 == 1 && hours != 11)
                result += " час ";
            else if ((hours < 10 || hours > 20) && (hours % 10 >= 2 && hours % 10 <= 4))
                result += " часа ";
            else if (hours % 10 >= 5 && hours % 10 <= 9)
                result += " часов ";
            else if (hours % 10 == 0 || hours == 11 || hours == 12 || hours == 13 || hours == 14)
                result += " часов ";
        }
        if (mins > 0) {
            result += String.valueOf(mins);
            // Same rules as for hours: 22 takes " минуты", while 12 fails the second branch and
            // gets " минут" from the last.
            if (mins % 10 == 1 && mins != 11)
                result += " минута";
            else if ((mins < 10 || mins > 20) && (mins % 10 >= 2 && mins % 10 <= 4))
                result += " минуты";
            else if (mins % 10 >= 5 && mins % 10 <= 9)
                result += " минут";
            else if (mins % 10 == 0 || mins == 11 || mins == 12 || mins == 13 || mins == 14)
                result += " минут";
        }
        return result;
    }

    /**
     * Returns the start date, then the start and end clock times. For example, a start 3600
     * seconds after local midnight with a 5400-second duration gives 01:00 and 02:30. The date
     * comes from the start alone, so a period that crosses midnight shows only the first day.
     */
    public static String timePeriodAsText(long startTimeSeconds, long durationSeconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTimeSeconds * 1000);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String result = "с " + timeFormat.format(cal.getTime());
        cal.setTimeInMillis((startTimeSeconds + durationSeconds) * 1000);
        result += " до " + timeFormat.format(cal.getTime());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM");
        cal.setTimeInMillis(startTimeSeconds * 1000);
        String dateStr = dateFormat.format(cal.getTime());
        return dateStr + " " + result;
    }

    public static String formatTimeToEnd(long time) {
        // 9 h + 90 min + 96 seconds = hh:mm:ss = 10:31:36
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // UTC keeps the local zone offset out, so the seconds read as a plain duration. Values of
        // 86400 or more wrap around, because HH shows only the hour within a day.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(time * 1000L));
    }

    /**
     * End of the given day of the current month, in seconds: 23:59:59 local, because dividing by
     * 1000 drops the milliseconds. A lenient Calendar rolls an out-of-range day into a
     * neighbouring month, so 0 means the last day of the previous month.
     */
    public static Long getTimeTo(int day) {
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.set(Calendar.MILLISECOND, 99);
        toCalendar.set(Calendar.SECOND, 59);
        toCalendar.set(Calendar.MINUTE, 59);
        toCalendar.set(Calendar.HOUR_OF_DAY, 23);
        toCalendar.set(Calendar.DATE, day);
        return toCalendar.getTimeInMillis() / 1000;
    }

    /**
     * Start of the given day of the current month, in seconds, with the same day roll-over as
     * getTimeTo.
     */
    public static Long getTimeFrom(int day) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.set(Calendar.MILLISECOND, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.DATE, day);
        return fromCalendar.getTimeInMillis() / 1000;
    }

    /**
     * Seconds since the epoch, the same unit the other helpers take.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000L;
    }
}
