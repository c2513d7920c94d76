/*
 * Shows a full-screen, landscape screen that fetches featured ads and lists them in a horizontal
 * RecyclerView, with an optional banner image in the custom action bar. onCreate builds the views
 * and a blocking spinner dialog, registers with the shared FeaturedAdObserver, then asks
 * APIManager for the ads. The reply arrives later in update, which parses it with Gson into
 * FeaturedAdsPojo and either fills the list or calls noProducts to show a single fallback image. A
 * Handler-posted runnable acts as an idle timer that each user interaction restarts. Static flags
 * in Utility (backPressed, showAdd, GO_TO_LOGIN, GO_TO_HOME) link this screen to the rest of the
 * app across onStop, onResume and the key handlers.
 */
package com.solnotor.spiritsgo.featuredad;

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
import com.solnotor.spiritsgo.observers.FeaturedAdObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as the click listener for the action-bar buttons and as the Observer whose update call
 * carries the ad response.
 */
public class FeaturedAdActivity extends AppCompatActivity implements View.OnClickListener,Observer{


    //declaring for Featured Ad::
    private ImageView add1;
    Display display;
    AlarmManager alarmManager;
    Handler hl_timeout;

    //actionBar vars
    private ActionBar actionBar;
    private View customBarLayout;
    private TextView tv_CustomBarTitle;
    private TextView tv_CustomBarDateSelected;
    private ImageButton imgb_CustomBarIcon;
    private ImageView imgb_settingsIcon;
    private ImageView img_dateFilter;
    private ImageView img_swtchGraph;
    ImageView addView;

    List<FeaturedAdsPojo> GetDataAdapter1;
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    FeatureAdAdapter featureAdapter;
    PendingIntent pendingIntent;
    BroadcastReceiver myReceiver;
    AlertDialog progressDialog;
    SharedPreferences sharedPreferences;

    /**
     * Built when the activity object is constructed, before onCreate runs. It is posted after
     * Utility.TIME_DURATION of inactivity and removed on interaction, in onStop when the user is
     * not leaving by back or home, and in onDestroy.
     */
    private Runnable DoOnTimeOut = Utility.startLoginService(this);
    /**
     * Starts empty and is replaced by the parsed table list in update; this is the list
     * FeatureAdAdapter displays.
     */
    List<Table> adsList = new ArrayList<Table>();
    FeaturedAdsPojo adsPojo;
    CardView imgOne,imgTwo;
    ScrollView scrollView;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen window settings come before setContentView, because
        // requestWindowFeature has to run before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_feature_ad);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoFeatureAdActivity", params);
        hl_timeout = new Handler();

        sharedPreferences = getSharedPreferences(Utility.MyPrefs, MODE_PRIVATE);
        adsPojo = new FeaturedAdsPojo();

