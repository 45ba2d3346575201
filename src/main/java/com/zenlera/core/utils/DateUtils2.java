/*
 * Static helpers that turn epoch milliseconds or seconds into display strings and day boundaries.
 * Most use the zone from TimeZoneManager.getTimeZone(), fetched on each call; formatTimestamp and
 * formatYear use the JVM default zone instead. The day-bound helpers take and return epoch
 * seconds, while nowMillis and the three-days-ago helpers use milliseconds, so callers must match
 * units.
 */
package com.zenlera.core.utils;

import android.content.Context;

import com.zenlera.core.AppResources;
import com.zenlera.core.TimeZoneManager;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils2 {

    /**
     * Shared by formatYear; it keeps the default locale and zone, because nothing here
     * reconfigures it.
     */
    private static final DateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * Shared by formatTimeRange, which resets its zone before each use.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String formatTimestamp(long timestamp) {
        // Timestamp.toString prints yyyy-mm-dd hh:mm:ss.fffffffff in the default zone.
        return new Timestamp(timestamp).toString();
    }

    public static String formatTime(long timestamp) {
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        calendar.setTimeInMillis(timestamp);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        format.setTimeZone(TimeZoneManager.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Example: 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, so "1:02:05". 65,000
     * ms gives "01:05" with no hours field.
     */
    public static String formatDuration(long milliseconds) {
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.MILLISECONDS.toHours(milliseconds) * 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MILLISECONDS.toMinutes(milliseconds) * 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Compares day-of-year in the TimeZoneManager zone. "Yesterday" is recognised only within the
     * same year, so on 1 January a 31 December timestamp falls through to dd.MM.yy.
     */
    public static String formatRelativeDate(Context context, long timestamp) {
        Calendar now = getCalendar();
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        calendar.setTimeInMillis(timestamp);
        int todayDayOfYear = now.get(Calendar.DAY_OF_YEAR);
        boolean sameYear = now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);

        if (sameYear && (todayDayOfYear == calendar.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(AppResources.StringIds.today);
        } else if (sameYear && (todayDayOfYear - 1 == calendar.get(Calendar.DAY_OF_YEAR))) {
            return context.getString(AppResources.StringIds.yesterday);
        }

        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
        format.setTimeZone(TimeZoneManager.getTimeZone());
        return format.format(calendar.getTime());
    }

    public static String formatDayMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        calendar.setTimeInMillis(timestamp);
        // MMMM gives the full month name in the default locale, e.g. "5 March" in English.
        SimpleDateFormat format = new SimpleDateFormat("d MMMM", Locale.getDefault());
        format.setTimeZone(TimeZoneManager.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * The lenient calendar rolls the seconds into a time of day, so hours wrap past 23 and
     * leftover seconds are dropped. Example: 3900 s gives "1 час 5 минут", and 0 s gives an empty
     * string.
     */
    public static String formatHoursMinutes(int seconds) {
        GregorianCalendar time = new GregorianCalendar(0, 0, 0, 0, 0, seconds);
        int hours = time.get(Calendar.HOUR_OF_DAY);
        int minutes = time.get(Calendar.MINUTE);

        // Выводим время
        String value = "";
        if (hours > 0) {
            value = value + String.valueOf(hours);
            // The word form follows the number: 1 and 21 take " час ", 2–4, 22 and 23 take " часа
            // ", and 5–20 take " часов ". Minutes follow the same pattern over 0–59.
            int lastDigit = hours % 10;
            if (lastDigit == 1 && hours != 11) {
                value = value + " час ";
            } else if ((hours >= 10 && hours <= 20) || (lastDigit < 2 || lastDigit > 4)) {
                if (lastDigit >= 5 && lastDigit <= 9) {
                    value = value + " часов ";
                } else if (lastDigit == 0 || hours == 11 || hours == 12 || hours == 13 || hours == 14) {
                    value = value + " часов ";
                }
            } else {
                value = value + " часа ";
            }
        }

        // Hour words end with a space and minute words do not, so whole hours leave a trailing
        // space, e.g. "2 часа ".
        if (minutes > 0) {
            value = value + String.valueOf(minutes);
            int lastDigit = minutes % 10;
            if (lastDigit == 1 && minutes != 11) {
                value = value + " минута";
            } else if ((minutes >= 10 && minutes <= 20) || (lastDigit < 2 || lastDigit > 4)) {
                if (lastDigit >= 5 && lastDigit <= 9) {
                    value = value + " минут";
                } else if (lastDigit == 0 || minutes == 11 || minutes == 12 || minutes == 13 || minutes == 14) {
                    value = value + " минут";
                }
            } else
                value = value + " минуты";
        }
        return value;
    }

    /**
     * Returns the start of the day after dayOfYear in the current year, in epoch seconds. The
     * lenient calendar carries a dayOfYear past the year's end into the next year.
     */
    public static Long endOfDaySeconds(int dayOfYear) {
        Calendar curDate = Calendar.getInstance(TimeZoneManager.getTimeZone());
        curDate.set(Calendar.DAY_OF_YEAR, dayOfYear);
        curDate.set(Calendar.MILLISECOND, 0);
        curDate.set(Calendar.SECOND, 0);
        curDate.set(Calendar.MINUTE, 0);
        curDate.set(Calendar.HOUR_OF_DAY, 0);
        curDate.add(Calendar.DAY_OF_YEAR, 1);
        return curDate.getTimeInMillis() / 1000;
    }

    public static Long startOfDaySeconds(int dayOfYear) {
        Calendar curDate = Calendar.getInstance(TimeZoneManager.getTimeZone());
        curDate.set(Calendar.MILLISECOND, 0);
        curDate.set(Calendar.SECOND, 0);
        curDate.set(Calendar.MINUTE, 0);
        curDate.set(Calendar.HOUR_OF_DAY, 0);
        curDate.set(Calendar.DAY_OF_YEAR, dayOfYear);
        return curDate.getTimeInMillis() / 1000;
    }

    /**
     * Returns midnight of the given day and the next midnight. The second bound comes from adding
     * a calendar day, not 86,400 s, so it stays on midnight when the zone's offset changes that
     * day.
     */
    public static long[] dayBounds(long dateSeconds) {
        long[] dateBounds = new long[2];
        Calendar curDate = Calendar.getInstance(TimeZoneManager.getTimeZone());
        curDate.setTimeInMillis(dateSeconds * 1000);

        curDate.set(Calendar.MILLISECOND, 0);
        curDate.set(Calendar.SECOND, 0);
        curDate.set(Calendar.MINUTE, 0);
        curDate.set(Calendar.HOUR_OF_DAY, 0);
        dateBounds[0] = curDate.getTimeInMillis() / 1000;
        curDate.add(Calendar.DAY_OF_YEAR, 1);
        dateBounds[1] = curDate.getTimeInMillis() / 1000;
        return dateBounds;
    }

    /**
     * start and duration are in seconds, and duration is narrowed to int. Example in UTC: start 0
     * and duration 5400 give "00:00" and "01:30".
     */
    public static String[] formatTimeRange(long start, long duration) {
        String[] result = new String[2];
        Calendar cTime = Calendar.getInstance(TimeZoneManager.getTimeZone());
        cTime.setTimeInMillis(start * 1000);
        timeFormat.setTimeZone(TimeZoneManager.getTimeZone());
        result[0] = timeFormat.format(cTime.getTime());

        cTime.add(Calendar.SECOND, (int) duration);
        result[1] = timeFormat.format(cTime.getTime());

        return result;
    }

    public static long nowSeconds() {
        long millis = System.currentTimeMillis();
        return millis / 1000;
    }

    public static long nowMillis() {
        return getCalendar().getTimeInMillis();
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZoneManager.getTimeZone());
    }


    public static int millisToHours(long millis) {
        return (int) (millis / 1000 / 60 / 60);
    }

    public static long threeDaysAgoMillis() {
        Calendar threeDaysAgo = Calendar.getInstance(TimeZoneManager.getTimeZone());
        threeDaysAgo.add(Calendar.DAY_OF_YEAR, -3);
        return threeDaysAgo.getTimeInMillis();
    }

    /**
     * Absolute distance in whole hours between timestamp (ms) and the same wall-clock time three
     * days ago; for the current time this is about 72.
     */
    public static int hoursFromThreeDaysAgo(long timestamp) {
        return millisToHours(Math.abs(timestamp - threeDaysAgoMillis()));
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static String formatYear(Date date) {
        // Null yields an empty string. The year uses the default zone, unlike getYear, so the two
        // can disagree around the turn of the year.
        return date == null ? "" : yearFormat.format(date);
    }
}
