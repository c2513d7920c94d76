/*
 * Shows sales reports in a fullscreen landscape screen by swapping three report fragments (hourly,
 * payment, category) in one container, with action-bar buttons that send date-picker and
 * graph-switch requests to the fragment of the selected tab. On create it copies the saved login
 * and server URL from shared preferences into Utility statics, builds a settings dialog where a
 * server IP with an optional port can be entered, and registers with two shared observables. A
 * valid address starts a network call, and the reply arrives in update, which saves the URL only
 * on "success". An inactivity Runnable is posted on a Handler, restarted on each user interaction
 * and removed in onStop and onDestroy. Utility.backPressed lets onStop tell leaving for the menu
 * screen apart from going to the background.
 */
package com.solnotor.spiritsgo.sales;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.login.LoginService;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;
import com.solnotor.spiritsgo.login.SpiritsGoLoginClass;
import com.solnotor.spiritsgo.observers.NetworkResponseObeserver;
import com.solnotor.spiritsgo.observers.SenDeviceDetailsObserver;
import com.solnotor.spiritsgo.projo.LoginResponseProjo;
import com.solnotor.spiritsgo.sales.byCatagory.ByCatagoryFragment;
import com.solnotor.spiritsgo.sales.byHourly.ByHourlyFragment;
import com.solnotor.spiritsgo.sales.bypayment.ByPaymentFragment;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the three fragment listener interfaces so any report fragment can push its selected
 * date to the action bar, and Observer so network replies reach update.
 */
