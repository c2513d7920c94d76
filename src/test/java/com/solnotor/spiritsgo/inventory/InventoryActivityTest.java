/*
 * Tests the inventory report: value per category as a pie, a legend and a table; the
 * month-by-month history of a tapped category; the item search; and that leaving by the home icon
 * leaves no service scheduled. openInventory opens the screen from its menu tile and waits for the
 * total label, which is filled only once the first answer has arrived. The rows, text and texts
 * helpers flatten views into strings for the assertions.
 */
package com.solnotor.spiritsgo.inventory;

import static com.solnotor.spiritsgo.ReportScreens.rows;
import static com.solnotor.spiritsgo.ReportScreens.text;
import static com.solnotor.spiritsgo.ReportScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.ReportScreens;
import com.solnotor.spiritsgo.StoreServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InventoryActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    private InventoryActivity openInventory() {
        InventoryActivity inventory = ReportScreens.open(R.id.home_btnInventoryReport, InventoryActivity.class);
        // The total's prefix appears only when the server's answer is shown, so it marks the data
        // as loaded.
        StoreServer.waitFor(() -> text(inventory, R.id.totTextTag).startsWith("TOTAL VALUE $"));
        return inventory;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void valueByCategoryAsPieAndTable() {
        InventoryActivity inventory = openInventory();
        // store 201: BEER 40 x 6.20, WINE 20 x 9.50
        assertEquals("TOTAL VALUE $438.00", text(inventory, R.id.totTextTag));
        assertEquals("BEER - $248.00 |WINE - $190.00 |", rows(inventory.findViewById(R.id.inventoryLegendRecyclerView)));
        WebView chart = inventory.findViewById(R.id.webViewPieChart);
        // The pie is drawn by running a JavaScript drawChart call in the WebView, with the slices
        // passed as JSON.
        assertTrue(shadowOf(chart).getLastLoadedUrl().startsWith("javascript:drawChart([{"));

        // The graph switch replaces the chart with the table layout and its header and footer.
        inventory.findViewById(R.id.action_bar_graphswitch).performClick();
        assertEquals(View.VISIBLE, inventory.findViewById(R.id.inventory_list_layout).getVisibility());
        assertEquals("CATEGORY VALUE ", texts(inventory.findViewById(R.id.inventoryRecyclerHeader)));
        RecyclerView table = inventory.findViewById(R.id.inventoryRecyclerView);
        assertEquals("BEER $248.00 |WINE $190.00 |", rows(table));
        // cards are 40dp high: 80 px at this density
        assertEquals(80, ((ViewGroup) table.getChildAt(0)).getChildAt(0).getHeight());
        assertEquals("TOTAL $438.00 ", texts(inventory.findViewById(R.id.inventoryRecyclerFooter)));
    }

    @Test
    public void historyDrawsTheMonthLineOfTheTappedCategory() {
        InventoryActivity inventory = openInventory();
        inventory.findViewById(R.id.INVENTORY_HISTORY).performClick();
        StoreServer.waitFor(() -> "Inventory : History".equals(text(inventory, R.id.action_bar_Title)));
        // Idling the main looper runs the posted work that loads the history page before the page
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("BEER - $248.00 |WINE - $190.00 |", rows(inventory.findViewById(R.id.inventoryLegendRecyclerView)));
        WebView chart = inventory.findViewById(R.id.webViewPieChart);
        // the page goes whole: in a data: URL the colour's '#' would end it
        String page = shadowOf(chart).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("arrayToDataTable([['Day','BEER'],"));

        // months run from a year back to this one, labelled "YEAR MON"; this month's BEER quantity
        LocalDate now = LocalDate.now(), first = now.minusMonths(11);
        // BEER quantities by calendar month, with January at index 0; getMonthValue() is 1-based,
        // so June reads index 5, which is 21.
        int[] beer = {12, 11, 13, 15, 18, 21, 24, 23, 17, 14, 12, 15};
        assertTrue(page, page.contains("[['Day','BEER'],['" + label(first) + "',"));
        assertTrue(page, page.contains("['" + label(now) + "'," + beer[now.getMonthValue() - 1] + "],]);"));

        // Tapping the second legend row redraws the history for WINE with one series colour.
        ReportScreens.tap(inventory.findViewById(R.id.inventoryLegendRecyclerView), 1);
        page = shadowOf(chart).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("[['Day','WINE'],"));
        assertTrue(page, page.contains("var colors = ['#1E88E5'];"));
    }

    @Test
    public void leavingByTheHomeIconLeavesNoIdleTimerBehind() {
        StoreServer.logIn("solo@store.example", "solo123");
        ActivityController<InventoryActivity> inventory = Robolectric.buildActivity(InventoryActivity.class).setup();
        // The home icon is clicked before the full teardown, so the check covers the exit path
        // that goes through that icon.
        inventory.get().findViewById(R.id.action_bar_home).performClick();
        inventory.pause().stop().destroy();
        // A null here means no service was found due to start a minute on, so the destroyed screen
        // left no idle timer running.
        assertNull(StoreServer.serviceStartedInAMinute());
    }

    /**
     * Formats a month the way the chart labels it: the year, a space, then the month name's first
     * three letters in capitals, such as MAR for March.
     */
    private static String label(LocalDate month) {
        return month.getYear() + " " + month.getMonth().name().substring(0, 3).toUpperCase(Locale.ROOT);
    }

    @Test
    public void searchListsTheMatchingItemsAfterThreeCharacters() {
        InventoryActivity inventory = openInventory();
        inventory.findViewById(R.id.INVENTORY_SEARCH).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText box = inventory.findViewById(R.id.inventorySearchBox);
        RecyclerView list = inventory.findViewById(R.id.inventorySearchRecyclerView);

        // Two characters are too few, and the screen answers with a toast instead of results.
        box.setText("ca");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter text to be searched.", ShadowToast.getTextOfLatestToast());

        // Three characters start a search; the test polls until the list has rows, and here a
        // single item matches.
        box.setText("cab");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StoreServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Cabernet Sauvignon 750ML CATEGORY : WINE\nSIZE : 750ML\nPRICE : 15.99\nONHAND : 20\nVALUE : 190 |",
                rows(list));

        // A term with no match leaves the list empty and toasts that nothing was found.
        box.setText("gin");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StoreServer.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
    }
}
