/*
 * Runs the employee sales screen in landscape. It sets up a custom action bar and swaps a details
 * fragment and a void fragment in one container. It also holds a settings dialog where a server
 * address is checked, turned into an http base URL and sent through APIManager. The answer returns
 * through the shared NetworkResponseObeserver, whose update() stores the URL as BASE_URL and in
 * preferences on "success", so the OK click must come first. A Handler timeout restarts on each
 * user interaction, and onStop, onResume and the backPressed flag decide when the application's
 * transition timer starts or stops.
 */
package com.solnotor.spiritsgo.employee;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.solnotor.spiritsgo.Utility.Utility.BASE_URL;
import static com.solnotor.spiritsgo.Utility.Utility.GO_TO_HOME;
import static com.solnotor.spiritsgo.Utility.Utility.GO_TO_LOGIN;
import static com.solnotor.spiritsgo.Utility.Utility.MyPrefs;
import static com.solnotor.spiritsgo.Utility.Utility.SELECTED_DATE;
import static com.solnotor.spiritsgo.Utility.Utility.backPressed;
import static com.solnotor.spiritsgo.Utility.Utility.mainFont;
import static com.solnotor.spiritsgo.Utility.Utility.showAdd;

/**
 * Serves three roles: observer of network answers, click listener for every tab and action bar
 * view, and host for the callbacks of EmployeeFragment.
 */
public class EmployeeActivity extends AppCompatActivity implements Observer, View.OnClickListener, EmployeeFragment.OnFragmentInteractionListener {

    private FirebaseAnalytics mFirebaseAnalytics;

    private ImageButton imgb_CustomBarIcon;
    private ImageView imgb_settingsIcon;
    ImageView addView;
    private ImageView img_dateFilter, img_swtchGraph;
    private TextView tv_CustomBarDateSelected, tv_date, tv_month, tv_week,tv_details, tv_void;

    private ActionBar actionBar;
    private View customBarLayout;
    private TextView tv_CustomBarTitle;


    Handler hl_timeout;
    /**
     * Built once from Utility with this activity; it is posted to hl_timeout with the
     * Utility.TIME_DURATION delay and removed in onUserInteraction, onStop and onDestroy.
     */
    private Runnable DoOnTimeOut = Utility.startLoginService(this);
    BroadcastReceiver myReceiver;

    /**
     * Blocking full-screen dialog shown while an address check is pending; update() dismisses it
     * whatever the answer is.
     */
    private AlertDialog progressDialog;
    AlertDialog alertDialog;
    SharedPreferences sharedPreferences;

    String URL = "";
    // Dotted IPv4 address, each part 0-255
    String Reg_IPAddress = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";


    AlertDialog.Builder dialogBuilder;
    View ipPopupLayout;
    TextView popUPIpErrorStatus;
    EditText popUpURLInput;
    Button mBtnCancel, mBtnOk;


    PendingIntent pendingIntent;
    AlarmManager alarmManager;

    private EmployeesAdapter empAdapter;

