/*
 * Shows a full-screen, landscape list of ads under a custom action bar. onCreate builds the bar
 * and registers this activity with the shared WhatsNewObserver. It then asks APIManager for the
 * data while a non-cancelable dialog covers the screen. The response comes back through update,
 * which parses it with Gson into AdsPojo. A non-empty table fills the RecyclerView through
 * AdsRecyclerAdapter; otherwise two fallback images appear in a scroll view. Registration happens
 * before the request, so a later notification can reach this activity. The back key and the home
 * icon both start HomeActivity and finish this screen.
 */
package com.solnotor.asi.Whatsnew;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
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

import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.asi.Observers.WhatsNewObserver;
import com.solnotor.asi.Utility.APIManager;
import com.solnotor.asi.Utility.Utility;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WhatsNewActivity extends AppCompatActivity implements View.OnClickListener, Observer {

    private ActionBar actionBar;
    private View customBarLayout;
    ScrollView scrollView;
    ImageView addView,add1,add2;
    RecyclerView recyclerView;
    CardView imgOne;
    CardView imgTwo;
    Handler hl_timeout;
    SharedPreferences sharedPreferences;
    private TextView tv_CustomBarTitle,tv_CustomBarDateSelected;
    private ImageButton imgb_CustomBarIcon;
    private ImageView imgb_settingsIcon,img_dateFilter,img_swtchGraph;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Opened only when a request is sent, and closed by update.
     */
    AlertDialog progressDialog;
    /**
     * Replaced by the parsed table in update.
     */
    List<Table> adsList =new ArrayList<>();;

    AdsRecyclerAdapter adsRecyclerAdapter;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    Display display;
    BroadcastReceiver myReceiver;
    List<AdsPojo> GetDataAdapter1;
    /**
     * Overwritten with each parsed response.
     */
    AdsPojo adsPojo;

    String email = "demo@vendor.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call stays ahead of the
        // layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_whats_new_spiritsgo);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoWhatsNewActivity", bundle);

        hl_timeout = new Handler();
        sharedPreferences = getSharedPreferences(Utility.MyPrefs, Context.MODE_PRIVATE);
        adsPojo = new AdsPojo();
        display = getWindowManager().getDefaultDisplay();
        actionBar = getSupportActionBar();
        // setDisplayOptions replaces every display option, leaving only the custom view shown, so
        // the default title is hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);
        customBarLayout = getSupportActionBar().getCustomView();

        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setText("Whats New");
        tv_CustomBarTitle.setTextSize(22);

        tv_CustomBarDateSelected = (TextView) customBarLayout.findViewById(R.id.action_bar_selected_date);
        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);

        imgb_settingsIcon = (ImageView) customBarLayout.findViewById(R.id.action_bar_settings);
        imgb_settingsIcon.setOnClickListener(this);
        // These icons get click listeners but are hidden. If shown, their clicks would reach the
        // default branch of onClick.
        imgb_settingsIcon.setVisibility(View.GONE);

        img_dateFilter = (ImageView) customBarLayout.findViewById(R.id.action_bar_datefilter);
        img_dateFilter.setOnClickListener(this);
        img_dateFilter.setVisibility(View.GONE);

        img_swtchGraph = (ImageView) customBarLayout.findViewById(R.id.action_bar_graphswitch);
        img_swtchGraph.setOnClickListener(this);
        img_swtchGraph.setVisibility(View.GONE);

        imgOne = (CardView) findViewById(R.id.cardViewImageOne);
        add1=(ImageView) findViewById(R.id.add1);
        add2=(ImageView) findViewById(R.id.add2);
        // This view is found in the custom action bar layout, not the activity layout.
        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setVisibility(View.GONE);
        scrollView=findViewById(R.id.adView);
        recyclerView=findViewById(R.id.recyclerView1);
        // Stays hidden until noProducts shows it.
        scrollView.setVisibility(View.GONE);
        // The dialog must exist before makeCallToAds, which calls show on it.
        initializeProgressDialog();
        addObserver();

        makeCallToAds();

    }

    public void initializeProgressDialog() {
        // A full-screen dialog with its own layout, used as a loading cover.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                // Setting the window size after the content makes the dialog fill the screen.
                // FILL_PARENT has the same value as MATCH_PARENT.
                getWindow().setLayout(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
            }
        };
        // The back key cannot close it, so only the dismiss calls in update remove it.
        progressDialog.setCancelable(false);
    }

    private void addObserver()
    {
        WhatsNewObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver(){
        // deleteObservers removes every observer of the shared instance, not only this activity.
        WhatsNewObserver.getSharedInstance().deleteObservers();
    }


    private void makeCallToAds() {
        // Any status above zero counts as connected. Otherwise no request is sent and no dialog is
        // shown, so the list stays empty.
        if (NetworkUtil.getConnectivityStatus(this) > 0) {
            progressDialog.show();

            // The result comes back through WhatsNewObserver into update, not as a return value.
            APIManager.getSharedInstance().makeCallToWhatsnew(this, Utility.whatsnewparams());
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of returning to the previous screen, back starts HomeActivity and finishes this
        // one.
        goHome();
    }

    private void goHome()
    {
        Intent intent = new Intent(WhatsNewActivity.this, HomeActivity.class);
        startActivity(intent);
        WhatsNewActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the home icon is handled; the hidden icons fall to default.
        int btnId = v.getId();
        switch(btnId)
        {
            case R.id.action_bar_home:
                goHome();
                break;
            default:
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
        // Landscape is requested again each time the activity resumes, as well as in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes only this activity, unlike deleteObserver, which clears all observers.
        WhatsNewObserver.getSharedInstance().deleteObserver(this);

    }

    /**
     * Any Observable this activity was added to lands here, but only a WhatsNewObserver payload is
     * parsed. A null payload shows an error toast. A missing or empty table switches to the
     * fallback images. A parse failure is caught and shows the same error toast.
     */
    @Override
    public void update(Observable observable, Object o) {

        if(observable instanceof WhatsNewObserver) {
            Log.d("AdapterResult",""+o);
            // Closed first, so an error toast or the list is visible.
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            if(o == null)
            {
                Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            }
            else
            {
                try {
                    Gson gson = new Gson();
                    // The payload is turned into text with toString and read as JSON. A parse
                    // error throws and lands in the catch below.
                    adsPojo = gson.fromJson(o.toString(), AdsPojo.class);
                        if (adsPojo.getTable() != null && adsPojo.getTable().size() > 0) {
                            adsList = adsPojo.getTable();
                            // A new layout manager and adapter are built for each response, so the
                            // list always shows only the latest table.
                            recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            adsRecyclerAdapter = new AdsRecyclerAdapter(adsList, this);
                            recyclerView.setAdapter(adsRecyclerAdapter);
                            adsRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            noProducts();
                        }
                } catch (Exception ex) {
                    Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs for every notification, including ones from other observables, so after the first
        // update the shared instance has no observers left.
        deleteObserver();
        // Covers notifications from other observables, which skip the dismiss inside the branch.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Swaps the list for the scroll view with two images. The drawables add1 and add2 show while
     * each remote image loads.
     */
    public void noProducts(){
        recyclerView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Picasso.with(this)
                .load("http://staging.app.example")
                .placeholder(R.drawable.add1)
                .into(add1);
        Picasso.with(this)
                .load("http://staging.app.example")
                .placeholder(R.drawable.add2)
                .into(add2);


    }




}
