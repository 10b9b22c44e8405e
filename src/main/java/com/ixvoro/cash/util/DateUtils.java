/*
 * Formats timestamps and durations as text. formatDateString parses a "yyyy-MM-dd HH:mm:ss" string
 * and prints it back in the same pattern, using the default time zone. The current-time helpers
 * format the system clock. The duration helpers split a millisecond count into two-digit hours,
 * minutes and seconds. Every call builds its own SimpleDateFormat instead of sharing one.
 */
package com.ixvoro.cash.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static String formatDateString(String timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = "";
        // The parse and the format both use the default time zone, so a valid input normally comes
        // back in the same form. An unparseable string is printed and yields "".
        try {
            date = formatDate(formatter.parse(timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private static String formatDate(Date date) {
        String text = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getDefault());
        text = formatter.format(date);

        return text;
    }

    public static String currentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    public static String currentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Trace: 3725000 ms gives hh=1, mm=2 and ss=5, so the result is "01:02:05". Hours are not
     * wrapped at 24, so 100 hours gives "100:00:00".
     */
    public static String formatDuration(long time) {
        long hh = 0, mm = 0, ss = 0;
        String showTime = "";
        hh = time / 1000 / 60 / 60;
        mm = time / 1000 / 60 % 60;
        ss = time / 1000 % 60;

        if (hh < 10) {
            showTime += "0" + hh;
        } else {
            showTime += "" + hh;
        }
        if (mm < 10) {
            showTime += ":" + "0" + mm;
        } else {
            showTime += ":" + mm;
        }
        if (ss < 10) {
            showTime += ":" + "0" + ss;
        } else {
            showTime += ":" + ss;
        }

        return showTime;

    }

    /**
     * Same hour arithmetic as formatDuration. Values of 10 or more are printed without padding,
     * for example "123".
     */
    public static String formatHours(long time) {
        long hh = time / 1000 / 60 / 60;

        if (hh < 10) {
            return "0" + hh;
        } else {
            return "" + hh;
        }
    }

    /**
     * Minutes within the hour, 0 to 59, padded to two digits; 3725000 ms gives "02".
     */
    public static String formatMinutes(long time) {
        long mm = time / 1000 / 60 % 60;

        if (mm < 10) {
            return "0" + mm;
        } else {
            return "" + mm;
        }
    }


    /**
     * Seconds within the minute, 0 to 59, padded to two digits; 3725000 ms gives "05".
     */
    public static String formatSeconds(long time) {
        long ss = time / 1000 % 60;
        if (ss < 10) {
            return "0" + ss;
        } else {
            return "" + ss;
        }
    }
}
