/*
 * Checks the featured-ad screen on a wide, landscape-sized configuration. With ads, the list is
 * horizontal and tapping each row opens its link, in the order the server lists its ads. With no
 * ads, the fallback image shows and the list is hidden. Leaving by the home icon must leave no
 * service to start a minute later. The row-tapping and no-ads server helpers are shared with
 * WhatsNewActivityTest.
 */
package com.solnotor.spiritsgo.featuredad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.whatsnew.WhatsNewActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import server.SpiritsServer;

/**
 * The w960dp-h600dp qualifier applies to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp")
public class FeaturedAdActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    private static FeaturedAdActivity open() {
        // An explicit intent built on the application context, as a launch from elsewhere in the
        // app would carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeaturedAdActivity.class);
        return Robolectric.buildActivity(FeaturedAdActivity.class, intent).setup().get();
    }

    @Test
    public void featuredAdsShowInARowAndATapOpensTheirLink() {
        FeaturedAdActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // tapRows is expected to return the links opened by tapping each row in turn: exactly
        // these two, in this order.
        assertEquals(List.of("http://company.example/featured/bourbon", "https://company.example/featured/wine"),
                WhatsNewActivityTest.tapRows(screen, list));
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
    }

    @Test
    public void noAdsShowTheFallbackImage() throws IOException {
        // The helper returns a second server that this test must stop itself; the finally stops it
        // even when an assertion fails.
        SpiritsServer empty = WhatsNewActivityTest.serverWithoutAds();
        try {
            FeaturedAdActivity screen = open();
            // The fallback shows only after the empty answer arrives, so the test waits for it
            // rather than checking at once.
            StoreServer.waitFor(() -> screen.findViewById(R.id.adView).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
        } finally {
            empty.stop();
        }
    }

    @Test
    public void leavingByTheHomeIconCancelsTheIdleLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeaturedAdActivity.class);
        ActivityController<FeaturedAdActivity> screen = Robolectric.buildActivity(FeaturedAdActivity.class, intent).setup();
        screen.get().findViewById(R.id.action_bar_home).performClick();
        // The whole lifecycle runs before the one-minute check, so a timer left running would
        // start a service within it.
        screen.pause().stop().destroy();
        assertNull(StoreServer.serviceStartedInAMinute());
    }
}
