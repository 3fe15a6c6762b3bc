package com.tellenix.app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch-millisecond times with SimpleDateFormat patterns, and answers the time checks the
 * countdowns need. Callers give the time first or the pattern first; both orders are here.
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String datePattern = DEFAULT_PATTERN;
    public static final String dateFormat = DEFAULT_PATTERN;
    public static final String[] DATE_FORMAT = new String[]{DEFAULT_PATTERN};
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final long SECONDS_OF_DAY = 24 * 60 * 60;

    /**
     * The first pattern given, or DEFAULT_PATTERN when none is.
     */
    public static String formatDate(long time, String... patterns) {
        String pattern = patterns == null || patterns.length == 0 || TextUtils.isEmpty(patterns[0])
                ? DEFAULT_PATTERN : patterns[0];
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(String pattern, long time) {
        return formatDate(time, pattern);
    }

    /**
     * time is epoch milliseconds as text, or a DEFAULT_PATTERN date. Callers also pass the pattern
     * first with the time as text, so when only the second text is a time the two are swapped.
     * Text that is no time at all is returned as it is.
     */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Long millis = toMillis(time);
        if (millis != null) {
            return formatDate(millis, pattern);
        }
        Long patternFirst = toMillis(pattern);
        if (patternFirst != null) {
            return formatDate(patternFirst, time);
        }
        return time;
    }

    private static Long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
            } catch (ParseException ignored) {
                return null;
            }
        }
    }

    public static String formatDate(Date date) {
        return formatDate(date.getTime(), DAY_PATTERN);
    }

    public static String format(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String format(String pattern, long time) {
        return formatDate(time, pattern);
    }

    public static String formatTimestamp(long time, String... patterns) {
        return formatDate(time, patterns);
    }

    public static String formatTime(long time, String... patterns) {
        return formatDate(time, patterns);
    }

    public static String formatTime(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTime(String time) {
        return formatDate(time, DEFAULT_PATTERN);
    }

    /**
     * A duration in milliseconds as HH:mm:ss; 60000 gives "00:01:00".
     */
    public static String formatDuration(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Whole days from start to end (both epoch milliseconds), rounded down.
     */
    public static long daysBetween(long end, long start) {
        return (end - start) / 1000 / SECONDS_OF_DAY;
    }

    /**
     * A timestamp in milliseconds that still lies in the future.
     */
    public static boolean isValidTimestamp(long time) {
        return time > System.currentTimeMillis();
    }

    /**
     * More than a day's worth of seconds.
     */
    public static boolean isOverOneDay(long seconds) {
        return seconds > SECONDS_OF_DAY;
    }

    public static boolean isMoreThanOneDay(long seconds) {
        return isOverOneDay(seconds);
    }

    /**
     * A countdown runs only up to one day; longer times are beyond its range.
     */
    public static boolean isBeyondCountdownRange(long seconds) {
        return isOverOneDay(seconds);
    }
}
