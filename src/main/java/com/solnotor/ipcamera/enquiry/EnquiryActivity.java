/*
 * A full-screen enquiry screen with a title, a username field, an enquiry button and a home
 * button. onCreate hides the title and action bar, logs an analytics event and inflates the
 * layout. init then binds the views, sets fonts from assets and attaches this activity as the
 * click listener. The home button starts HomeActivity and finishes this screen.
 */
package com.solnotor.ipcamera.enquiry;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.asi.Utility.Utility;
import com.solnotor.spiritsgo.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class EnquiryActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView imgHomeButton;
    private TextView txt_enquiry_tittle;
    private EditText edit_enquiry_username;
    private Button btnEnquiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as window features cannot be requested once content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The saved state bundle is passed as the event parameters; it is null on a fresh start.
        mFirebaseAnalytics.logEvent("StoresLoginActivity", savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getSupportActionBar().hide();
        setContentView(R.layout.activity_enquiry);
        // Runs after setContentView because its findViewById calls need the inflated layout.
        init();
    }

    private void init(){
        txt_enquiry_tittle = findViewById(R.id.txt_enquiry_tittle);
        edit_enquiry_username = findViewById(R.id.edit_enquiry_username);
        imgHomeButton = findViewById(R.id.homeBtnEnquiry);
        btnEnquiry = findViewById(R.id.btnEnquiry);
        //selecting and assigning font to title
        txt_enquiry_tittle.setTypeface(Typeface.createFromAsset(getAssets(), Utility.mainFont));
        // The field uses the text font, while the title uses the main font. Both are loaded from
        // asset paths held in Utility.
        edit_enquiry_username.setTypeface(Typeface.createFromAsset(getAssets(), Utility.textFont));
        imgHomeButton.setOnClickListener(this);
        btnEnquiry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are sorted by view id; only the home button leads anywhere.
        int Id = v.getId();
        switch (Id)
        {
            case R.id.btnEnquiry:
                break;
            case R.id.homeBtnEnquiry:
                goToMainHome();
                break;
            default:
                break;
        }
    }

    private void goToMainHome()
    {
        // A new HomeActivity is started and this one finished, so going back from home does not
        // return here.
        Intent intent = new Intent(EnquiryActivity.this, HomeActivity.class);
        startActivity(intent);
        this.finish();
    }
}
