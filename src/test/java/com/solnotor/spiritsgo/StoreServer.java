package com.solnotor.spiritsgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solnotor.spiritsgo.login.SpiritsGoLogin;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.SpiritsServer;

/** Runs the store server stand-in on a free loopback port and points the app at it. */
public class StoreServer extends ExternalResource {

    public SpiritsServer server;

    @Override
    protected void before() throws Throwable {
        server = SpiritsServer.start(0);
        System.setProperty("spirits.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("spirits.server");
        server.stop();
    }

    /**
     * Logs in through the SpiritsGo login screen as a user does and returns that screen; on success
     * it has started MenuActivity and the preferences hold the login.
     */
    public static SpiritsGoLogin logIn(String email, String password) {
        ShadowToast.reset();
        SpiritsGoLogin login = Robolectric.buildActivity(SpiritsGoLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    /** Forgets the services started so far, lets a minute pass and returns the next one started, or null. */
    public static Intent serviceStartedInAMinute() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) { }
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Runs the main looper until an AlertDialog with a message shows, and returns the message: date
     * pickers and progress screens are message-less AlertDialogs too.
     */
    public static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && !TextUtils.isEmpty(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /** Runs the main looper until the condition holds: answers arrive on it from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
