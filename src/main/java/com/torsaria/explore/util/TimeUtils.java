/*
 * Date helpers shared by the screens: the server's date strings ("yyyy-MM-dd", also with a time
 * after it) are parsed and compared by whole days, and dates are formatted either as the value
 * sent to the server (yyyy-MM-dd, yyyy-MM, yyyy) or as the Chinese text shown to the user
 * (yyyy年MM月dd日, yyyy年MM月, yyyy年).
 */
package com.torsaria.explore.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String NYR = "yyyy-MM-dd";
    private static final String NYR_STR = "yyyy年MM月dd日";
    private static final String NY = "yyyy-MM";
    private static final String NY_STR = "yyyy年MM月";
    private static final String YEAR = "yyyy";
    private static final String YEAR_STR = "yyyy年";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses the leading "yyyy-MM-dd" of the string, so "2021-03-05 10:20:00" gives 5 March;
     * null when the string does not start with a date.
     */
    public static Date strToDate(String s) {
        return stringToDate(s, NYR);
    }

    public static Date stringToDate(String s, String pattern) {
        if (s == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(s, new ParsePosition(0));
    }

    /**
     * Whole calendar days from start to end (negative when end is earlier); the times of day are
     * ignored.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar from = dayStart(startDate);
        Calendar to = dayStart(endDate);
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24 * 60 * 60 * 1000d));
    }

    private static Calendar dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** Today as yyyy-MM-dd. */
    public static String getNowNyr() {
        return format(new Date(), NYR);
    }

    /** "2021-03-05" becomes "2021年03月05日". */
    public static String getNyrStr(String nyr) {
        Date date = strToDate(nyr);
        return date == null ? nyr : format(date, NYR_STR);
    }

    /** yyyy-MM-dd */
    public static String dateToStr(Date date) {
        return format(date, NYR);
    }

    /** yyyy年MM月dd日 */
    public static String dateToStr2(Date date) {
        return format(date, NYR_STR);
    }

    /** MM月dd日 HH:mm, the start time of a live room. */
    public static String dateToStr4(Date date) {
        return date == null ? "" : format(date, "MM月dd日 HH:mm");
    }

    public static String getNy() {
        return getNy(new Date());
    }

    /** yyyy-MM */
    public static String getNy(Date date) {
        return format(date, NY);
    }

    public static String getNyStr() {
        return getNyStr(new Date());
    }

    /** yyyy年MM月 */
    public static String getNyStr(Date date) {
        return format(date, NY_STR);
    }

    public static String getYear() {
        return getYear(new Date());
    }

    /** yyyy */
    public static String getYear(Date date) {
        return format(date, YEAR);
    }

    public static String getYearStr() {
        return getYearStr(new Date());
    }

    /** yyyy年 */
    public static String getYearStr(Date date) {
        return format(date, YEAR_STR);
    }
}
