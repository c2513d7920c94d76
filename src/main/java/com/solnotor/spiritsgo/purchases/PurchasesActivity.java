/*
 * Shows the purchases screen in full-screen landscape. onCreate sets up a custom action bar, loads
 * a banner image, hosts a PurchasesFragment in purchasesContainer and posts DoOnTimeOut on
 * hl_timeout. The fragment reports the chosen date back through onDateSelected, and a tap on the
 * date label asks the fragment to open its date picker. The lifecycle callbacks share state with
 * the application object and with static Utility flags. onPause arms checkPass so that later
 * touches restart the timeout; onStop starts the application's transition timer unless
 * Utility.backPressed marks a deliberate exit; onResume stops that timer, may start LoginService,
 * and acts on the GO_TO_LOGIN and GO_TO_HOME flags.
 */
package com.solnotor.spiritsgo.purchases;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.login.LoginService;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;
import com.solnotor.spiritsgo.login.SpiritsGoLoginClass;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

public class PurchasesActivity extends AppCompatActivity implements PurchasesFragment.OnFragmentInteractionListener, View.OnClickListener
{
    private PurchasesFragment purchasesFragment;
    private ImageButton imgb_CustomBarIcon;
    private ImageView imgb_settingsIcon,img_dateFilter,img_swtchGraph;
    ImageView addView;
    private TextView tv_CustomBarTitle;
    private TextView tv_CustomBarDateSelected;
    private ActionBar actionBar;
    private View customBarLayout;
    private AlertDialog progressDialog;
    Handler hl_timeout;
    BroadcastReceiver myReceiver;
    /**
     * Defaults to false. onPause sets it true, and onResume sets it false after a return from the
     * background, so until the first pause, touches do not postpone the timeout posted in
     * onCreate.
     */
    boolean checkPass;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    private FirebaseAnalytics mFirebaseAnalytics;
    /*
    * Landing method of this activity
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//removes status bar from activity view
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.activity_purchases_spiritsgo);

        // Firebase logging events
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoPurchaseActivity", params);

        // Created in onCreate on the main thread, so DoOnTimeOut is run on the UI thread's looper.
        hl_timeout = new Handler();
        //Initially set both dates to the current date
        Utility.calendarToDate = Calendar.getInstance();
        Utility.calendarFromDate = Calendar.getInstance();
        //initiate custom action bar
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);

        customBarLayout = getSupportActionBar().getCustomView();
        //initialize title textview
        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setText("Purchases");
        tv_CustomBarTitle.setTextSize(22f);
        Utility.overrideFonts(PurchasesActivity.this,tv_CustomBarTitle,Utility.mainFont);

        tv_CustomBarDateSelected=(TextView) customBarLayout.findViewById(R.id.action_bar_selected_date);
        tv_CustomBarDateSelected.setVisibility(View.VISIBLE);

        //initialize custom bar icons
        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);

        imgb_settingsIcon = (ImageView) customBarLayout.findViewById(R.id.action_bar_settings);
        imgb_settingsIcon.setOnClickListener(this);

        img_dateFilter = (ImageView) customBarLayout.findViewById(R.id.action_bar_datefilter);
        img_dateFilter.setOnClickListener(this);

        img_dateFilter.setVisibility(View.GONE);//hide date filter button

        img_swtchGraph = (ImageView) customBarLayout.findViewById(R.id.action_bar_graphswitch);
        img_swtchGraph.setVisibility(View.INVISIBLE);
        img_swtchGraph.setOnClickListener(this);

        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setVisibility(View.VISIBLE);
        addView.setOnClickListener(this);

        // The ad slot shows only when a banner image is set; otherwise GONE removes it from layout
        // so it takes no space in the bar.
        if(AppConstant.BannerAdImg!=null)
            Glide.with(this).load(AppConstant.BannerAdImg).into(addView);
        else
            addView.setVisibility(View.GONE);

        // Full-screen, non-cancelable dialog with its own layout; the layout and size are applied
        // in the dialog's onCreate, which runs the first time the dialog is shown.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog){
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);

        tv_CustomBarDateSelected.setVisibility(View.VISIBLE);
        tv_CustomBarDateSelected.setOnClickListener(this);
        //initialize fragment
        purchasesFragment = new PurchasesFragment();

        replace_fragment(purchasesFragment);

        // DoOnTimeOut runs after one minute without a reset.
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * Runnable is obtained once per instance and is the same object posted and removed everywhere
     * below; removeCallbacks cancels only that exact instance.
     */
    private Runnable DoOnTimeOut = Utility.startLoginService(PurchasesActivity.this);

