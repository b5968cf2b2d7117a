// Stand-in for cosmocalendar's CalendarView (not served by any registry here): written from the app's
// calls only. One month at a time as rows of day cells (TextViews), with ‹ › to change month.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Draws one month as a row of weekday names followed by week rows of TextView cells, padded with
 * blank cells so each row holds seven; showMonth discards and rebuilds every cell after most
 * setters, each ‹ › step and each day tap. Unlike cosmocalendar's view, which scrolls through
 * months and offers several selection modes, this stub holds the single selected Day itself and
 * only notifies the SingleSelectionManager after a tap.
 */
public class CalendarView extends LinearLayout {
    /** Midnight of the first day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final LinearLayout weeks;
    private final List<ConnectedDays> connectedDays = new ArrayList<>();
    private Set<Integer> weekendDays = new HashSet<>();
    private SingleSelectionManager selectionManager;
    private Day selectedDay;
    private int selectedDayBackgroundColor = Color.LTGRAY;
    private int connectedDayIconRes;
    private int connectedDayIconPosition;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        LinearLayout header = new LinearLayout(context);
        header.addView(monthButton("\u2039", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(monthButton("\u203A", 1));
        addView(header);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
        showMonth();
    }

    public void setSelectedDayBackgroundColor(int color) {
        selectedDayBackgroundColor = color;
        showMonth();
    }

    /** Days of the week (Calendar.SUNDAY ... Calendar.SATURDAY) whose numbers are drawn in grey. */
    public void setWeekendDays(Set<Integer> weekendDays) {
        this.weekendDays = weekendDays;
        showMonth();
    }

    /** This stand-in always shows one month at a time, moved with the ‹ › controls. */
    public void setCalendarOrientation(int orientation) {
    }

    /** This stand-in only selects a single day. */
    public void setSelectionType(int selectionType) {
    }

    public void setSelectionManager(SingleSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    public void setConnectedDayIconRes(int iconRes) {
        connectedDayIconRes = iconRes;
        showMonth();
    }

    /** 1 draws the icon above the day number, anything else below it. */
    public void setConnectedDayIconPosition(int position) {
        connectedDayIconPosition = position;
        showMonth();
    }

    public void addConnectedDays(ConnectedDays days) {
        connectedDays.add(days);
        showMonth();
    }

    public List<Day> getSelectedDays() {
        List<Day> days = new ArrayList<>();
        if (selectedDay != null) {
            days.add(selectedDay);
        }
        return days;
    }

    private TextView monthButton(String text, final int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, step);
                showMonth();
            }
        });
        return button;
    }

    /** Rebuilds the header and the day cells; the default Locale is read each time. */
    private void showMonth() {
        Locale locale = Locale.getDefault();
        title.setText(month.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) + " " + month.get(Calendar.YEAR));
        weeks.removeAllViews();
        int firstDayOfWeek = Calendar.getInstance(locale).getFirstDayOfWeek();
        LinearLayout row = newRow();
        Calendar weekday = Calendar.getInstance(locale);
        for (int i = 0; i < 7; i++) {
            weekday.set(Calendar.DAY_OF_WEEK, (firstDayOfWeek - 1 + i) % 7 + 1);
            addCell(row, weekday.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale));
        }
        row = newRow();
        int blanks = (month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            addCell(row, "");
        }
        int dayCount = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= dayCount; d++) {
            if (row.getChildCount() == 7) {
                row = newRow();
            }
            Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, d);
            showDay(addCell(row, String.valueOf(d)), day);
        }
        while (row.getChildCount() < 7) {
            addCell(row, "");
        }
    }

    private void showDay(TextView cell, final Calendar day) {
        boolean selected = selectedDay != null && dayKey(selectedDay.getCalendar()) == dayKey(day);
        if (weekendDays.contains(day.get(Calendar.DAY_OF_WEEK))) {
            cell.setTextColor(Color.GRAY);
        }
        if (selected) {
            cell.setBackgroundColor(selectedDayBackgroundColor);
            cell.setTextColor(Color.WHITE);
        }
        ConnectedDays connected = connectedDaysOf(day);
        if (connected != null) {
            cell.setTextColor(selected ? connected.selectedTextColor : connected.textColor);
            Drawable icon = connectedDayIconRes == 0 ? null : ContextCompat.getDrawable(getContext(), connectedDayIconRes);
            if (icon != null) {
                int size = (int) (6 * getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size,
                        icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size);
                if (connectedDayIconPosition == 1) {
                    cell.setCompoundDrawables(null, icon, null, null);
                } else {
                    cell.setCompoundDrawables(null, null, null, icon);
                }
            }
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDay = new Day(day);
                showMonth();
                if (selectionManager != null) {
                    selectionManager.onDaySelected();
                }
            }
        });
    }

    private ConnectedDays connectedDaysOf(Calendar day) {
        Calendar marked = Calendar.getInstance();
        for (ConnectedDays days : connectedDays) {
            for (Long millis : days.days) {
                marked.setTimeInMillis(millis);
                if (dayKey(marked) == dayKey(day)) {
                    return days;
                }
            }
        }
        return null;
    }

    private static int dayKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        weeks.addView(row);
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }
}
