/*
 * Shows a splash layout in full screen for SPLASH_DISPLAY_LENGTH milliseconds, then opens
 * InitIPAddressActivity and finishes itself. An analytics event is logged at creation.
 */
package com.solnotor.SpiritsMobility;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.SpiritsMobility.Utils.Utility;
import com.solnotor.spiritsgo.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashActivity extends AppCompatActivity {
      /**
       * Delay in milliseconds passed to postDelayed: 1000, that is, one second.
       */
      private final int SPLASH_DISPLAY_LENGTH = 1000;

    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility.setFullScreen(this);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_splash_mobility);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Open the IP address screen after the splash delay
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, InitIPAddressActivity.class);
                SplashActivity.this.startActivity(intent);
                // Finishing removes the splash from the back stack, so back from the next screen
                // cannot return here.
                SplashActivity.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
        // Logged right away, while the delayed switch is still pending.
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("MobilitySplashActivity", bundle);
    }
}
