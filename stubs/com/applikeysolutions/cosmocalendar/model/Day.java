// Stand-in for cosmocalendar (not served by any registry here): written from the app's calls only.
package com.applikeysolutions.cosmocalendar.model;

import java.util.Calendar;

/** One day of the calendar. */
public class Day {
    private final Calendar calendar;

    public Day(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