        display = getWindowManager().getDefaultDisplay();
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);

        // The custom view is read back after setCustomView so its buttons can be looked up. The
        // settings, date filter and graph switch icons get this listener but are hidden, and
        // onClick handles only the home button and the banner.
        customBarLayout = getSupportActionBar().getCustomView();
        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setText("Featured AD");
        tv_CustomBarTitle.setTextSize(22);
        tv_CustomBarDateSelected = (TextView) customBarLayout.findViewById(R.id.action_bar_selected_date);

        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);

        imgb_settingsIcon = (ImageView) customBarLayout.findViewById(R.id.action_bar_settings);
        imgb_settingsIcon.setOnClickListener(FeaturedAdActivity.this);

        imgb_settingsIcon.setVisibility(View.GONE);

        img_dateFilter = (ImageView) customBarLayout.findViewById(R.id.action_bar_datefilter);
        img_dateFilter.setOnClickListener(this);
        img_dateFilter.setVisibility(View.GONE);

        img_swtchGraph = (ImageView) customBarLayout.findViewById(R.id.action_bar_graphswitch);
        img_swtchGraph.setOnClickListener(this);
        img_swtchGraph.setVisibility(View.GONE);

        imgOne=(CardView)findViewById(R.id.cardViewImageOne);
        imgTwo=(CardView)findViewById(R.id.cardViewImageTwo);

        add1=(ImageView) findViewById(R.id.add1);
        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setOnClickListener(this);
        addView.setVisibility(View.VISIBLE);
        // The banner source is a static AppConstant value set elsewhere; when it is null the
        // banner view is hidden instead of loaded.
        if(AppConstant.BannerAdImg!=null)
        {
            Glide.with(this).load(AppConstant.BannerAdImg).into(addView);

        }
        else
        {
            addView.setVisibility(View.GONE);
        }
        //Function Call to Detect Idle time(means no interaction)
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);// 60 sec

        scrollView = (ScrollView)findViewById(R.id.adView);
        recyclerView =(RecyclerView)findViewById(R.id.recyclerView);

        //Function to recieve featuredAd Response::
        scrollView.setVisibility(View.GONE);
        // Order matters here: the dialog must exist before makeCallToAds calls show, and the
        // observer must be registered before the request so the reply reaches update.
        initializeProgressDialog();
        addObserver();
        makeCallToAds();

    }

    /**
     * Builds a non-cancelable dialog that fills the whole screen with the spinner layout. It is
     * shown while a request is in flight and dismissed in update.
     */
    public void initializeProgressDialog(){
        progressDialog = new AlertDialog(this,R.style.full_screen_dialog) {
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
        FeaturedAdObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        FeaturedAdObserver.getSharedInstance().deleteObservers();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        hl_timeout.removeCallbacks(DoOnTimeOut);
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);

    }

    private void makeCallToAds() {

        int connectionStatus = NetworkUtil.getConnectivityStatus(FeaturedAdActivity.this);
        // Zero or below means no connection. Only a toast is shown, with no spinner, and the
        // observer stays registered until onDestroy.
        if (connectionStatus > 0) {
            progressDialog.show();
            APIManager.getSharedInstance().makeCallToFeatureAd(FeaturedAdActivity.this, Utility.featureAdparams());

        } else {
            Toast.makeText(FeaturedAdActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(!Utility.backPressed){
            Utility.showAdd=true;
            hl_timeout.removeCallbacks(DoOnTimeOut);
            ((SpiritsGoLoginClass) this.getApplication()).startActivityTransitionTimer();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same flags as the KEYCODE_BACK branch of onKeyDown, so onStop skips its
        // background handling when this screen closes.
        Utility.showAdd = false;
        Utility.backPressed = true;
        goHome();
    }

    /**
     * Finishing after starting MenuActivity removes this screen from the back stack, so back from
     * the menu does not return here.
     */
    private void goHome() {
        Intent i=new Intent(FeaturedAdActivity.this,MenuActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.action_bar_home:
                Utility.backPressed=true;
                goHome();
                break;

            case R.id.addView:
                // matches treats its argument as a regex, and "null" matches only the exact
                // four-character text null. A banner URL with that text therefore opens nothing.
                if(!AppConstant.BannerAdUrl.matches("null")){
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
        // Cleared on every resume, so a later onStop counts as leaving the app unless back, home
        // or menu is pressed again.
        Utility.backPressed=false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        SpiritsGoLoginClass loginClass = (SpiritsGoLoginClass) this.getApplication();
        // wasInBackground is set elsewhere. Clearing it here means LoginService is restarted once
        // for each return from the background.
        if (loginClass.wasInBackground) {
            loginClass.wasInBackground = false;
            Intent service = new Intent(this, LoginService.class);
            startService(service);
        }
        loginClass.stopActivityTransitionTimer();
        // Each navigation flag is reset before it is acted on, so it fires only once. If both
        // flags are set, both activities are started, login first.
        if(Utility.GO_TO_LOGIN){
            Utility.GO_TO_LOGIN=false;
            Bundle bundle = new Bundle();
            Utility.gotoActivity(this, SpiritsGoLogin.class,true,bundle);

        }
        if(Utility.GO_TO_HOME){
            Utility.GO_TO_HOME=false;
            Bundle bundle = new Bundle();
            Utility.gotoActivity(this, MenuActivity.class,true,bundle);

        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes only this activity, and cancels the idle timeout so the runnable cannot fire
        // after the screen is gone.
        FeaturedAdObserver.getSharedInstance().deleteObserver(this);
        hl_timeout.removeCallbacks(DoOnTimeOut);
    }
    @Override
    public void update(Observable observable, Object data) {
        // Other observables skip the parsing, but the cleanup after this block still runs for
        // them.
        if (observable instanceof FeaturedAdObserver) {
            Log.d("AdapterResult", "" + data);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null payload is treated as a failure: the user sees a generic error and the list
            // stays as it was.
            if (data==null) {
                Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    Gson gson = new Gson();
                    // The payload is read as a JSON string through toString. Any parse error or
                    // unexpected shape lands in the catch and shows the same generic error.
                    adsPojo = gson.fromJson(data.toString(), FeaturedAdsPojo.class);
                    // A missing table and an empty one both fall back to noProducts. For example,
                    // a reply whose table has 0 rows shows the placeholder image instead of an
                    // empty list.
                    if (adsPojo.getTable() != null && adsPojo.getTable().size() > 0) {
                        adsList =adsPojo.getTable();
                        Log.d("Trycatch",""+adsList.size());
                        // A new horizontal manager and adapter are built for each reply, so the
                        // list reflects only the latest response.
                        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        featureAdapter = new FeatureAdAdapter(adsList,this);
                        recyclerView.setAdapter(featureAdapter);
                        featureAdapter.notifyDataSetChanged();
                    }
                    else{
                        noProducts();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs on every update call, so the screen handles one reply per registration. The
        // no-argument Handler below binds to the calling thread's Looper, so update must arrive on
        // a thread that has one.
        deleteObserver();
		/*
		*	Clear the back-press flag after a short delay
		 */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.backPressed=false;
            }
        },3000);
        // Repeats the dismiss so the dialog is closed even when the observable check above did not
        // match.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Swaps the list for the scroll view and loads a fixed image into add1, with the add5 drawable
     * shown while it loads.
     */
    public void noProducts(){
        recyclerView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Picasso.with(this).load("http://staging.example").placeholder(R.drawable.add5).into(add1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys so their default handling does not run. Other keys
        // return false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Log.d("Status", "KEYCODE_BACK");
                Utility.showAdd = false;
                Utility.backPressed=true;
                goHome();
                return true;
            case KeyEvent.KEYCODE_HOME:
                Log.d("Status", "KEYCODE_HOME");
                // HOME runs the onStop logic directly, even though the activity itself has not
                // stopped.
                onStop();
                return true;
            case KeyEvent.KEYCODE_MENU:
                Log.d("Status", "KEYCODE_MENU");
                // MENU only sets backPressed, so the next onStop skips showAdd and the transition
                // timer until onResume or the three-second reset in update clears the flag.
                Utility.backPressed=true;
                return true;
        }
        return false;
    }
}
