package com.pc.camera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for day-level comparisons.
 */
public class TimeUtil {
    public static final String dateFormatYMD = "yyyy-MM-dd";

    public static String getStringByFormat(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The day ("yyyy-MM-dd") of a server date: epoch milliseconds, or text that starts with
     * "yyyy-MM-dd" (a time part after it is ignored). Unparsable text comes back unchanged.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        String s = date.trim();
        if (s.matches("\\d{10,}")) {
            return getStringByFormat(Long.parseLong(s), dateFormatYMD);
        }
        try {
            return new SimpleDateFormat(dateFormatYMD, Locale.CHINA).format(
                    new SimpleDateFormat(dateFormatYMD, Locale.CHINA).parse(s));
        } catch (ParseException e) {
            return s;
        }
    }

    /** Milliseconds of the date text read with the format; 0 when it can't be parsed. */
    public static long getDatelongMills(String format, String date) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
