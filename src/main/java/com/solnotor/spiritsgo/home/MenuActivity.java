/*
 * Serves as the landscape home menu of the reporting app. On creation it restores the saved login
 * response into shared static state in Utility and works out which store or stores are active; if
 * nothing is saved it sends the user to the login screen instead. Its report tiles open the sales,
 * purchases, inventory, employee, customer and product screens, and three of them first need a
 * stored server address, otherwise showing a popup that validates an IP address and optional port.
 * Address checks and device-detail registration answer asynchronously through two shared
 * observables whose notifications arrive in update(). An inactivity handler and the application's
 * background flag start the login service after idle time or on a return from the background.
 */
package com.solnotor.spiritsgo.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.asi.AdView;
import com.solnotor.asi.Bottlecapps.common.PrefManager;
import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.spiritsgo.NotificationsActivity;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Retrofitconfig.APIClient;
import com.solnotor.spiritsgo.Retrofitconfig.APIInterface;
import com.solnotor.spiritsgo.Sales_history;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.changepassword.ChangePassword;
import com.solnotor.spiritsgo.employee.EmployeeActivity;
import com.solnotor.spiritsgo.feedback.Feedback;
import com.solnotor.spiritsgo.inventory.InventoryActivity;
import com.solnotor.spiritsgo.login.LoginService;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;
import com.solnotor.spiritsgo.login.SpiritsGoLoginClass;
import com.solnotor.spiritsgo.observers.NetworkResponseObeserver;
import com.solnotor.spiritsgo.observers.SenDeviceDetailsObserver;
import com.solnotor.spiritsgo.products.ProductsActivity;
import com.solnotor.spiritsgo.projo.LoginResponseProjo;
import com.solnotor.spiritsgo.projo.StoreDetail;
import com.solnotor.spiritsgo.purchases.PurchasesActivity;
import com.solnotor.spiritsgo.sales.SalesActivity;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Set as click listener for every tile and store-selection view. Registered as observer of the
 * network-response and device-details observables between onCreate and onDestroy.
 */
public class MenuActivity extends AppCompatActivity implements View.OnClickListener, Observer {

    RelativeLayout salesReport;
    RelativeLayout customersReport;
    RelativeLayout purchaseReport;
    RelativeLayout inventoryReport;
    RelativeLayout employeesReport;
    RelativeLayout accountsReport;
    AlertDialog.Builder dialogBuilder;
    AlertDialog.Builder devStatAlertDialog;
    /**
     * Holds the server-address popup built once by changeIpConfigPopup. The tiles that need a URL
     * show it; it closes only through Cancel with a URL stored or through a successful check in
     * update().
     */
    AlertDialog alertDialog;
    SharedPreferences sharedPreferences;
    public TextView tv_Title_ActionBar;
    private Spinner spin_title_Home_ActionBar;
    public TextView tvSelectedStore;
    /**
     * FCM registration token. It starts as the value saved by an earlier launch and is replaced
     * when the token request completes.
     */
    String DeviceID = "";
    TextView popUPIpErrorStatus;
    EditText popUpURLInput;
    String storeName = "";
    /**
     * Index of the selected store within storesNames, found in onCreate and used to preselect the
     * spinner.
     */
    int selectedStorePos = 0;
    RelativeLayout parentLayout;
    RelativeLayout relLayoutStoreList;
    List<String> storesNames;

    private ActionBar actionBar;
    private View customToolBarView;
    /**
     * Static, so one Retrofit interface is shared by all instances; each onCreate rebuilds it from
     * APIClient.
     */
    private static APIInterface apiInterface;

