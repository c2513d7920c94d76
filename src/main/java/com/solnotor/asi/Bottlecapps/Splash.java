package com.solnotor.asi.Bottlecapps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.SpiritsMobility.Utils.Utility;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.bottlecapps.BottlecappsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Bottlecapps splash: shown for a moment, then opens the Bottlecapps page with the storeId and
 * orderId extras it was started with, and finishes.
 */
public class Splash extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 1000;

    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility.setFullScreen(this);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_splash_bottlecapps);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Open the Bottlecapps page after the splash delay
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this, BottlecappsActivity.class);
                intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                Splash.this.startActivity(intent);
                Splash.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("BottlecappsSplashActivity", bundle);
    }
}
