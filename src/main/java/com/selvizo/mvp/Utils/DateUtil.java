/*
 * Converts between formatted date strings and epoch milliseconds, building a new SimpleDateFormat
 * on each call, which uses the default time zone and locale.
 */
package com.selvizo.mvp.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {


    /**
     * String->long
     */
    public static long getFormatMillis(String time, String format) {
        // Stays 0 when parsing fails, so a string that does not match the pattern reads as the
        // epoch.
        long time1 = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(time);
            time1 = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1;
    }


    /**
     * long->String
     */
    public static String getFormatDate(long time, String format) {
        // A malformed pattern throws IllegalArgumentException here, and nothing catches it.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date newDate = new Date(time);
        String timeStr = sdf.format(newDate);
        return timeStr;
    }


}
