/*
 * A Robolectric test of the SendNotification form's submit button that reads each toast it raises.
 * Submit is pressed three times: with both fields empty, then with only the title, then with both
 * filled. The toasts show that the title is checked first and the description second, and that a
 * complete form gives a "Submit" toast.
 */
package notification;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.solnotor.spiritsgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendNotificationTest {

    @Test
    public void submitChecksTitleThenDescription() {
        SendNotification activity = Robolectric.buildActivity(SendNotification.class).setup().get();
        EditText title = activity.findViewById(R.id.edt_title);
        EditText desc = activity.findViewById(R.id.edt_desc);

        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("Enter Notification Title", ShadowToast.getTextOfLatestToast());

        title.setText("Weekend sale");
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("Enter Notification Desc", ShadowToast.getTextOfLatestToast());

        desc.setText("All wines 10% off");
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("Submit", ShadowToast.getTextOfLatestToast());
    }
}
