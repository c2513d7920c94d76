/*
 * Exercises the home menu after a real login against the StoreServer rule. It covers the ad screen
 * the menu launches, the store title and selected store id, device registration and the report
 * tiles. It also covers the corporate store-picker dialog, the server-address popup, the redirect
 * when no login is saved, and logout. Most cases start from menuAfterLogin, which builds the menu
 * from the very intent the login screen started. tap feeds a raw touch pair to a list, so row taps
 * go through the list's own touch handling.
 */
package com.solnotor.spiritsgo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.asi.AdView;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Sales_history;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.employee.EmployeeActivity;
import com.solnotor.spiritsgo.inventory.InventoryActivity;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;
import com.solnotor.spiritsgo.products.ProductsActivity;
import com.solnotor.spiritsgo.purchases.PurchasesActivity;
import com.solnotor.spiritsgo.sales.SalesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    /**
     * Utility.selectedStores is static and would carry a previous test's pick into this one, so it
     * is cleared first; the menu is then built from the login's started intent, extras included.
     */
    static MenuActivity menuAfterLogin(String email, String password) {
        Utility.selectedStores.clear();
        SpiritsGoLogin login = StoreServer.logIn(email, password);
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MenuActivity.class, next).setup().get();
    }

    @Test
    public void afterLoginTheAdShowsTheDeviceIsRegisteredAndTheTilesOpenTheirReports() {
        MenuActivity menu = menuAfterLogin("solo@store.example", "solo123");
        // The first activity the menu starts is the ad screen, so it is read off here before the
        // tile intents that follow.
        assertEquals(AdView.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Corner Bottle Shop", menu.tv_Title_ActionBar.getText().toString());
        // Utility.Stores holds the selected store id as a string, and for this single-store login
        // it is the account's own store.
        assertEquals("201", Utility.Stores);
        // Device registration happens in the background, so the test polls until the server has
        // recorded a device.
        StoreServer.waitFor(() -> !store.server.devices().isEmpty());

        // The two arrays are parallel: tile i must start reports[i]; for example, the accounts
        // tile, the last one, opens the products report.
        int[] tiles = {R.id.home_btnSalesReport, R.id.home_btnCustomersReport, R.id.home_btnPurchasesReport,
                R.id.home_btnInventoryReport, R.id.home_btnEmployeesReport, R.id.home_btnAccountsReport};
        Class<?>[] reports = {SalesActivity.class, Sales_history.class, PurchasesActivity.class,
                InventoryActivity.class, EmployeeActivity.class, ProductsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            assertEquals(reports[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aCorporateLoginPicksItsStoreInTheStoreDialog() {
        MenuActivity menu = menuAfterLogin("owner@corp.example", "corp123");
        assertEquals("101", Utility.Stores);
        menu.tv_Title_ActionBar.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView stores = dialog.findViewById(R.id.storelist_recyclerView);
        // A dialog's list gets no layout pass on its own; measuring and laying it out at 800 by
        // 800 px places its rows, so getChildAt(1) and its coordinates exist.
        stores.measure(800, 800);
        stores.layout(0, 0, 800, 800);
        // Tapping the second row picks the second store in the list.
        tap(stores, stores.getChildAt(1));

        // a row that showed the picked store, bound again for another, shows no tick
        RecyclerView.ViewHolder row = stores.getAdapter().onCreateViewHolder(stores, 0);
        stores.getAdapter().onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.imgStoreSelected).getVisibility());
        stores.getAdapter().onBindViewHolder(row, 0);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.imgStoreSelected).getVisibility());

        // The pick moves the selected id from 101 to 102, retitles the action bar with the picked
        // store and closes the dialog.
        assertEquals("102", Utility.Stores);
        assertEquals("Harbor Wine & Liquor", menu.tv_Title_ActionBar.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theServerIpPopupChecksTheAddressThenAsksTheServer() {
        MenuActivity menu = menuAfterLogin("solo@store.example", "solo123");
        // The device log is emptied so the final wait shows that accepting the popup leads to a
        // new registration.
        store.server.devices().clear();
        // with no server address saved, a report tile asks for one
        menu.getSharedPreferences(Utility.MyPrefs, 0).edit().remove("URL").apply();
        menu.findViewById(R.id.home_btnSalesReport).performClick();
        assertTrue(menu.alertDialog.isShowing());
        EditText address = menu.alertDialog.findViewById(R.id.popUpEditTextURL);

        // Each bad entry must be rejected: an octet over 255, a colon with no port, a bare word
        // and a lone colon. The error is reset before each try, so a stale error cannot satisfy
        // the check.
        for (String bad : new String[]{"300.1.1.1", "10.0.0.1:", "store", ":"}) {
            address.setError(null);
            address.setText(bad);
            menu.alertDialog.findViewById(R.id.popUpOk).performClick();
            assertEquals(bad, "Invalid IP Address", address.getError().toString());
        }
        address.setError(null);
        // A valid host and port are accepted and stored as an http URL with a trailing slash. The
        // logged-in username is saved alongside it.
        address.setText("192.0.2.7:8080");
        menu.alertDialog.findViewById(R.id.popUpOk).performClick();
        StoreServer.waitFor(() -> !menu.alertDialog.isShowing());
        assertNull(address.getError());
        assertEquals("http://192.0.2.7:8080/", menu.getSharedPreferences(Utility.MyPrefs, 0).getString("URL", null));
        assertEquals("solo@store.example", menu.getSharedPreferences(Utility.MyPrefs, 0).getString("USERNAME", null));
        StoreServer.waitFor(() -> !store.server.devices().isEmpty());
    }

    @Test
    public void withNoSavedLoginTheMenuSendsToTheLogin() {
        // Logging in first leaves the app logged in; wiping the preferences afterwards leaves no
        // saved login for the menu to use.
        StoreServer.logIn("solo@store.example", "solo123");
        // a failed silent login forgets the saved login
        RuntimeEnvironment.getApplication().getSharedPreferences(Utility.MyPrefs, 0).edit().clear().apply();
        // Only create() runs, because the redirect to the login screen and finish() both happen
        // during creation.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).create().get();
        assertEquals(SpiritsGoLogin.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void logoutReturnsToTheLoginAndForgetsTheUser() {
        MenuActivity menu = menuAfterLogin("solo@store.example", "solo123");
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        assertEquals(SpiritsGoLogin.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
        // A fresh login screen shows an empty username, which shows that logout removed the
        // remembered user.
        SpiritsGoLogin login = Robolectric.buildActivity(SpiritsGoLogin.class).setup().get();
        assertEquals("", ((TextView) login.findViewById(R.id.login_username)).getText().toString());
    }

    /**
     * Sends ACTION_DOWN and then ACTION_UP 50 ms later, at 5 px inside the row's top-left corner
     * in list coordinates, so the list treats it as a tap on that row.
     */
    static void tap(RecyclerView list, android.view.View row) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
