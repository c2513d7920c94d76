/*
 * Robolectric tests of the SalesHistory screen, run with the StoreServer rule and a logged-in
 * owner account. Each test opens the screen for a store code through start, which waits until the
 * server's answer fills the result text, and then reads the screen's text views and the arrow's
 * rotation and layout rules. One test checks that a rise shows above an arrow turned 180 degrees
 * and a fall shows below an unturned arrow. The other checks that a screen left by its home icon
 * keeps its own answer after another screen loads.
 */
package com.solnotor.spiritsgo.saleshistory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.Utility.Utility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SalesHistoryTest {

    @Rule
    public StoreServer store = new StoreServer();

    static SalesHistory open(String stores) {
        return start(stores).get();
    }

    /**
     * Utility.Stores is a static value the screen reads, so it is set before the activity is
     * built. setup takes the activity through create, start and resume. The wait on result_txt
     * means callers only get a screen whose answer has arrived.
     */
    static ActivityController<SalesHistory> start(String stores) {
        Utility.Stores = stores;
        ActivityController<SalesHistory> screen = Robolectric.buildActivity(SalesHistory.class,
                new Intent(RuntimeEnvironment.getApplication(), SalesHistory.class)).setup();
        TextView result = screen.get().findViewById(R.id.result_txt);
        StoreServer.waitFor(() -> result.length() > 0);
        return screen;
    }

    static String text(SalesHistory screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void comparesThisPeriodWithAYearEarlierUpOrDown() {
        StoreServer.logIn("owner@corp.example", "corp123");
        SalesHistory up = open("101");
        assertEquals("$ 235.5", text(up, R.id.pre_year_txt_value));
        assertEquals("$ 733.11", text(up, R.id.cur_year_txt_value));
        // The change is the current figure less the earlier one: 733.11 - 235.5 = 497.61, shown
        // with a plus sign.
        assertEquals("+ $497.61", text(up, R.id.result_txt));
        // A rise turns the arrow by 180 degrees and places the result text above it.
        assertEquals(180f, up.findViewById(R.id.arrow_view).getRotation(), 0f);
        RelativeLayout.LayoutParams above = (RelativeLayout.LayoutParams) up.findViewById(R.id.result_txt).getLayoutParams();
        assertEquals(R.id.arrow_view, above.getRules()[RelativeLayout.ABOVE]);

        // Store 102 gives a fall, so the same views show a minus sign, an unrotated arrow and the
        // result placed below the arrow.
        SalesHistory down = open("102");
        assertEquals("- $374.04", text(down, R.id.result_txt));
        assertEquals(0f, down.findViewById(R.id.arrow_view).getRotation(), 0f);
        RelativeLayout.LayoutParams below = (RelativeLayout.LayoutParams) down.findViewById(R.id.result_txt).getLayoutParams();
        assertEquals(R.id.arrow_view, below.getRules()[RelativeLayout.BELOW]);
    }

    @Test
    public void aScreenLeftByItsHomeIconTakesNoLaterAnswer() {
        StoreServer.logIn("owner@corp.example", "corp123");
        ActivityController<SalesHistory> left = start("101");
        // The home icon is clicked before the controller destroys the screen, so that screen has
        // been left through the icon by the time the second screen for store 102 loads.
        left.get().findViewById(R.id.action_bar_home).performClick();
        left.pause().stop().destroy();
        open("102");
        // The destroyed screen still shows store 101's answer, not the "- $374.04" that store 102
        // gives, so the later answer never reached it.
        assertEquals("+ $497.61", text(left.get(), R.id.result_txt));
    }
}
