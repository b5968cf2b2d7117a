/*
 * Starts the app with no saved login and checks that the splash screen comes first and then gives
 * way to the login screen, and that a progress shown and hidden at once is gone after a short
 * idle.
 */
package com.selrirex.proplayers;

import com.selrirex.proplayers.fragments.LoginFragment;
import com.selrirex.proplayers.fragments.SplashFragment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void withNoStoredLoginTheSplashGivesWayToTheLoginScreen() {
        startApp();
        assertTrue(screen() instanceof SplashFragment);
        waitFor("the login screen", () -> screen() instanceof LoginFragment);
        assertTrue(find(activity.getWindow().getDecorView(), "Giriş yap") != null);
        // a hide that follows the show at once, as a fast answer does, leaves no progress behind
        activity.showProgress();
        activity.hideProgress();
        idle(50);
        assertFalse(progressShows());
    }
}
