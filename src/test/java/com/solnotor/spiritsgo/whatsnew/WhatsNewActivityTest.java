/*
 * Robolectric tests of the WhatsNewActivity ad list, on a 960 by 600 dp screen and with the
 * StoreServer rule. One test lets the screen load ads from the default data. Through tapRows, it
 * taps every row and collects the link of the activity each tap starts. The other test starts a
 * separate local server from a copy of the data with its ads removed, and points the app at it
 * through the spirits.server property. It then checks that the adView shows while the list is
 * hidden. Both helpers are public and static so that other tests can reuse them.
 */
package com.solnotor.spiritsgo.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.SpiritsServer;

/**
 * RecyclerView attaches only the rows that fit, and tapRows visits only attached children, so the
 * screen size set here bounds how many rows a test can tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp")
public class WhatsNewActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    /** Starts a stand-in whose data file holds no ads and points the app at it. */
    public static SpiritsServer serverWithoutAds() throws IOException {
        // The path is relative to the working directory of the test run. Removing the ads key from
        // the parsed JSON leaves every other entry as it was.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/spirits-data.json"))).getAsJsonObject();
        data.remove("ads");
        Path file = Files.createTempFile("spirits-data", ".json");
        Files.writeString(file, data.toString());
        // spirits.data is cleared and the temporary file deleted in finally, whether start returns
        // or throws, so only this start call sees them. spirits.server is set only when start
        // succeeds, and it stays set after return.
        System.setProperty("spirits.data", file.toString());
        try {
            SpiritsServer server = SpiritsServer.start(0);
            System.setProperty("spirits.server", server.url());
            return server;
        } finally {
            System.clearProperty("spirits.data");
            file.toFile().delete();
        }
    }

    /** Waits for the list of a screen, then taps each row and returns the links they open. */
    public static List<String> tapRows(Activity screen, RecyclerView list) {
        StoreServer.waitFor(() -> list.getAdapter() != null);
        // Running the main-looper tasks due within 100 ms lets the adapter's rows be bound and
        // laid out before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> links = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            row.performClick();
            // Each tap has to start an activity. Robolectric hands back started intents in order,
            // one per call, and returns null when none is queued, which would throw here.
            links.add(shadowOf(screen).getNextStartedActivity().getDataString());
        }
        return links;
    }

    @Test
    public void adsAreListedAndATapOpensTheirLink() {
        WhatsNewActivity screen = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        // The three links come in row order, one per tapped row, from the default data file.
        assertEquals(List.of("http://company.example/whatsnew/reports", "https://company.example/whatsnew/notify",
                "http://company.example/whatsnew/vendor"), tapRows(screen, screen.findViewById(R.id.recyclerView1)));
    }

    @Test
    public void noAdsShowTheFallbackImages() throws IOException {
        SpiritsServer empty = serverWithoutAds();
        try {
            WhatsNewActivity screen = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
            // The wait lets the server's answer be handled before the list is read. GONE means the
            // list takes no space, not merely that it is empty.
            StoreServer.waitFor(() -> screen.findViewById(R.id.adView).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.recyclerView1).getVisibility());
        } finally {
            empty.stop();
        }
    }
}
