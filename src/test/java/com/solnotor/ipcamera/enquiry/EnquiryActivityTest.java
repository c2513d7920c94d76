/*
 * Checks that the enquiry form shows its title and takes text, that its submit button neither
 * opens a screen nor closes the form, and that its home button returns to the hub and finishes the
 * form.
 */
package com.solnotor.ipcamera.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.spiritsgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnquiryActivityTest {

    @Test
    public void formShowsItsFieldItsButtonDoesNothingAndHomeLeaves() {
        EnquiryActivity form = Robolectric.buildActivity(EnquiryActivity.class).setup().get();
        assertEquals("Enquiry", ((TextView) form.findViewById(R.id.txt_enquiry_tittle)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_enquiry_username)).setText("Store 201");
        // Even with a name typed, the button starts nothing and the form stays open.
        form.findViewById(R.id.btnEnquiry).performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());

        form.findViewById(R.id.homeBtnEnquiry).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Going home also finishes the form, so it is not left on the back stack.
        assertTrue(form.isFinishing());
    }
}
