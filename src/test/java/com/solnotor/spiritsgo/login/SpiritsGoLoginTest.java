/*
 * Covers the login screen against the StoreServer rule. A successful login opens the menu, stores
 * the store id and the server URL, and prefills the email on the next visit. The form checks run
 * in order before anything is sent: email present, email well formed, password present, terms
 * accepted. A rejected password shows the server's message while the screen stays open.
 */
package com.solnotor.spiritsgo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpiritsGoLoginTest {

    @Rule
    public StoreServer store = new StoreServer();

    @Test
    public void logsInToTheMenuAndIsRememberedNextTime() {
        SpiritsGoLogin login = StoreServer.logIn("solo@store.example", "solo123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // The single-store account's store id is kept in the static Utility.StoreID.
        assertEquals("201", Utility.StoreID);
        // The saved URL is the test server's address with a trailing slash appended.
        assertEquals(store.server.url() + "/", login.getSharedPreferences(Utility.MyPrefs, 0).getString("URL", null));

        // A new login screen reads the remembered email back into the username field.
        SpiritsGoLogin again = Robolectric.buildActivity(SpiritsGoLogin.class).setup().get();
        assertEquals("solo@store.example", ((EditText) again.findViewById(R.id.login_username)).getText().toString());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        SpiritsGoLogin login = Robolectric.buildActivity(SpiritsGoLogin.class).setup().get();
        EditText email = login.findViewById(R.id.login_username);
        EditText password = login.findViewById(R.id.login_password);

        // Each click fixes one more field, so each new error shows that the check before it
        // passed; the address solo@store is rejected as not valid.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Please enter email id", email.getError().toString());
        email.setText("solo@store");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Please enter valid email id", email.getError().toString());
        email.setText("solo@store.example");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Please enter password", password.getError().toString());
        password.setText("solo123");
        login.findViewById(R.id.login_btn).performClick();
        // With every field filled, the unticked terms box is the last thing blocking login, and it
        // is reported by toast rather than as a field error.
        assertEquals("Please accept terms & conditions", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        SpiritsGoLogin login = StoreServer.logIn("solo@store.example", "wrong");
        // The toast shows the server's own message for the wrong password.
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }
}
