/*
 * Covers changing the password from the menu's overflow item, with the local server keeping the
 * change. A successful change makes the old password fail and the new one work at the next login.
 * The screen's own checks (empty or blank fields, a disabled button, a confirm mismatch, a wrong
 * old password) leave the password as it was. Each test gets a fresh server from the rule, which
 * reads the data file again, so a change made in one test does not carry into the other.
 */
package com.solnotor.spiritsgo.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * A new server per test, so every test starts from the passwords in the data file.
     */
    @Rule
    public StoreServer store = new StoreServer();

    /** Logs in, opens the menu and picks an overflow item; returns the screen it starts. */
    public static Intent fromMenu(int item) {
        SpiritsGoLogin login = StoreServer.logIn("solo@store.example", "solo123");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Drops anything the menu started while it was set up, so the next pop returns only what
        // the chosen item starts.
        shadowOf(menu).clearNextStartedActivities();
        // Calls the handler directly with a RoboMenuItem that carries only the id, so the overflow
        // menu is never inflated.
        menu.onOptionsItemSelected(new RoboMenuItem(item));
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Types all three fields and clicks submit, then returns the screen so a caller can check a
     * field error on it in one expression.
     */
    private static ChangePassword fill(ChangePassword screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(confirm);
        screen.findViewById(R.id.submit_btn).performClick();
        return screen;
    }

    /**
     * Returns the error text set on the field, or null when there is none.
     */
    private static CharSequence error(ChangePassword screen, int field) {
        return ((EditText) screen.findViewById(field)).getError();
    }

    @Test
    public void newPasswordIsKeptAndNeededForTheNextLogin() {
        Intent intent = fromMenu(R.id.changePwd);
        assertEquals(ChangePassword.class.getName(), intent.getComponent().getClassName());
        ChangePassword screen = fill(Robolectric.buildActivity(ChangePassword.class, intent).setup().get(),
                "solo123", "fresh456", "fresh456");
        // Waits until the screen finishes, which happens after the server's answer reaches the
        // main looper.
        StoreServer.waitFor(screen::isFinishing);
        assertEquals("Password Changed Successfully", ShadowToast.getTextOfLatestToast());

        // The server's changePassword replaces the stored password for the email, so logging in
        // with the old one is expected to get the invalid-login toast.
        StoreServer.logIn("solo@store.example", "solo123");
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A finishing login screen marks a successful login.
        assertTrue(StoreServer.logIn("solo@store.example", "fresh456").isFinishing());
    }

    @Test
    public void checksFieldsMatchAndOldPasswordBeforeSending() {
        StoreServer.logIn("solo@store.example", "solo123");
        // Built directly after a login, without going through the menu.
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        // With every field empty, the old-password field is expected to be flagged first.
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("Enter old password", error(screen, R.id.old_password));
        // the button stays disabled while a field is empty; blank text is taken as empty
        ((EditText) screen.findViewById(R.id.old_password)).setText("solo123");
        assertFalse(screen.findViewById(R.id.submit_btn).isEnabled());
        assertEquals("Enter new password", error(fill(screen, "solo123", "  ", "x"), R.id.new_password));
        assertEquals("Enter confirm password", error(fill(screen, "solo123", "x", "  "), R.id.confirm_password));

        // When the new and confirm fields don't match, the screen shows a toast, not a field
        // error.
        fill(screen, "solo123", "fresh456", "other789");
        assertEquals("New password Confirm password doesn't match", ShadowToast.getTextOfLatestToast());
        // A wrong old password is reported on the old-password field, and the screen stays open.
        assertEquals("Incorrect old password", error(fill(screen, "wrong", "fresh456", "fresh456"), R.id.old_password));
        assertFalse(screen.isFinishing());
        // The original password still works, so none of the refused submissions reached the server
        // as a change.
        assertTrue(StoreServer.logIn("solo@store.example", "solo123").isFinishing());
    }
}
