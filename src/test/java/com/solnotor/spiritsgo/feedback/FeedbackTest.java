/*
 * Drives the feedback screen with Robolectric against the local StoreServer rule. One case opens
 * the screen from the menu, submits text, and checks both the thank-you toast and the fields the
 * server recorded. The other submits nothing and checks that the server recorded no feedback and
 * the screen stays open.
 */
package com.solnotor.spiritsgo.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;
import com.solnotor.spiritsgo.changepassword.ChangePasswordTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public StoreServer store = new StoreServer();

    @Test
    public void feedbackReachesTheServerAndIsThanked() {
        // fromMenu yields the intent the menu starts for the feedback item, and checking its
        // target first proves that menu entry leads to this screen.
        Intent intent = ChangePasswordTest.fromMenu(R.id.feedback);
        assertEquals(Feedback.class.getName(), intent.getComponent().getClassName());
        Feedback screen = Robolectric.buildActivity(Feedback.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_edit)).setText("Please add a weekly report");
        screen.findViewById(R.id.submit_btn).performClick();
        // Submission runs asynchronously, so the test polls until the screen finishes before it
        // reads the toast and the server's log.
        StoreServer.waitFor(screen::isFinishing);
        assertEquals("Thanks for your valuable feedback", ShadowToast.getTextOfLatestToast());
        // Index 0 is the first feedback the server recorded, and both the typed text and the
        // sender's email field are checked on it.
        Map<String, String> sent = store.server.feedback().get(0);
        assertEquals("Please add a weekly report", sent.get("Feedback"));
        assertEquals("solo@store.example", sent.get("UserEmailID"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Feedback screen = Robolectric.buildActivity(Feedback.class).setup().get();
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());
        // An empty box is caught before any request goes out, so the screen stays open and the
        // server's feedback log stays empty.
        assertFalse(screen.isFinishing());
        assertTrue(store.server.feedback().isEmpty());
    }
}