    /**
     * Kept so DETAILS clicks show the same instance again and the date label can open its date
     * picker.
     */
    private EmployeeFragment empFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_employee_spiritsgo);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoEmployeeActivity", bundle);

        hl_timeout = new Handler();

        sharedPreferences = getSharedPreferences(MyPrefs, MODE_PRIVATE);

        // The shared date range restarts at the current time each time this screen is created,
        // with no picked day and no saved answer of an earlier visit.
        Utility.calendarToDate = Calendar.getInstance();
        Utility.calendarFromDate = Calendar.getInstance();
        SELECTED_DATE = null;
        sharedPreferences.edit().remove(Utility.EMPLOYEE_DATA).apply();

        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);
        customBarLayout = getSupportActionBar().getCustomView();

        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setText("Employee : Sales");
        tv_CustomBarTitle.setTextSize(22);
        Utility.overrideFonts(this, tv_CustomBarTitle, mainFont);

        tv_date = (TextView) customBarLayout.findViewById(R.id.tv_date);
        tv_month = (TextView) customBarLayout.findViewById(R.id.tv_month);
        tv_week = (TextView) customBarLayout.findViewById(R.id.tv_week);

        tv_date.setTypeface(Typeface.createFromAsset(getAssets(), mainFont));
        tv_month.setTypeface(Typeface.createFromAsset(getAssets(), mainFont));
        tv_week.setTypeface(Typeface.createFromAsset(getAssets(), mainFont));

        tv_date.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_week.setOnClickListener(this);

        tv_CustomBarDateSelected = (TextView) customBarLayout.findViewById(R.id.action_bar_selected_date);
        tv_CustomBarDateSelected.setVisibility(VISIBLE);


        tv_details = (TextView) findViewById(R.id.DETAILS);
        // Details is the tab shown first, so it starts highlighted.
        tv_details.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.selected));
        tv_details.setOnClickListener(this);

        tv_void = (TextView) findViewById(R.id.VOID);
        tv_void.setOnClickListener(this);



        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);

        imgb_settingsIcon = (ImageView) customBarLayout.findViewById(R.id.action_bar_settings);
        imgb_settingsIcon.setOnClickListener(this);

        img_dateFilter = (ImageView) customBarLayout.findViewById(R.id.action_bar_datefilter);
        img_dateFilter.setOnClickListener(this);
        img_dateFilter.setVisibility(GONE);

        img_swtchGraph = (ImageView) customBarLayout.findViewById(R.id.action_bar_graphswitch);
        img_swtchGraph.setOnClickListener(this);
        img_swtchGraph.setVisibility(View.INVISIBLE);


        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setVisibility(View.VISIBLE);
        addView.setOnClickListener(this);
        // The banner view stays only when an ad image is set; otherwise it is removed from the
        // layout.
        if(AppConstant.BannerAdImg!=null)
            Glide.with(this).load(AppConstant.BannerAdImg).into(addView);
        else
            addView.setVisibility(View.GONE);

        // The progress layout fills the whole window, and setCancelable(false) keeps the back key
        // from closing it while a request is pending.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);

        Log.d("Create Emp", "Called");

        tv_CustomBarDateSelected.setVisibility(VISIBLE);
        tv_CustomBarDateSelected.setOnClickListener(this);

        // The details fragment goes in first; the address dialog is only built here and is shown
        // later by the settings icon. The observer registered here is removed again in onDestroy.
        empFragment = new EmployeeFragment();
        replace_fragment(empFragment);
        showPopup(R.layout.pop_up_layout_spiritsgo);
        NetworkResponseObeserver.getSharedInstance().addObserver(this);


        // 60 seconds of inactivity before DoOnTimeOut runs.
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }


    /**
     * Called on each touch or key; removing the pending timeout and posting it again restarts the
     * full countdown, so it fires only after a whole quiet period.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        hl_timeout.removeCallbacks(DoOnTimeOut);
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }

    /**
     * Clears the whole back stack before adding, so at most one entry, tagged with the fragment's
     * class name, is ever on it and tab switches never pile up.
     */
    private void replace_fragment(Fragment replace_frag) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.salesContainer, replace_frag, replace_frag.getClass().getName()).addToBackStack(replace_frag.getClass().getName()).commit();
    }


    /**
     * Builds the address dialog from the given layout without showing it and keeps its views in
     * fields; because alertDialog is not cancelable, only Cancel or a successful check closes it.
     */
    public void showPopup(int layout) {

        dialogBuilder = new AlertDialog.Builder(this);

        @SuppressLint("InflateParams")

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        ipPopupLayout = layoutInflater.inflate(layout, null, false);

        popUPIpErrorStatus = ipPopupLayout.findViewById(R.id.ipErrorStatusTxt);
        popUpURLInput = ipPopupLayout.findViewById(R.id.popUpEditTextURL);
        popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        mBtnCancel = (Button) ipPopupLayout.findViewById(R.id.popUpCancelBtn);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        mBtnOk = (Button) ipPopupLayout.findViewById(R.id.popUpOk);
        mBtnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                URL = popUpURLInput.getText().toString();
                // The -1 limit keeps trailing empty parts: "host:" splits into "host" and "", so
                // an empty port is still seen below instead of being dropped.
                String[] urls = URL.split(":", -1);
                Log.d("IP", urls[0]);
                // An empty part before the first colon, as for "" or ":8080", goes straight to the
                // error branch.
                if (!TextUtils.isEmpty(urls[0])) {
                    Pattern pattern = Pattern.compile(Reg_IPAddress);
                    Matcher matcher = pattern.matcher(urls[0]);
                    if (matcher.matches()) {
                        if (URL.contains(":")) {
                            if (urls.length==2 && !TextUtils.isEmpty(urls[1])) {
                                URL = "http://" + URL + "/";
                                makeNetworkCall(URL);
                            } else {

                                // The field is tinted with the customers colour and marked with an
                                // error; no request is sent.
                                popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(EmployeeActivity.this, R.color.customers), PorterDuff.Mode.SRC_ATOP);
                                popUpURLInput.setError("Invalid IP Address");
                            }
                        } else {

                            URL = "http://" + URL + "/";
                            makeNetworkCall(URL);
                        }
                    }
                    else {
                        popUpURLInput.getBackground().setColorFilter(getResources().getColor(R.color.customers), PorterDuff.Mode.SRC_ATOP);
                        popUpURLInput.setError("Invalid IP Address");
                    }
                } else {

                    popUpURLInput.getBackground().setColorFilter(getResources().getColor(R.color.customers), PorterDuff.Mode.SRC_ATOP);

                    popUpURLInput.setError("Invalid IP Address");


                }
            }
        });


        // Before each edit the status text is hidden and the normal tint restored, clearing the
        // error look left by a failed attempt.
        popUpURLInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                popUPIpErrorStatus.setVisibility(View.GONE);
                popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(EmployeeActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dialogBuilder.setView(ipPopupLayout);
        alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
    }

    /**
     * Only a positive connectivity status sends the request, with the progress dialog shown first.
     * Otherwise a toast is shown, nothing is sent and update() gets no answer.
     */
    public void makeNetworkCall(String URL) {
        Log.d(EmployeeActivity.class.getSimpleName(), "makeNetworkCall: " + URL);
        int connectionStatus = NetworkUtil.getConnectivityStatus(this);
        if (connectionStatus > 0) {
            progressDialog.show();

            APIManager.getSharedInstance().makeStringRequest(this, URL, Utility.getServiceParams());
        } else {
            Toast.makeText(EmployeeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Shows the kept details fragment again and marks its tab selected and disabled so it
            // can't be picked twice. The single date label replaces the date, month and week
            // choices.
            case R.id.DETAILS:
                replace_fragment(empFragment);
                tv_CustomBarTitle.setText("Employee : Sales");

                tv_details.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.selected));
                tv_void.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
                tv_details.setEnabled(false);
                tv_void.setEnabled(true);
                tv_CustomBarDateSelected.setVisibility(VISIBLE);
                tv_date.setVisibility(GONE);
                tv_month.setVisibility(GONE);
                tv_week.setVisibility(GONE);

                break;

            // The void tab gets a new VoidFragment on each click and shows the date, month and
            // week choices in place of the date label.
            case R.id.VOID:
                replace_fragment(new VoidFragment());
                tv_CustomBarTitle.setText("Employee : Void");
                tv_void.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.selected));
                tv_details.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
                tv_void.setEnabled(false);
                tv_details.setEnabled(true);
                tv_CustomBarDateSelected.setVisibility(GONE);
                tv_date.setVisibility(VISIBLE);
                tv_month.setVisibility(VISIBLE);
                tv_week.setVisibility(VISIBLE);

                break;


            // backPressed is set before leaving, so the onStop that follows does not start the
            // application's transition timer.
            case R.id.action_bar_home:
                backPressed = true;
                goHome();
                break;

            // Only reachable while details is shown, since the void tab hides this label.
            case R.id.action_bar_selected_date:
                empFragment.showDatePickerDialog();
                break;

            case R.id.action_bar_settings:
                alertDialog.show();
                break;

            // The ad click is passed on only when the banner URL is not the literal text "null".
            case R.id.addView:
                if (!AppConstant.BannerAdUrl.matches("null")) {
                    Utility.addClick(this);
                }
                break;

            case R.id.tv_date:
                changeViewBackground("date");
                break;
            case R.id.tv_month:
                changeViewBackground("month");
                break;

            case R.id.tv_week:
                changeViewBackground("week");
                break;
            default:
                break;

        }
    }

    /**
     * Highlights one period label with a larger size and the employees colour and resets the other
     * two. The highlighted label is disabled so it can't be chosen again, and an unknown name
     * changes nothing.
     */
    private void changeViewBackground(String view) {


        switch (view) {
            case "date"://Highlight date

                tv_date.setTextSize(22);
                tv_week.setTextSize(20);
                tv_month.setTextSize(20);

                tv_date.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.employees));
                tv_week.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tv_month.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                tv_date.setEnabled(false);
                tv_month.setEnabled(true);
                tv_week.setEnabled(true);
                break;

            case "month"://Highlight month

                tv_month.setTextSize(22);
                tv_week.setTextSize(20);
                tv_date.setTextSize(20);

                tv_month.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.employees));
                tv_week.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tv_date.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                tv_month.setEnabled(false);
                tv_week.setEnabled(true);
                tv_date.setEnabled(true);
                break;

            case "week"://Highlight week

                tv_week.setTextSize(22);
                tv_month.setTextSize(20);
                tv_date.setTextSize(20);

                tv_week.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.employees));
                tv_month.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                tv_date.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


                tv_week.setEnabled(false);
                tv_date.setEnabled(true);
                tv_month.setEnabled(true);

                break;
        }
    }

    /**
     * Every answer from the shared NetworkResponseObeserver closes the progress dialog. A null
     * answer marks the address field with an error and leaves the dialog open. "success", in any
     * letter case, makes URL the new BASE_URL, saves it under the "URL" key and closes the dialog.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NetworkResponseObeserver) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (arg == null) {
                popUpURLInput.setError("Services not available in this address!!");
            } else {
                if (arg.toString().equalsIgnoreCase("success")) {
                    BASE_URL = URL;
                    sharedPreferences.edit().putString("URL", URL).apply();
                    alertDialog.dismiss();
                }

            }

        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    /**
     * A date already picked, held in SELECTED_DATE, wins over the date the fragment passes in;
     * onCreate clears it, so a fresh screen shows the fragment's date.
     */
    @Override
    public void onDateChangedListener(String date) {
        if (SELECTED_DATE != null)
            tv_CustomBarDateSelected.setText(SELECTED_DATE);
        else
            tv_CustomBarDateSelected.setText(date);
    }


    @Override
    public void getEmployeeAdapterInstance(EmployeesAdapter adapter) {
        this.empAdapter = adapter;
    }

    /**
     * Back always leaves for the menu screen instead of popping the fragment stack, which
     * replace_fragment keeps at one entry.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * Finishing after starting MenuActivity means a return to this screen builds it anew through
     * onCreate.
     */
    private void goHome() {
        Intent menuActivityIntent = new Intent(EmployeeActivity.this, MenuActivity.class);
        startActivity(menuActivityIntent);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Clears backPressed so a later onStop counts as leaving the app, and stops the transition
     * timer started in onStop. A return from background starts LoginService once. GO_TO_LOGIN and
     * GO_TO_HOME are reset before navigating, so each flag causes one jump.
     */
    @Override
    protected void onResume() {
        super.onResume();
        backPressed = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        SpiritsGoLoginClass application = (SpiritsGoLoginClass) getApplication();
        if (application.wasInBackground) {
            application.wasInBackground = false;
            Intent startLoginServiceIntent = new Intent(this, LoginService.class);
            startService(startLoginServiceIntent);
        }
        application.stopActivityTransitionTimer();

        if (GO_TO_LOGIN) {
            GO_TO_LOGIN = false;
            Bundle bundle = new Bundle();
            Utility.gotoActivity(EmployeeActivity.this, SpiritsGoLogin.class, true, bundle);
        }
        if (GO_TO_HOME) {
            GO_TO_HOME = false;
            Bundle bundle = new Bundle();
            Utility.gotoActivity(EmployeeActivity.this, MenuActivity.class, true, bundle);
        }
    }

    /**
     * Unregistering from the shared observer keeps answers from reaching a destroyed activity, and
     * the pending timeout is dropped as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkResponseObeserver.getSharedInstance().deleteObserver(this);
        hl_timeout.removeCallbacks(DoOnTimeOut);
    }

    /**
     * Home calls onStop directly; back and menu set backPressed so onStop skips the timer, and
     * back also goes home. These three keys are consumed, and any other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("Status", "KEYCODE_HOME");
            onStop();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("Status", "KEYCODE_BACK");
            backPressed = true;
            goHome();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.d("Status", "KEYCODE_MENU");
            backPressed = true;
            return true;
        }
        return false;
    }

    /**
     * Unless the screen is left through its own home or back paths, the stop counts as the app
     * going to background. In that case showAdd is set, the timeout is dropped and the
     * application's transition timer starts; onResume stops it again.
     */
    @Override
    public void onStop() {
        super.onStop();



        if (!backPressed) {
            showAdd = true;
            hl_timeout.removeCallbacks(DoOnTimeOut);
            ((SpiritsGoLoginClass) getApplication()).startActivityTransitionTimer();
        }
    }


}
