/*
 * Checks the silent re-login service. An idle menu schedules the service a minute later. A screen
 * coming back from the background starts it and then navigates by the outcome: to the menu after
 * success, or to the login screen after failure. The outcome reaches the screen through the static
 * Utility flags GO_TO_HOME and GO_TO_LOGIN, which the screen acts on when it resumes.
 */
package com.solnotor.spiritsgo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.sales.SalesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    @Rule
    public StoreServer store = new StoreServer();

    @Test
    public void aMinuteIdleStartsTheSilentLogin() {
        StoreServer.logIn("solo@store.example", "solo123");
        Robolectric.buildActivity(MenuActivity.class).setup();
        assertEquals(LoginService.class.getName(), StoreServer.serviceStartedInAMinute().getComponent().getClassName());
    }

    @Test
    public void backFromTheBackgroundTheScreenLogsInAgainAndGoesWhereTheAnswerSays() throws Exception {
        StoreServer.logIn("solo@store.example", "solo123");
        ActivityController<SalesActivity> sales = Robolectric.buildActivity(SalesActivity.class).setup();
        sales.pause().stop();
        SpiritsGoLoginClass app = (SpiritsGoLoginClass) RuntimeEnvironment.getApplication();
        // The application sets wasInBackground asynchronously after the stop, so the test waits
        // for it before bringing the screen back.
        StoreServer.waitFor(() -> app.wasInBackground);

        sales.restart().start().resume();
        Intent relogin = shadowOf(sales.get()).getNextStartedService();
        assertEquals(LoginService.class.getName(), relogin.getComponent().getClassName());
        // Robolectric only records started services, so the recorded intent is handed to a real
        // service instance to run it.
        Robolectric.buildService(LoginService.class, relogin).create();
        StoreServer.waitFor(() -> Utility.GO_TO_HOME);
        // The screen navigates on resume, so a pause and resume lets it act on the flag.
        sales.pause().resume();
        assertEquals(MenuActivity.class.getName(), shadowOf(sales.get()).getNextStartedActivity().getComponent().getClassName());

        // a password changed elsewhere: the silent login fails and the screen returns to the login
        app.getSharedPreferences(Utility.MyPrefs, 0).edit().putString("PASSWORD", "old").apply();
        // backPressed is reset so the second round starts from a known value.
        Utility.backPressed = false;
        Robolectric.buildService(LoginService.class).create();
        StoreServer.waitFor(() -> Utility.GO_TO_LOGIN);
        // A failed silent login drops the saved username, so no later silent login can use it.
        assertFalse(app.getSharedPreferences(Utility.MyPrefs, 0).contains("USERNAME"));
        sales.pause().resume();
        assertEquals(SpiritsGoLogin.class.getName(), shadowOf(sales.get()).getNextStartedActivity().getComponent().getClassName());
        // Once the screen has acted on the flag, the flag is cleared.
        assertTrue(!Utility.GO_TO_LOGIN);
    }
}
