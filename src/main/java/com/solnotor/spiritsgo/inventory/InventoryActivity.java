/*
 * Hosts the inventory screens as fragments (Value, Search, History) swapped into one container,
 * with a custom action bar whose icons, together with the tab labels, all route through onClick.
 * Each tab click replaces the fragment, sets the bar title, highlights its label and adjusts the
 * graph-switch and banner icons. An idle-timeout runnable is posted in onCreate, restarted on
 * every user interaction and cancelled on destroy or when the activity stops. The static
 * Utility.backPressed flag separates in-app navigation from leaving the app: it is set before
 * going to the menu, cleared in onResume, and checked in onStop before the application's
 * transition timer starts.
 */
package com.solnotor.spiritsgo.inventory;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.inventory.history.InventoryHistoryFragment;
import com.solnotor.spiritsgo.inventory.search.InventorySearchFragment;
import com.solnotor.spiritsgo.login.SpiritsGoLoginClass;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class InventoryActivity extends AppCompatActivity implements Observer, InventoryValueFragment.OnFragmentInteractionListener, InventoryHistoryFragment.OnFragmentInteractionListener, View.OnClickListener
{
    ActionBar actionBar;
    InventoryHistoryFragment inventoryHistoryFragment;
    InventoryValueFragment inventoryValueFragment;
    InventorySearchFragment inventorySearchFragment;
    SharedPreferences sharedPreferences;
    int selectedOption;
    TextView tv_CustomBarTitle, tv_CustomBarDateSelected;
    View customBarLayout;
    ImageButton imgb_CustomBarIcon;
    ImageView imgb_settingsIcon, img_dateFilter,img_swtchGraph, addView;
    Button mBtnOk, mBtnCancel;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    TextView tv_Value, tv_Search, tv_History;
    RelativeLayout.LayoutParams params;
    Display displayMetrics;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    BroadcastReceiver myReceiver;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Runnable DoOnTimeOut;
    Handler hl_timeout;

    public InventoryActivity() {
        // Built once per activity instance, so the same runnable object can later be removed from
        // and re-posted to the handler.
        this.DoOnTimeOut = Utility.startLoginService(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_spiritsgo);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = getSharedPreferences(Utility.MyPrefs, MODE_PRIVATE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(InventoryActivity.this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoInventoryActivity", bundle);
        hl_timeout = new Handler();
        actionBar = getSupportActionBar();
        // Setting only DISPLAY_SHOW_CUSTOM clears the default title and home icon, so only the
        // custom layout shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)));

        customBarLayout = getSupportActionBar().getCustomView();
        customBarLayout.setBackgroundColor(ContextCompat.getColor(InventoryActivity.this, R.color.colorPrimary));
        //Actionbar Title
        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setTextSize(22.0f);
        tv_CustomBarTitle.setText("Inventory : Value");
        Utility.overrideFonts(this, tv_CustomBarTitle, Utility.mainFont);
        tv_CustomBarDateSelected = (TextView) customBarLayout.findViewById(R.id.action_bar_selected_date);
        tv_CustomBarDateSelected.setOnClickListener(this);
        tv_CustomBarDateSelected.setVisibility(View.GONE);

        //Actionbar Icon
        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);

        imgb_settingsIcon = (ImageView) customBarLayout.findViewById(R.id.action_bar_settings);
        imgb_settingsIcon.setOnClickListener(this);

        img_dateFilter = (ImageView) customBarLayout.findViewById(R.id.action_bar_datefilter);
        img_dateFilter.setOnClickListener(this);

        img_swtchGraph = (ImageView) customBarLayout.findViewById(R.id.action_bar_graphswitch);
        img_swtchGraph.setOnClickListener(this);
        img_swtchGraph.setVisibility(View.VISIBLE);

        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setVisibility(View.VISIBLE);
        addView.setOnClickListener(this);

        // Without a banner image the banner view is removed from the bar layout; otherwise Glide
        // loads the image into it asynchronously.
        if (AppConstant.BannerAdImg != null)
            Glide.with(InventoryActivity.this).load(AppConstant.BannerAdImg).into(addView);
        else
            addView.setVisibility(View.GONE);

        tv_Value = findViewById(R.id.INVENTORY);
        tv_Value.setOnClickListener(this);

        tv_Search = findViewById(R.id.INVENTORY_SEARCH);
        tv_Search.setOnClickListener(this);

        tv_Value.setBackgroundColor(ContextCompat.getColor(InventoryActivity.this, R.color.selected));
        tv_Value.setEnabled(true);

        tv_History = findViewById(R.id.INVENTORY_HISTORY);
        tv_History.setOnClickListener(this);
        // The History label is hidden, so from the tab row users can only switch between Value and
        // Search.
        tv_History.setVisibility(View.GONE);

        // Value is the starting tab, which matches the fragment shown below.
        selectedOption = tv_Value.getId();

        inventoryValueFragment = new InventoryValueFragment();
        // Also published through a static Utility field, so other code can reach this same
        // fragment instance.
        Utility.inventoryValueFragment = inventoryValueFragment;
        inventorySearchFragment = new InventorySearchFragment();
        // All three fragments are created once here and reused on every tab switch, so each
        // fragment object survives between visits.
        inventoryHistoryFragment = new InventoryHistoryFragment();

        replace_fragment(inventoryValueFragment);

        // The timeout runnable fires after 60 s with no interaction.
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Removing before re-posting keeps at most one pending timeout, so each touch or key press
        // restarts the full countdown instead of adding another.
        hl_timeout.removeCallbacks(DoOnTimeOut);
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }

    @Override
    public void onBackPressed() {
        // Back always leaves for the menu and never pops the fragment back stack.
        goToHome();
    }

    private void goToHome() {
        Intent intent = new Intent(InventoryActivity.this, MenuActivity.class);
        // CLEAR_TOP brings an existing MenuActivity forward and removes activities above it;
        // finish() then drops this screen in any case.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Empties the whole back stack before adding the new fragment, so the stack holds at most one
     * entry; the fragment's class name serves as both tag and back-stack name.
     */
    private void replace_fragment(Fragment replace) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.inventoryContainer, replace, replace.getClass().getName())
                .addToBackStack(replace.getClass().getName()).commit();
    }

    @Override
    public void onClick(View view)
    {
        // Each tab case sets the title, the highlight and which labels are clickable; the current
        // tab's label is disabled so tapping it again does nothing.
        switch (view.getId())
        {
            case R.id.action_bar_home:
                Utility.backPressed = true;
                goToHome();
                break;

            case R.id.action_bar_selected_date:
                // The date picker always belongs to the Value fragment, whichever tab is showing.
                inventoryValueFragment.showDatePickerDialog();
                break;

            case R.id.INVENTORY:
                replace_fragment(inventoryValueFragment);
                tv_CustomBarTitle.setText("Inventory : Value");
                img_swtchGraph.setVisibility(View.VISIBLE);
                params = (RelativeLayout.LayoutParams) addView.getLayoutParams();
                // A value of 0 removes the right-align rule that the Search case adds, and the
                // banner then sits at its default place offset by a 40 px left margin.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.setMargins(40, 0, 0, 0);
                addView.setLayoutParams(params);


                tv_Value.setBackgroundColor(ContextCompat.getColor(InventoryActivity.this, R.color.selected));
                tv_Search.setBackgroundColor(Color.TRANSPARENT);
                tv_History.setBackgroundColor(Color.TRANSPARENT);

                tv_Search.setEnabled(true);

                tv_Value.setEnabled(false);
                tv_History.setEnabled(false);


                break;

            case R.id.INVENTORY_SEARCH:
                replace_fragment(inventorySearchFragment);
                img_swtchGraph.setVisibility(View.GONE);
                tv_CustomBarTitle.setText("Inventory : Search Product");

                params = (RelativeLayout.LayoutParams) addView.getLayoutParams();
                // Pins the banner to the right edge; the Value case undoes this, and the History
                // case leaves whatever rule the previous tab set.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                addView.setLayoutParams(params);

                tv_Value.setBackgroundColor(Color.TRANSPARENT);
                tv_History.setBackgroundColor(Color.TRANSPARENT);
                tv_Search.setBackgroundColor(ContextCompat.getColor(InventoryActivity.this, R.color.selected));

                tv_Search.setEnabled(false);


                tv_Value.setEnabled(true);
                tv_History.setEnabled(true);

                break;

            case R.id.INVENTORY_HISTORY:
                tv_CustomBarTitle.setText("Inventory : History");
                tv_Value.setBackgroundColor(Color.TRANSPARENT);
                tv_Search.setBackgroundColor(Color.TRANSPARENT);
                tv_History.setBackgroundColor(getResources().getColor(R.color.selected));
                tv_History.setEnabled(false);

                tv_Value.setEnabled(true);
                tv_Search.setEnabled(true);
                img_swtchGraph.setVisibility(View.GONE);
                replace_fragment(inventoryHistoryFragment);
                break;

            case R.id.action_bar_graphswitch:
                // The icon is visible only while the Value tab is shown, and it acts on the Value
                // fragment.
                inventoryValueFragment.switchGraphType();
                break;

            case R.id.addView:
                // String.matches takes a regex, so the click is ignored only when the URL is
                // exactly the text null.
                if (!AppConstant.BannerAdUrl.matches("null"))
                    Utility.addClick(this);
                break;
        }
        // Runs after every case, so an action-bar icon click also overwrites the stored selection.
        selectedOption = view.getId();
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onDateSelected(String selectedDate) {
        // The label was hidden in onCreate, and this method changes only its text, not its
        // visibility.
        tv_CustomBarDateSelected.setText(selectedDate);
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each return to the foreground, so a later stop that does not pass through the
        // home icon or back key is treated as leaving the app.
        Utility.backPressed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout so it cannot run after the activity is destroyed.
        hl_timeout.removeCallbacks(DoOnTimeOut);
    }

    //Handles Home, Back and Menu key presses
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Returning true for these three keys consumes them, so the default handling does not run;
        // any other key returns false.
        if ((keyCode == KeyEvent.KEYCODE_HOME)) {
            //Home key press is handled here
            Log.d("Status", "KEYCODE_HOME");
            // Runs the stop handling directly; with backPressed false it cancels the timeout and
            // starts the transition timer.
            onStop();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Back button is pressed here
            Log.d("Status", "KEYCODE_BACK");
            // Set before leaving so the onStop that follows skips the app-exit handling.
            Utility.backPressed = true;
            goToHome();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU) {
            //Menu button is pressed here
            Log.d("Status", "KEYCODE_MENU");
            Utility.backPressed = true;
            return true;
        }

        return false;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only when the stop was not caused by in-app navigation: sets Utility.showAdd, cancels
        // the idle timeout and starts the application's transition timer. The cast requires the
        // application class to be SpiritsGoLoginClass.
        if (!Utility.backPressed) {
            Utility.showAdd = true;
            hl_timeout.removeCallbacks(DoOnTimeOut);
            ((SpiritsGoLoginClass) this.getApplication()).startActivityTransitionTimer();
        }
    }

}
