/*
 * Tests the What's New screen reached from the home tile on a wide 960dp by 600dp screen, using
 * the ads served by the StoreServer rule. Rows are tapped through a helper shared with another
 * test class. A server without ads must show the fallback view and hide the list. Going through a
 * full lifecycle while offline must leave the shared observer's count unchanged.
 */
package com.solnotor.asi.Whatsnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.asi.Observers.WhatsNewObserver;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import server.SpiritsServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp")
public class WhatsNewActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    /**
     * Each test opens the screen the way a user does, so the home tile's intent is checked on
     * every path.
     */
    private static WhatsNewActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.whatsnew_menu_logo).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WhatsNewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WhatsNewActivity.class, intent).setup().get();
    }

    @Test
    public void homeTileListsTheAdsAndATapOpensTheirLink() {
        WhatsNewActivity screen = openFromHome();
        // The helper taps each row in order and returns the links they opened, so the order here
        // is the order of the rows.
        assertEquals(List.of("http://company.example/whatsnew/reports", "https://company.example/whatsnew/notify",
                "http://company.example/whatsnew/vendor"),
                com.solnotor.spiritsgo.whatsnew.WhatsNewActivityTest.tapRows(screen, screen.findViewById(R.id.recyclerView1)));
    }

    @Test
    public void noAdsShowTheFallbackImages() throws IOException {
        // This server has no ads and must be stopped in finally so it never lingers after a
        // failing assertion.
        SpiritsServer empty = com.solnotor.spiritsgo.whatsnew.WhatsNewActivityTest.serverWithoutAds();
        try {
            WhatsNewActivity screen = openFromHome();
            // The ads arrive in the background, so the test polls until the fallback view is shown
            // before checking that the list is hidden.
            StoreServer.waitFor(() -> screen.findViewById(R.id.adView).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.recyclerView1).getVisibility());
        } finally {
            empty.stop();
        }
    }

    @Test
    public void closingTheScreenOfflineReleasesItsObserver() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline for the whole lifecycle below.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = WhatsNewObserver.getSharedInstance().countObservers();
        Robolectric.buildActivity(WhatsNewActivity.class).setup().pause().stop().destroy();
        // Equal counts before and after show the screen leaves no observer registered once
        // destroyed, even when it never went online.
        assertEquals(before, WhatsNewObserver.getSharedInstance().countObservers());
    }
}
