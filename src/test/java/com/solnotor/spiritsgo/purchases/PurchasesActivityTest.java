/*
 * Tests the purchases report. With no orders today, it shows a no-purchases message. A From-To
 * pick over the last ten days lists two vendors with their order counts, in cards that measure 80
 * px at xhdpi. Tapping a vendor opens a dialog of its orders. pick drives whichever date picker is
 * on top, so the From and To calls must come in that order.
 */
package com.solnotor.spiritsgo.purchases;

import static com.solnotor.spiritsgo.ReportScreens.rows;
import static com.solnotor.spiritsgo.ReportScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.ReportScreens;
import com.solnotor.spiritsgo.StoreServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PurchasesActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    @Test
    @Config(qualifiers = "xhdpi")
    public void vendorsOfTheDatesAndTheTappedVendorsOrders() {
        PurchasesActivity purchases = ReportScreens.open(R.id.home_btnPurchasesReport, PurchasesActivity.class);
        // today store 201 has no orders
        assertEquals("No Purchases available!!", StoreServer.dialogMessage());

        // The date label opens the From picker, and confirming it opens the To picker.
        purchases.findViewById(R.id.action_bar_selected_date).performClick();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -10);
        pick(from);
        pick(Calendar.getInstance());
        RecyclerView list = purchases.findViewById(R.id.purchasesRecyclerView);
        // The list fills asynchronously, and two rows mean both vendors in the range have arrived.
        StoreServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("VENDOR NAME ORDER COUNT ", texts(purchases.findViewById(R.id.purchasesRecyclerHeader)));
        assertEquals("Southern Wine Co 1 |Metro Beverage 1 |", rows(list));
        // cards are 40dp high: 80 px at this density
        assertEquals(80, ((ViewGroup) list.getChildAt(0)).getChildAt(0).getHeight());

        ReportScreens.tap(list, 1);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(true, details.isShowing());
        // mdy(-3) renders the date three days back the way the row shows it.
        assertEquals("PO : PO-3001 DATE : " + ReportScreens.mdy(-3) + " ITEMS : 10 AMOUNT : $62.00 |",
                rows(details.findViewById(R.id.inventory_details_recycler_view)));
    }

    /**
     * Sets the latest picker to the given day, presses OK, then idles the main looper so that the
     * next picker or the request posted by OK gets to run.
     */
    private static void pick(Calendar date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
