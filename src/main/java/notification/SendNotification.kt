/*
 * Screen that takes a notification title and description and, when submit is tapped, checks them
 * in order, showing a short toast for the first empty field or a submit message.
 */
package notification

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import com.solnotor.spiritsgo.R

class SendNotification : AppCompatActivity() {
    @BindView(R.id.edt_title)
    lateinit var edtTitle: EditText

    @BindView(R.id.edt_desc)
    lateinit var edtdesc: EditText

    @BindView(R.id.submit_btn)
    lateinit var submitBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.send_notification)
        // Binding must run after setContentView so the annotated views exist; reading the lateinit
        // fields before this would throw.
        ButterKnife.bind(this)
        submitBtn.setOnClickListener {
            // Only an exactly empty string counts as missing, so a title of spaces passes.
            if (edtTitle.text.toString().contentEquals(""))
                Toast.makeText(this, "Enter Notification Title", Toast.LENGTH_SHORT).show()
            else if (edtdesc.text.toString().contentEquals(""))
                Toast.makeText(this, "Enter Notification Desc", Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(this, "Submit", Toast.LENGTH_SHORT).show()
        }
    }
}
