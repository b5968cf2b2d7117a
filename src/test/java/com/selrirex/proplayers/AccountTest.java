/*
 * Robolectric tests that run the app through startup with a stored login, registration, signing in
 * with a mailed code, the drawer header and logging out, against the backend behind server and
 * call. Each test seeds data through call and starts the app. It then drives the app by ids or
 * visible text, waits for screens, toasts or dialogs, and checks both the UI and the server's
 * records.
 */
package com.selrirex.proplayers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.selrirex.proplayers.core.SessionManager;
import com.selrirex.proplayers.fragments.LoginFragment;
import com.selrirex.proplayers.fragments.MainFragment;
import com.selrirex.proplayers.fragments.RegisterFragment;
import com.selrirex.proplayers.fragments.SplashFragment;
import com.selrirex.proplayers.util.PasswordHasher;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @Test
    public void startWithAStoredLoginRefreshesTheUserAndOpensTheHomeScreen() {
        JsonObject account = account("Ali", "ali@x.com");
        // The login is saved before startApp, so the splash screen finds it.
        SessionManager.getInstance().saveLogin(account.get("token").getAsString(), account.get("userId").getAsString());
        startApp();
        // This is checked right after start: the splash shows first, then gives way to the home
        // screen.
        assertTrue(screen() instanceof SplashFragment);
        waitFor("the home screen", () -> screen() instanceof MainFragment);
        // An empty back stack means the home screen replaced the splash, so Back cannot return to
        // it.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Ali", SessionManager.getInstance().getUser().getUserName());
        assertNotNull(find(activity.getWindow().getDecorView(), "Anasayfa"));
    }

    @Test
    public void registerUploadsTheFormWithTheAvatarAndGoesBackToLogin() throws Exception {
        // A 240×240 PNG in the public Pictures folder gives the picker one file to list by name.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        startApp();
        waitFor("the login screen", () -> screen() instanceof LoginFragment);
        click("Kayıt ol");
        waitFor("the form", () -> screen() instanceof RegisterFragment);

        // The avatar tap asks for storage first and camera second; grantLastPermission asserts
        // that order.
        tap(R.id.avatarLayout);
        grantLastPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grantLastPermission(Manifest.permission.CAMERA);
        waitFor("the image picker", () -> dialog() != null && dialog().isShowing());
        click("me.png");

        tap(R.id.userBirthday);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months count from zero here, so index 2 appears as 03 in the field's yyyy-MM-dd text.
        picker.onDayOfMonthSelected(1990, 2, 15);
        click("OK");
        assertEquals("1990-03-15", text(R.id.userBirthday));

        type(R.id.userName, "Deniz");
        type(R.id.userMail, "deniz@x.com");
        type(R.id.userPassword, "gizli1");
        click("Kaydet");
        // A missing phone stops the form: the toast shows and, after 300 ms, no mail has gone out.
        assertEquals("Telefon boş bırakılamaz", toast());
        idle(300);
        assertNull(server.lastMail("deniz@x.com"));

        type(R.id.userPhone, "5551112233");
        // An empty reply counts as an error and must hide the progress, so the form can be sent
        // again.
        answer("");
        click("Kaydet");
        answered(1);
        assertFalse("an empty answer is an error, which hides the progress", progressShows());
        backToStandIn();
        click("Kaydet");
        waitFor("the login screen", () -> screen() instanceof LoginFragment);
        // The test activates the account itself with the mailed code and the hashed password, then
        // reads the stored user to prove that the name, phone and avatar reached the server.
        String code = mailedCode("deniz@x.com");
        JsonObject login = call("userRegisterCodeActive/", null, "userMail", "deniz@x.com",
                "userPassword", PasswordHasher.hash("gizli1"), "code", code).getAsJsonObject("data");
        JsonObject user = call("userInfo/", login.get("token").getAsString()).getAsJsonObject("user");
        assertEquals("Deniz", user.get("userName").getAsString());
        assertEquals("5551112233", user.get("userPhone").getAsString());
        assertFalse(user.get("userAvatar").getAsString().isEmpty());
    }

    @Test
    public void signInVerifiesTheMailWithTheCodeAndOpensTheHomeScreen() throws Exception {
        // The account is registered straight through the API, so the app only runs the login
        // screen.
        call("userRegister/", null, "userName", "Can", "userMail", "can@x.com", "userPassword", PasswordHasher.hash("gizli1"),
                "userPhone", "5550000000", "userBirthday", "1990-01-01");
        startApp();
        waitFor("the login screen", () -> screen() instanceof LoginFragment);
        click("Giriş yap");
        assertEquals("Mail adresi zorunlu alan", toast());

        type(R.id.loginMail, "can@x.com");
        type(R.id.loginPassword, "yanlis");
        click("Giriş yap");
        // A wrong password reaches the server, and the test waits for its refusal as a toast.
        waitFor("the refusal", () -> "Şifre hatalı".equals(toast()));

        type(R.id.loginPassword, "gizli1");
        click("Giriş yap");
        waitFor("the code dialog", () -> dialog() instanceof MaterialDialog && dialog().isShowing());
        MaterialDialog codeDialog = (MaterialDialog) dialog();
        String first = mailedCode("can@x.com");
        // Any six-digit code other than the mailed one will do: 222222 when the mail holds 111111,
        // else 111111.
        codeDialog.getInputEditText().setText(first.equals("111111") ? "222222" : "111111");
        tap(codeDialog, "Doğrula");
        waitFor("the wrong code message", () -> "Doğrulama kodu hatalı".equals(toast()));
        // A wrong code keeps the dialog open for another try.
        assertTrue(codeDialog.isShowing());

        tap(codeDialog, "Tekrar Gönder");
        waitFor("the new mail", () -> "Doğrulama kodu mail adresinize gönderildi".equals(toast()));
        // Resending must mail a different code, which the next tap then verifies.
        assertNotEquals(first, mailedCode("can@x.com"));
        codeDialog.getInputEditText().setText(mailedCode("can@x.com"));
        tap(codeDialog, "Doğrula");
        waitFor("the home screen", () -> screen() instanceof MainFragment);
        assertTrue(ShadowToast.showedToast("Giriş yapıldı"));
        assertFalse(codeDialog.isShowing());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Can", SessionManager.getInstance().getUser().getUserName());
        // A signed-in session needs a nonempty app token, and the push token the app holds must
        // match the one the server stored for this account.
        assertFalse(SessionManager.getInstance().getAppToken().isEmpty());
        assertFalse(MainActivity.fcmToken.isEmpty());
        assertEquals(MainActivity.fcmToken, server.mobileToken("can@x.com"));
    }

    @Test
    public void theDrawerHeaderShowsTheUserAndRefreshesEveryFiveSeconds() {
        JsonObject account = account("Ayşe", "ayse@x.com");
        startSignedIn(account);
        openDrawer();
        View header = activity.findViewById(R.id.nav_view);
        waitFor("the header", () -> find(header, "Ayşe") != null);
        assertNotNull(find(header, "ayse@x.com"));
        // A fresh account shows 0 on the notification, team and activity counters.
        for (int layout : new int[]{R.id.notificationLayout, R.id.teamLayout, R.id.activityLayout})
            assertNotNull(find(activity.findViewById(layout), "0"));

        // The team is created through the API, not the app, so only the header's own refresh can
        // raise the team count to 1.
        call("createTeam/", account.get("token").getAsString(), "teamName", "Kartallar", "catId", "11", "platformId", "1");
        waitFor("the refreshed team count", () -> find(activity.findViewById(R.id.teamLayout), "1") != null);
        // a refresh whose answer parses to no object keeps the header as it is
        answer("null");
        answered(1);
        assertNotNull(find(header, "Ayşe"));
    }

    @Test
    public void logOutEndsTheSessionAndLeavesOnlyTheLoginScreen() {
        JsonObject account = account("Ece", "ece@x.com");
        startSignedIn(account);
        openDrawer();
        // The first logout gets a reply with no object and must be ignored; the second, after
        // backToStandIn, is the real one.
        answer("null");
        click("Çıkış Yap");
        answered(1);
        assertTrue("an answer that parses to no object logs nobody out", screen() instanceof MainFragment);
        backToStandIn();
        click("Çıkış Yap");
        waitFor("the login screen", () -> screen() instanceof LoginFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The server now refuses the old token, so the session ended on the server as well as on
        // the device.
        assertTrue(call("userInfo/", account.get("token").getAsString()).get("error").getAsBoolean());
        // the home screen that was left behind no longer hears the login screen's back stack
        click("Kayıt ol");
        waitFor("the form", () -> screen() instanceof RegisterFragment);
        // The first Back returns from the form to login, and the second finishes the activity, so
        // login is the only screen left.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh start lands on login again, so no stored session survived the logout.
        startApp();
        waitFor("the login screen on the next start", () -> screen() instanceof LoginFragment);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks by id, then idles 50 ms.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle(50);
    }

    /**
     * Clicks the exact view that shows the text in the dialog's window, so that view must itself
     * be clickable.
     */
    private void tap(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
        idle(50);
    }

    /** Answers the pending permission request as the system's dialog does when the user grants it. */
    private void grantLastPermission(String permission) {
        // The request being answered must be for this permission, which makes the grant order part
        // of the check.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The result pairs the permission name with PERMISSION_GRANTED under the platform's
        // permission result extras.
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED});
        // Delivers that result against the intent the activity last started for a result, which is
        // how the request appears here.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle(50);
    }

    private String mailedCode(String mail) {
        // (?s) lets the lazy .*? cross line breaks to the first run of six digits, and the whole
        // mail is replaced by that run, so text around 123456 yields 123456. A mail without six
        // digits comes back whole.
        return server.lastMail(mail).replaceAll("(?s).*?(\\d{6}).*", "$1");
    }
}
