/*
 * Drives the team detail screen through signed-in accounts whose teams, joins and member statuses
 * are first set up on the server with call(). Each test builds its data over the network API,
 * opens the team from the drawer with openTeam, then acts on the screen and checks both the views
 * and the server's records. Rows are found by walking up from a shown text to the RecyclerView's
 * direct child, and the toolbar title is read through its data binding, which returns null while
 * the back button is hidden. Calls need the order shown: create the team, join, change the status,
 * then start the app signed in.
 */
package com.selrirex.proplayers;

import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.fragments.TeamDetailFragment;
import com.selrirex.proplayers.fragments.TeamsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that a team's four member rows all show. */
@Config(qualifiers = "h900dp")
public class TeamDetailTest extends AppTest {

    /**
     * Runs as a plain member, so the admin-only row options and the toolbar's create button must
     * stay hidden while the three tabs are switched.
     */
    @Test
    public void teamDetailShowsThreeTabsWithTheTeamNameAndBack() {
        JsonObject admin = account("Ali", "ali@example.com"), member = account("Veli", "veli@example.com");
        String teamId = team(admin, "Kartallar");
        // The member asks to join, and the admin's status change to "1" makes them a full member
        // before the app starts.
        call("teamJoin/", token(member), "teamId", teamId);
        call("teamUserStatusChange/", token(admin), "teamId", teamId, "userId", id(member), "status", "1");
        openTeam(member, "Kartallar");
        View root = activity.getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.vp_2);
        // title() is non-null only while the back button shows, so this also proves the detail
        // screen's back button is up.
        waitFor("the team name in the toolbar", () -> "Kartallar".equals(title()));

        click("Kullanıcılar");
        // Tab index 1 is the members page, so the tab text click must move the pager there.
        assertEquals(1, pager.getCurrentItem());
        waitFor("the members", () -> find(root, "ali@example.com") != null);
        assertEquals("Kartallar", title());
        // No row offers the options entry, because the viewer is not the team's admin.
        assertNull(find(root, "Seçenekler"));

        pager.setCurrentItem(2);
        // The idle lets the pager's page change reach the tab strip before its selection is read.
        idle(100);
        assertTrue(find(root, "Pozisyonlar").isSelected());
        assertEquals("Kartallar", title());
        // The toolbar's create action is looked for in the custom action bar view only, where it
        // would appear on the positions tab.
        assertNull(find(bar(), "Oluştur"));

        pager.setCurrentItem(0);
        idle(100);
        assertTrue(find(root, "Etkinlikler").isSelected());
        assertEquals("Kartallar", title());
        click("Geri");
        waitFor("the team list", () -> !(screen() instanceof TeamDetailFragment));

