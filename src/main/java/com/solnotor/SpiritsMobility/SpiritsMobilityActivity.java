/*
 * Hosts the configured web page in a WebView and links it to native features. On creation it reads
 * the "URL" preference into AppConstant.BaseUrl and builds a reusable dialog for changing the
 * address. It then loads that URL with JavaScript enabled and WebAppInterface registered as
 * "Android". Page calls to scanBarcode and nextScreen arrive through the WebviewCallback methods.
 * A scan result goes back as JSON through callJavascriptMethod, which calls the page's scanResults
 * and, when the data is not blank, showText. A progress dialog covers each page load, and a
 * 30-second background watchdog shares the timeout and pageLoads fields with the WebViewClient.
 */
package com.solnotor.SpiritsMobility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solnotor.SpiritsMobility.Utils.Utility;
import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.spiritsgo.R;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONException;
import org.json.JSONObject;

public class SpiritsMobilityActivity extends Activity implements WebviewCallback, View.OnClickListener {
    /**
     * Only request code 2 is handled. A granted first permission starts the scanner. A denied or
     * empty result (a cancelled request gives empty arrays) shows an error dialog that just closes
     * on OK. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                } else {
                    DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    new AlertDialog.Builder(this)
                            .setTitle("Error")
                            .setMessage(R.string.no_camera_permission)
                            .setPositiveButton(android.R.string.ok, buttonListener)
                            .show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens the back-camera barcode scanner. Its listener keeps the last Barcode for
     * onSaveInstanceState and turns the raw value into {"status", "data"} JSON for the page.
     */
    private void startScan() {
        new MaterialBarcodeScannerBuilder()
                .withActivity(this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withCenterTracker()
                .withText("Scanning...")
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        barcodeResult = barcode;
                        JSONObject json = new JSONObject();
                        int status = 0;
                        String data = barcode.rawValue.toString();
                        // Empty or whitespace-only values give status 0, but scanResults still
                        // receives them; only status 1 also triggers showText. For example, "  "
                        // sends {"status":0,"data":"  "} to scanResults alone.
                        if (data.trim().length() > 0) {
                            status = 1;
                        } else {
                            status = 0;
                        }

                        try {
                            json.put("status", status);
                            json.put("data", data);
                            callJavascriptMethod("scanResults", json.toString());

                            if (status == 1) {
                                callJavascriptMethod("showText", json.toString());
                            }

                            Log.d("Scan Results", json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build()
                .startScan();
    }

    /**
     * Views of the address-change dialog, looked up from the dialog in configIPAddressChangeDialog
     * rather than from the activity layout.
     */
    Button btnIpAddressDone, btnIpAddressCancel;
    EditText edtIPAddress, edtIPAddress2, edtIPAddress3, edtIPAddress4, edtIPAddress5, edtIPAddress6;
    Dialog ipAddressDialog;
    SharedPreferences sharedPreferences;
    public static final String BARCODE_KEY = "BARCODE";

    private FirebaseAnalytics mFirebaseAnalytics;

    WebView myWebView;
    /**
     * The activity itself, used as the Context for the preferences and the exit dialog.
     */
    final Context context = this;
    ProgressDialog progreesdialog;
    ImageView ipChangeImgView, homeBtnSpiritsMobLogin, dialogueHome;
    /**
     * timeout stays true from a page start until onPageFinished, and pageLoads counts page starts.
     * Both are volatile because the watchdog thread reads them off the UI thread.
     */
    volatile boolean timeout = true;
    volatile int pageLoads;
    String barCodeResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_webview_mobility);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        sharedPreferences = context.getSharedPreferences(AppConstant.MyPrefs, MODE_PRIVATE);
        // BaseUrl is overwritten on every creation and is null when no "URL" entry exists. The web
        // view later loads whatever value this holds.
        AppConstant.BaseUrl = sharedPreferences.getString("URL", null);
        progreesdialog = new ProgressDialog(this);
        progreesdialog.setCancelable(false);
        ipChangeImgView = findViewById(R.id.ipChangeImgView);
        homeBtnSpiritsMobLogin = findViewById(R.id.homeBtnSpiritsMobLogin);
        // The dialog is built once here and afterwards only shown or hidden, so typed values stay
        // in its fields between openings.
        configIPAddressChangeDialog();
        ipChangeImgView.setOnClickListener(this);

        configureWebView();

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsMobilityActivity", bundle);

        homeBtnSpiritsMobLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainHome();
            }
        });
    }

    /**
     * Result path for a ZXing IntentIntegrator scan. parseActivityResult returns null for request
     * codes that are not its own, so unrelated results are ignored. The JSON sent to the page uses
     * the same shape as the in-app scanner's listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        JSONObject jsonObject = new JSONObject();

        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            //we have a result
            int status = 0;
            String scanContent = "";
            // A result other than OK, such as a cancelled scan, reports status 0 with empty data.
            // An OK result reports status 1 whatever its contents are.
            if (resultCode == RESULT_OK) {
                scanContent = scanningResult.getContents();
                status = 1;
            } else {
                status = 0;
            }

            try {
                jsonObject.put("status", status);
                jsonObject.put("data", scanContent);
                callJavascriptMethod("scanResults", jsonObject.toString());

                if (status == 1) {
                    callJavascriptMethod("showText", jsonObject.toString());
                }

                Log.d("Scan Results", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void goToMainHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a full-screen address dialog with a transparent background. Its Done and Cancel
     * buttons share this activity's onClick with the change icon.
     */
    public void configIPAddressChangeDialog() {
        ipAddressDialog = new Dialog(this);
        ipAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ipAddressDialog.setContentView(R.layout.ipaddress_custom_dialog_mobility);
        ipAddressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        edtIPAddress = ipAddressDialog.findViewById(R.id.edtIpAddress);
        edtIPAddress2 = ipAddressDialog.findViewById(R.id.edtIpAddress2);
        edtIPAddress3 = ipAddressDialog.findViewById(R.id.edtIpAddress3);
        edtIPAddress4 = ipAddressDialog.findViewById(R.id.edtIpAddress4);
        edtIPAddress5 = ipAddressDialog.findViewById(R.id.edtIpAddress5);
        edtIPAddress6 = ipAddressDialog.findViewById(R.id.edtIpAddress6);
        dialogueHome = ipAddressDialog.findViewById(R.id.homeBtnSpiritsMobLogin);
        // The dialog layout carries a home button with the same id, but it is hidden here; the
        // screen's own home button remains the way home.
        dialogueHome.setVisibility(View.GONE);

        // Same Enter and soft-keyboard handling as the first-run screen, except that this
        // checkIPAddress rebuilds the joined text before saving.
        edtIPAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (!event.isShiftPressed()) {
                        checkIPAddress();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    checkIPAddress();
                    return true;
                }
            }
        });
        btnIpAddressDone = ipAddressDialog.findViewById(R.id.btnIpAddressDone);
        btnIpAddressCancel = ipAddressDialog.findViewById(R.id.btnIpAddressCancel);
        btnIpAddressDone.setOnClickListener(this);
        btnIpAddressCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ipChangeImgView:
                ipAddressDialog.show();
                // The size is set after show so that the dialog window fills the screen each time
                // it opens.
                ipAddressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                break;

            case R.id.btnIpAddressCancel:
                // hide only takes the dialog off screen; the same dialog and its field contents
                // are reused on the next show.
                ipAddressDialog.hide();
                break;
            case R.id.btnIpAddressDone:
                checkIPAddress();
                break;
        }
    }

    /**
     * Joins fields 2 to 5 and the port as "a.b.c.d:port" in the first field and saves it. Unlike
     * the first-run screen, this method logs no analytics event and does not reload the page.
     */
    private void checkIPAddress() {
        edtIPAddress.setText(edtIPAddress2.getText().toString() + "." + edtIPAddress3.getText().toString() + "."
                + edtIPAddress4.getText().toString() + "." + edtIPAddress5.getText().toString() + ":" + edtIPAddress6.getText().toString());
        Utility.saveIPAddress(edtIPAddress, this, sharedPreferences);
    }

    /**
     * Shows a toast only when the device lacks the camera feature. Calls from scanBarcode have
     * already passed the same check.
     */
    public void launchScanner(View v) {
        if (isCameraAvailable()) {
            startScan();
        } else {
            Toast.makeText(this, "Rear Facing Camera Unavailable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * FEATURE_CAMERA stands for a camera facing away from the screen, which matches the
     * back-camera scanner and the toast text.
     */
    public boolean isCameraAvailable() {
        PackageManager pm = getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Stores the last scanned Barcode (null before any scan) under BARCODE_KEY, together with the
     * web view's back and forward state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(BARCODE_KEY, barcodeResult);
        myWebView.saveState(outState);
    }

    private void configureWebView() {
        myWebView = (WebView) findViewById(R.id.myWebView);
        // Clearing the cache on each creation makes the first load fetch fresh content.
        myWebView.clearCache(true);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks the load as finished so a pending watchdog does nothing, then closes the
                // progress dialog.
                timeout = false;
                progreesdialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                timeout = true;
                // Each start takes a new sequence number and captures it for its own watchdog.
                // timeout goes back to true because a load is pending again.
                final int load = ++pageLoads;
                progreesdialog.show();

                // Hide the progress dialog if the page has not finished loading after 30 seconds
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(30000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed only if no finish arrived and no newer load has
                        // begun. For example, if load 1 starts at 0 s and load 2 at 10 s, then at
                        // 30 s load 1's thread sees 1 != 2 and does nothing, leaving load 2's
                        // watchdog in charge. The dismissal is posted to the UI thread because the
                        // check runs on a background thread.
                        if (timeout && load == pageLoads) {
                            SpiritsMobilityActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    progreesdialog.dismiss();
                                }
                            });
                        }
                    }
                }).start();

            }

        });
        // Enable JavaScript and register a String method as an interface with arg 'Android'
        myWebView.post(new Runnable() {
            @Override
            public void run() {
                // post puts the load on the UI queue, so it runs after onCreate returns, using
                // BaseUrl as read from the preferences.
                myWebView.loadUrl(AppConstant.BaseUrl);
            }
        });

        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Page code calls Android.scanBarcode() or Android.nextScreen(), and WebAppInterface
        // forwards those calls to this activity's WebviewCallback methods.
        myWebView.addJavascriptInterface(new WebAppInterface(this), "Android");

    }

    /**
     * Reached from the page through WebAppInterface. With no camera feature it returns silently,
     * so the toast in launchScanner never appears on this path.
     */
    @Override
    public void scanBarcode() {
        if (myWebView != null) {
            Log.d("ScanningWebViewActivity", "Starting Scan...");
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                launchScanner(myWebView);
            }
        }
    }


    /**
     * Asks for confirmation before exiting. Yes finishes the activity; No reloads BaseUrl through
     * a post on the web view.
     */
    @Override
    public void nextScreen() {
        new AlertDialog.Builder(context)
                .setTitle("Alert")
                .setMessage("Do you want to Exit the app?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Stop the activity
                        finish();
                    }

                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Reload the start page
                        myWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                myWebView.loadUrl(AppConstant.BaseUrl);
                            }
                        });
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Opens the first-run address screen on top of this one without finishing it. That screen
     * forwards straight to a new SpiritsMobilityActivity whenever a "URL" preference exists.
     */
    @JavascriptInterface
    public void performClick() {
        startActivity(new Intent(this, InitIPAddressActivity.class));
    }

    /**
     * Can be called from any thread, because the load is posted to the UI thread. Nothing happens
     * when the web view has not yet been set up.
     */
    public void callJavascriptMethod(final String methodName, final String jsonResponse) {
        if (myWebView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON text becomes the literal argument, so the page runs, for example,
                    // scanResults({"status":1,"data":"123"}) and receives an object.
                    myWebView.loadUrl("javascript:" + methodName + "(" + jsonResponse + ")");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back walks the web history first. Only when none is left does the activity finish and open
     * HomeActivity.
     */
    @Override
    public void onBackPressed() {
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
            goToMainHome();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The last result from the in-app scanner, written into the saved instance state.
     */
    private Barcode barcodeResult;

    private static final int ZBAR_SCANNER_REQUEST = 0;

}