public class SalesActivity extends AppCompatActivity implements ByHourlyFragment.OnFragmentInteractionListener,
        ByPaymentFragment.OnFragmentInteractionListener, ByCatagoryFragment.OnFragmentInteractionListener, View.OnClickListener, Observer {

    TextView tv_byPayment, tv_byHourly, tv_byCatagory, tv_byHistory, popUPIpErrorStatus, tv_CustomBarTitle, tv_CustomBarDateSelected;
    /**
     * These hold the fragment currently shown for each tab; onClick swaps in a new instance every
     * time a tab is picked, so date and graph requests go to the fragment that is actually in the
     * container.
     */
    ByHourlyFragment byHourlyFragment;
    ByPaymentFragment byPaymentFragment;
    ByCatagoryFragment byCatagoryFragment;
    ImageButton imgb_CustomBarIcon;
    ImageView imgb_settingsIcon, img_dateFilter, addView;
    public ImageView img_swtchGraph;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;
    View customBarLayout, ipPopupLayout;
    BroadcastReceiver myReceiver;

    /**
     * Built once per instance from this activity. It runs after Utility.TIME_DURATION without user
     * interaction and is rescheduled in onUserInteraction.
     */
    private Runnable DoOnTimeOut = Utility.startLoginService(this);
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * View id of the selected tab. It starts at the hourly id to match the fragment shown in
     * onCreate, and shoDateFilter and switchGraphtype switch on it.
     */
    int salesType = R.id.tv_SalesByHourly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//to set Landscape orientation

        setContentView(R.layout.activity_sales_spiritsgo);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoSalesActivity", bundle);

        // The handler and preferences are created before setdata because setdata reads
        // sharedPreferences and onCreate later posts the timeout on the handler.
        hl_timeout = new Handler();
        sharedPreferences = getSharedPreferences(Utility.MyPrefs, Context.MODE_PRIVATE);
        setdata();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //initialize variable
        displayMetrics = new DisplayMetrics();
        //get metrics of screen
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        parentLayout = (RelativeLayout) findViewById(R.id.activity_sales);

        // Stays null when no URL has been saved yet; BASE_URL is then null until the settings
        // dialog stores one through update.
        URL = sharedPreferences.getString("URL", null);
        Utility.BASE_URL = URL;

        hourlyFragmentListener = new ByHourlyFragment.OnFragmentInteractionListener() {
            @Override
            public void onFragmentInteraction(Uri uri) {

            }

            @Override
            public void onDateSelected(String date) {
                tv_CustomBarDateSelected.setText(date);
            }
        };

        // Full-screen blocking dialog shown while a request is running. It cannot be cancelled, so
        // update is what closes it.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);

        //to enable custom view for action bar
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        customBarLayout = getSupportActionBar().getCustomView();
        customBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setTextSize(22);
        Utility.overrideFonts(this, tv_CustomBarTitle, Utility.mainFont);
        tv_CustomBarDateSelected = (TextView) customBarLayout.findViewById(R.id.action_bar_selected_date);
        tv_CustomBarDateSelected.setOnClickListener(this);
        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);
        imgb_CustomBarIcon.setVisibility(View.VISIBLE);
        imgb_settingsIcon = (ImageView) customBarLayout.findViewById(R.id.action_bar_settings);
        imgb_settingsIcon.setOnClickListener(this);
        img_dateFilter = (ImageView) customBarLayout.findViewById(R.id.action_bar_datefilter);
        img_dateFilter.setOnClickListener(this);
        img_swtchGraph = (ImageView) customBarLayout.findViewById(R.id.action_bar_graphswitch);
        img_swtchGraph.setVisibility(View.VISIBLE);
        img_swtchGraph.setOnClickListener(this);
        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setOnClickListener(this);
        addView.setVisibility(View.VISIBLE);
        // The banner is shown only when an image source is set; otherwise the view is removed from
        // the layout.
        if (AppConstant.BannerAdImg != null) {
            Glide.with(this).load(AppConstant.BannerAdImg).into(addView);
        } else {
            addView.setVisibility(View.GONE);
        }

        // In landscape the height is the short side, so a 1080-pixel-high screen gives 360 pixels
        // for each of the three tabs.
        int widthValue = displayMetrics.heightPixels / 3;

        //Initilize fragment object
        byHourlyFragment = new ByHourlyFragment();
        byPaymentFragment = new ByPaymentFragment();
        byCatagoryFragment = new ByCatagoryFragment();

        tv_byPayment = (TextView) findViewById(R.id.tv_SalesByPayment);
        tv_byPayment.setWidth(widthValue);
        tv_byPayment.setOnClickListener(this);
        tv_byPayment.setVisibility(View.VISIBLE);
        tv_byHourly = (TextView) findViewById(R.id.tv_SalesByHourly);
        tv_byHourly.setWidth(widthValue);
        tv_byHourly.setOnClickListener(this);
        tv_byHourly.setVisibility(View.VISIBLE);
        tv_byCatagory = (TextView) findViewById(R.id.tv_SalesByCatagory);
        tv_byCatagory.setWidth(widthValue);
        tv_byCatagory.setOnClickListener(this);
        tv_byCatagory.setVisibility(View.VISIBLE);
        // Builds alertDialog now so that the settings button always has a dialog to show.
        showPopup(R.layout.pop_up_layout_spiritsgo);

        // Disabling and highlighting the hourly tab matches the first fragment and stops the
        // current tab from being clicked again.
        tv_byHourly.setEnabled(false);
        tv_byHourly.setBackgroundColor(ContextCompat.getColor(this, R.color.selected));
        replace_fragment(byHourlyFragment);
        addObserver();

        Utility.overrideFonts(this, parentLayout, Utility.mainFont);


        // First inactivity countdown; onUserInteraction restarts it on every touch or key.
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }

    /**
     * Restores the session from preferences into Utility statics. With more than one store the
     * account counts as corporate and keeps the saved SelectedStore, falling back to the login
     * StoreID. With exactly one store that store's id is used. For example, a single store with id
     * 7 gives Stores and SelectedStore both equal to "7".
     */
    public void setdata() {
        String SelectedStore = sharedPreferences.getString("SelectedStore", null);
        // Cleared first so that repeated calls do not add stores again.
        Utility.selectedAllStores.clear();

        String strLoginResponseProjo = sharedPreferences.getString("LoginResponseProjo", null);
        if (strLoginResponseProjo != null) {
            LoginResponseProjo userObj = null;
            Gson gson = new Gson();
            userObj = gson.fromJson(strLoginResponseProjo, LoginResponseProjo.class);
            Utility.LoginResponseProjo = userObj;
            URL = sharedPreferences.getString("URL", null);
            Utility.BASE_URL = URL;

            Utility.StoreID = "" + Utility.LoginResponseProjo.getStoreid();
            Utility.EmailID = sharedPreferences.getString("USERNAME", null);

            // Seeded with the login store only when empty, so an earlier selection made in this
            // process is kept.
            if (Utility.selectedStores.size() == 0) {
                Utility.selectedStores.add(Utility.StoreID);
            }

            Utility.CorpID = "" + Utility.LoginResponseProjo.getCorpID();
            if (Utility.LoginResponseProjo.getStoreDetail().size() > 1) {
                Utility.IS_CORP = true;
            } else {
                Utility.IS_CORP = false;
                Utility.Stores = "" + Utility.LoginResponseProjo.getStoreDetail().get(0).getStoreID();
                SelectedStore = Utility.Stores;
                Log.d("STOREID", Utility.Stores);
            }

            if (Utility.IS_CORP) {
                if (SelectedStore == null) {
                    Utility.Stores = Utility.StoreID;
                    SelectedStore = Utility.Stores;
                }
            }
            // By this point SelectedStore is non-null in both branches, so exactly one store id is
            // added.
            Utility.selectedAllStores.add(SelectedStore);
            Log.d("STOREID", Utility.Stores);
        }
        // Runs even when no login is saved, so the device id is always refreshed.
        loadIMEI();
    }

    /**
     * Stores the device id, then asks for READ_PHONE_STATE with request code 100, but only when no
     * rationale needs to be shown first. onRequestPermissionsResult reads the id again if the
     * permission is granted.
     */
    public void loadIMEI() {
        Utility.deviceUniqueID = Utility.getDeviceUniqueID(this);
        Log.d("DEVICE UNIQUEID", Utility.getDeviceUniqueID(this));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        100);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 100: {
                // Only one permission is requested, so a grant arrives as a single-entry array.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utility.deviceUniqueID = Utility.getDeviceUniqueID(this);
                    Log.d("DEVICE UNIQUEID", Utility.getDeviceUniqueID(this));
                }
                return;
            }
        }
    }

    /**
     * Removing before posting again keeps exactly one pending timeout. A touch at time t moves the
     * deadline to t plus TIME_DURATION.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        hl_timeout.removeCallbacks(DoOnTimeOut);
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);

    }

    /**
     * Paired with deleteObserver in onDestroy so the shared observables do not keep a destroyed
     * activity.
     */
    private void addObserver() {
        NetworkResponseObeserver.getSharedInstance().addObserver(this);
        SenDeviceDetailsObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Pops the whole back stack and then adds the new fragment, so switching tabs does not build
     * up back-stack entries. Each entry and tag is named after the fragment class.
     */
    private void replace_fragment(Fragment newfragment) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.salesContainer, newfragment, newfragment.getClass().getName());
        fragmentTransaction.addToBackStack(newfragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Called by the report fragments when a date is picked, so the action bar shows the active
     * date.
     */
    @Override
    public void onDateSelected(String date) {
        tv_CustomBarDateSelected.setText(date);
    }

    /**
     * Each tab case records the tab id, sets the title, enables the other two tabs and disables
     * the chosen one. Setting switchIcon to 1 and then calling switchIcon() flips it to 0 and
     * shows the list icon, so every newly created fragment starts with that icon.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_SalesByPayment:
                salesType = view.getId();
                tv_CustomBarTitle.setText("Sales : Payment");
                tv_byPayment.setEnabled(false);
                tv_byPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.selected));
                tv_byCatagory.setEnabled(true);
                tv_byCatagory.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tv_byHourly.setEnabled(true);
                tv_byHourly.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                switchIcon = 1;
                switchIcon();
                byPaymentFragment = new ByPaymentFragment();
                replace_fragment(byPaymentFragment);
                break;

            case R.id.tv_SalesByHourly:
                salesType = view.getId();
                tv_CustomBarTitle.setText("Sales : Hour");
                tv_byPayment.setEnabled(true);
                tv_byPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tv_byCatagory.setEnabled(true);
                tv_byCatagory.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tv_byHourly.setEnabled(false);
                tv_byHourly.setBackgroundColor(ContextCompat.getColor(this, R.color.selected));
                switchIcon = 1;
                switchIcon();
                byHourlyFragment = new ByHourlyFragment();
                replace_fragment(byHourlyFragment);
                break;

            case R.id.tv_SalesByCatagory:
                salesType = view.getId();
                tv_CustomBarTitle.setText("Sales : Category");
                tv_byPayment.setEnabled(true);
                tv_byPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tv_byCatagory.setEnabled(false);
                tv_byCatagory.setBackgroundColor(ContextCompat.getColor(this, R.color.selected));
                tv_byHourly.setEnabled(true);
                tv_byHourly.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                switchIcon = 1;
                switchIcon();
                byCatagoryFragment = new ByCatagoryFragment();
                replace_fragment(byCatagoryFragment);
                break;

            // The date-filter icon and the date label both open the date picker of the current
            // tab's fragment.
            case R.id.action_bar_datefilter:
                shoDateFilter(salesType);
                break;

            case R.id.action_bar_selected_date:
                shoDateFilter(salesType);
                break;

            // Setting backPressed before leaving makes onStop skip the background timer.
            case R.id.action_bar_home:
                Utility.backPressed = true;
                gotoHome();
                break;

            case R.id.action_bar_settings:
                alertDialog.show();
                break;

            case R.id.action_bar_graphswitch:
                switchGraphtype(salesType);
                break;

            case R.id.addView:
                // The tap is handled only when the stored ad URL is not the literal text "null".
                if (!AppConstant.BannerAdUrl.matches("null")) {
                    Utility.addClick(this);
                }
                break;
        }
    }


    /**
     * Graph-icon state: 1 shows the bar-chart icon, 0 shows the list icon, and switchIcon()
     * toggles between them.
     */
    int switchIcon = 0;

    /**
     * Flips the icon first, then asks the current tab's fragment to change its view. An id that
     * matches no tab changes only the icon.
     */
    private void switchGraphtype(int SalesType) {
        switchIcon();
        switch (SalesType) {

            case R.id.tv_SalesByHourly:
                byHourlyFragment.switchGraphType();
                break;

            case R.id.tv_SalesByPayment:
                byPaymentFragment.switchGraphType();
                break;

            case R.id.tv_SalesByCatagory:
                byCatagoryFragment.switchGraphType();
                break;
        }
    }

    private void switchIcon() {
        if (switchIcon == 0) {
            switchIcon = 1;
            img_swtchGraph.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bar_chart_icon));
        } else {
            switchIcon = 0;
            img_swtchGraph.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.list_icon));
        }
    }

    /**
     * Sends the date-picker request to whichever fragment belongs to the selected tab.
     */
    private void shoDateFilter(int SalesType) {

        switch (SalesType) {
            case R.id.tv_SalesByHourly:
                byHourlyFragment.showDatePickerDialog();
                break;

            case R.id.tv_SalesByPayment:
                byPaymentFragment.showDatePickerDialog();
                break;

            case R.id.tv_SalesByCatagory:
                byCatagoryFragment.showDatePickerDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Utility.backPressed = true;
        gotoHome();
    }

    /**
     * Opens the menu screen and finishes this one, so back from the menu does not return here.
     */
    private void gotoHome() {

        Intent newIntent = new Intent(this, MenuActivity.class);
        startActivity(newIntent);
        finish();
    }


    Button mBtnCancel, mBtnOk;
    EditText popUpURLInput;
    /**
     * Holds either the saved URL or the last text typed in the dialog; update saves this value on
     * success.
     */
    String URL = "";
    String Reg_IPAddress = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    /**
     * Builds the server-address dialog once. OK validates the input and starts a request, Cancel
     * closes the dialog, and any edit clears the error styling.
     */
    public void showPopup(int layout_ID) {
        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ipPopupLayout = inflater.inflate(layout_ID, null, false);
        popUPIpErrorStatus = (TextView) ipPopupLayout.findViewById(R.id.ipErrorStatusTxt);
        popUpURLInput = (EditText) ipPopupLayout.findViewById(R.id.popUpEditTextURL);
        popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        mBtnCancel = (Button) ipPopupLayout.findViewById(R.id.popUpCancelBtn);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        mBtnOk = (Button) ipPopupLayout.findViewById(R.id.popUpOk);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                URL = popUpURLInput.getText().toString();
                String[] URLsection = URL.split(":", -1);
                Log.d("IP", URLsection[0]);
                if (!TextUtils.isEmpty(URLsection[0])) {
                    Pattern p = Pattern.compile(Reg_IPAddress);
                    Matcher m = p.matcher(URLsection[0]);

                    if (m.matches()) {
                        if (URL.contains(":")) {
                            if (URLsection.length == 2 && !TextUtils.isEmpty(URLsection[1])) {
                                URL = "http://" + URL + "/";
                                makeNetworkCall(URL);
                            } else {
                                popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(SalesActivity.this, R.color.customers), PorterDuff.Mode.SRC_ATOP);
                                popUpURLInput.setError("Invalid IP Address");
                            }

                        } else {
                            URL = "http://" + URL + "/";
                            makeNetworkCall(URL);
                        }

                    } else {
                        popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(SalesActivity.this, R.color.customers), PorterDuff.Mode.SRC_ATOP);
                        popUpURLInput.setError("Invalid IP Address");
                    }

                } else {
                    popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(SalesActivity.this, R.color.customers), PorterDuff.Mode.SRC_ATOP);
                    popUpURLInput.setError("Invalid IP Address");
                }
            }


        });

        popUpURLInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit hides the status label and resets the underline colour that a failed check
            // had set.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                popUPIpErrorStatus.setVisibility(View.GONE);
                popUpURLInput.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        dialogBuilder.setView(ipPopupLayout);
        alertDialog = dialogBuilder.create();
        // Not cancellable, so it closes only through Cancel or through a successful reply in
        // update.
        alertDialog.setCancelable(false);
    }


    /**
     * A connectivity status above zero counts as connected. The progress dialog stays up until an
     * observer callback reaches update.
     */
    public void makeNetworkCall(String url) {
        if (NetworkUtil.getConnectivityStatus(this) > 0) {
            progressDialog.show();
            APIManager.getSharedInstance().makeStringRequest(this, url, Utility.getServiceParams());
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the progress dialog for a callback from either observable. For a network reply, null
     * marks the address as unusable and "success" saves the URL to memory and preferences and
     * closes the dialog. Any other value leaves the dialog open.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (o instanceof NetworkResponseObeserver) {
            if (arg == null) {
                popUpURLInput.setError("Services not available in this address!!");
            } else if (arg.toString().equalsIgnoreCase("success")) {
                Utility.BASE_URL = URL;
                sharedPreferences.edit().putString("URL", URL).apply();
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Home runs the onStop logic directly, back goes to the menu screen, and menu is consumed
     * without action. Other keys return false, reporting them as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Status", "KEYCODE_HOME");
            onStop();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("Status", "KEYCODE_BACK");
            Utility.backPressed = true;
            gotoHome();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Status", "KEYCODE_MENU");
            Utility.backPressed = true;
            return true;
        }
        return false;
    }

    ActionBar actionBar;
    /**
     * Created in onCreate; shown by makeNetworkCall and dismissed in update.
     */
    private AlertDialog progressDialog;
    ByHourlyFragment.OnFragmentInteractionListener hourlyFragmentListener;
    Handler hl_timeout;
    RelativeLayout parentLayout;
    DisplayMetrics displayMetrics;
    SharedPreferences sharedPreferences;


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Clears backPressed so a later onStop counts as going to the background. When the app was in
     * the background it starts LoginService, and it stops the transition timer that onStop
     * started. Each navigation flag is reset before it is acted on, so it fires once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utility.backPressed = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        SpiritsGoLoginClass spiritsGoLoginClass = (SpiritsGoLoginClass) getApplication();
        if (spiritsGoLoginClass.wasInBackground) {
            spiritsGoLoginClass.wasInBackground = false;
            startService(new Intent(this, LoginService.class));
        }

       spiritsGoLoginClass.stopActivityTransitionTimer();
        if (Utility.GO_TO_LOGIN) {
            Utility.GO_TO_LOGIN = false;
            Utility.gotoActivity(this, SpiritsGoLogin.class, true, new Bundle());
        }
        if (Utility.GO_TO_HOME) {
            Utility.GO_TO_HOME = false;
            Utility.gotoActivity(this, MenuActivity.class, true, new Bundle());
        }
    }

    /**
     * Unregisters from both observables and cancels the pending timeout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkResponseObeserver.getSharedInstance().deleteObserver(this);
        SenDeviceDetailsObserver.getSharedInstance().deleteObserver(this);
        hl_timeout.removeCallbacks(DoOnTimeOut);
    }

    /**
     * Runs only when the screen is left without the back or home paths. It then marks the ad to be
     * shown, cancels the inactivity timeout and starts the app's transition timer that onResume
     * stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(!Utility.backPressed){
            Utility.showAdd=true;
            hl_timeout.removeCallbacks(DoOnTimeOut);
            ((SpiritsGoLoginClass) this.getApplication()).startActivityTransitionTimer();
        }

    }
}
