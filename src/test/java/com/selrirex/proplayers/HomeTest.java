package com.selrirex.proplayers;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrirex.proplayers.core.SessionManager;
import com.selrirex.proplayers.fragments.ActivityCreateFragment;
import com.selrirex.proplayers.fragments.ActivityListFragment;
import com.selrirex.proplayers.fragments.MainFragment;
import com.selrirex.proplayers.fragments.NotificationsFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    /** dd.MM.yyyy of the given day of the current month. */
    private static String day(int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Only the day changes, keeping today's month and year. Calendar is lenient, so day 31 in
        // a shorter month rolls into the next month.
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Locale.US keeps the digits ASCII, and days are zero-padded, so day 7 gives "07.",
        // followed by the month and year.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(c.getTime());
    }

    /** The calendar's cell of that day of the month shown. */
    private TextView cell(int dayOfMonth) {
        // This is the first shown TextView whose text is exactly the number, or null; marked()
        // then throws on null.
        return find(screen().getView().findViewById(R.id.calendarView), String.valueOf(dayOfMonth));
    }

    private boolean marked(int dayOfMonth) {
        // Index 1 of getCompoundDrawables is the top drawable. A marked day has one.
        return cell(dayOfMonth).getCompoundDrawables()[1] != null;
    }

    private String team(JsonObject user, String name) {
        // The team is created with fixed catId and platformId. The last entry of the authority=1
        // list is then taken as the new team.
        call("createTeam/", user.get("token").getAsString(), "teamName", name, "catId", "11", "platformId", "1");
        JsonObject teams = call("teamList/", user.get("token").getAsString(), "authority", "1");
        return teams.getAsJsonArray("teams").get(teams.getAsJsonArray("teams").size() - 1).getAsJsonObject().get("teamId").getAsString();
    }

    private void activityOn(JsonObject user, String teamId, String name, int dayOfMonth) {
        // Every activity is at 20:00 with userCount 5; only the day varies.
        call("createActivity/", user.get("token").getAsString(), "teamId", teamId, "activityName", name,
                "activityDate", day(dayOfMonth) + " 20:00", "userCount", "5");
    }

    private View toolbar(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void theCalendarMarksTeamActivityDaysOpensThemAndReloads() {
        JsonObject me = account("Ali", "ali@example.com");
        JsonObject other = account("Veli", "veli@example.com");
        String mine = team(me, "Kartallar");
        activityOn(me, mine, "Antrenman", 10);
        // Veli's day-20 activity belongs to a team Ali is not in, so day 20 must stay unmarked for
        // Ali.
        activityOn(other, team(other, "Aslanlar"), "Yabancı maç", 20);
        // Veli's join request to Ali's team is sent before Ali signs in, and the test then expects
        // the unread mark.
        call("teamJoin/", other.get("token").getAsString(), "teamId", mine);
        startSignedIn(me);

        waitFor("day 10 marked", () -> marked(10));
        assertTrue(!marked(20));
        assertTrue("unread-notification mark", toolbar(R.id.notifRadius).isShown());

        cell(10).performClick();
        waitFor("the day's list", () -> screen() instanceof ActivityListFragment);
        waitFor("the list", () -> find(activity.getWindow().getDecorView(), "Antrenman") != null);
        // The day's list shows that date as well as the activity name.
        assertTrue(find(activity.getWindow().getDecorView(), day(10)) != null);
        activity.onBackPressed();
        waitFor("home", () -> screen() instanceof MainFragment);

        // Day 15 has no activity yet, so the tap gives a toast and no new screen.
        cell(15).performClick();
        assertEquals(day(15) + " tarihinde bir etkinlik bulunmuyor", toast());

        // This activity is created outside the app, so only the Yenile refresh can bring its mark.
        activityOn(me, mine, "Maç", 15);
        click("Yenile");
        waitFor("day 15 marked", () -> marked(15));

        // The test ends by checking that the drawer still opens from home; openDrawer fails if it
        // times out.
        openDrawer();
    }

    @Test
    public void newActivityNeedsATeamThenIsCreatedFromTheForm() {
        JsonObject me = account("Ali", "ali@example.com");
        startSignedIn(me);
        // With no team yet, Oluştur only shows the refusal toast.
        click("Oluştur");
        waitFor("the refusal", () -> "Şahsınızla bağlantılı takım bulunamadığı için etkinlik oluşturamıyorsunuz".equals(toast()));

        String teamId = team(me, "Kartallar");
        click("Oluştur");
        waitFor("the form", () -> screen() instanceof ActivityCreateFragment);
        // teamName opens a chooser. click() finds Kartallar there first, because it searches a
        // showing dialog before the screen.
        screen().getView().findViewById(R.id.teamName).performClick();
        idle(50);
        click("Kartallar");
        // Saving with the name empty is refused with a toast.
        click("Kaydet");
        assertEquals("Etkinlik adı boş bırakılamaz", toast());

        View form = screen().getView();
        ((EditText) form.findViewById(R.id.activityName)).setText("Turnuva");
        ((EditText) form.findViewById(R.id.activityCount)).setText("5");
        form.findViewById(R.id.activityDate).performClick();
        idle(50);
        // The pickers live in the platform FragmentManager, not the support one, and are found by
        // these tags.
        DatePickerDialog date = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar now = Calendar.getInstance();
        // onDayOfMonthSelected sets the 12th of the current month, and notifyOnDateListener hands
        // it to the form as OK would. The form then opens the time picker looked up next.
        date.onDayOfMonthSelected(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 12);
        date.notifyOnDateListener();
        date.dismiss();
        idle(50);
        TimePickerDialog time = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("Timepickerdialog");
        // The listener is called directly with 18:05:00, and the field then reads "dd.MM.yyyy
        // 18:05".
        time.getOnTimeSetListener().onTimeSet(time, 18, 5, 0);
        time.dismiss();
        assertEquals(day(12) + " 18:05", ((EditText) form.findViewById(R.id.activityDate)).getText().toString());
        // Nothing is stored yet, so only Kaydet sends the activity.
        assertEquals(0, call("activityList/", me.get("token").getAsString()).getAsJsonArray("activities").size());

        // Counting toasts before saving checks that the success toast shows exactly once.
        int toasts = ShadowToast.shownToastCount();
        click("Kaydet");
        waitFor("home", () -> screen() instanceof MainFragment);
        assertEquals("Etkinlik oluşturuldu", toast());
        assertEquals("the message shows once", toasts + 1, ShadowToast.shownToastCount());
        // Index 0 is Ali's only activity, and it must carry the form's team and date.
        JsonObject created = call("activityList/", me.get("token").getAsString()).getAsJsonArray("activities").get(0).getAsJsonObject();
        assertEquals("Turnuva", created.get("activityName").getAsString());
        assertEquals(teamId, created.getAsJsonObject("teamData").get("teamId").getAsString());
        assertEquals(day(12) + " 18:05", created.get("activityDate").getAsString());
        waitFor("day 12 marked", () -> marked(12));
    }

    @Test
    public void aNotificationTapThatOpenedTheAppOpensTheNotificationsOnce() {
        JsonObject me = account("Ali", "ali@example.com");
        // The login is stored before the activity is built with the tap's extras.
        SessionManager.getInstance().saveLogin(me.get("token").getAsString(), me.get("userId").getAsString());
        Intent tap = new Intent().putExtra("objectType", "activity").putExtra("objectId", "1");
        activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        waitFor("the notifications", () -> screen() instanceof NotificationsFragment);
        activity.onBackPressed();
        waitFor("home", () -> screen() instanceof MainFragment);
        // After Back, 1.5 s of idling checks that the notifications screen does not open a second
        // time.
        idle(1500);
        assertTrue(screen() instanceof MainFragment);
    }
}
