/*
 * First-run screen that collects a server address and port in separate fields, joins them and
 * hands the result to Utility.saveIPAddress along with the shared preferences. When the
 * preferences already hold a "URL" entry, it opens SpiritsMobilityActivity and finishes instead of
 * staying. The four address fields move focus forward as they fill. The Done button and the editor
 * action on the first field both end in checkIPAddress, which also logs an analytics event. The
 * home icon and the back key both lead to HomeActivity.
 */
package com.solnotor.SpiritsMobility;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.SpiritsMobility.Utils.Utility;
import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.spiritsgo.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class InitIPAddressActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edtIPAddress, edtIPAddress2, edtIPAddress3, edtIPAddress4, edtIPAddress5, edtIPAddress6;
    Button btnIpAddressDone;
    SharedPreferences sharedPreferences;
    String URL;
    private FirebaseAnalytics mFirebaseAnalytics;
    ImageView homeBtnSpiritsMobLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       getSupportActionBar().hide();
        // This is the same preferences file that SpiritsMobilityActivity reads its "URL" entry
        // from. getString returns null when the entry is absent, and that null keeps this screen
        // open.
        sharedPreferences = getSharedPreferences(AppConstant.MyPrefs, MODE_PRIVATE);
        URL = sharedPreferences.getString("URL", null);
        if (URL != null)
        {
            // finish() only marks the activity to close; onCreate keeps running, so the layout and
            // listeners below are still set up for this instance.
            startActivity(new Intent(InitIPAddressActivity.this, SpiritsMobilityActivity.class));
            finish();
        }
        setContentView(R.layout.activity_main_mobility);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        edtIPAddress = findViewById(R.id.edtIpAddress);
        edtIPAddress2 = findViewById(R.id.edtIpAddress2);
        edtIPAddress3 = findViewById(R.id.edtIpAddress3);
        edtIPAddress4 = findViewById(R.id.edtIpAddress4);
        edtIPAddress5 = findViewById(R.id.edtIpAddress5);
        edtIPAddress6 = findViewById(R.id.edtIpAddress6);
        homeBtnSpiritsMobLogin = findViewById(R.id.homeBtnSpiritsMobLogin);

        // The first field also holds the joined value. An editor action on it saves whatever text
        // it currently contains, without rebuilding that text from the other fields.
        edtIPAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event comes from a soft-keyboard action such as Done. A hardware key
                // event saves unless Shift is held; returning false in that case lets the default
                // Enter handling run.
                if (event != null) {
                    if (!event.isShiftPressed()) {
                        checkIPAddress();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    checkIPAddress();
                    return true;
                }
            }
        });
        edtIPAddress2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is the index where the new text begins, so start > 1 means a character is
                // going in at index 2 or later. Typing "192" moves focus on the third digit, which
                // gives each octet up to three characters; the watchers below follow the same
                // rule.
                if (start > 1)
                    edtIPAddress3.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtIPAddress3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start > 1)
                    edtIPAddress4.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtIPAddress4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start > 1)
                    edtIPAddress5.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtIPAddress5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last octet hands focus to the port field, which has no advancing watcher of
                // its own.
                if (start > 1)
                    edtIPAddress6.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtIPAddress6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnIpAddressDone = findViewById(R.id.btnIpAddressDone);
        btnIpAddressDone.setOnClickListener(this);

        homeBtnSpiritsMobLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainHome();

            }
        });

    }

    /**
     * Finishing here keeps this screen off the back stack behind HomeActivity.
     */
    private void goToMainHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full-screen mode is applied again on every resume, not only at creation.
        Utility.setFullScreen(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnIpAddressDone) {
            edtIPAddress.setText(edtIPAddress2.getText().toString() + "." + edtIPAddress3.getText().toString() + "."
                    + edtIPAddress4.getText().toString() + "." + edtIPAddress5.getText().toString() + ":" + edtIPAddress6.getText().toString());
            checkIPAddress();
        }
    }

    /**
     * Shared end point of the Done button and the editor action. The first field, this activity
     * and the preferences go to the save call, and an analytics event with an empty bundle is then
     * logged.
     */
    private void checkIPAddress() {
            Utility.saveIPAddress(edtIPAddress, this, sharedPreferences);

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("MobilityInitIPAddressActivity", bundle);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this activity; HomeActivity is then started, so
        // back leads there.
        super.onBackPressed();
        goToMainHome();
    }

}
