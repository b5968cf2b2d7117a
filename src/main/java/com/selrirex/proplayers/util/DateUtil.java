/*
 * Builds dates and converts them to and from the fixed text forms the app sends, shows and
 * compares. Each call makes its own SimpleDateFormat with Locale.US, so no formatter is shared
 * between calls.
 */
package com.selrirex.proplayers.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * clear() zeroes every field first, so the time is midnight in the default zone. Months count
     * from zero, so 2 gives the third month.
     */
    public static Date createDate(int year, int zeroBasedMonth, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, zeroBasedMonth, day);
        return calendar.getTime();
    }

    // yyyy-MM-dd, the birthday as sent
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    // dd.MM.yyyy, a day as the screens show it
    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date);
    }

    // "dd.MM.yyyy HH:mm", an activityDate as createActivity sends it
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).parse(date);
        } catch (ParseException e) {
            // The checked ParseException is rethrown unchecked, so a bad string fails its caller,
            // as in filterByDate.
            throw new IllegalArgumentException(e);
        }
    }

    // the day key filterByDate compares
    public static String toFilterDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
