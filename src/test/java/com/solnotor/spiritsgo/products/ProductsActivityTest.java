/*
 * Tests the products report opened from the accounts tile. It checks the rows and the web page a
 * row opens, and what happens when the server returns no products or cannot be reached. It also
 * checks that leaving without a network undoes the observer registration and the idle timer. The
 * no-products case starts a second SpiritsServer from a rewritten copy of the stub data and points
 * the app at it through the spirits.server system property.
 */
package com.solnotor.spiritsgo.products;

import static com.solnotor.spiritsgo.ReportScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.ReportScreens;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.observers.ProductsObserver;
import com.solnotor.spiritsgo.whatsnew.WhatsNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.SpiritsServer;

@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    @Test
    public void productRowsOpenTheirPage() {
        ProductsActivity products = ReportScreens.open(R.id.home_btnAccountsReport, ProductsActivity.class);
        RecyclerView list = products.findViewById(R.id.rvNumbers);
        // The adapter is set only when the answer arrives, so its presence means the list is
        // filled.
        StoreServer.waitFor(() -> list.getAdapter() != null);
        assertEquals("Cabernet Sauvignon 750ML 15.99 |Craft IPA 6PK 10.49 |", rows(list));

        // Clicking the inner layout of the second row starts a VIEW intent for that product's web
        // page.
        list.getChildAt(1).findViewById(R.id.productLayout).performClick();
        Intent page = shadowOf(products).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://company.example/p/30077", page.getDataString());
    }

    @Test
    public void emptyAnswerLeadsToWhatsNewAndAFailedOneToTheToast() throws Exception {
        ProductsActivity first = ReportScreens.open(R.id.home_btnAccountsReport, ProductsActivity.class);
        StoreServer.waitFor(() -> ((RecyclerView) first.findViewById(R.id.rvNumbers)).getAdapter() != null);

        // a server with no products
        Path data = Files.createTempFile("spirits", ".json");
        // Every "type":"P" entry is renamed to type X, so the copy keeps the same data but holds
        // no product records.
        Files.writeString(data, Files.readString(Paths.get("stubs/server/spirits-data.json")).replace("\"type\":\"P\"", "\"type\":\"X\""));
        // The data property is set just for the start of the second server and cleared right
        // after, so later servers get the default data.
        System.setProperty("spirits.data", data.toString());
        SpiritsServer empty = SpiritsServer.start(0);
        System.clearProperty("spirits.data");
        // Screens built from here on send their requests to the empty server.
        System.setProperty("spirits.server", empty.url());
        try {
            ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class).setup().get();
            // An empty product list makes the screen finish and open the what's-new screen
            // instead.
            StoreServer.waitFor(() -> products.isFinishing());
            assertEquals(WhatsNewActivity.class.getName(),
                    shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving it running.
            empty.stop();
        }

        // spirits.server still names the stopped server, so this request fails and shows the
        // generic error toast.
        Robolectric.buildActivity(ProductsActivity.class).setup().get();
        StoreServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong please try again later!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWithoutAnAnswerLeavesNoObserverOrIdleTimerBehind() {
        StoreServer.logIn("solo@store.example", "solo123");
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the screen see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The count is taken before the screen opens, so the final check shows the screen removed
        // whatever it added.
        int observers = ProductsObserver.getSharedInstance().countObservers();
        ActivityController<ProductsActivity> products = Robolectric.buildActivity(ProductsActivity.class).setup();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        products.get().findViewById(R.id.action_bar_home).performClick();
        products.pause().stop().destroy();
        assertEquals(observers, ProductsObserver.getSharedInstance().countObservers());

        assertNull(StoreServer.serviceStartedInAMinute());
    }
}
