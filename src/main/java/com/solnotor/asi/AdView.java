/*
 * Runs a full-screen activity with no title bar that loads the banner image through Glide and
 * sends both of its clicks to one onClick, told apart by view id. A banner tap turns the ad URL
 * into an ACTION_VIEW intent for whichever app handles links and leaves this screen open. Only the
 * cancel icon finishes it.
 */
package com.solnotor.asi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.bumptech.glide.Glide;

/**
 * Full-screen splash ad: shows AppConstant.SplashAdImg, a tap on it opens SplashAdUrl, and the
 * cancel icon closes the screen.
 */
public class AdView extends AppCompatActivity implements View.OnClickListener {

    ImageView imgView_AddBanner, imgView_AddBanner_Cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad_view);

        imgView_AddBanner = findViewById(R.id.imgView_AddBanner);
        imgView_AddBanner_Cancel = findViewById(R.id.imgView_AddBanner_Cancel);
        imgView_AddBanner.setOnClickListener(this);
        imgView_AddBanner_Cancel.setOnClickListener(this);

        // Glide fetches the image off the main thread and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(AppConstant.SplashAdImg).into(imgView_AddBanner);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgView_AddBanner:
                // The literal text "null" means the ad has no target, so the tap does nothing.
                if (AppConstant.SplashAdUrl != null && !AppConstant.SplashAdUrl.matches("null")) {
                    try {
                        String url = AppConstant.SplashAdUrl;
                        if (!url.contains("http://") && !url.contains("https://")) {
                            url = "http://" + url;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // If no installed app handles the link, startActivity throws, and the
                        // catch below leaves the screen as it was.
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.imgView_AddBanner_Cancel:
                finish();
                break;
        }
    }
}
