package com.selrirex.proplayers;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrirex.proplayers.bus.EventBusProvider;
import com.selrirex.proplayers.core.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.ApiServer;
import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against the API stand-in, which each test starts afresh on a free
 * port of 127.0.0.1. Helpers drive the screens and, for a test's own set-up, call the stand-in
 * directly as another client would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server is started in startServer and stopped in stopServer, once per test.
     */
    protected ApiServer server;
    /**
     * Set by startApp and recreate. Subclasses also assign it directly when they build the
     * activity with an intent.
     */
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;
    /**
     * Null until answer(body) first runs, which is why stopServer checks it.
     */
    private HttpServer oddServer;
    /** How many calls the server of answer(body) has had. */
    protected final AtomicInteger oddCalls = new AtomicInteger();

    /**
     * The session and the event bus are process-wide and outlive a test under Robolectric: each
     * test starts as a fresh install would.
     */
    @Before
    public void startServer() throws Exception {
        // The private singleton field is cleared by reflection, so no earlier test's instance is
        // left when init runs. If SessionManager renames the field, getDeclaredField throws
        // NoSuchFieldException.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SessionManager.init(RuntimeEnvironment.getApplication());
        // user is static, so clearing the instance field does not reset it.
        SessionManager.user = null;
        EventBusProvider.getEventBus().removeAllStickyEvents();
        // Port 0 is passed. The URL is published only after the session reset and before any
        // activity starts.
        server = ApiServer.start(0);
        System.setProperty("proplayers.api", server.apiUrl());
    }

    @After
    public void stopServer() {
        // stop(0) does not wait for exchanges still in progress.
        server.stop();
        if (oddServer != null) oddServer.stop(0);
    }

    protected MainActivity startApp() {
        // setup() takes the activity through create, start and resume and makes it visible. Any
        // later asynchronous work still needs idle or waitFor.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Destroys the activity and creates it again from its saved state, as a rotation does. */
    protected void recreate() {
        controller.recreate();
        // The controller now holds a new instance, so the field must be read again.
        activity = controller.get();
    }

    /**
     * Points the app's next calls at a server that answers every call with status 200 and this
     * body ("null" parses to no response object, "" is an empty answer); backToStandIn() undoes it.
     */
    protected void answer(String body) {
        try {
            // A second call replaces the earlier server, so only the latest body is served.
            if (oddServer != null) oddServer.stop(0);
            // Binding port 0 on the loopback address gets a free port. A backlog of 0 asks for the
            // system default.
            oddServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        oddServer.createContext("/", exchange -> {
            oddCalls.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows. That is how "" is sent;
            // writing its zero bytes afterwards adds nothing.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        oddServer.start();
        // The count is reset after each replacement, so answered(n) counts calls to this server
        // only.
        oddCalls.set(0);
        // The URL ends in a slash, like apiUrl(), to which paths such as "userRegister/" are
        // appended.
        System.setProperty("proplayers.api", "http://127.0.0.1:" + oddServer.getAddress().getPort() + "/");
    }

    protected void backToStandIn() {
        System.setProperty("proplayers.api", server.apiUrl());
    }

    /** Waits until the server of answer(body) has had that many calls, then lets their answers arrive. */
    protected void answered(int calls) {
        // The >= check also accepts extra calls. The 300 ms idle afterwards lets the main thread
        // handle those answers.
        waitFor(calls + " odd answers", () -> oddCalls.get() >= calls);
        idle(300);
    }

    protected boolean progressShows() {
        Fragment progress = activity.getSupportFragmentManager().findFragmentByTag("Progress");
        // Both a missing fragment and one that is no longer added give false.
        return progress != null && progress.isAdded();
    }

    /** Starts the app signed in as the given account, as a stored login would. */
    protected MainActivity startSignedIn(JsonObject account) {
        // The token and userId from account()'s data are saved before the activity exists, so
        // startup finds a stored login.
        SessionManager.getInstance().saveLogin(account.get("token").getAsString(), account.get("userId").getAsString());
        startApp();
        waitFor("the home screen", () -> screen() instanceof com.selrirex.proplayers.fragments.MainFragment);
        return activity;
    }

    /** Lets the main looper run in real time until the condition holds, 10 seconds at most. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // The condition is checked before each idle, so one that already holds returns without
        // idling. The assert fails the test once 10000 ms have passed.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(50);
        }
    }

    protected void idle(long millis) {
        try {
            // The real sleep lets other threads, such as HTTP clients, run. Idling the main looper
            // for the same time then runs what they posted.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Taps the home toolbar's menu button and steps the drawer's slide, as no frames are drawn here. */
    protected void openDrawer() {
        // The click only starts the drawer's slide.
        activity.findViewById(R.id.userAvatar).performClick();
        waitFor("the drawer", () -> {
            // computeScroll advances the drawer's drag animation by one step. Without frames,
            // isDrawerOpen would never become true.
            MainActivity.drawerLayout.computeScroll();
            return MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
    }

    protected Fragment screen() {
        // This is null before any fragment has been added to the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected String toast() {
        // This is null when no toast has shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        // The latest dialog may already be dismissed, so click checks isShowing as well.
        return ShadowDialog.getLatestDialog();
    }

    /** The shown view under root whose text is the given one, or null. */
    protected static TextView find(View root, String text) {
        if (!root.isShown()) return null;
        // contentEquals compares characters, so styled text matches its plain string. The first
        // match in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view with that text on the screen, or in the latest dialog when one shows. */
    protected void click(String text) {
        TextView view = null;
        // The dialog is searched first, so a label that appears in both the dialog and the screen
        // resolves to the dialog's view.
        if (dialog() != null && dialog().isShowing()) view = find(dialog().getWindow().getDecorView(), text);
        if (view == null) view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        // a text inside a clickable row taps that row
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        // If no ancestor is clickable, the walk stops at the decor view, whose parent is not a
        // View, and clicks that.
        target.performClick();
        // A short idle runs what the click posted.
        idle(50);
    }

    /** Calls the stand-in directly, as another client of the backend. */
    protected JsonObject call(String path, String token, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            // Arguments are read in pairs, and an odd count throws ArrayIndexOutOfBoundsException.
            // Only values are encoded: ("a","1","b","x y") gives a=1&b=x+y.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
            // With output enabled, HttpURLConnection sends the request as a POST.
            connection.setDoOutput(true);
            // The token is sent as the bare Authorization value, with no scheme before it.
            if (token != null) connection.setRequestProperty("Authorization", token);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole body. A status of 400 or above makes
            // getInputStream throw IOException, which is rethrown unchecked.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers and verifies an account through the stand-in; the answer's data holds token and userId. */
    protected JsonObject account(String name, String mail) {
        // The password is "hash-" plus the name, and activation sends the same string. Phone and
        // birthday are fixed.
        call("userRegister/", null, "userName", name, "userMail", mail, "userPassword", "hash-" + name, "userPhone", "5550000000", "userBirthday", "1990-01-01");
        String mailText = server.lastMail(mail);
        // This keeps the first run of six digits in the mail, and (?s) lets . cross line breaks.
        // For example, "Code 482913 sent" gives "482913". Mail text with no such run is returned
        // unchanged.
        String code = mailText.replaceAll("(?s).*?(\\d{6}).*", "$1");
        return call("userRegisterCodeActive/", null, "userMail", mail, "userPassword", "hash-" + name, "code", code)
                .getAsJsonObject("data");
    }
}
