// Stand-in for cosmocalendar (not served by any registry here): written from the app's calls only.
package com.applikeysolutions.cosmocalendar.settings.lists.connected_days;

import java.util.Set;

/** Days (milliseconds within the day) that CalendarView marks with these text colours. */
public class ConnectedDays {
    public final Set<Long> days;
    public final int textColor;
    public final int selectedTextColor;
    /** Kept as given; this stand-in shows no disabled days. */
    public final int disabledTextColor;

    public ConnectedDays(Set<Long> days, int textColor, int selectedTextColor, int disabledTextColor) {
        this.days = days;
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.disabledTextColor = disabledTextColor;
    }
}
