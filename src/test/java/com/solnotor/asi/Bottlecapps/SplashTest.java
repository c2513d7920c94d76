/*
 * Checks that the hub passes a store and an order to the Bottlecapps splash, that the splash hands
 * both unchanged to the vendor page after its delay, and that the page shows the Vendor title in
 * its custom action bar.
 */
package com.solnotor.asi.Bottlecapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.bottlecapps.BottlecappsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void hubHandsTheStoreAndOrderToTheSplashWhichOpensTheVendorPage() {
        // Starting the hub with storeId and orderId extras makes it start the splash at once, with
        // no tap.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("storeId", "201").putExtra("orderId", "5001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Intent toSplash = shadowOf(home).getNextStartedActivity();
        assertEquals(Splash.class.getName(), toSplash.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, toSplash).setup().get();
        // Advancing the clock one second lets the splash's delayed start of the vendor page run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(BottlecappsActivity.class.getName(), page.getComponent().getClassName());
        // Both ids stay strings from the hub through the splash to the page, so "201" and "5001"
        // arrive as sent.
        assertEquals("201", page.getStringExtra("storeId"));
        assertEquals("5001", page.getStringExtra("orderId"));

        BottlecappsActivity vendor = Robolectric.buildActivity(BottlecappsActivity.class, page).setup().get();
        // The title is read from the custom view of the support action bar, not from the activity
        // title.
        assertEquals("Vendor", ((TextView) vendor.getSupportActionBar().getCustomView()
                .findViewById(R.id.action_bar_Title)).getText().toString());
    }
}
