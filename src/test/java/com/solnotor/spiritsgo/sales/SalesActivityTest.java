/*
 * Tests the sales report's three tabs, hourly, payment and category, each as a chart and as a
 * table. It also covers date picking, the settings popup for the server address, and leaving by
 * the home icon. The helpers build on each other: salesScreen opens the screen from the menu tile,
 * answered waits out a request's progress dialog, and pickDay and confirm drive date pickers.
 * pickRange combines those for a From-To range, and showTab switches tabs and waits. Several cases
 * check that a screen or tab left behind does not react to answers meant for a later one.
 */
package com.solnotor.spiritsgo.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.ReportScreens;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SalesActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    /**
     * Utility.hourlyDate is static and keeps the last hourly day between tests, so it is emptied
     * before each one.
     */
    @Before
    public void clearDates() {
        Utility.hourlyDate = "";
    }

    /** Logs in, taps the menu's Sales tile and starts the screen it opens. */
    static SalesActivity openSales(String email, String password) {
        return salesScreen(email, password).get();
    }

    /**
     * The menu is torn down before the sales screen starts, so only one screen is alive, and the
     * sales screen is built from the intent the tile produced, extras included.
     */
    static ActivityController<SalesActivity> salesScreen(String email, String password) {
        StoreServer.logIn(email, password);
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        menu.get().findViewById(R.id.home_btnSalesReport).performClick();
        Intent next = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(SalesActivity.class.getName(), next.getComponent().getClassName());
        menu.pause().stop().destroy();
        return Robolectric.buildActivity(SalesActivity.class, next).setup();
    }

    /** Runs the main looper until the progress dialog of the latest request is gone. */
    static void answered() {
        StoreServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Joins the texts of a row's children with '|', so three header cells give HOUR|HITS|NET
     * AMOUNT; every child must be a TextView, or the cast fails.
     */
    static String texts(LinearLayout row) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            out.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
        }
        return out.toString();
    }

    @Test
    public void hourlyTabShowsBarsAndTableWithTotals() {
        SalesActivity sales = openSales("solo@store.example", "solo123");
        BarChart chart = sales.findViewById(R.id.barChart);
        // The bar chart gets its X formatter only after the hourly answer, so the formatter's
        // presence marks the data as loaded.
        StoreServer.waitFor(() -> chart.getXAxis().getValueFormatter() != null);
        XAxis x = chart.getXAxis();
        // Bar 1 is labelled 10AM and bar 2 is labelled 3PM, matching the two hour rows the table
        // shows later.
        assertEquals("10AM", x.getValueFormatter().getFormattedValue(1, x));
        assertEquals("3PM", x.getValueFormatter().getFormattedValue(2, x));
        assertEquals("TOTAL NET AMOUNT $85.93", ((TextView) sales.findViewById(R.id.totTextTag)).getText().toString());

        sales.findViewById(R.id.action_bar_graphswitch).performClick();
        assertEquals(View.VISIBLE, sales.findViewById(R.id.payment_list_layout).getVisibility());
        assertEquals("HOUR|HITS|NET AMOUNT", texts(sales.findViewById(R.id.byPaymentRecyclerHeader)));
        // The footer totals 7 hits and $85.93 over the two hours, the same figure as the chart's
        // total label.
        assertEquals("TOTAL|7|$85.93", texts(sales.findViewById(R.id.byPaymentRecyclerFooter)));
        RecyclerView rows = sales.findViewById(R.id.byPaymentRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /**
     * Collects the legend labels of the rows now attached to the list, joined with '|'; an empty
     * string means no legend rows yet.
     */
    static String legend(SalesActivity sales) {
        RecyclerView list = sales.findViewById(R.id.byPaymentLegendRecyclerView);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(i == 0 ? "" : "|").append(((TextView) list.getChildAt(i).findViewById(R.id.legendText)).getText());
        }
        return out.toString();
    }

    @Test
    public void paymentTabShowsPieLegendTableAndVoids() {
        SalesActivity sales = openSales("owner@corp.example", "corp123");
        sales.findViewById(R.id.tv_SalesByPayment).performClick();
        StoreServer.waitFor(() -> legend(sales).length() > 0);
        assertEquals("Sales : Payment", ((TextView) sales.findViewById(R.id.action_bar_Title)).getText().toString());
        // the refund is negative: no slice, shown apart in the legend and the total
        assertEquals("CASH - $197.45|CREDIT - $104.22|DEBIT - $90.46|REFUND - ( -$18.99)", legend(sales));
        // The expected total adds only the positive slices, 197.45 + 104.22 + 90.46 = 392.13, and
        // shows the refund apart in parentheses.
        assertEquals("TOTAL EXPECTED $392.13(-$18.99)", ((TextView) sales.findViewById(R.id.totTextTag)).getText().toString());
        String drawn = shadowOf((WebView) sales.findViewById(R.id.webViewPieChart)).getLastLoadedUrl();
        assertTrue(drawn, drawn.startsWith("javascript:drawChart([{"));
        assertTrue(drawn, drawn.contains("\"discSlice\":\"CASH - $197.45\",\"color\":\"#E53935\",\"netAmount\":197.45"));
        // The refund keeps its label and colour in the data but carries 0.0 as its slice size.
        assertTrue(drawn, drawn.contains("\"discSlice\":\"REFUND - ( -$18.99)\",\"color\":\"#FDD835\",\"netAmount\":0.0"));

        // The slider arrow reveals the row of voided items.
        sales.findViewById(R.id.sliderArrow).performClick();
        LinearLayout voids = sales.findViewById(R.id.voidItemsLayout);
        assertEquals(View.VISIBLE, voids.getVisibility());
        assertEquals("SPIRITS  21.48", texts(voids));

        sales.findViewById(R.id.action_bar_graphswitch).performClick();
        assertEquals(View.VISIBLE, sales.findViewById(R.id.payment_list_layout).getVisibility());
        assertEquals("PAYMENT|HITS|EXPECTED|PICKUPS|COUNTED|OVERSHORT", texts(sales.findViewById(R.id.byPaymentRecyclerHeader)));
        // The footer's 373.14 equals 392.13 less the 18.99 refund, and the over/short figure
        // equals 270.69 counted + 100.00 pickups − 373.14 expected = −2.45.
        assertEquals("TOTAL|20|$373.14|$100.00|$270.69|-$2.45", texts(sales.findViewById(R.id.byPaymentRecyclerFooter)));
    }

    @Test
    public void categoryTabShowsPieLegendAndTotals() {
        SalesActivity sales = openSales("solo@store.example", "solo123");
        sales.findViewById(R.id.tv_SalesByCatagory).performClick();
        StoreServer.waitFor(() -> legend(sales).length() > 0);
        // 35.94 + 49.99 = 85.93, the same net total as the hourly tab.
        assertEquals("BEER - $35.94|WINE - $49.99", legend(sales));
        assertEquals("TOTAL NET $85.93", ((TextView) sales.findViewById(R.id.totTextTag)).getText().toString());
        String drawn = shadowOf((WebView) sales.findViewById(R.id.webViewPieChart)).getLastLoadedUrl();
        assertTrue(drawn, drawn.startsWith("javascript:drawChart([{\"discSlice\":\"BEER - $35.94\""));
        sales.findViewById(R.id.action_bar_graphswitch).performClick();
        assertEquals("CATEGORY|HITS|NET|COST|PROFIT|DISCOUNT", texts(sales.findViewById(R.id.byPaymentRecyclerHeader)));
        // The profit of 34.93 is the net of 85.93 minus the cost of 51.00.
        assertEquals("TOTAL|7|$85.93|$51.00|$34.93|$0.00", texts(sales.findViewById(R.id.byPaymentRecyclerFooter)));
    }

    /**
     * Opens the picker from the date label and confirms a day; on the hourly tab that is the whole
     * choice, while on a range tab it is only the From date.
     */
    static void pickDay(SalesActivity sales, int daysBack) {
        sales.findViewById(R.id.action_bar_selected_date).performClick();
        confirm(daysBack);
    }

    /** Sets the shown date picker some days back and taps OK. */
    static void confirm(int daysBack) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add counts back across month and year ends, so two days back from the 1st lands
        // in the previous month.
        day.add(Calendar.DATE, -daysBack);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks a From-To range on the payment or category tab and waits for its answer. */
    static void pickRange(SalesActivity sales, int fromDaysBack, int toDaysBack) {
        pickDay(sales, fromDaysBack);
        shadowOf(Looper.getMainLooper()).idle(); // the OK tap opens the To picker
        confirm(toDaysBack);
        // answered then waits for the progress dialog of the request the range started.
        answered();
    }

    /**
     * Clicks the tab and waits for the request it starts to finish.
     */
    static void showTab(SalesActivity sales, int tab) {
        sales.findViewById(tab).performClick();
        answered();
    }

    @Test
    public void aPickedRangeIsTheOneTheNextTabShows() {
        SalesActivity sales = openSales("solo@store.example", "solo123");
        TextView dates = sales.findViewById(R.id.action_bar_selected_date);
        // The hourly request made on opening is waited out first, so later waits see the right
        // dialog.
        answered();
        showTab(sales, R.id.tv_SalesByPayment);
        // A one-day range is picked first and then widened, so the carried range differs from any
        // default.
        pickRange(sales, 0, 0);
        pickRange(sales, 2, 0);
        // Switching to the category tab must keep the range set on the payment tab, from two days
        // back to today.
        showTab(sales, R.id.tv_SalesByCatagory);
        assertEquals(ReportScreens.mdy(-2) + " - " + ReportScreens.mdy(0), dates.getText().toString());

        pickRange(sales, 0, 0);
        // This time the range ends a day back, and the payment tab must show both ends unchanged.
        pickRange(sales, 2, 1);
        showTab(sales, R.id.tv_SalesByPayment);
        assertEquals(ReportScreens.mdy(-2) + " - " + ReportScreens.mdy(-1), dates.getText().toString());

        // a day picked on the hourly tab after a one-day range
        pickRange(sales, 0, 0);
        showTab(sales, R.id.tv_SalesByHourly);
        // A single day picked on the hourly tab becomes a one-day range on the payment tab, with
        // both From and To two days back.
        pickDay(sales, 2);
        answered();
        showTab(sales, R.id.tv_SalesByPayment);
        assertEquals(ReportScreens.mdy(-2) + " - " + ReportScreens.mdy(-2), dates.getText().toString());
    }

    /**
     * Creates and binds a fresh holder for row 0 rather than reading a laid-out child, so the
     * card's layout height is read without a layout pass.
     */
    static int cardHeight(SalesActivity sales) {
        RecyclerView rows = sales.findViewById(R.id.byPaymentRecyclerView);
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(row, 0);
        ViewGroup cards = row.itemView.findViewById(R.id.payment_child_view_Linear);
        return cards.getChildAt(0).getLayoutParams().height;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tableCardsAreAsTallAsTheirDimensionOnADenseScreen() {
        SalesActivity sales = openSales("solo@store.example", "solo123");
        // getDimension returns pixels at the configured density, so at xhdpi the expected value is
        // twice the dimension's dp value.
        int height = (int) sales.getResources().getDimension(R.dimen.child_view_height);
        answered();
        sales.findViewById(R.id.action_bar_graphswitch).performClick();
        assertEquals(height, cardHeight(sales));
        showTab(sales, R.id.tv_SalesByPayment);
        assertEquals(height, cardHeight(sales));
        showTab(sales, R.id.tv_SalesByCatagory);
        assertEquals(height, cardHeight(sales));
    }

    @Test
    public void aCategoryTabLeftAfterAPauseTakesNoLaterAnswer() {
        ActivityController<SalesActivity> screen = salesScreen("solo@store.example", "solo123");
        SalesActivity sales = screen.get();
        answered();
        showTab(sales, R.id.tv_SalesByCatagory);
        // The screen is paused and resumed while the category tab is showing, then left for the
        // hourly tab before the server goes down.
        screen.pause().resume();
        showTab(sales, R.id.tv_SalesByHourly);
        // With the server stopped, a new category request fails, and the generic error toast must
        // appear for it.
        store.server.stop();
        sales.findViewById(R.id.tv_SalesByCatagory).performClick();
        StoreServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong please try again later!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDayWithoutSalesOrAFailedAnswerSaySoAndHomeGoesBackToTheMenu() {
        SalesActivity sales = openSales("solo@store.example", "solo123");
        // a round of the tabs leaves a hourly fragment behind: it must not take later answers
        sales.findViewById(R.id.tv_SalesByPayment).performClick();
        StoreServer.waitFor(() -> legend(sales).length() > 0);
        sales.findViewById(R.id.tv_SalesByHourly).performClick();
        StoreServer.waitFor(() -> ((TextView) sales.findViewById(R.id.totTextTag)).length() > 0);

        // A day five days back has no sales and produces the no-sales dialog message.
        pickDay(sales, 5);
        assertEquals("No Sales available!!", StoreServer.dialogMessage());

        store.server.stop();
        // With the server stopped, picking a day fails and shows the generic error toast.
        pickDay(sales, 0);
        StoreServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong please try again later!!", ShadowToast.getTextOfLatestToast());

        // The home icon starts the menu and finishes the sales screen.
        sales.findViewById(R.id.action_bar_home).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(sales).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sales.isFinishing());
    }

    @Test
    public void settingsIconChecksTheAddressAndKeepsOneTheServerAnswers() {
        // a sales screen left by its home icon must not take the answers of a later one
        ActivityController<SalesActivity> left = salesScreen("solo@store.example", "solo123");
        answered();
        left.get().findViewById(R.id.action_bar_home).performClick();
        left.pause().stop().destroy();
        // The second screen opens only after the first is destroyed, so every later check concerns
        // this screen alone.
        SalesActivity sales = openSales("solo@store.example", "solo123");
        sales.findViewById(R.id.action_bar_settings).performClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        EditText address = popup.findViewById(R.id.popUpEditTextURL);
        // The inputs cover empty, a hostname, an octet over 255, a colon with no port and a lone
        // colon; String.valueOf turns a missing error into the text null, so the test fails
        // cleanly instead of throwing.
        for (String bad : new String[]{"", "server.example", "256.1.1.1", "10.0.0.1:", ":"}) {
            address.setError(null);
            address.setText(bad);
            popup.findViewById(R.id.popUpOk).performClick();
            assertEquals(bad, "Invalid IP Address", String.valueOf(address.getError()));
        }
        address.setText("192.0.2.7:8080");
        popup.findViewById(R.id.popUpOk).performClick();
        // The popup closes once the new address is accepted, which is then stored as an http URL
        // with a trailing slash.
        StoreServer.waitFor(() -> !popup.isShowing());
        SharedPreferences prefs = sales.getSharedPreferences(Utility.MyPrefs, Context.MODE_PRIVATE);
        assertEquals("http://192.0.2.7:8080/", prefs.getString("URL", null));

        // With the server stopped, a new address gets a field error, the popup stays open, and the
        // saved URL keeps its earlier value.
        store.server.stop();
        sales.findViewById(R.id.action_bar_settings).performClick();
        address.setText("192.0.2.8");
        popup.findViewById(R.id.popUpOk).performClick();
        StoreServer.waitFor(() -> address.getError() != null);
        assertEquals("Services not available in this address!!", address.getError().toString());
        assertTrue(popup.isShowing());
        assertEquals("http://192.0.2.7:8080/", prefs.getString("URL", null));
    }
}
