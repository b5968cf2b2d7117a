// Stand-in for cosmocalendar (not served by any registry here): written from the app's calls only.
package com.applikeysolutions.cosmocalendar.selection;

/** One selected day at a time; CalendarView keeps the day and tells this manager about each tap. */
public class SingleSelectionManager {
    private final OnDaySelectedListener listener;

    public SingleSelectionManager(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    /** Called by CalendarView after a tap has selected a day. */
    public void onDaySelected() {
        if (listener != null) {
            listener.onDaySelected();
        }
    }
}