    /**
     * Full-screen, non-cancelable wait dialog shown while an address check runs; update() is the
     * only place that hides it.
     */
    private AlertDialog progressDialog;
    LayoutInflater inflater;
    Dialog addBannerAlertDialog;
    AlertDialog.Builder addBannerAlertBuilder;
    private WebView webViewAddBanner;
    Handler hl_timeout;
    /**
     * Built during construction with this activity as argument. onUserInteraction and onResume
     * repost it so it fires after Utility.TIME_DURATION without interaction.
     */
    private Runnable DoOnTimeOut = Utility.startLoginService(this);
    View ipPopupLayout;
    Button mBtnOk, mBtnCancel;
    boolean isInBackground;
    Dialog selectStoreDialog;
    Runnable runnableAddShow;
    int timer = 10;
    Handler handler;
    private TextView tvTimeText;
    private ImageView imgMultiStoreSelection;
    private ImageView closeBanner;
    Display display;
    private static final String YOUR_FRAGMENT_STRING_TAG = null;
    /**
     * Id of the last view passed to setActionScreen.
     */
    int screenAction = 0;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be dropped before setContentView, which runs further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoHomeActivity", bundle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SelectedStore, LoginResponseProjo, URL, USERNAME, DeviceID and the ad keys are all read
        // from the Utility.MyPrefs file, which gotoLogin clears.
        sharedPreferences = getSharedPreferences(Utility.MyPrefs, MODE_PRIVATE);
        String selectedSotres = sharedPreferences.getString("SelectedStore", null);
        Utility.selectedAllStores.clear();
        Utility.GO_TO_HOME = false;
        Utility.backPressed = true;
        String login_Response = sharedPreferences.getString("LoginResponseProjo", null);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // A missing ad key yields the four-letter text "null", not a null reference, so later code
        // always sees a non-null string here.
        AppConstant.SplashAdImg = sharedPreferences.getString("SplashAd", "null");
        AppConstant.SplashAdUrl = sharedPreferences.getString("SplashAdUrl", "null");
        AppConstant.BannerAdImg = sharedPreferences.getString("BannerAd", "null");
        AppConstant.BannerAdUrl = sharedPreferences.getString("BannerAdUrl", "null");
        // Notifications are a runtime permission only from Android 13 (API 33), so older releases
        // skip the request; code 101 marks it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS )
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS,},
                       101);
            }
        }
        // Without a saved login response the user is sent to login and the rest of setup is
        // skipped, so no layout, observers or timeout handler are created.
        if (login_Response != null) {
            Gson gson = new Gson();
            Utility.LoginResponseProjo = gson.fromJson(login_Response, LoginResponseProjo.class);
            URL = sharedPreferences.getString("URL", null);
            Utility.BASE_URL = URL;
            // Store and corp ids are kept as strings by prefixing an empty string to the numeric
            // getters.
            Utility.StoreID = "" + Utility.LoginResponseProjo.getStoreid();
            Utility.EmailID = sharedPreferences.getString("USERNAME", null);

            // The login store is added only when the shared list is empty, so a selection kept
            // from an earlier visit survives.
            if (Utility.selectedStores.size() == 0) {
                Utility.selectedStores.add(Utility.StoreID);
            }

            Utility.CorpID = "" + Utility.LoginResponseProjo.getCorpID();
            // More than one store in the login response means corporate mode with a store picker.
            // Exactly one store pins Utility.Stores to that store's id and takes its name for the
            // title.
            if (Utility.LoginResponseProjo.getStoreDetail().size() > 1) {
                Utility.IS_CORP = true;
            } else {
                Utility.IS_CORP = false;
                selectedSotres = "" + Utility.LoginResponseProjo.getStoreDetail().get(0).getStoreID();
                Utility.Stores = selectedSotres;
                Log.d("STOREID", Utility.Stores);
                storeName = Utility.LoginResponseProjo.getStoreDetail().get(0).getStorename();
            }

            // A corporate user with no saved selection gets the login's own store id as the
            // selection. A saved selection leaves Utility.Stores unchanged here.
            if (Utility.IS_CORP && selectedSotres == null) {
                selectedSotres = Utility.StoreID;
                Utility.Stores = selectedSotres;
            }
            // selectedAllStores was cleared at the top of onCreate, so after this it holds exactly
            // one entry.
            Utility.selectedAllStores.add(selectedSotres);
            Log.d("STOREID", Utility.Stores);
            Utility.hourlyDate = "";
        } else {
            gotoLogin();
            return;
        }

        storesNames = new ArrayList<String>();
        int i = 0;
        // Builds the display list in login order and records the matching store. With three stores
        // and a selection of "12" matching the second, storeName becomes its name and
        // selectedStorePos is 1. The match ignores case, and with duplicate ids the last match
        // wins.
        for (StoreDetail storeDetailItem : Utility.LoginResponseProjo.getStoreDetail()) {
            if (selectedSotres.equalsIgnoreCase("" + storeDetailItem.getStoreID())) {
                storeName = storeDetailItem.getStorename();
                selectedStorePos = i;
            }
            storesNames.add(storeDetailItem.getStorename());
            i++;
        }
        final PrefManager prefManager = new PrefManager(this);
        String refreshedToken = prefManager.getFcmToken();
        // The token arrives asynchronously, so the DeviceID read just after this call sees the
        // token saved by a previous launch, or "" on a first run. When the task succeeds, the
        // listener saves the new token to PrefManager and the preferences and overwrites DeviceID.
        // A failed task leaves all three untouched.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        } else {
                            // Get new FCM registration token
                            String token = task.getResult();
                            prefManager.setFcmToken(token);
                            DeviceID = task.getResult();
                            sharedPreferences.edit().putString("DeviceID", DeviceID).apply();
                            Log.e("alex", "token:" + token);
                        }
                    }
                });
        DeviceID = sharedPreferences.getString("DeviceID", "");
        // Sets Utility.deviceUniqueID, which makeCallToSendDeviceDetails sends as UniqueID.
        loadIMEI();

        new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("StoreId", Utility.StoreID)
                .addFormDataPart("Email", Utility.EmailID)
                .addFormDataPart("DeviceId", Utility.deviceUniqueID)
                .addFormDataPart("DeviceToken", refreshedToken)
                .addFormDataPart("DeviceTypeId", "1")
                .build();

        // Orientation is fixed before the layout is inflated; onResume requests it again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_menu_spiritsgo);
        hl_timeout = new Handler();


        actionBar = getSupportActionBar();
        actionBar.setLogo(R.mipmap.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // init must follow setContentView because it looks up views in the inflated layout. It
        // also relies on storeName and Utility.IS_CORP set above.
        init();
        addObserver();

        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        try {
            json = getAssets().open("sample.htm");
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The flag is cleared before use, so the ad screen and device-details call run once rather
        // than on every return to this menu, until something sets the flag again.
        if (Utility.showAdd) {
            Utility.showAdd = false;
            addBannerPopup();
            makeCallToSendDeviceDetails();
        }
        // Prepares the store dialog up front; store-selection clicks rebuild it before showing it.
        selectStoreDialog = Utility.configSelectStoreDialog(this, selectStoreDialog);
    }


    /**
     * Posts the body through the shared Retrofit interface without blocking. Both outcomes are
     * only logged, and nothing is returned to the caller.
     */
    public void notifications(RequestBody notifyBody) {
        Call<ResponseBody> servicesCall = apiInterface.NotifyPostMethod(notifyBody);
        servicesCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   retrofit2.Response<ResponseBody> response) {

                Log.e("Responsee", "Success");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.e("Responsee", "Failed");

            }
        });
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        hl_timeout.removeCallbacks(DoOnTimeOut);
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }

    /**
     * Both observables are shared singletons, so registration must be undone in onDestroy or the
     * finished activity keeps receiving update calls.
     */
    private void addObserver() {
        NetworkResponseObeserver.getSharedInstance().addObserver(this);
        SenDeviceDetailsObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Removing an observer that was never added, as when onCreate left for login, has no effect.
     */
    private void deleteObserver() {
        NetworkResponseObeserver.getSharedInstance().deleteObserver(this);
        SenDeviceDetailsObserver.getSharedInstance().deleteObserver(this);
    }


    /**
     * Sends whatever DeviceID holds at call time, with DeviceType "T". The reply comes back
     * through SenDeviceDetailsObserver into update(), which only hides the progress dialog for it.
     */
    private void makeCallToSendDeviceDetails() {
        Map<String, String> params = new HashMap<>();
        Log.d("FCM ID", "" + DeviceID);
        params.put("DeviceID", DeviceID);
        params.put("DeviceType", "T");
        params.put("CorpID", Utility.CorpID);
        params.put("StoreID", Utility.StoreID);
        params.put("UniqueID", Utility.deviceUniqueID);
        params.put("Email", Utility.EmailID);
        APIManager.getSharedInstance().makeCallToSendDeviceDetails(this, params);
    }

    /**
     * initializing all the UI components
     */
    private void init() {

        devStatAlertDialog = new AlertDialog.Builder(MenuActivity.this);

        devStatAlertDialog.setMessage("Will be available shortly!!!");

        devStatAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // The anonymous subclass sets its own layout and stretches its window to full screen when
        // first shown.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        };

        // Not cancelable, so Back cannot hide it while a request is pending.
        progressDialog.setCancelable(false);
        display = getWindowManager().getDefaultDisplay();

        salesReport = findViewById(R.id.home_btnSalesReport);
        salesReport.setOnClickListener(this);
        customersReport = findViewById(R.id.home_btnCustomersReport);
        customersReport.setOnClickListener(this);
        purchaseReport = findViewById(R.id.home_btnPurchasesReport);
        purchaseReport.setOnClickListener(this);
        inventoryReport = findViewById(R.id.home_btnInventoryReport);
        inventoryReport.setOnClickListener(this);
        employeesReport = findViewById(R.id.home_btnEmployeesReport);
        employeesReport.setOnClickListener(this);
        accountsReport = findViewById(R.id.home_btnAccountsReport);
        accountsReport.setOnClickListener(this);

        parentLayout = findViewById(R.id.activity_menu);
        // Builds the address popup before any tile can be clicked, since the URL-dependent tiles
        // call alertDialog.show() directly.
        changeIpConfigPopup(R.layout.pop_up_layout_spiritsgo);

        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.home_actionbar_spiritsgo);
        customToolBarView = getSupportActionBar().getCustomView();
        tv_Title_ActionBar = customToolBarView.findViewById(R.id.title_Home_ActionBar);
        spin_title_Home_ActionBar = customToolBarView.findViewById(R.id.spin_title_Home_ActionBar);
        Utility.overrideFonts(this, tv_Title_ActionBar, Utility.mainFont);
        Utility.overrideFonts(this, parentLayout, Utility.mainFont);
        // Corporate users get clickable store-selection views. Single-store users get a plain
        // title with its compound drawables removed.
        if (Utility.IS_CORP) {
            setPopModel();
        } else {
            tv_Title_ActionBar.setVisibility(View.VISIBLE);
            spin_title_Home_ActionBar.setVisibility(View.GONE);
            tv_Title_ActionBar.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Only a non-blank store name replaces the layout's default title text.
        if (storeName != null && storeName.trim().length() > 0) {
            tv_Title_ActionBar.setText(storeName);
        }
    }

    private void setSpinnerModel() {
        spin_title_Home_ActionBar.setVisibility(View.VISIBLE);
        final String storeItems[] = storesNames.toArray(new String[storesNames.size()]);
        spin_title_Home_ActionBar.setAdapter(new MyCustomAdapter(this, R.layout.spinner_layout));
        spin_title_Home_ActionBar.setSelection(selectedStorePos);
        spin_title_Home_ActionBar.setVisibility(View.VISIBLE);
        tv_Title_ActionBar.setVisibility(View.GONE);
    }

    /**
     * Draws each spinner entry, closed or in the drop-down, from storesNames by position rather
     * than from the adapter's own items.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {

        public MyCustomAdapter(@NonNull Context context, int resource) {
            super(context, resource);
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * A new row is inflated on every call and convertView is ignored, so rows are never
         * reused.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            View row = getLayoutInflater().inflate(R.layout.spinner_layout, parent, false);
            TextView label = row.findViewById(R.id.spinner_text);
            label.setText(storesNames.get(position));

            return row;
        }
    }


    /**
     * Wires the title, the multi-store icon and the hidden store text to open the store dialog.
     * The store text gets " - " and the login store id appended to its layout text.
     */
    private void setPopModel() {
        tv_Title_ActionBar.setVisibility(View.VISIBLE);
        relLayoutStoreList = findViewById(R.id.relLayoutStoreList);
        relLayoutStoreList.setVisibility(View.GONE);
        tvSelectedStore = customToolBarView.findViewById(R.id.selectStoreTxt);
        tvSelectedStore.setOnClickListener(this);
        tvSelectedStore.setVisibility(View.GONE);
        imgMultiStoreSelection = customToolBarView.findViewById(R.id.multiStoreIcon);
        imgMultiStoreSelection.setOnClickListener(this);
        Utility.overrideFonts(this, tvSelectedStore, Utility.mainFont);
        String currentStr = tvSelectedStore.getText().toString() + " - " + Utility.StoreID;
        tvSelectedStore.setText(currentStr);
        tv_Title_ActionBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All registered views share this one handler, keyed by view id.
        setActionScreen(v.getId());
    }

    private void setActionScreen(int v) {
        screenAction = v;
        // A null URL means no server address has been accepted yet. Only the sales, employees and
        // accounts tiles check it.
        String retrieve_url = sharedPreferences.getString("URL", null);

        // Each case that starts a report screen finishes this activity, so coming back recreates
        // it and reruns onCreate's setup.
        switch (v) {
            case R.id.home_btnPurchasesReport:
                Intent inte = new Intent(MenuActivity.this, PurchasesActivity.class);
                startActivity(inte);
                finish();
                break;
            // The accounts tile opens ProductsActivity.
            case R.id.home_btnAccountsReport:

                if (retrieve_url != null) {
                    Intent prod = new Intent(MenuActivity.this, ProductsActivity.class);
                    startActivity(prod);

                    finish();
                } else {
                    alertDialog.show();
                }
                break;
            case R.id.home_btnInventoryReport:
                Intent inventoryActivity = new Intent(MenuActivity.this, InventoryActivity.class);
                startActivity(inventoryActivity);
                finish();
                break;
            case R.id.home_btnSalesReport:
                Utility.backPressed = true;
                if (retrieve_url != null) {
                    Intent intServ = new Intent(MenuActivity.this, SalesActivity.class);
                    startActivity(intServ);
                    finish();
                } else {
                    alertDialog.show();
                }
                break;
            case R.id.home_btnEmployeesReport:
                if (retrieve_url != null) {
                    Intent int_Emp = new Intent(MenuActivity.this, EmployeeActivity.class);
                    startActivity(int_Emp);
                    finish();
                } else {
                    alertDialog.show();
                }
                break;
            // The customers tile opens Sales_history.
            case R.id.home_btnCustomersReport:
                Intent int_Cust = new Intent(MenuActivity.this, Sales_history.class);
                startActivity(int_Cust);
                finish();

                break;
            // Any of the three store views rebuilds the dialog before showing it, so it reflects
            // the current selection.
            case R.id.selectStoreTxt:
            case R.id.title_Home_ActionBar:
            case R.id.multiStoreIcon:
                selectStoreDialog = Utility.configSelectStoreDialog(this, selectStoreDialog);
                selectStoreDialog.show();
                break;
            case R.id.imgView_AddBanner_Cancel:
                addBannerAlertDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Called once from init; the dialog it creates is reused for every later prompt.
     */
    public void changeIpConfigPopup(int layout) {
        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        ipPopupLayout = inflater.inflate(layout, null, false);
        popUPIpErrorStatus = ipPopupLayout.findViewById(R.id.ipErrorStatusTxt);
        popUpURLInput = ipPopupLayout.findViewById(R.id.popUpEditTextURL);
        Drawable mDrawable = popUpURLInput.getBackground();
        // Tints the input underline with the primary colour. The error paths swap in the customers
        // colour, and typing restores the primary one.
        mDrawable.setColorFilter(ContextCompat.getColor(MenuActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        mBtnCancel = ipPopupLayout.findViewById(R.id.popUpCancelBtn);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup only if a URL is stored. Otherwise it shows a message
                // and stays open, so the user cannot go on without an address.
                String url = sharedPreferences.getString("URL", "").toString();
                if (url.length() != 0) {
                    alertDialog.dismiss();
                } else {
                    popUPIpErrorStatus.setText("Enter ip address");
                }
            }
        });
        mBtnOk = ipPopupLayout.findViewById(R.id.popUpOk);
        mBtnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                URL = popUpURLInput.getText().toString();
                // The stored address is dropped before validation, so after a rejected entry
                // Cancel stays blocked until a new address is accepted.
                sharedPreferences.edit().remove("URL").apply();
                String ip[] = URL.split(":", -1);
                Log.d("IP", ip[0]);


                if (!TextUtils.isEmpty(ip[0]) && Pattern.compile(Reg_IPAddress).matcher(ip[0]).matches()) {
                    if (URL.contains(":")) {
                        if (ip.length == 2 && !TextUtils.isEmpty(ip[1])) {
                            URL = "http://" + URL + "/";
                            makeNetworkCall(URL);
                        } else {
                            popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(MenuActivity.this, R.color.customers), PorterDuff.Mode.SRC_ATOP);
                            popUpURLInput.setError("Invalid IP Address");
                        }
                    } else {
                        URL = "http://" + URL + "/";
                        makeNetworkCall(URL);
                    }
                } else {
                    popUpURLInput.getBackground().setColorFilter(ContextCompat.getColor(MenuActivity.this, R.color.customers), PorterDuff.Mode.SRC_ATOP);
                    popUpURLInput.setError("Invalid IP Address");
                }
            }
        });

        popUpURLInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Editing hides the error status and resets the tint the error paths changed.
                popUPIpErrorStatus.setVisibility(View.GONE);
                Drawable mDrawable = popUpURLInput.getBackground();
                mDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialogBuilder.setView(ipPopupLayout);
        alertDialog = dialogBuilder.create();
        // Not cancelable, so neither Back nor a touch outside the popup can close it.
        alertDialog.setCancelable(false);
    }

    public void addBannerPopup() {
        // Shows the ad as a separate AdView screen rather than as a dialog.
        startActivity(new Intent(MenuActivity.this, AdView.class));

    }

    /**
     * Without connectivity only a toast appears and the popup stays open. Otherwise the progress
     * dialog stays up until update() receives the result.
     */
    public void makeNetworkCall(String VURL) {
        if (NetworkUtil.getConnectivityStatus(MenuActivity.this) > 0) {
            progressDialog.show();
            APIManager.getSharedInstance().makeStringRequest(MenuActivity.this, VURL, Utility.getServiceParams());
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void update(Observable observable, Object object) {
        // Hides the wait dialog for a notification from either observable, including ones that
        // carry no result for this screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (observable instanceof NetworkResponseObeserver) {
            // A null payload means the address did not answer with the services, so the popup
            // stays open with an error. A payload other than "success" (compared ignoring case)
            // changes nothing beyond hiding the progress dialog.
            if (object == null) {
                popUpURLInput.setError("Services not available in this address!!");
            } else if (object.toString().equalsIgnoreCase("success")) {
                // URL still holds the address built by the OK button, which becomes the base URL
                // for later calls.
                Utility.BASE_URL = URL;
                // The address is also written to a second preference file named "new". Both edits
                // use one editor, so the second apply leaves the key holding the new URL.
                SharedPreferences prefs = getSharedPreferences("new", MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("URL");
                editor.apply();
                editor.putString("URL", URL);
                editor.apply();
                sharedPreferences.edit().putString("URL", URL).apply();
                Log.e("SP", sharedPreferences.getString("URL", "").toString());
                alertDialog.dismiss();
                // Once an address is accepted, the device details are registered against it.
                makeCallToSendDeviceDetails();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; unknown ones go to the superclass.
        switch (item.getItemId()) {
            case R.id.changePwd:
                changePassword();
                break;
            case R.id.Notifications:
                notifications();
                break;
            case R.id.feedback:
                feedback();
                break;
            case R.id.logout:
                // Logout takes the same path as a missing saved login.
                gotoLogin();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    private void changePassword() {

        Intent noti = new Intent(MenuActivity.this, ChangePassword.class);
        startActivity(noti);
    }

    private void notifications() {

        Intent noti = new Intent(MenuActivity.this, NotificationsActivity.class);
        startActivity(noti);
    }

    private void feedback() {

        Intent noti = new Intent(MenuActivity.this, Feedback.class);
        startActivity(noti);
    }

    /**
     * Clears the ad constants and both the Utility.constPrefs and Utility.MyPrefs files, then
     * finishes this activity. The next onCreate therefore finds no login response and goes
     * straight back to login.
     */
    private void gotoLogin() {
        AppConstant.SplashAdImg = "";
        AppConstant.SplashAdUrl = "";
        AppConstant.BannerAdImg = "";
        AppConstant.BannerAdUrl = "";
        SharedPreferences sharedPreferences = getSharedPreferences(Utility.constPrefs, MODE_PRIVATE);
        Intent noti = new Intent(MenuActivity.this, SpiritsGoLogin.class);
        sharedPreferences.edit().clear().apply();
        this.sharedPreferences.edit().clear().apply();
        startActivity(noti);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity and finishes this menu instead of returning to the previous
        // screen.
        goToMainHome();
    }

    /**
     * Combines the flags for sticky immersive mode. Status and navigation bars are hidden, the
     * layout extends under them, and a swipe shows them only briefly.
     */
    public void hideNavigationBar() {
        int uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isInBackground = false;
        // Casts the Application to SpiritsGoLoginClass. A return from the background clears the
        // flag and starts LoginService once. The transition timer is then stopped and the
        // inactivity countdown restarted.
        SpiritsGoLoginClass app = (SpiritsGoLoginClass) getApplication();
        if (app.wasInBackground) {
            app.wasInBackground = false;
            startService(new Intent(this, LoginService.class));
        }
        app.stopActivityTransitionTimer();
        hl_timeout.removeCallbacks(DoOnTimeOut);
        hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hl_timeout != null) // null when onCreate left for the login
            hl_timeout.removeCallbacks(DoOnTimeOut);
        deleteObserver();
    }

    /**
     * Instance field initializers run at construction, so this pattern and URL are set before
     * onCreate even though declared last. Each octet accepts 0 to 255, with leading zeros allowed
     * (such as "007"); "256" fails.
     */
    String Reg_IPAddress =
            "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                    "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                    "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                    "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";


    String URL = "";

    public void loadIMEI() {
        Utility.deviceUniqueID = Utility.getDeviceUniqueID(MenuActivity.this);
        Log.e("DEVICE UNIQUEID", Utility.getDeviceUniqueID(MenuActivity.this));

        // Check if we have read phone state permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Requests the permission with code 100, but only while it is not granted and no
            // rationale is to be shown.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    private void goToMainHome() {
        Intent inte = new Intent(MenuActivity.this, HomeActivity.class);
        startActivity(inte);
        finish();
    }
}
