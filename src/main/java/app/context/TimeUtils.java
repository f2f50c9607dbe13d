/*
 * Calendar-based helpers that compare epoch-millisecond timestamps with the current clock in the
 * device's default time zone and locale, plus small string formatters. daysBetween counts
 * calendar-day boundaries, and isBeforeToday builds on it. isToday and getTodayStartSeconds clamp
 * a Calendar to the start of the current day. isExpired parses through the static dateFormat
 * pattern, so its input must look like "yyyy-MM-dd HH:mm:ss".
 */
package app.context;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 是否是今天之前
     */
    public static boolean isBeforeToday(long time){
        // True when time falls on an earlier calendar day, even if only minutes ago; future times
        // give 0 from daysBetween and so false.
        return daysBetween(time, System.currentTimeMillis()) >= 1;
    }

    /**
     * Counts calendar-day boundaries crossed, not elapsed 24-hour spans, so 23:00 on one day to
     * 01:00 the next gives 1. It takes the day-of-year difference, which may be negative, then
     * adds 365 or 366 for each year from the start year up to the end year. Example: day 365 of a
     * non-leap year to day 1 of the next gives -364 + 365 = 1.
     */
    public static int daysBetween(long startTime, long endTime) {
        // Equal or reversed timestamps give 0, so the result is never negative.
        if (endTime <= startTime) {
            return 0;
        }

        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        startCal.setTimeInMillis(startTime);
        endCal.setTimeInMillis(endTime);

        int day1 = startCal.get(Calendar.DAY_OF_YEAR);
        int day2 = endCal.get(Calendar.DAY_OF_YEAR);

        int year1 = startCal.get(Calendar.YEAR);
        int year2 = endCal.get(Calendar.YEAR);
        int dayCount = 0;
        if (day1 < day2) {
            dayCount += (day2 - day1);
        } else {
            dayCount -= (day1 - day2);
        }
        while (year1 < year2) {
            // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400.
            if ((year1 % 4 == 0 && year1 % 100 != 0) || (year1 % 400 == 0)) {
                dayCount += 366;
            } else {
                dayCount += 365;
            }
            year1++;
        }
        return dayCount;
    }

    public static long getTodayStartSeconds() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        // Returns seconds, not milliseconds, since the epoch.
        return now.getTimeInMillis() / 1000;
    }

    public static String formatNow(String formatString) {
        SimpleDateFormat simpleDateFormat
                = new SimpleDateFormat(formatString, Locale.CHINA);
        return simpleDateFormat.format(System.currentTimeMillis());
    }
    public static String formatDatePart(String dateStr, String format) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String[] datePart = dateStr.split(" ");
        // A string of only spaces splits into an empty array, so this guard returns "" for it.
        if (datePart.length < 1) {
            return "";
        }
        // format is a String.format pattern that receives the text before the first space, e.g.
        // "%s" keeps just the date of "yyyy-MM-dd HH:mm:ss" text.
        return String.format(format, datePart[0]);
    }

    /**
     * Both bounds are inclusive, from 00:00:00.000 to 23:59:59.999 today.
     */
    public static boolean isToday(long time){
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        // Despite its name, this holds the last millisecond of today, not any moment of tomorrow.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 23);
        tomorrow.set(Calendar.MINUTE, 59);
        tomorrow.set(Calendar.SECOND, 59);
        tomorrow.set(Calendar.MILLISECOND, 999);
        long dayTime = today.getTimeInMillis();
        long tomorrowTime = tomorrow.getTimeInMillis();
        return !(tomorrowTime < time || dayTime > time);
    }

    public static boolean isExpired(String date) {
        Date d = null;
        try {
            d = dateFormat.parse(date);
            long time = d.getTime();
            long current = System.currentTimeMillis();
            return current > time;
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that cannot be parsed counts as expired.
            return true;
        }
    }
}
