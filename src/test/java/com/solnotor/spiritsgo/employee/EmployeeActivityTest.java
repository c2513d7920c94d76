/*
 * Exercises the employee report screen for a corp owner account against the local server. It
 * checks the day's employee cards, a tapped card's hourly detail and the void tab's period
 * buttons, then a picked day without sales and the settings popup that checks and saves a server
 * address. It also covers switching store from the menu, leaving by the home icon without leaving
 * a service or observer behind, and the size of a detail card on an xhdpi screen. Every test but
 * the last two enters through open, which first clears the static Utility.SELECTED_DATE.
 */
package com.solnotor.spiritsgo.employee;

import static com.solnotor.spiritsgo.ReportScreens.rows;
import static com.solnotor.spiritsgo.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.ReportScreens;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.observers.NetworkResponseObeserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EmployeeActivityTest {

    /**
     * A fresh server per test, reading the data file again.
     */
    @Rule
    public StoreServer store = new StoreServer();

    private EmployeeActivity open() {
        // SELECTED_DATE is static, so clearing it here keeps a date picked in one test from
        // reaching the next; the first test expects the screen to start on today.
        Utility.SELECTED_DATE = null;
        return ReportScreens.open("owner@corp.example", "corp123", R.id.home_btnEmployeesReport, EmployeeActivity.class);
    }

    @Test
    public void employeeCardsOfTheDayTheTappedOnesDetailsAndTheVoidTab() {
        EmployeeActivity employees = open();
        // mdy takes a day offset: 0 is today, and -5 further down is five days back.
        assertEquals(ReportScreens.mdy(0), text(employees, R.id.action_bar_selected_date));
        RecyclerView cards = employees.findViewById(R.id.employeeRecyclerView);
        // Waits on the adapter's item count rather than on child views, so the check does not
        // depend on layout.
        StoreServer.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        // store 101 today: Ann Lee (E1) and Bob Ortiz (E2)
        assertEquals("NAME : Ann Lee HITS : 11 SALES : $283.91 VOIDS : 21.48 |NAME : Bob Ortiz HITS : 9 SALES : $89.23 VOIDS : 0 |",
                rows(cards));

        // Index 1 is the second card.
        ReportScreens.tap(cards, 1);
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        // only Bob Ortiz's lines
        assertEquals("HOUR : 10:00-10:59 CATEGORY : BEER HITS : 3 AMOUNT : 31.47 |HOUR : 12:00-12:59 CATEGORY : WINE HITS : 2 AMOUNT : 62.5 |"
                + "HOUR : 15:00-15:59 CATEGORY : WINE HITS : 1 AMOUNT : -18.99 |HOUR : 17:00-17:59 CATEGORY : MIXERS HITS : 3 AMOUNT : 14.25 |",
                rows(details.findViewById(R.id.inventory_details_recycler_view)));

        // The void tab changes the title and swaps the date button for week and month buttons.
        employees.findViewById(R.id.VOID).performClick();
        assertEquals("Employee : Void", text(employees, R.id.action_bar_Title));
        assertEquals(View.GONE, employees.findViewById(R.id.action_bar_selected_date).getVisibility());
        assertEquals(View.VISIBLE, employees.findViewById(R.id.tv_week).getVisibility());
        // Clicking week disables that button and leaves month enabled, marking the period now
        // chosen.
        employees.findViewById(R.id.tv_week).performClick();
        assertFalse(employees.findViewById(R.id.tv_week).isEnabled());
        assertTrue(employees.findViewById(R.id.tv_month).isEnabled());
    }

    @Test
    public void aPickedDayWithoutSalesShowsNoRecords() {
        EmployeeActivity employees = open();
        RecyclerView cards = employees.findViewById(R.id.employeeRecyclerView);
        // Today's answer is awaited first, so the answer checked below belongs to the picked day.
        StoreServer.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        employees.findViewById(R.id.action_bar_selected_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -5);
        // Calendar and updateDate both count months from 0, so the month passes straight through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // dialogMessage skips AlertDialogs without a message, such as the date picker and progress
        // screens, and waits for one that has text.
        assertEquals("No records found!!", StoreServer.dialogMessage());
        // The picked date stays on the button even when the day has no records.
        assertEquals(ReportScreens.mdy(-5), text(employees, R.id.action_bar_selected_date));
    }

    @Test
    public void settingsIconChecksAndKeepsTheServerAddress() {
        EmployeeActivity employees = open();
        employees.findViewById(R.id.action_bar_settings).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        EditText address = popup.findViewById(R.id.popUpEditTextURL);

        // Both an arbitrary sentence and a lone colon must be refused. The error is cleared before
        // each try so every pass sees only its own error, and the bad text serves as the
        // assertion's message.
        for (String bad : new String[]{"not an address", ":"}) {
            address.setError(null);
            address.setText(bad);
            popup.findViewById(R.id.popUpOk).performClick();
            assertEquals(bad, "Invalid IP Address", String.valueOf(address.getError()));
        }

        String typed = store.server.url().substring("http://".length());
        address.setText(typed);
        popup.findViewById(R.id.popUpOk).performClick();
        // The popup closes only after the address check gets its answer, which waitFor pumps
        // through the main looper.
        StoreServer.waitFor(() -> !popup.isShowing());
        assertEquals("http://" + typed + "/", employees.getSharedPreferences(Utility.MyPrefs, 0).getString("URL", null));
        // the check's progress screen is gone too
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    @Test
    public void anotherStorePickedInTheMenuShowsItsOwnEmployees() {
        EmployeeActivity employees = open();
        RecyclerView cards = employees.findViewById(R.id.employeeRecyclerView);
        StoreServer.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        employees.findViewById(R.id.action_bar_home).performClick();
        // The menu is built from the exact intent the home icon started.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(employees).getNextStartedActivity()).setup().get();
        // Clicking the action-bar title is expected to open the store list dialog.
        menu.tv_Title_ActionBar.performClick();
        // Tapping the second store is expected to put "102" in the static Utility.Stores.
        ReportScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.storelist_recyclerView), 1);
        assertEquals("102", Utility.Stores);

        menu.findViewById(R.id.home_btnEmployeesReport).performClick();
        EmployeeActivity again = Robolectric.buildActivity(EmployeeActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView storeCards = again.findViewById(R.id.employeeRecyclerView);
        StoreServer.waitFor(() -> storeCards.getAdapter().getItemCount() > 0);
        // The new screen starts on today again.
        assertEquals(ReportScreens.mdy(0), text(again, R.id.action_bar_selected_date));
        // Only the start of the first card is checked, and the whole rows text is the assertion's
        // message when it fails.
        assertTrue(rows(storeCards), rows(storeCards).startsWith("NAME : Cara Nash "));
    }

    @Test
    public void leavingByTheHomeIconLeavesNoIdleTimerOrAddressCheckBehind() {
        StoreServer.logIn("owner@corp.example", "corp123");
        // The count is taken after the login, so the comparison below covers only what the
        // employee screen adds.
        int observers = NetworkResponseObeserver.getSharedInstance().countObservers();
        ActivityController<EmployeeActivity> employees = Robolectric.buildActivity(EmployeeActivity.class).setup();
        employees.get().findViewById(R.id.action_bar_home).performClick();
        employees.pause().stop().destroy();
        // After destroy, the shared observable must have the same number of observers as before
        // the screen was built.
        assertEquals(observers, NetworkResponseObeserver.getSharedInstance().countObservers());

        assertNull(StoreServer.serviceStartedInAMinute());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void detailCardsAreFortyDpHighWithTheirTextInSpOnADenseScreen() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> row = new HashMap<>();
        row.put("empname", "Ann Lee");
        row.put("saleamt", "$283.91");
        EmployeeDetailAdapter adapter = new EmployeeDetailAdapter(Collections.singletonList(row), 300, context,
                new String[]{"empname", "saleamt"}, NumberFormat.getCurrencyInstance());
        // The bare LinearLayout is only the parent needed to create the holder.
        EmployeeDetailAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new LinearLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        // density 2: 40dp is 80 px, and Utility.tableViewChildText (7.5sp) is 15 px
        ViewGroup card = (ViewGroup) holder.linearLayout.getChildAt(0);
        assertEquals(80, card.getLayoutParams().height);
        // Text size is a float, so it is compared with a small tolerance.
        assertEquals(15f, ((TextView) card.getChildAt(0)).getTextSize(), 0.01f);
    }
}