    @Override
    public void onUserInteraction() {

        super.onUserInteraction();
        if(checkPass)
        {
            // Removing first keeps a single pending timeout; without it, each touch would queue
            // another Runnable and the earliest one would still fire.
            hl_timeout.removeCallbacks(DoOnTimeOut);
            // restart timer
            hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
        }
    }
    /*
    * method to replace purchasesContainer content
    * @params fragment
    * */
    private void replace_fragment(Fragment fragment)
    {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so repeated calls leave only
        // the newest fragment's entry instead of stacking them.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.purchasesContainer,fragment,fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.action_bar_home:
                // Marks a deliberate exit so the onStop that follows neither cancels the timeout
                // nor starts the application's transition timer.
                Utility.backPressed = true;
                goHome();
                break;

            case R.id.action_bar_selected_date:
                // The fragment owns the date picker and reports the picked date back through
                // onDateSelected.
                purchasesFragment.showDatePickerDialog();
                break;

            case R.id.addView:
                // matches requires the whole string to equal the text null, so a URL stored as
                // that word makes a banner tap do nothing.
                if(AppConstant.BannerAdUrl.matches("null"))
                    break;
                Utility.addClick(PurchasesActivity.this);
                break;
        }
    }

    @Override
    public void onDateSelected(String strSelectedDate)
    {
        //set text label for selected date
        tv_CustomBarDateSelected.setText(strSelectedDate);
    }

    @Override
    public void onBackPressed() {
        // Unlike the home button, this path leaves Utility.backPressed as onResume set it (false),
        // so the onStop that follows finish still runs its background handling.
        goHome();
    }
    private void goHome()
    {
        Intent homeIntent = new Intent(PurchasesActivity.this,MenuActivity.class);
        startActivity(homeIntent);
        // finish removes this screen, so going back from the menu does not return here; the next
        // visit creates a new PurchasesActivity.
        this.finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // From now on, onUserInteraction restarts the timeout.
        checkPass = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Cleared on every resume so that an earlier exit flag cannot suppress the next onStop
        // handling.
        Utility.backPressed = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//Force to landscape

        // start the service to check the login status
        SpiritsGoLoginClass myApp = (SpiritsGoLoginClass) this.getApplication();

        // wasInBackground is read and cleared here. While it is set, LoginService is started once
        // and checkPass drops to false, so touches stop restarting the timeout until the next
        // onPause.
        if (myApp.wasInBackground) {

            Log.d("StuckIssue", "Stuck 12");
            checkPass = false;
            myApp.wasInBackground = false;
            this.startService(new Intent(this, LoginService.class));
        }

        // Pairs with startActivityTransitionTimer in onStop, cancelling it whenever this screen
        // comes back.
        myApp.stopActivityTransitionTimer();
        // Each flag is cleared before navigating, so each request is acted on once; if both are
        // set, login is opened first and then the menu.
        if(Utility.GO_TO_LOGIN)//reset flag and go to login
        {
            Utility.GO_TO_LOGIN = false;
            Utility.gotoActivity(this, SpiritsGoLogin.class, true, new Bundle());
        }
        if(Utility.GO_TO_HOME)//reset flag and go to home
        {
            Utility.GO_TO_HOME = false;
            Utility.gotoActivity(this, MenuActivity.class, true, new Bundle());
        }
        Log.d("StuckIssue","Stuck 13");
    }

    /**
     * Handles the home, back and menu keys.
     * Back key returns to the home screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_HOME))
        {
            Log.d("Status", "KEYCODE_HOME");
            // Calls onStop directly, which runs super.onStop and, unless backPressed is set,
            // cancels the timeout and starts the transition timer; returning true consumes the
            // key.
            onStop();
            return true;
        }
        else if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            Log.d("Status", "KEYCODE_BACK");
            Utility.backPressed = true;
            goHome();
            return true;
        }
        else if ((keyCode == KeyEvent.KEYCODE_MENU))
        {
            Log.d("Status", "KEYCODE_MENU");
            // Consumes the menu key without navigating; setting backPressed makes the next onStop
            // skip its handling until onResume clears the flag.
            Utility.backPressed = true;
            return true;
        }

        return false;
    }

    @Override
    public void onStop()
    {

        super.onStop();
        if(!Utility.backPressed)//stop the timeout when not navigating back
        {
            // Sets the shared showAdd flag and hands timing to the application: the per-screen
            // timeout is cancelled and the application's transition timer starts, and onResume
            // stops it again.
            Utility.showAdd = true;
            hl_timeout.removeCallbacks(DoOnTimeOut);
            SpiritsGoLoginClass myApp = (SpiritsGoLoginClass) this.getApplication();
            myApp.startActivityTransitionTimer();
        }
    }
}
