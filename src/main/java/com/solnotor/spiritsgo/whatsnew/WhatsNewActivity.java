/*
 * Shows a full-screen landscape list of ad banners fetched from the server. onCreate sets up a
 * custom action bar, registers with the shared WhatsNewObserver, shows a blocking progress dialog
 * and asks APIManager for the data. The reply comes back through update, which parses it with Gson
 * and fills the RecyclerView, or falls back to two fixed images when there are no rows. An idle
 * runnable posted on hl_timeout is restarted on every user interaction and cancelled in onStop and
 * onDestroy. The static Utility flags backPressed and showAdd, together with the application's
 * transition timer, tell deliberate navigation apart from the app going to the background.
 */
package com.solnotor.spiritsgo.whatsnew;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.login.LoginService;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;
import com.solnotor.spiritsgo.login.SpiritsGoLoginClass;
import com.solnotor.spiritsgo.observers.WhatsNewObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WhatsNewActivity extends AppCompatActivity implements View.OnClickListener, Observer{

    private ActionBar actionBar;
    private View customBarLayout;

    /*custom action bar variables*/
    private TextView tv_CustomBarTitle;

    private ImageButton imgb_CustomBarIcon;

    private ImageView imgb_settingsIcon, add1, add2;

    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    BroadcastReceiver myReceiver;

    private TextView tv_CustomBarDateSelected;
    private ImageView img_dateFilter, img_swtchGraph;
    SharedPreferences sharedPreferences;
    AlertDialog progressDialog;

    /**
     * Built once per instance from this activity; hl_timeout posts it after Utility.TIME_DURATION
     * without user input.
     */
    private Runnable DoOnTimeOut = Utility.startLoginService(this);
    Handler hl_timeout;
    AdsPojo adsPojo;

    ScrollView scrollView;
    RecyclerView recyclerView;
    List<AdsPojo> GetDataAdapter1;
    List<Table> adsList = new ArrayList<>();
    ImageView addView;
    CardView imgOne, imgTwo;
    AdsRecyclerAdapter adsRecyclerAdapter;

    Display display ;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_whats_new_spiritsgo);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoWhatsNewActivity", bundle);


        hl_timeout = new Handler();
        // Cleared on entry; onStop sets it back to true only when leaving without a back or home
        // action.
        Utility.showAdd = false;
        sharedPreferences = getSharedPreferences(Utility.MyPrefs, MODE_PRIVATE);
        adsPojo = new AdsPojo();
        display = getWindowManager().getDefaultDisplay();

        actionBar=getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom view must be set before getCustomView below, which would otherwise return
        // null.
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);

        customBarLayout=getSupportActionBar().getCustomView();
        tv_CustomBarTitle=(TextView)customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setText("Whats New");
        tv_CustomBarTitle.setTextSize(22.0f);

        tv_CustomBarDateSelected=(TextView)customBarLayout.findViewById(R.id.action_bar_selected_date);

        imgb_CustomBarIcon=(ImageButton)customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);

        imgb_settingsIcon=(ImageView)customBarLayout.findViewById(R.id.action_bar_settings);
        imgb_settingsIcon.setOnClickListener(this);
        // Settings, date filter and graph switch are hidden here; onClick only handles the home
        // and addView ids, so taps on these would do nothing.
        imgb_settingsIcon.setVisibility(View.GONE);

        img_dateFilter=(ImageView)customBarLayout.findViewById(R.id.action_bar_datefilter);
        img_dateFilter.setOnClickListener(this);
        img_dateFilter.setVisibility(View.GONE);

        img_swtchGraph=(ImageView)customBarLayout.findViewById(R.id.action_bar_graphswitch);
        img_swtchGraph.setOnClickListener(this);
        img_swtchGraph.setVisibility(View.GONE);

        imgOne= (CardView) findViewById(R.id.cardViewImageOne);
        imgTwo= (CardView) findViewById(R.id.cardViewImageTwo);
        add1 = (ImageView) findViewById(R.id.add1);
        add2 = (ImageView) findViewById(R.id.add2);

        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setOnClickListener(this);
        addView.setVisibility(View.VISIBLE);

        // The banner is shown only when a banner image address exists; otherwise the view is
        // hidden.
        if(AppConstant.BannerAdImg!=null){
            Glide.with(this).load(AppConstant.BannerAdImg).into(addView);
        }else{
            addView.setVisibility(View.GONE);
        }

        // First idle timeout is 60 s. onUserInteraction restarts this countdown.
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);

        scrollView = (ScrollView) findViewById(R.id.adView);

        recyclerView = findViewById(R.id.recyclerView1);

        // The fallback scroll view stays hidden until noProducts reveals it.
        scrollView.setVisibility(View.GONE);
        // The dialog must exist before makeCallToAds shows it, and the observer must be registered
        // before the request so the reply is not missed.
        initializeProgressDialog();
        addObserver();
        makeCallToAds();
    }

    public void initializeProgressDialog() {
        // Full-screen dialog with its own layout; it is not cancelable, so back cannot dismiss it
        // while the request is pending.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);
    }

    private void addObserver() {
        WhatsNewObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        // deleteObservers removes every observer of the shared instance, not only this activity.
        WhatsNewObserver.getSharedInstance().deleteObservers();
    }

    @Override
    public void onUserInteraction() {
        // user is no longer idle. Reset the idle timer.
        super.onUserInteraction();
         // Removing before posting keeps at most one pending timeout, so the countdown starts over
         // from the last interaction.
         hl_timeout.removeCallbacks(DoOnTimeOut);
         hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }

    private void makeCallToAds() {

        // Offline, no request is made and the observer stays registered until onDestroy.
        if (NetworkUtil.getConnectivityStatus(this) > 0 ) {
            progressDialog.show();
            // The result is delivered asynchronously to update.
            APIManager.getSharedInstance().makeCallToWhatsnew(this, Utility.whatsnewparams());
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Back, home and menu set backPressed before leaving. When it is false, the stop is
        // treated as going to the background: showAdd is set, the idle timeout is cancelled, and
        // the application's transition timer starts, which onResume stops again.
        if (!Utility.backPressed) {
            Utility.showAdd = true;
            hl_timeout.removeCallbacks(DoOnTimeOut);
            ((SpiritsGoLoginClass) getApplication()).startActivityTransitionTimer();
        }
    }

    @Override
    public void onBackPressed() {
        Utility.showAdd = false;
        Utility.backPressed = true;
        goHome();
    }

    private void goHome() {
        startActivity(new Intent(this, MenuActivity.class));
        // finish drops this activity from the back stack, so returning from the menu does not show
        // it again.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_home:
                Utility.backPressed = true;
                goHome();
                break;
            case R.id.addView:
                // matches is a regex test against the whole string, so addClick runs unless the
                // banner URL is exactly the text null.
                if (!AppConstant.BannerAdUrl.matches("null")){
                    Utility.addClick(this);
                }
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
        // Reset on every resume so that a later onStop counts as backgrounding unless a navigation
        // path sets it again.
        Utility.backPressed = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        SpiritsGoLoginClass application = (SpiritsGoLoginClass) getApplication();
        // After a return from the background, LoginService is started once and the flag is
        // cleared.
        if (application.wasInBackground)
        {
            application.wasInBackground = false;
            startService(new Intent(this, LoginService.class));
        }
        application.stopActivityTransitionTimer();
        // Each flag is cleared before navigating, so it takes effect only once; the login check
        // comes before the home check.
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
    public void onDestroy() {
        super.onDestroy();
        // Deregisters this activity and cancels a pending timeout, so neither fires against a
        // destroyed activity.
        WhatsNewObserver.getSharedInstance().deleteObserver(this);
        hl_timeout.removeCallbacks(DoOnTimeOut);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof WhatsNewObserver) {
            Log.d("AdapterResult", ""+data);
            // The dialog is dismissed before any toast or list update.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (data == null) {
                Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // A parse error shows the same toast as a failed request.
                    adsPojo = new Gson().fromJson(data.toString(), AdsPojo.class);

                    // A reply with at least one row fills the list; a missing or empty table, for
                    // example zero rows, shows the fallback images.
                    if (adsPojo.getTable() != null && adsPojo.getTable().size() > 0) {
                        adsList = adsPojo.getTable();
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        // A new adapter and layout manager are attached for each reply.
                        adsRecyclerAdapter = new AdsRecyclerAdapter(adsList, this);
                        recyclerView.setAdapter(adsRecyclerAdapter);
                        adsRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        noProducts();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
            // These steps run for any observable. Removing all observers after the first
            // notification means later replies reach nothing, and 5000 ms later backPressed is
            // reset to false.
            deleteObserver();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utility.backPressed = false;
                }
            }, 5000);

        // The second check covers notifications that skipped the branch above.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void noProducts(){
        // Swaps the empty list for the scroll view; the bundled add1 and add2 drawables show while
        // the two images load.
        recyclerView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Picasso.with(this).load("http://staging.example").placeholder(R.drawable.add1).into(add1);
        Picasso.with(this).load("http://staging.example").placeholder(R.drawable.add2).into(add2);
    }

    /*Handles the hardware home, back and menu keys*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Status", "KEYCODE_HOME");
            // Home calls onStop directly and consumes the key, so the background handling runs
            // without the activity stopping.
            onStop();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same steps as onBackPressed; returning true stops the system's own back handling.
            Log.d("Status", "KEYCODE_BACK");
            Utility.showAdd = false;
            Utility.backPressed = true;
            goHome();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Status", "KEYCODE_MENU");
            // Setting backPressed makes a following onStop skip the background handling; the key
            // is consumed and does nothing else.
            Utility.backPressed = true;
            return true;
        }

        // Any other key returns false without calling super, reporting it as unhandled.
        return false;
    }
}
