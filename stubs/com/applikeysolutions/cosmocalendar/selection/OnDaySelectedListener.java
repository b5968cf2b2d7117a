// Stand-in for cosmocalendar (not served by any registry here): written from the app's calls only.
package com.applikeysolutions.cosmocalendar.selection;

public interface OnDaySelectedListener {
    void onDaySelected();
}
