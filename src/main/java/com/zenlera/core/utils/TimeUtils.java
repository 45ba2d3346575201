/*
 * Turns Unix-second timestamps into display strings and day bounds, multiplying by 1000 for
 * Calendar and taking the zone from TzManager. formatTimeToEnd formats in UTC instead, and
 * timeAsText builds Russian hour and minute phrases from a seconds count.
 */
package com.zenlera.core.utils;

import com.zenlera.core.TzManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeUtils {
    public static String timeToString(long time) {
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        // time is in Unix seconds, so 1 becomes 1000 ms.
        cal.setTimeInMillis(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM в HH:mm");
        sdf.setTimeZone(TzManager.getTimeZone());
        return sdf.format(cal.getTime());
    }

    public static String dateToString(long time) {
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        cal.setTimeInMillis(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM");
        sdf.setTimeZone(TzManager.getTimeZone());
        return sdf.format(cal.getTime());
    }

    public static String  genericFormat(long time, String format) {
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        cal.setTimeInMillis(time * 1000);
        // format is any SimpleDateFormat pattern; an invalid one throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TzManager.getTimeZone());
        return sdf.format(cal.getTime());
    }

    /**
     * duration is in seconds; the lenient calendar rolls it into hours and minutes after midnight,
     * so 5400 gives 1 hour 30 minutes, a full day or more wraps, and under 60 seconds yields an
     * empty string.
     */
    public static String timeAsText(int duration) {
        Calendar cal = new GregorianCalendar(0, 0, 0, 0,
                0, duration);

        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);

        String ret = "";
        if (hours > 0) {
            ret += String.valueOf(hours);
            // A final digit 1 other than 11 takes the singular form, e.g. 21.
            if((hours % 10 == 1)  && (hours != 11)){
                ret += " час ";
            } else if((hours >= 10 && hours <=20) || ( ((hours % 10) < 2) || ((hours % 10) > 4) )){
                if( (hours % 10) >= 5 &&  (hours % 10) <= 9) {
                    ret+= " часов ";
                } else if((hours % 10) == 0 || (hours==11)||(hours==12)||(hours==13)||(hours==14)){
                    ret+= " часов ";
                }
            } else {
                // Final digits 2 to 4 outside the teens take the paucal form, e.g. 22.
                ret+= " часа ";
            }
        }

        if (minutes > 0) {

            ret += String.valueOf(minutes);
            // Same agreement rules as hours over 0 to 59: 41 singular, 13 plural, 34 paucal.
            if((minutes % 10 == 1)  && (minutes != 11)){
                ret += " минута";
            } else if((minutes >= 10 && minutes <=20) || ( ((minutes % 10) < 2) || ((minutes % 10) > 4) )){
                if((minutes % 10) >= 5 && (minutes % 10) <= 9) {
                    ret+= " минут";
                } else if((minutes % 10) == 0 ||(minutes==11)||(minutes==12)||(minutes==13)||(minutes==14) ){
                    ret+= " минут";
                }
            } else {
                ret+= " минуты";
            }
        }

        return ret;
    }

    /**
     * Both arguments are in seconds. A 5400-second duration puts the end 90 minutes after the
     * start. The date shown is always the start's, even when the end
     * falls on the next day.
     */
    public static String timePeriodAsText(long startSeconds, long durationSeconds) {
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        cal.setTimeInMillis(startSeconds*1000);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TzManager.getTimeZone());
        String start = sdf.format(cal.getTime());
        start = "с " + start;
        cal.setTimeInMillis((startSeconds + durationSeconds)*1000);
        String end = sdf.format(cal.getTime());
        end = start +  " до " + end;
        SimpleDateFormat date = new SimpleDateFormat("dd MMMM");
        date.setTimeZone(TzManager.getTimeZone());
        // cal was moved to the end instant above, so it is reset before taking the date.
        cal.setTimeInMillis(startSeconds*1000);
        String dateStr = date.format(cal.getTime());
        // A start at 18:00 with 5400 seconds gives the date followed by "с 18:00 до 19:30".
        return dateStr + " " + end;

    }

    public static String formatTimeToEnd(long endTime) {
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // UTC keeps any offset out, so a seconds count prints as a clock duration: 3725 gives
        // 01:02:05, and 86400 or more wraps.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(endTime * 1000));
    }

    //unix format
    public static Long getTimeTo(int dayOfMonth) {
        // dayOfMonth is a day of the current month, not an offset. 5 gives 23:59:59 on the 5th, in
        // Unix seconds. Out-of-range values roll into a nearby month.
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        // The 99 ms vanish in the division by 1000 below.
        cal.set(Calendar.MILLISECOND, 99);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return cal.getTimeInMillis() / 1000;
    }

    //unix format
    public static Long getTimeFrom(int dayOfMonth) {
        // Midnight starting the given day of the current month in Unix seconds; with getTimeTo it
        // bounds that day.
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return cal.getTimeInMillis() / 1000;
    }

    /*
        current time for unix format
     */
    public static long getCurrentTime() {
        // Integer division drops the milliseconds, giving Unix seconds.
        return TzManager.adjustedTime() / 1000;
    }

    public static long now() {
        return TzManager.adjustedTime();
    }
}
