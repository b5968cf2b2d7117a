/*
 * Robolectric tests of the activity screens: a member's own list, joining and declining with a
 * note, deleting, opening a team from the list, and the captain's squad sheet, which a plain
 * member may only view. Each test first builds data through the API with team(), which sets admin,
 * member and teamId. It then signs in one account, navigates by drawer items and visible text, and
 * checks the screen, toasts and dialogs along with what the server recorded.
 */
package com.selrirex.proplayers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.selrirex.proplayers.fragments.ActivityListFragment;
import com.selrirex.proplayers.fragments.TeamDetailFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ActivityListTest extends AppTest {
    /**
     * These are set by team(), and join() reads admin, so team() has to run first.
     */
    private JsonObject admin, member;
    private String teamId;

    private static String tok(JsonObject account) {
        return account.get("token").getAsString();
    }

    private static String id(JsonObject account) {
        return account.get("userId").getAsString();
    }

    /** Ali's team Kartallar with Veli as a member, and activities by Ali on it; returns the first activity's id. */
    private String team(String... activityNames) {
        admin = account("Ali", "ali@example.com");
        member = account("Veli", "veli@example.com");
        call("createTeam/", tok(admin), "teamName", "Kartallar", "catId", "11", "platformId", "1");
        // This is the admin's first team, the one just made.
        teamId = call("teamList/", tok(admin)).getAsJsonArray("teams").get(0).getAsJsonObject().get("teamId").getAsString();
        join(member, teamId);
        // Each activity gets a date in dd.MM.yyyy HH:mm, the form the app parses, and userCount 5,
        // which the list later shows.
        for (String name : activityNames)
            call("createActivity/", tok(admin), "teamId", teamId, "activityName", name, "activityDate", "01.01.2099 20:00", "userCount", "5");
        // The tests take this as the first named activity, so they rely on the list keeping
        // creation order.
        return activityList(admin).get(0).getAsJsonObject().get("activityId").getAsString();
    }

    private void join(JsonObject account, String team) {
        // Sends a join request, then the admin's approval with status 1.
        call("teamJoin/", tok(account), "teamId", team);
        call("teamUserStatusChange/", tok(admin), "teamId", team, "userId", id(account), "status", "1");
    }

    private com.google.gson.JsonArray activityList(JsonObject account) {
        return call("activityList/", tok(account)).getAsJsonArray("activities");
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private void shows(String text) {
        waitFor(text, () -> find(root(), text) != null);
    }

    private void drawer(String item) {
        openDrawer();
        // Waits for the item to appear before clicking it.
        shows(item);
        click(item);
    }

    private void openMyActivities() {
        drawer("Etkinliklerim");
        waitFor("the list", () -> screen() instanceof ActivityListFragment);
    }

    private void openTeamTab() {
        drawer("Takımlarım");
        shows("Kartallar");
        click("Kartallar");
        waitFor("the team detail", () -> screen() instanceof TeamDetailFragment);
    }

    @Test
    public void myActivitiesListTheJoinedOnesOrSayNoneFound() {
        String activityId = team("Turnuva", "Antrenman");
        startSignedIn(member);
        openMyActivities();
        // Nothing is joined yet, so the list is empty and says so by toast.
        waitFor("the empty toast", () -> "Etkinlik bulunamadı".equals(toast()));
        // Back leaves the list, so reopening it fetches again after the status change.
        activity.onBackPressed();
        call("activityStatusChange/", tok(member), "activityId", activityId, "status", "1");
        openMyActivities();
        shows("Turnuva");
        // Only joined activities are listed, so the second one stays hidden.
        assertNull(find(root(), "Antrenman"));
        // The row shows the day in dd.MM.yyyy, the team, the count 5, +1 and the joined label.
        for (String text : new String[]{"01.01.2099", "Kartallar", "5", "+1", "Katılıyorsun"}) assertTrue(text, find(root(), text) != null);
        // The category logo is the first child of trackImageLayout and loads later, hence the wait
        // on its drawable.
        ImageView logo = (ImageView) ((ViewGroup) root().findViewById(R.id.trackImageLayout)).getChildAt(0);
        waitFor("the category logo", () -> logo.getDrawable() != null);
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the three rows
    public void joinAndDeclineSendTheStatusAndShowTheServersRefusal() {
        team("Turnuva", "Antrenman", "Mac");
        startSignedIn(member);
        openTeamTab();
        shows("Turnuva");
        // The first Katıl opens a dialog with a text input; the second presses the dialog's button
        // of the same label.
        click("Katıl");
        ((MaterialDialog) dialog()).getInputEditText().setText("Geliyorum");
        click("Katıl");
        shows("Katılıyorsun");
        click("Katılma");
        // The second Katılma is the dialog's confirm button, as this check shows before it is
        // pressed.
        assertTrue(find(dialog().getWindow().getDecorView(), "Katılma") != null);
        click("Katılma");
        shows("Katılmıyorsun");
        com.google.gson.JsonArray list = activityList(member);
        // The server holds status 1 with the typed note for the first activity, and status 2 for
        // the declined one.
        assertEquals("1", list.get(0).getAsJsonObject().get("yourActivityStatus").getAsString());
        assertEquals("Geliyorum", list.get(0).getAsJsonObject().getAsJsonArray("joinUsers").get(0).getAsJsonObject().get("userActivityDesc").getAsString());
        assertEquals("2", list.get(1).getAsJsonObject().get("yourActivityStatus").getAsString());
        // The admin removes the member from the team while the screen stays open.
        call("teamUserStatusDelete/", tok(admin), "teamId", teamId, "userId", id(member));
        click("Katıl");
        click("Katıl");
        waitFor("the refusal", () -> "Bu etkinliğin takımına üye değilsiniz".equals(toast()));
        // After the refusal, the third activity keeps an empty status on the server.
        assertEquals("", activityList(member).get(2).getAsJsonObject().get("yourActivityStatus").getAsString());
    }

    @Test
    public void theCreatorDeletesAnActivityAfterConfirming() {
        team("Turnuva");
        startSignedIn(admin);
        openTeamTab();
        shows("Turnuva");
        click("Seçenekler");
        click("Sil");
        // The confirmation names the activity before anything is deleted.
        assertTrue(find(dialog().getWindow().getDecorView(), "Turnuva etkinliğini silmek istediğinize emin misiniz?") != null);
        click("Evet");
        waitFor("the row to go", () -> find(root(), "Turnuva") == null);
        assertEquals("Etkinlik silindi", toast());
        // The server list is empty too, not just the screen.
        assertEquals(0, activityList(admin).size());
    }

    @Test
    public void theTeamOpensForAMemberOnly() {
        team("Turnuva");
        // A second team with the member in it and its own activity, so the member's list spans two
        // teams.
        call("createTeam/", tok(admin), "teamName", "Aslanlar", "catId", "11", "platformId", "1");
        String otherTeam = call("teamList/", tok(admin)).getAsJsonArray("teams").get(1).getAsJsonObject().get("teamId").getAsString();
        join(member, otherTeam);
        call("createActivity/", tok(admin), "teamId", otherTeam, "activityName", "Kupa", "activityDate", "01.01.2099 20:00", "userCount", "5");
        for (com.google.gson.JsonElement a : activityList(member))
            call("activityStatusChange/", tok(member), "activityId", a.getAsJsonObject().get("activityId").getAsString(), "status", "1");
        // The member leaves the second team with their own token, yet its activity stays in the
        // member's list.
        call("teamUserStatusDelete/", tok(member), "teamId", otherTeam, "userId", id(member));
        startSignedIn(member);
        openMyActivities();
        shows("Kupa");
        click("Aslanlar");
        // Tapping the left team's name gives a toast instead of opening the team.
        assertEquals("Takıma katılmanız gerekiyor", toast());
        click("Kartallar");
        waitFor("the team detail", () -> screen() instanceof TeamDetailFragment);
    }

    @Test
    public void aCaptainPicksTheSquadAndSendsIt() {
        String activityId = team("Turnuva");
        JsonObject other = account("Can", "can@example.com");
        // A third account joins; the admin becomes captain and makes two tags, so Forvet is the
        // second tag.
        join(other, teamId);
        call("createCaptain/", tok(admin), "teamId", teamId, "userId", id(admin));
        call("createTag/", tok(admin), "teamId", teamId, "tagName", "Kaleci");
        call("createTag/", tok(admin), "teamId", teamId, "tagName", "Forvet");
        call("activityStatusChange/", tok(member), "activityId", activityId, "status", "1", "desc", "Geliyorum");
        // The member joins with a note and the third account declines.
        call("activityStatusChange/", tok(other), "activityId", activityId, "status", "2");
        startSignedIn(admin);
        openTeamTab();
        shows("Turnuva");
        click("Turnuva");
        waitFor("the sheet", () -> dialog() != null && dialog().isShowing());
        android.app.Dialog sheet = dialog();
        View view = sheet.getWindow().getDecorView();
        tap(view, "Can");
        // A user who declined cannot be picked.
        assertEquals("Katılmayacağını belirttiği için seçemezsiniz", toast());
        pick(view, "Forvet");
        // Picking the member with a position raises the count to one and shows the send button.
        shows(view, "1 Kişi Seçildi");
        assertTrue(find(view, "Gönder") != null);
        tap(view, "Veli");
        // Tapping the chosen member again offers removal, which clears the count.
        click("Kadrodan Çıkart");
        waitFor("no one chosen", () -> find(view, "1 Kişi Seçildi") == null);
        pick(view, "Forvet");
        // A reply that parses to no object leaves the sheet open, and an empty one hides the
        // progress; only the third send succeeds and closes the sheet.
        answer("null");
        tap(view, "Gönder");
        answered(1);
        assertTrue("an answer that parses to no object keeps the sheet", sheet.isShowing());
        answer("");
        tap(view, "Gönder");
        answered(1);
        assertFalse("an empty answer is an error, which hides the progress", progressShows());
        backToStandIn();
        tap(view, "Gönder");
        waitFor("the sheet to close", () -> !sheet.isShowing());
        JsonObject veli = activityList(admin).get(0).getAsJsonObject().getAsJsonArray("joinUsers").get(0).getAsJsonObject();
        assertEquals("Veli", veli.get("userName").getAsString());
        // The stored tag is the team's second, which matches Forvet only because tags are listed
        // in creation order.
        assertEquals(call("teamList/", tok(admin)).getAsJsonArray("teams").get(0).getAsJsonObject().getAsJsonArray("teamTags").get(1).getAsJsonObject().get("tagId").getAsString(), veli.get("matchSelectedTagId").getAsString());
        // The member received a notification that names the chosen position.
        assertTrue(call("notificationList/", tok(member)).toString().contains("kadrosuna seçildiniz (Forvet)"));

        // the sheet closed by the user before the answer arrives
        click("Turnuva");
        waitFor("the sheet again", () -> dialog() != sheet && dialog().isShowing());
        android.app.Dialog again = dialog();
        // The label itself is not clickable, so the loop climbs to its nearest clickable ancestor.
        View send = find(again.getWindow().getDecorView(), "Gönder");
        while (!send.isClickable()) send = (View) send.getParent();
        send.performClick();
        // Dismissing right after sending, then idling 300 ms, checks that the late reply does not
        // reopen the closed sheet.
        again.dismiss();
        idle(300);
        assertFalse(again.isShowing());
    }

    @Test
    public void aMemberSeesTheSquadButCannotChangeOrSendIt() {
        String activityId = team("Turnuva");
        call("activityStatusChange/", tok(member), "activityId", activityId, "status", "1");
        call("createTag/", tok(admin), "teamId", teamId, "tagName", "Forvet");
        String tagId = call("teamList/", tok(admin)).getAsJsonArray("teams").get(0).getAsJsonObject().getAsJsonArray("teamTags").get(0).getAsJsonObject().get("tagId").getAsString();
        // The approval carries a JSON array of userId and matchSelectedTagId pairs, built by hand
        // here.
        call("activityJoinUserApproval/", tok(admin), "activityId", activityId, "joinUserData", "[{\"userId\":\"" + id(member) + "\",\"matchSelectedTagId\":\"" + tagId + "\"}]");
        startSignedIn(member);
        openMyActivities();
        shows("Turnuva");
        click("Turnuva");
        waitFor("the sheet", () -> dialog() != null && dialog().isShowing());
        android.app.Dialog sheet = dialog();
        View view = sheet.getWindow().getDecorView();
        shows(view, "1 Kişi Seçildi");
        assertTrue(find(view, "Forvet") != null);
        // A member sees the squad and its position but gets no send button.
        assertNull(find(view, "Gönder"));
        tap(view, "Veli");
        // Tapping a row opens no new dialog, so the sheet is still the current one.
        assertTrue(dialog() == sheet);
    }

    private void shows(View view, String text) {
        // Waits like shows(String) but searches only the given window's views.
        waitFor(text, () -> find(view, text) != null);
    }

    /** Taps the view with that text under the given window's root, as click() does. */
    private void tap(View view, String text) {
        View target = find(view, text);
        assertTrue("no view shows " + text, target != null);
        while (!target.isClickable()) target = (View) target.getParent();
        // The click lands on the first clickable ancestor of the text, since the row texts are not
        // clickable themselves.
        target.performClick();
        idle(50);
    }

    /** Veli's row, then a position and "Seç". */
    private void pick(View sheet, String position) {
        tap(sheet, "Veli");
        // Tapping an unchosen member must first prompt for a position.
        assertTrue(find(dialog().getWindow().getDecorView(), "Kadro belirlemek için pozisyon seçmelisin") != null);
        click(position);
        click("Seç");
    }
}
