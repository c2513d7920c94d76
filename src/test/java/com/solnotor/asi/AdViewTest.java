/*
 * Signs in against the StoreServer rule and follows the menu to the splash ad: the login reply
 * sets the ad's image address, the menu starts the ad screen, a tap on the image opens its link in
 * a browser intent, and the cancel image closes the screen.
 */
package com.solnotor.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

    @Rule
    public StoreServer store = new StoreServer();

    @Test
    public void splashAdOfTheLoginShowsOpensItsLinkAndCloses() {
        SpiritsGoLogin login = StoreServer.logIn("solo@store.example", "solo123");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(AdView.class.getName(), intent.getComponent().getClassName());
        // The ad image address is read from the shared AppConstant field, which holds the server's
        // URL once the login reply is handled.
        assertEquals(store.server.url() + "/ads/1.png", AppConstant.SplashAdImg);

        AdView ad = Robolectric.buildActivity(AdView.class, intent).setup().get();
        ImageView image = ad.findViewById(R.id.imgView_AddBanner);
        // The image loads in the background, so the test polls until a drawable is set before
        // tapping it.
        StoreServer.waitFor(() -> image.getDrawable() != null);
        image.performClick();
        Intent link = shadowOf(ad).getNextStartedActivity();
        // The tap asks the system to view the link with ACTION_VIEW rather than opening it inside
        // the app.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://company.example/offers/holiday", link.getDataString());
        ad.findViewById(R.id.imgView_AddBanner_Cancel).performClick();
        assertTrue(ad.isFinishing());
    }
}