        // Opening the same team again must land on the detail, and the members page must fill
        // again before the rotation.
        click("Kartallar");
        waitFor("the team detail", () -> screen() instanceof TeamDetailFragment);
        click("Kullanıcılar");
        waitFor("the members", () -> find(activity.getWindow().getDecorView(), "ali@example.com") != null);
        // a rotation re-creates the detail and its pages with their team; the app then starts again from the splash
        recreate();
        waitFor("the home screen again", () -> screen() instanceof com.selrirex.proplayers.fragments.MainFragment);
    }

    /**
     * Veli is accepted as a member while Can and Dur stay pending, so each row offers different
     * actions: options on Veli, approve and remove on the pending ones.
     */
    @Test
    public void adminManagesMembersFromTheirRows() {
        JsonObject admin = account("Ali", "ali@example.com"), veli = account("Veli", "veli@example.com");
        JsonObject can = account("Can", "can@example.com"), dur = account("Dur", "dur@example.com");
        String teamId = team(admin, "Kartallar");
        for (JsonObject joiner : new JsonObject[]{veli, can, dur}) call("teamJoin/", token(joiner), "teamId", teamId);
        call("teamUserStatusChange/", token(admin), "teamId", teamId, "userId", id(veli), "status", "1");
        openTeam(admin, "Kartallar");
        click("Kullanıcılar");
        // Dur is the last of the four member rows, so waiting for it means the whole list has
        // loaded.
        waitFor("the members", () -> row("Dur") != null);

        // From here on the server's replies are the text null until backToStandIn, and answered(3)
        // checks that the three actions below each got one.
        answer("null");
        clickIn(row("Veli"), "Seçenekler");
        click("Kaptan yap");
        clickIn(row("Can"), "Onayla");
        clickIn(row("Dur"), "Çıkar");
        answered(3);
        // The message names the rule: replies that parse to no object leave Dur's row in place and
        // Veli without the captain star.
        assertTrue("answers that parse to no object change no row", row("Dur") != null && !star(row("Veli")).isShown());
        backToStandIn();

        clickIn(row("Veli"), "Seçenekler");
        click("Kaptan yap");
        waitFor("the server's message", () -> "Kullanıcı kaptan yapıldı".equals(toast()));
        // The server record is checked as well as the toast, so the change is known to have
        // reached the server and not just the view.
        assertEquals("1", member(admin, teamId, "Veli").get("userCaptain").getAsString());
        assertTrue(star(row("Veli")).isShown());
        clickIn(row("Veli"), "Seçenekler");
        click("Kaptanlıktan çıkart");
        waitFor("the server's message", () -> "Kullanıcı kaptanlıktan çıkarıldı".equals(toast()));
        assertEquals("0", member(admin, teamId, "Veli").get("userCaptain").getAsString());
        // Removing the captaincy must hide the star again, so the row redraws from the new state
        // both ways.
        assertFalse(star(row("Veli")).isShown());

        clickIn(row("Can"), "Onayla");
        waitFor("the server's message", () -> "Kullanıcının durumu güncellendi".equals(toast()));
        assertEquals("1", member(admin, teamId, "Can").get("yourTeamStatus").getAsString());
        // Once approved, Can's row gains the options entry of a full member.
        assertNotNull(find(row("Can"), "Seçenekler"));

        // Removing a pending user takes the row away with no confirm dialog, unlike kicking a
        // member below.
        clickIn(row("Dur"), "Çıkar");
        waitFor("the row to go", () -> row("Dur") == null);
        assertEquals("Kullanıcı takımdan çıkarıldı", toast());
        assertNull(member(admin, teamId, "Dur"));

        clickIn(row("Veli"), "Seçenekler");
        // Kicking a full member goes through the options menu and a yes confirm, and must leave
        // Can's row alone.
        click("Takımdan at");
        click("Evet");
        waitFor("the row to go", () -> row("Veli") == null);
        assertNull(member(admin, teamId, "Veli"));
        assertNotNull(row("Can"));
    }

    /**
     * Runs as the team's admin, who alone gets the create button on the positions tab.
     */
    @Test
    public void adminAddsAndDeletesPositions() {
        JsonObject admin = account("Ali", "ali@example.com");
        String teamId = team(admin, "Kartallar");
        openTeam(admin, "Kartallar");
        click("Pozisyonlar");
        click("Oluştur");
        // The position name goes straight into the dialog's input field before saving.
        assertEquals("Yeni Pozisyon", ((MaterialDialog) dialog()).getTitleView().getText().toString());
        ((MaterialDialog) dialog()).getInputEditText().setText("Kaleci");
        click("Kaydet");
        waitFor("the new position", () -> row("Kaleci") != null);
        assertEquals("Pozisyon eklendi", toast());
        // The server's tag list must hold the new position as its first entry.
        assertEquals("Kaleci", tags(admin, teamId).get(0).getAsJsonObject().get("tagName").getAsString());

        clickIn(row("Kaleci"), "Seçenekler");
        click("Sil");
        click("Evet");
        waitFor("the row to go", () -> row("Kaleci") == null);
        assertEquals("Pozisyon silindi", toast());
        assertEquals(0, tags(admin, teamId).size());
        // left on its third tab, the detail opens again on the first, with the team's name
        click("Geri");
        waitFor("the team list", () -> screen() instanceof TeamsFragment && row("Kartallar") != null);
        row("Kartallar").performClick();
        waitFor("the team name in the toolbar", () -> "Kartallar".equals(title()));
        // The first tab being selected shows the detail opened afresh, not on the positions tab it
        // was left on.
        assertTrue(find(activity.getWindow().getDecorView(), "Etkinlikler").isSelected());
    }

    /**
     * Asks the team list filtered by that team id and takes the first team's teamTags array, so it
     * fails if no team comes back.
     */
    private JsonArray tags(JsonObject account, String teamId) {
        return call("teamList/", token(account), "teamId", teamId).getAsJsonArray("teams").get(0).getAsJsonObject().getAsJsonArray("teamTags");
    }

    private static String token(JsonObject account) {
        return account.get("token").getAsString();
    }

    private static String id(JsonObject account) {
        return account.get("userId").getAsString();
    }

    /** Creates a team as the account through the stand-in and gives its id. */
    private String team(JsonObject admin, String name) {
        // Lists the account's own teams with myTeam set to "1" and takes the first, so it expects
        // the account to hold only this one team.
        call("createTeam/", token(admin), "teamName", name, "catId", "11", "platformId", "1");
        return call("teamList/", token(admin), "myTeam", "1").getAsJsonArray("teams").get(0).getAsJsonObject().get("teamId").getAsString();
    }

    /**
     * The toolbar lives as the action bar's custom view; title() and the create button checks
     * search inside it.
     */
    private View bar() {
        return activity.getSupportActionBar().getCustomView();
    }

    /** The toolbar's title while it shows its back button, or null. */
    private String title() {
        // The binding is fetched from the custom view, and mboundView1 is the bound text view read
        // as the title.
        ToolbarMainBinding toolbar = DataBindingUtil.getBinding(bar());
        return toolbar.backButtonLayout.isShown() ? toolbar.mboundView1.getText().toString() : null;
    }

    /** The list row showing that name, or null. */
    private View row(String name) {
        // Climbs from the view showing the text until its parent is a RecyclerView, giving the
        // whole row; null when the text is not shown.
        View view = find(activity.getWindow().getDecorView(), name);
        while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View star(View row) {
        // The star is the second child of the row's logo layout; only its shown state is checked.
        return ((ViewGroup) row.findViewById(R.id.logoLayout)).getChildAt(1);
    }

    private void clickIn(View row, String text) {
        find(row, text).performClick();
        // The short idle lets the click's work post and run before the next step.
        idle(50);
    }

    /** The team's member of that name as the stand-in lists it to the account, or null. */
    private JsonObject member(JsonObject account, String teamId, String name) {
        // Scans the team's users by exact userName and returns the first match, so null proves the
        // user was removed.
        for (JsonElement user : call("teamUsers/", token(account), "teamId", teamId).getAsJsonArray("users"))
            if (user.getAsJsonObject().get("userName").getAsString().equals(name)) return user.getAsJsonObject();
        return null;
    }

    /** Signs in and opens the team from the drawer's "Takımlarım" list. */
    private void openTeam(JsonObject account, String team) {
        // Signs in first, since the drawer's team entry and the team list need a signed-in
        // account.
        startSignedIn(account);
        activity.findViewById(R.id.teamLayout).performClick();
        View root = activity.getWindow().getDecorView();
        waitFor("the team row", () -> find(root, team) != null);
        click(team);
        waitFor("the team detail", () -> screen() instanceof TeamDetailFragment);
        // The extra idle lets the detail's pager and toolbar settle before tests read tabs or
        // title.
        idle(100);
    }
}
