/*
 * Drives the sales-history-by-SKU screen end to end against the local server that the rule starts.
 * It logs in, opens the screen from the menu's customers-report button, then runs three searches
 * on the same box: a two-character search that is refused, a full SKU search that lists one row
 * per year with the newest first, and a repeat after the server stops, which is expected to end in
 * a "No record found" toast. The steps share that box and its text, so their order matters.
 */
package com.solnotor.spiritsgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.home.MenuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The Robolectric runner runs activities, toasts and the main looper on the JVM, so the test needs
 * no device.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesHistoryBySkuTest {

    /**
     * The rule starts a fresh server on a free port before each test and sets the spirits.server
     * property to it; afterwards it clears the property and stops the server.
     */
    @Rule
    public StoreServer store = new StoreServer();

    /**
     * Flattens one list row into a single string so a whole row can be compared at once. It reads
     * the i-th child view attached to the list, not the i-th adapter item, so it only sees rows
     * that have been laid out. For example, cells "201" and "7" give "201 7".
     */
    static String row(RecyclerView list, int i) {
        // Each row keeps its cells in the LLR_child layout, and every cell is cast to TextView.
        LinearLayout cells = list.getChildAt(i).findViewById(R.id.LLR_child);
        StringBuilder out = new StringBuilder();
        for (int c = 0; c < cells.getChildCount(); c++) {
            out.append(c == 0 ? "" : " ").append(((TextView) cells.getChildAt(c)).getText());
        }
        return out.toString();
    }

    @Test
    public void skuSearchListsYearsNewestFirstAndShortTextIsRefused() {
        StoreServer.logIn("solo@store.example", "solo123");
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        menu.get().findViewById(R.id.home_btnCustomersReport).performClick();
        Intent next = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(Sales_history.class.getName(), next.getComponent().getClassName());
        menu.pause().stop().destroy();
        Sales_history history = Robolectric.buildActivity(Sales_history.class, next).setup().get();
        EditText search = history.findViewById(R.id.searchBox);
        RecyclerView list = history.findViewById(R.id.Recylerview_sh);

        search.setText("10");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter text to be searched.", ShadowToast.getTextOfLatestToast());

        search.setText("10021");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waits for two laid-out rows, one per year the server holds for the SKU. The answer comes
        // from another thread, so waitFor keeps running the main looper and fails after 10 s.
        StoreServer.waitFor(() -> list.getChildCount() == 2);
        // The expected year labels are worked out at run time because the server counts years back
        // from the current date.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Only the first eight characters, "201 " and the four-digit year, are compared for this
        // year's row. The server counts months still to come this year as 0, so the rest of the
        // row changes through the year.
        assertEquals("201 " + year, row(list, 0).substring(0, 8));
        // Last year's row is fixed: store, year, twelve monthly quantities and their total,
        // 4+4+5+4+5+6+6+5+5+5+7+9 = 65.
        assertEquals("201 " + (year - 1) + " 4 4 5 4 5 6 6 5 5 5 7 9 65", row(list, 1));

        // With the server stopped, the repeated search below gets no answer.
        store.server.stop();
        // Clears the earlier "Please enter..." toast so the wait below only sees a toast raised
        // after this point.
        ShadowToast.reset();
        // The box still holds "10021", so this repeats the SKU search.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StoreServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
    }
}
