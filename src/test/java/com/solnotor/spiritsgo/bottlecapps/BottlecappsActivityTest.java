/*
 * Checks the vendor page's links. A click on the web, mail, Facebook or YouTube image should start
 * the matching intent, while the call logo starts no activity here. A second test checks that
 * leaving by the home icon leaves no service to start a minute later. No server rule is used
 * because nothing here needs an answer.
 */
package com.solnotor.spiritsgo.bottlecapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BottlecappsActivityTest {

    @Test
    public void linksStartTheirIntents() {
        BottlecappsActivity page = Robolectric.buildActivity(BottlecappsActivity.class).setup().get();
        page.findViewById(R.id.bottles_call_logo).performClick();
        // The call logo is expected to start no activity in this setup.
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.bottles_web_logo).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.vendor.example", web.getDataString());

        page.findViewById(R.id.bottles_msg_logo).performClick();
        // The mail link arrives wrapped in a chooser, and the SENDTO intent itself travels in the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@vendor.example", mail.getDataString());

        page.findViewById(R.id.bottlecapps_facebook_image).performClick();
        Intent facebook = shadowOf(page).getNextStartedActivity();
        assertEquals("https://www.facebook.com/vendorapp/", facebook.getDataString());
        // The BROWSABLE category is checked only on the Facebook link.
        assertTrue(facebook.hasCategory(Intent.CATEGORY_BROWSABLE));
        page.findViewById(R.id.bottlecapps_youtube_image).performClick();
        assertEquals("https://www.youtube.com/watch?v=exampleVid1", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingByTheHomeIconCancelsTheIdleLogin() {
        ActivityController<BottlecappsActivity> page = Robolectric.buildActivity(BottlecappsActivity.class).setup();
        page.get().findViewById(R.id.action_bar_home).performClick();
        // The screen is taken through its whole lifecycle first. serviceStartedInAMinute drops any
        // services started so far and lets 61 s of main-looper time pass, so a one-minute timer
        // left behind would show up as a started service.
        page.pause().stop().destroy();
        assertNull(StoreServer.serviceStartedInAMinute());
    }
}
