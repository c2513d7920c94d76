/*
 * Drives the notification settings screen against the test store server. Turning the switch on and
 * submitting must finish the screen and record the setting for this device, and a fresh screen
 * must then show the switch checked. An error answer must leave the switch off. Answers reach the
 * main thread through Retrofit's callback executor, so the checks poll with StoreServer.waitFor.
 */
package com.solnotor.spiritsgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kyleduo.switchbutton.SwitchButton;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.changepassword.ChangePasswordTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Rule
    public StoreServer store = new StoreServer();

    @Test
    public void switchShowsAndStoresThisDevicesSetting() {
        Intent intent = ChangePasswordTest.fromMenu(R.id.Notifications);
        assertEquals(NotificationsActivity.class.getName(), intent.getComponent().getClassName());
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        ((SwitchButton) screen.findViewById(R.id.sw_enable_notifications)).setChecked(true);
        screen.findViewById(R.id.submit_btn).performClick();
        assertTrue(screen.isFinishing());
        // The key joins store 201 of the one-store user, that user's email, the device id and a
        // final 1, separated by "|".
        String device = "201|solo@store.example|" + Utility.deviceUniqueID + "|1";
        StoreServer.waitFor(() -> store.server.notifySettings().containsKey(device));
        assertEquals(Map.of(device, true), store.server.notifySettings());

        // A second screen is built from the same intent to show that the stored value is read back
        // from the server and is not carried over from the first screen.
        NotificationsActivity again = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        SwitchButton shown = again.findViewById(R.id.sw_enable_notifications);
        StoreServer.waitFor(shown::isChecked);
    }

    @Test
    public void anErrorAnswerLeavesTheSwitchOff() {
        Intent intent = ChangePasswordTest.fromMenu(R.id.Notifications);
        // APIClient then builds its base URL as the server url followed by "/gone/api/".
        System.setProperty("spirits.server", store.server.url() + "/gone"); // the server answers 404
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, intent).create().get();
        SwitchButton shown = screen.findViewById(R.id.sw_enable_notifications);
        shown.setChecked(true); // before the answer is handled: the main looper runs it in waitFor
        StoreServer.waitFor(() -> !shown.isChecked());
    }
}
