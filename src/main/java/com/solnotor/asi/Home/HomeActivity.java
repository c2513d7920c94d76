/*
 * Shows a full-screen home menu of four animated tiles and routes each tap to another screen.
 * onCreate sets up the window and action bar, looks up the views in init, slides the tiles and
 * expands their icons in animatedView, then fades in the labels two seconds later through
 * animateText. Taps reach onClick, which hands the view id to setActionScreen; the spiritsgo,
 * mobility, whatsnew and store-login targets also finish Home. A launch intent carrying a
 * non-empty storeId opens Splash at once with that storeId and orderId.
 */
package com.solnotor.asi.Home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.SpiritsMobility.SplashActivity;
import com.solnotor.asi.AdView;
import com.solnotor.asi.Bottlecapps.Splash;
import com.solnotor.asi.Utility.Utility;
import com.solnotor.asi.Whatsnew.WhatsNewActivity;
import com.solnotor.ipcamera.enquiry.EnquiryActivity;
import com.solnotor.ipcamera.storeslogin.StoresLoginActivity;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Retrofitconfig.APIInterface;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout spiritsgo_menu_logo, mobility_menu_logo, bottlecapps_menu_logo, whatsnew_menu_logo;
    ImageView img_spiritsgo_logo, img_mobility_logo, img_bottlecapps_logo, img_whatsnew_logo;
    TextView txt_spiritsgo, txt_mobility, txt_bottlecapps, txt_whatsnew,txt_spirits_login,txt_spirits_enquiry;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    boolean load = true;
    int timer = 10;
    /**
     * Id of the most recently clicked view, written by setActionScreen before it switches on it.
     */
    int screenAction = 0;

    private static APIInterface apiInterface;

    AlertDialog.Builder devStatAlertDialog;
    AlertDialog.Builder addBannerAlertBuilder;
    Dialog addBannerAlertDialog;
    private WebView webViewAddBanner;
    private ImageView closeBanner, imgMultiStoreSelection, addImgView;




    private FirebaseAnalytics mFirebaseAnalytics;
    private TextView tv_Title_ActionBar;
    private ActionBar actionBar;
    RelativeLayout parentLayout;

    Handler handler;
    Runnable runnableAddShow;
    private TextView tvSelectedStore,tvTimeText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        // Logged with an empty parameter bundle, so only the event name is recorded.
        mFirebaseAnalytics.logEvent("ASIMainHomeActivity", params);
        // actionBar, init and animatedView run in this order after setContentView; init must come
        // before animatedView and before the listener setup below, since both use the views it
        // looks up.
        actionBar();
        init();
        animatedView();
        // The no-argument Handler binds to the main thread's looper, so animateText runs on the UI
        // thread 2000 ms after the tile animations start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateText();

            }
        }, 2000);

        spiritsgo_menu_logo.setOnClickListener(this);
        mobility_menu_logo.setOnClickListener(this);

        bottlecapps_menu_logo.setOnClickListener(this);
        whatsnew_menu_logo.setOnClickListener(this);
        txt_spirits_login.setOnClickListener(this);
        txt_spirits_enquiry.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // TextUtils.isEmpty treats null and an empty string alike, so a missing storeId skips the
        // jump. Home is not finished, so backing out of Splash returns here, and orderId is
        // forwarded as null when the launch intent lacks it.
        if (extras != null && !TextUtils.isEmpty(extras.getString("storeId"))) {
            Intent intent = new Intent(this, Splash.class);
            intent.putExtra("storeId", extras.getString("storeId"));
            intent.putExtra("orderId", extras.getString("orderId"));
            startActivity(intent);
        }
    }



    /**
     * Looks up the menu views and applies mainFont. The enquiry and login labels start GONE, and
     * animateText does not show them, so their click cases cannot fire while hidden.
     */
    public void init() {
        spiritsgo_menu_logo = findViewById(R.id.spiritsgo_menu_logo);
        mobility_menu_logo = findViewById(R.id.mobility_menu_logo);
        bottlecapps_menu_logo = findViewById(R.id.bottlecapps_menu_logo);
        whatsnew_menu_logo = findViewById(R.id.whatsnew_menu_logo);


        img_spiritsgo_logo = findViewById(R.id.img_spiritsgo_logo);
        img_mobility_logo = findViewById(R.id.img_mobility_logo);
        img_bottlecapps_logo = findViewById(R.id.img_bottlecapps_logo);
        img_whatsnew_logo = findViewById(R.id.img_whatsnew_logo);


        txt_spiritsgo = findViewById(R.id.txt_spiritsgo);
        txt_mobility = findViewById(R.id.txt_mobility);
        txt_bottlecapps = findViewById(R.id.txt_bottlecapps);
        txt_bottlecapps.setVisibility(View.GONE);
        txt_whatsnew = findViewById(R.id.txt_whatsnew);
        txt_spirits_enquiry = findViewById(R.id.txt_spirits_enquiry);
        txt_spirits_enquiry.setVisibility(View.GONE);
        txt_spirits_login = findViewById(R.id.txt_spirits_login);
        txt_spirits_login.setVisibility(View.GONE);
        Utility.overrideFonts(this, txt_spiritsgo, Utility.mainFont);
        Utility.overrideFonts(this, txt_mobility, Utility.mainFont);
        Utility.overrideFonts(this, txt_bottlecapps, Utility.mainFont);
        Utility.overrideFonts(this, txt_whatsnew, Utility.mainFont);
        Utility.overrideFonts(this, txt_spirits_enquiry, Utility.mainFont);
        Utility.overrideFonts(this, txt_spirits_login, Utility.mainFont);
    }

    /**
     * Tile rows alternate left and right slides, each row with its own Animation instance, while a
     * single expand instance is shared by all four icons so they scale on one timeline.
     */
    public void animatedView() {
        Animation Animation_Left = AnimationUtils.loadAnimation(this, R.anim.left);
        spiritsgo_menu_logo.startAnimation(Animation_Left);

        Animation Animation_Right = AnimationUtils.loadAnimation(this, R.anim.right);
        mobility_menu_logo.startAnimation(Animation_Right);

        Animation Animation_Right2 = AnimationUtils.loadAnimation(this, R.anim.right);
        bottlecapps_menu_logo.startAnimation(Animation_Right2);

        Animation Animation_Left2 = AnimationUtils.loadAnimation(this, R.anim.left);
        whatsnew_menu_logo.startAnimation(Animation_Left2);


        Animation Animation_Expand = AnimationUtils.loadAnimation(this, R.anim.expand);
        img_spiritsgo_logo.startAnimation(Animation_Expand);
        img_mobility_logo.startAnimation(Animation_Expand);
        img_bottlecapps_logo.startAnimation(Animation_Expand);
        img_whatsnew_logo.startAnimation(Animation_Expand);

        StringBuilder sbuilder = new StringBuilder();

        try {

            InputStream ins = getAssets().open("sample.htm");

            BufferedReader reader = new BufferedReader(new InputStreamReader(ins, StandardCharsets.UTF_8));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sbuilder.append(line);
            }

            reader.close();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }

    }

    /**
     * Reveals the four tile labels with one shared fade and swaps their font from mainFont, set in
     * init, to textFont. txt_bottlecapps, hidden in init, becomes visible here.
     */
    public void animateText() {
        Animation Animation_Fade = AnimationUtils.loadAnimation(this, R.anim.fadein);
        txt_spiritsgo.setVisibility(View.VISIBLE);
        txt_spiritsgo.startAnimation(Animation_Fade);
        Utility.overrideFonts(this, txt_spiritsgo, Utility.textFont);
        txt_mobility.setVisibility(View.VISIBLE);
        txt_mobility.startAnimation(Animation_Fade);
        Utility.overrideFonts(this, txt_mobility, Utility.textFont);
        txt_bottlecapps.setVisibility(View.VISIBLE);
        txt_bottlecapps.startAnimation(Animation_Fade);
        Utility.overrideFonts(this, txt_bottlecapps, Utility.textFont);
        txt_whatsnew.setVisibility(View.VISIBLE);
        txt_whatsnew.startAnimation(Animation_Fade);
        Utility.overrideFonts(this, txt_whatsnew, Utility.textFont);

        txt_spirits_enquiry.startAnimation(Animation_Fade);
        Utility.overrideFonts(this, txt_spirits_enquiry, Utility.textFont);
        txt_spirits_login.startAnimation(Animation_Fade);
        Utility.overrideFonts(this, txt_spirits_login, Utility.textFont);

    }

    @Override
    public void onClick(View v) {
        setActionScreen(v.getId());
    }

    /**
     * Switches on the view id; an id with no matching case does nothing. Targets that call finish
     * drop Home from the back stack, while bottlecapps and enquiry open on top of it so back
     * returns here.
     */
    private void setActionScreen(int id) {
        screenAction = id;

        switch (screenAction) {
            case R.id.spiritsgo_menu_logo: {
                startActivity(new Intent(this, SpiritsGoLogin.class));
                finish();
            }
            // The break sits outside the braces but still ends the case; removing it would fall
            // into the next case and start a second activity.
            break;

            case R.id.mobility_menu_logo: {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            }
            break;


            case R.id.bottlecapps_menu_logo: {
                startActivity(new Intent(this, Splash.class));
            }
            break;

            case R.id.whatsnew_menu_logo: {
                startActivity(new Intent(this, WhatsNewActivity.class));
                finish();
            }
            break;

            case R.id.txt_spirits_enquiry: {
                startActivity(new Intent(this, EnquiryActivity.class));
            }
            break;


            case R.id.txt_spirits_login: {
                Animation fadeInLogin = AnimationUtils.loadAnimation(this, R.anim.fadein);
                txt_spirits_login.setAnimation(fadeInLogin);
                startActivity(new Intent(this, StoresLoginActivity.class));
                finish();
            }
            break;


            case R.id.imgView_AddBanner_Cancel:
                addBannerAlertDialog.dismiss();
                break;

        }

    }



    /**
     * Installs home_actionbar as a custom action bar view, then fetches its title view through
     * getCustomView, clears any compound drawables declared on it and applies mainFont.
     */
    public void actionBar() {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.mipmap.ic_launcher);

        actionBar.setDisplayUseLogoEnabled(true);

        actionBar.setDisplayShowHomeEnabled(true);

        ActionBar actionBar2 = getSupportActionBar();
        actionBar2.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar2.setDisplayShowCustomEnabled(true);
        actionBar2.setCustomView(R.layout.home_actionbar);



        tv_Title_ActionBar = getSupportActionBar().getCustomView().findViewById(R.id.title_Home_ActionBar);
        tv_Title_ActionBar.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);




        Utility.overrideFonts(this, tv_Title_ActionBar, Utility.mainFont);
        Utility.overrideFonts(HomeActivity.this, parentLayout, Utility.mainFont);
    }


    /**
     * Opens AdView on top of Home without finishing it.
     */
    public void addBannerPopup() {
        Intent intent = new Intent(HomeActivity.this, AdView.class);
        startActivity(intent);
    }


}
