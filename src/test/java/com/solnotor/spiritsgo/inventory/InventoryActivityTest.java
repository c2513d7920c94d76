package com.solnotor.spiritsgo.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class InventoryActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    /** Logs in as the one-store user, clicks the menu's Inventory tile and opens what it starts. */
    static InventoryActivity openInventory() {
        Utility.showAdd = false;
        Intent menu = shadowOf(StoreServer.logIn("solo@store.example", "solo123")).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
        home.findViewById(R.id.home_btnInventoryReport).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(InventoryActivity.class, next).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) out.append(texts(list.getChildAt(i))).append('|');
        return out.toString();
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void valueByCategoryAsPieAndTable() {
        InventoryActivity inventory = openInventory();
        View screen = inventory.findViewById(R.id.inventoryContainer);
        StoreServer.waitFor(() -> text(screen, R.id.totTextTag).startsWith("TOTAL VALUE $"));
        // store 201: BEER 40 x 6.20, WINE 20 x 9.50
        assertEquals("TOTAL VALUE $438.00", text(screen, R.id.totTextTag));
        assertEquals("BEER - $248.00 |WINE - $190.00 |", rows(screen.findViewById(R.id.inventoryLegendRecyclerView)));
        WebView chart = screen.findViewById(R.id.webViewPieChart);
        assertTrue(shadowOf(chart).getLastLoadedUrl().startsWith("javascript:drawChart("));

        inventory.findViewById(R.id.action_bar_graphswitch).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inventory_list_layout).getVisibility());
        assertEquals("CATEGORY VALUE ", texts(screen.findViewById(R.id.inventoryRecyclerHeader)));
        assertEquals("BEER $248.00 |WINE $190.00 |", rows(screen.findViewById(R.id.inventoryRecyclerView)));
        assertEquals("TOTAL $438.00 ", texts(screen.findViewById(R.id.inventoryRecyclerFooter)));
    }
}
