/*
 * Shows a full-screen stores login form and sends the user onward. onCreate prepares the window
 * and logs an analytics event. init then binds the views, applies fonts from assets and makes this
 * activity the click handler for the login and home buttons. The login button opens
 * IpCameraActivity. The home button and the back key both lead to HomeActivity and close this
 * screen.
 */
package com.solnotor.ipcamera.storeslogin;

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
import com.solnotor.ipcamera.ipcameraview.IpCameraActivity;
import com.solnotor.spiritsgo.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class StoresLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_stores_tittle;
    private Button btnStoresLogin;
    private EditText edit_stores_username,edit_stores_password;
    ImageView imgHomeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This call has to come before setContentView, because requesting a window feature after
        // the content is set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // The event is named after this screen and uses savedInstanceState as its parameters,
            // so the parameters are null on a fresh launch and hold the saved state after a
            // recreation.
            mFirebaseAnalytics.logEvent("StoresLoginActivity", savedInstanceState);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getSupportActionBar returns null when the theme has no action bar, so this line relies
        // on the theme providing one.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_stores_login);
        init();
    }

    private void init()
    {
        txt_stores_tittle = findViewById(R.id.txt_stores_tittle);
        edit_stores_username = findViewById(R.id.edit_stores_username);
        edit_stores_password = findViewById(R.id.edit_stores_password);
        imgHomeButton = findViewById(R.id.homeBtnStoresLogin);
        btnStoresLogin = findViewById(R.id.btnStoresLogin);

        // createFromAsset throws if the named asset is missing, so Utility.mainFont and
        // Utility.textFont must both name font files under assets.
        Typeface asicustomfont = Typeface.createFromAsset(getAssets(), Utility.mainFont);
        txt_stores_tittle.setTypeface(asicustomfont);

        Typeface asicustomfont1 = Typeface.createFromAsset(getAssets(), Utility.textFont);
        edit_stores_username.setTypeface(asicustomfont1);

        Typeface asicustomfont2 = Typeface.createFromAsset(getAssets(), Utility.textFont);
        edit_stores_password.setTypeface(asicustomfont2);

        imgHomeButton.setOnClickListener(this);
        btnStoresLogin.setOnClickListener(this);
    }

    private void goToMainHome()
    {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity, and goToMainHome then starts
        // HomeActivity on top, so back always leads to the home screen.
        super.onBackPressed();
        goToMainHome();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnStoresLogin:
                // This activity is not finished here, so pressing back on the camera screen
                // returns to this form.
                Intent ip = new Intent(this, IpCameraActivity.class);
                startActivity(ip);
                break;

                case R.id.homeBtnStoresLogin:
                goToMainHome();

                break;


        }
    }
}
