package com.selrirex.proplayers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrirex.proplayers.core.SessionManager;
import com.selrirex.proplayers.fcm.MyFirebaseMessagingService;
import com.selrirex.proplayers.fragments.LoginFragment;
import com.selrirex.proplayers.fragments.MainFragment;
import com.selrirex.proplayers.fragments.NotificationsFragment;
import com.selrirex.proplayers.model.PushPayload;
import com.selrirex.proplayers.util.PasswordHasher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTest {

    private static String token(JsonObject account) {
        return account.get("token").getAsString();
    }

    /** The admin's new team "Kartallar" with a logo, sent as a form with a file as the app does; returns its id. */
    private String team(JsonObject admin) throws Exception {
        // Each part opens with the boundary line and a Content-Disposition header naming the field
        // in quotes. A blank CRLF line separates the headers from the value.
        String part = "--pArT42\r\nContent-Disposition: form-data; name=";
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + "createTeam/").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", token(admin));
        // This boundary must match the "--pArT42" lines written in the body.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=pArT42");
        try (OutputStream out = c.getOutputStream()) {
            // The teamLogo part carries a filename, so its contents are the raw file bytes written
            // next.
            out.write((part + "\"teamName\"\r\n\r\nKartallar\r\n" + part + "\"platformId\"\r\n\r\n1\r\n" + part + "\"catId\"\r\n\r\n11\r\n"
                    + part + "\"teamLogo\"; filename=\"logo.png\"\r\n\r\n").getBytes("UTF-8"));
            // The path is relative to the working directory, and a missing file throws.
            out.write(Files.readAllBytes(Paths.get("stubs/backend/logos/pc.png")));
            // The closing boundary has "--" after it and ends the form.
            out.write("\r\n--pArT42--\r\n".getBytes("UTF-8"));
        }
        // Opening the response stream sends the request and waits for the answer. The body is
        // ignored, and an error status throws IOException.
        c.getInputStream().close();
        // The first team in the myTeam=1 list is taken as the one just created.
        return call("teamList/", token(admin), "myTeam", "1").getAsJsonArray("teams").get(0).getAsJsonObject().get("teamId").getAsString();
    }

    /** The admin's team with the member in it and activities "Mac 1" to "Mac n" created in turn. */
    private String teamWithActivities(JsonObject admin, JsonObject member, int n) throws Exception {
        String team = team(admin);
        call("teamJoin/", token(member), "teamId", team);
        // The member is joined and given status 1 by the admin before any activity exists, so
        // every activity comes after the membership.
        call("teamUserStatusChange/", token(admin), "teamId", team, "userId", member.get("userId").getAsString(), "status", "1");
        for (int i = 1; i <= n; i++)
            call("createActivity/", token(admin), "teamId", team, "activityName", "Mac " + i, "activityDate", "01.01.2099 20:00");
        return team;
    }

    /** Opens the notifications through the drawer's button and returns the shown list. */
    private RecyclerView openNotifications() {
        openDrawer();
        click("Bildirimler");
        waitFor("the notifications", () -> screen() instanceof NotificationsFragment && screen().getView() != null
                && ((RecyclerView) screen().getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return screen().getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void drawerButtonResetsTheCountAndOpensTheNewestTen() throws Exception {
        JsonObject admin = account("Ali", "ali@example.com"), ayse = account("Ayse", "ayse@example.com");
        // Eleven activities give an unread count of 11, one more than the ten rows the screen
        // lists.
        teamWithActivities(admin, ayse, 11);
        startSignedIn(ayse);
        // The count's TextView is the first child of notificationLayout.
        TextView count = (TextView) ((ViewGroup) activity.findViewById(R.id.notificationLayout)).getChildAt(0);
        waitFor("the unread count", () -> count.getText().toString().equals("11"));
        RecyclerView rows = openNotifications();
        // Opening the list has already set the count back to 0.
        assertEquals("0", count.getText().toString());
        assertEquals(10, rows.getAdapter().getItemCount());
        JsonObject newest = call("notificationList/", token(ayse)).getAsJsonArray("notifications").get(0).getAsJsonObject();
        View first = rows.getChildAt(0);
        assertNotNull(find(first, "Yeni etkinlik \u2022 " + newest.get("notificationDate").getAsString()));
        // Row 0 holds the newest notification, for Mac 11, the last one created; row 1 holds Mac
        // 10.
        assertNotNull(find(first, "Kartallar takımında yeni etkinlik: Mac 11 (01.01.2099 20:00)"));
        assertNotNull(find(first, "Mac 11"));
        assertNotNull(find(rows.getChildAt(1), "Mac 10"));
        // The row's first child is its image, which gets a drawable only once loading finishes.
        ImageView image = (ImageView) ((ViewGroup) first).getChildAt(0);
        waitFor("the row's image", () -> image.getDrawable() != null);
    }

    /** Taps the row's button and sends the description through the dialog's button of the same name. */
    private void answer(String button, String description) {
        click(button);
        MaterialDialog dialog = (MaterialDialog) dialog();
        // The first click opened a MaterialDialog that also shows the label. The second click hits
        // the dialog's view because click searches a showing dialog first.
        assertNotNull(find(dialog.getWindow().getDecorView(), button));
        dialog.getInputEditText().setText(description);
        click(button);
    }

    @Test
    public void activityNoticeJoinAndDeclineSendTheAnswerAndHideTheButtons() throws Exception {
        JsonObject admin = account("Ali", "ali@example.com"), ayse = account("Ayse", "ayse@example.com");
        String team = teamWithActivities(admin, ayse, 2);
        startSignedIn(ayse);
        RecyclerView rows = openNotifications();
        answer("Katıl", "Geliyorum");
        // Only row 0 is checked here, because after the join that row must lose its Katıl button.
        waitFor("the joined row", () -> find(rows.getChildAt(0), "Katıl") == null);
        // The first shown Reddet is taken, which after the join lies on another row.
        answer("Reddet", "Işteyim");
        waitFor("the declined row", () -> find(rows, "Reddet") == null);
        // The activity answered with "Geliyorum" is expected at index 1 with status "1", and the
        // declined one at index 0 with status "2".
        JsonArray list = call("activityList/", token(ayse), "teamId", team).getAsJsonArray("activities");
        assertEquals("2", list.get(0).getAsJsonObject().get("yourActivityStatus").getAsString());
        assertEquals("1", list.get(1).getAsJsonObject().get("yourActivityStatus").getAsString());
        assertEquals("Geliyorum", list.get(1).getAsJsonObject().getAsJsonArray("joinUsers").get(0).getAsJsonObject().get("userActivityDesc").getAsString());
    }

    @Test
    public void teamJoinRequestApproveAddsTheMemberAndRejectRemovesTheRequest() throws Exception {
        JsonObject admin = account("Ali", "ali@example.com"), ayse = account("Ayse", "ayse@example.com"), mert = account("Mert", "mert@example.com");
        String team = team(admin);
        call("teamJoin/", token(ayse), "teamId", team);
        // Mert asks after Ayse, so his request is the newest and sits in row 0.
        call("teamJoin/", token(mert), "teamId", team);
        startSignedIn(admin);
        RecyclerView rows = openNotifications();
        assertNotNull(find(rows.getChildAt(0), "Mert Kartallar takımına katılmak istiyor"));
        // Onayla acts on row 0, Mert's request. Reddet then falls to Ayse's request, the only one
        // still showing it.
        click("Onayla");
        waitFor("the approved row", () -> find(rows.getChildAt(0), "Onayla") == null);
        click("Reddet");
        waitFor("the rejected row", () -> find(rows, "Reddet") == null);
        JsonArray users = call("teamUsers/", token(admin), "teamId", team).getAsJsonArray("users");
        // Two users remain: the admin and Mert at index 1 with status "1". Ayse is not a member.
        assertEquals(2, users.size());
        assertEquals("Mert", users.get(1).getAsJsonObject().get("userName").getAsString());
        assertEquals("1", users.get(1).getAsJsonObject().get("yourTeamStatus").getAsString());
    }

    private Notification push(String... extras) {
        // Every extra is added as a string from key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // create() and startCommand hand the intent to the service on this thread, so any
        // notification is posted before the next line.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // This returns null when nothing has been posted.
        return manager.size() == 0 ? null : manager.getAllNotifications().get(0);
    }

    @Test
    public void pushPostsANotificationWhoseTapOpensTheNotificationsScreen() throws Exception {
        // With badge "-1", the test expects no notification at all.
        assertNull(push("title", "Sessiz", "body", "yok", "badge", "-1"));
        // Plain title and body extras form a data push. The gcm.notification.* keys below form a
        // notification push, and both must produce the same title and text.
        Notification data = push("title", "Yeni etkinlik", "body", "Mac 1", "badge", "2");
        assertEquals("Yeni etkinlik", shadowOf(data).getContentTitle().toString());
        assertEquals("Mac 1", shadowOf(data).getContentText().toString());
        Notification note = push("gcm.notification.title", "Takım isteği", "gcm.notification.body", "Mert katılmak istiyor",
                "objectType", "team", "objectId", "7", "objectExtraId", "9", "objectUsername", "Mert");
        assertEquals("Takım isteği", shadowOf(note).getContentTitle().toString());
        assertEquals("Mert katılmak istiyor", shadowOf(note).getContentText().toString());
        // The PendingIntent's saved intent is the one a tap would deliver to the activity.
        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        JsonObject ayse = account("Ayse", "ayse@example.com");
        // Ayse's login is stored first, so the app opened by the tap starts signed in.
        SessionManager.getInstance().saveLogin(token(ayse), ayse.get("userId").getAsString());
        activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        PushPayload payload = SessionManager.getInstance().getPushPayload();
        // The session keeps the tap's extras as a payload; all four are checked in one string.
        assertEquals("team 7 9 Mert", payload.getObjectType() + " " + payload.getObjectId() + " " + payload.getObjectExtraId() + " " + payload.getObjectUsername());
        waitFor("the home screen", () -> screen() instanceof MainFragment);
        // Home shows first, and the notifications screen follows it, each within the 10 s limit.
        waitFor("the notifications screen", () -> screen() instanceof NotificationsFragment);
    }

    @Test
    public void messagingTokenIsFetchedAtStartSentWithTheLoginAndRenewed() throws Exception {
        // Registration uses PasswordHasher's hash. The form login below, with the plain password,
        // succeeds only if the app hashes it the same way.
        String password = PasswordHasher.hash("gizli123");
        call("userRegister/", null, "userName", "Ayse", "userMail", "ayse@example.com", "userPassword", password);
        String code = server.lastMail("ayse@example.com").replaceAll("(?s).*?(\\d{6}).*", "$1");
        call("userRegisterCodeActive/", null, "userMail", "ayse@example.com", "userPassword", password, "code", code);
        // fcmToken is static and outlives earlier tests, so it is reset before start. The wait
        // below then sees the value fetched at startup.
        MainActivity.fcmToken = "";
        SessionManager.getInstance().saveLogin("", "");
        startApp();
        // This is the token the Firebase instance gives in this run, which the app must fetch and
        // later send.
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        waitFor("the token", () -> MainActivity.fcmToken.equals(token));
        waitFor("the login screen", () -> screen() instanceof LoginFragment);
        LoginFragment login = (LoginFragment) screen();
        ((EditText) login.getView().findViewById(R.id.loginMail)).setText("ayse@example.com");
        ((EditText) login.getView().findViewById(R.id.loginPassword)).setText("gizli123");
        click("Giriş yap");
        waitFor("the home screen", () -> screen() instanceof MainFragment);
        assertEquals(token, server.mobileToken("ayse@example.com"));
        Intent renewed = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "yeni-token");
        Robolectric.buildService(MyFirebaseMessagingService.class, renewed).create().startCommand(0, 1);
        // For the renewed token, only the service's log line under the tag NEW_TOKEN is checked.
        assertEquals("new token received", ShadowLog.getLogsForTag("NEW_TOKEN").get(0).msg);
    }
}
