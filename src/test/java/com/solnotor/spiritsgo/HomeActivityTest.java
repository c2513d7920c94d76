/*
 * Checks that the launcher activity is the hub screen and shows its SpiritsGo label. It also
 * checks that each of its four tiles starts its own activity.
 */
package com.solnotor.spiritsgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.solnotor.SpiritsMobility.SplashActivity;
import com.solnotor.asi.Bottlecapps.Splash;
import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.asi.Whatsnew.WhatsNewActivity;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherIsTheHubWithItsFourTiles() throws Exception {
        Activity home = AppStart.launch();
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("SpiritsGo", ((TextView) home.findViewById(R.id.txt_spiritsgo)).getText().toString());

        int[] tiles = {R.id.spiritsgo_menu_logo, R.id.mobility_menu_logo, R.id.bottlecapps_menu_logo, R.id.whatsnew_menu_logo};
        // opened[i] is the activity expected from tiles[i], so the two arrays must stay in the
        // same order.
        Class<?>[] opened = {SpiritsGoLogin.class, SplashActivity.class, Splash.class, WhatsNewActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity started by that one click.
            assertEquals(opened[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
