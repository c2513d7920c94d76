/*
 * Shows a full-screen landscape vendor page: its contact rows and social icons open mail or
 * browser intents, and its custom action bar carries a title, a home button and an optional banner
 * image. A Handler posts the runnable from Utility.startLoginService after Utility.TIME_DURATION
 * and re-posts it on every user interaction, so it runs only after that long with no input.
 * Leaving by the home button or the back key sets Utility.backPressed and goes to MenuActivity.
 * Any other stop cancels the runnable and starts the application's activity transition timer,
 * which onResume stops again; onResume also starts LoginService when the application reports it
 * was in the background, and it consumes the one-shot Utility.GO_TO_LOGIN and Utility.GO_TO_HOME
 * flags.
 */
package com.solnotor.spiritsgo.bottlecapps;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.login.LoginService;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;
import com.solnotor.spiritsgo.login.SpiritsGoLoginClass;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BottlecappsActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout bottles_call_logo,bottles_web_logo,bottles_msg_logo;
    private ImageView fbUrlImg,youtubeUrlImg;
    private String URL = "";
    ActionBar actionBar;
    View customBarLayout;
    private ImageButton imgb_CustomBarIcon;
    private TextView tv_CustomBarTitle, tv_CustomBarDateSelected;
    private ImageView img_dateFilter, imgb_settingsIcon, img_swtchGraph;
    SharedPreferences sharedPreferences;
    TextView bottleCappsAddress;
    ImageView addView;
    //Login timer
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    //BroadcastReceiver
    BroadcastReceiver myReceiver;

    Handler hl_timeout;
    /**
     * Built by Utility when the activity is constructed, before onCreate runs. postDelayed and
     * removeCallbacks must both be given this same instance, or a removal would not match the
     * pending post.
     */
    private Runnable DoOnTimeOut = Utility.startLoginService(this);

    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        setContentView(R.layout.activity_bottlecapps_spiritsgo);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle privatePolicy = new Bundle();
        // Records that this screen was opened, with an empty parameter bundle.
        mFirebaseAnalytics.logEvent("SpiritsGoBottleCappActivity", privatePolicy);

        //LoginTiemOut
        hl_timeout = new Handler();

        sharedPreferences = getSharedPreferences(Utility.MyPrefs, Context.MODE_PRIVATE);
        bottles_call_logo=(LinearLayout)findViewById(R.id.bottles_call_logo);
        bottles_msg_logo=(LinearLayout)findViewById(R.id.bottles_msg_logo);
        bottles_web_logo=(LinearLayout)findViewById(R.id.bottles_web_logo);

        fbUrlImg = (ImageView)findViewById(R.id.bottlecapps_facebook_image);
        youtubeUrlImg = (ImageView)findViewById(R.id.bottlecapps_youtube_image);
        fbUrlImg.setOnClickListener(this);
        youtubeUrlImg.setOnClickListener(this);

        bottleCappsAddress=(TextView)findViewById(R.id.bottles_address_textview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bottleCappsAddress.setText(Html.fromHtml("<h1>" + "<font color='#FFFFFF'>"
                    + "Get your branded mobile app today!" + "</font>"
                    + " "
                    + "</h1>",Build.VERSION.SDK_INT));
        } else {
            bottleCappsAddress.setText(Html.fromHtml("<h1>" + "<font color='#FFFFFF'>"
                    + "Get your branded mobile app today!" + "</font>"
                    + " "
                    + "</h1>"));
        }

        bottleCappsAddress.setText(Html.fromHtml("<h1>" + "<font color='#FFFFFF'>"
                + "Get your branded mobile app today!" + "</font>"
                + " " + "</h1>"));
        // LinkMovementMethod lets any links inside the HTML text respond to taps.
        bottleCappsAddress.setMovementMethod(LinkMovementMethod.getInstance());

        actionBar = this.getSupportActionBar();
        // Custom-view-only display options make the inflated custom layout take the place of the
        // default title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)));
        // The bar's title, date, home and icon views below are all looked up inside this inflated
        // custom view, not in the activity layout.
        customBarLayout = getSupportActionBar().getCustomView();
        customBarLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setText("Vendor");
        tv_CustomBarTitle.setTextSize(25);
        Utility.overrideFonts(this, tv_CustomBarTitle, Utility.mainFont);

        tv_CustomBarDateSelected = (TextView) customBarLayout.findViewById(R.id.action_bar_selected_date);
        tv_CustomBarDateSelected.setVisibility(View.VISIBLE);
        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);

        imgb_settingsIcon = (ImageView) customBarLayout.findViewById(R.id.action_bar_settings);
        imgb_settingsIcon.setVisibility(View.GONE);

        img_dateFilter = (ImageView) customBarLayout.findViewById(R.id.action_bar_datefilter);
        img_dateFilter.setVisibility(View.GONE);

        img_swtchGraph = (ImageView) customBarLayout.findViewById(R.id.action_bar_graphswitch);
        img_swtchGraph.setVisibility(View.GONE);
        img_swtchGraph.setVisibility(View.INVISIBLE);

        // ADD VIEW
        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setVisibility(View.VISIBLE);
        addView.setOnClickListener(this);
        // Glide loads the banner only when AppConstant.BannerAdImg is set; otherwise the view is
        // hidden so the bar shows no empty slot.
        if (AppConstant.BannerAdImg != null) {
            Glide.with(this).load(AppConstant.BannerAdImg).into(addView);
        } else {
            addView.setVisibility(View.GONE);
        }

        bottles_call_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        bottles_msg_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:info@vendor.example"));
                startActivity(Intent.createChooser(intent, "Mail"));
            }
        });
        bottles_web_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the vendor site in whatever app handles ACTION_VIEW for that URI.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.vendor.example"));
                startActivity(i);
            }
        });

        //start handler as activity become visible

        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);

    }


    /**
     * Removing and then re-posting restarts the countdown. If TIME_DURATION is 60000 ms and the
     * user touches the screen at 50 s, the runnable runs at 110 s instead of at 60 s.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        hl_timeout.removeCallbacks(DoOnTimeOut);
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }
    /**
     * CATEGORY_BROWSABLE together with ACTION_VIEW lets a browser, or an app that claims the URL,
     * open it. startActivity throws ActivityNotFoundException when no activity matches.
     */
    private void gotoBrowser(String url){
        String appUrl = url;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(appUrl));
        startActivity(intent);
    }

    public void hideNavigationBar() {
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY combined with the hide flags lets the bars reappear briefly on an edge
        // swipe, then hide again. The LAYOUT flags keep the content laid out as if the bars were
        // absent.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }


    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * finish() keeps this activity from being left in the back stack beneath the menu.
     */
    private void goHome() {
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.action_bar_home:
                // Set before leaving so that onStop treats this exit as in-app navigation and
                // skips the background timer.
                Utility.backPressed = true;

                goHome();
                break;
            case R.id.addView:

                // The banner tap is forwarded to Utility.addClick only when the URL string is not
                // the literal text "null". matches needs the whole string to equal that pattern.
                if (!AppConstant.BannerAdUrl.matches("null")) {
                    Utility.addClick(this);
                }
                break;
            case R.id.bottlecapps_facebook_image:
                gotoBrowser("https://www.facebook.com/vendorapp/");
                break;
            case R.id.bottlecapps_youtube_image:
                gotoBrowser("https://www.youtube.com/watch?v=exampleVid1");
                break;
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared on every resume so that a later stop not caused by the home button or back key
        // is treated as leaving the app.
        Utility.backPressed = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //LoginTimeOut
        SpiritsGoLoginClass ceaPopupLoginTempClass = (SpiritsGoLoginClass) getApplication();

        // The flag is cleared before LoginService starts, so the service starts once for each
        // return from the background.
        if (ceaPopupLoginTempClass.wasInBackground) {

            ceaPopupLoginTempClass.wasInBackground = false;
            startService(new Intent(this, LoginService.class));
        }

        // Cancels the transition timer that an earlier onStop started.
        ceaPopupLoginTempClass.stopActivityTransitionTimer();

        // Each flag is reset before navigating so the redirect happens only once; the login check
        // runs before the home check.
        if (Utility.GO_TO_LOGIN) {
            Utility.GO_TO_LOGIN = false;
            Utility.gotoActivity(this, SpiritsGoLogin.class, true, new Bundle());
        }

        if (Utility.GO_TO_HOME) {
            Utility.GO_TO_HOME = false;
            Utility.gotoActivity(this, MenuActivity.class, true, new Bundle());
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Status", "KEYCODE_HOME");

            onStop();
            return true;
        }
        // The back key sets backPressed, goes to the menu and returns true to mark the key as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("Status", "KEYCODE_BACK");
            Utility.backPressed = true;
            goHome();
            return true;
        }

        // The menu key is consumed and only sets backPressed, so the next stop skips the
        // background timer.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Status", "KEYCODE_MENU");
            Utility.backPressed = true;
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {

        super.onStop();
        // When the stop is not in-app navigation, the runnable is cancelled so it cannot fire
        // while the screen is hidden. Utility.showAdd is set and the application's transition
        // timer starts, to be stopped by the next onResume.
        if (!Utility.backPressed) {
            Utility.showAdd = true;
            hl_timeout.removeCallbacks(DoOnTimeOut);
            SpiritsGoLoginClass ceaPopupLoginTempClass = (SpiritsGoLoginClass) getApplication();
            ceaPopupLoginTempClass.startActivityTransitionTimer();


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending runnable so it cannot run after the activity is gone.
        hl_timeout.removeCallbacks(DoOnTimeOut);
    }
}
