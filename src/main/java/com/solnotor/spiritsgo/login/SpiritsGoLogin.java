/*
 * Runs the login screen, which validates an email and password, requires the terms checkbox and
 * posts the credentials through APIManager. The activity registers with the shared LoginObserver
 * just before each request and removes all observers once a response arrives. While the request is
 * pending, a full-screen dialog that the user cannot cancel blocks input. A successful reply is
 * saved to shared preferences and to static Utility fields, and the screen then opens
 * MenuActivity. If a previous session is marked IsLoggedIn, the screen pre-fills the saved
 * credentials and logs in again automatically.
 */
package com.solnotor.spiritsgo.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.observers.LoginObserver;
import com.solnotor.spiritsgo.projo.LoginResponseProjo;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class SpiritsGoLogin extends AppCompatActivity implements Observer {

    /**
     * The analytics instance is used once, to log a screen event with an empty bundle.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    Button login_btn;
    SharedPreferences sharedPreferences, constantPreferences;
    AlertDialog progressDialog;
    EditText login_username, login_password;
    TextView login_forgot_pass, login_terms_cond_link;
    Button login_register_btn;
    CheckBox login_check;

    ImageView imageView, homeBtnSpiritsLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView adds content, so this call has to
      // come first.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoLoginActivity", bundle);
        //Removing notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_login_spiritsgo);

        sharedPreferences = getSharedPreferences(Utility.MyPrefs, MODE_PRIVATE);
        constantPreferences = getSharedPreferences(Utility.constPrefs, MODE_PRIVATE);
        // The dialog must exist before the automatic login in the IsLoggedIn branch, because
        // makeLoginCall shows it.
        initializeProgressDialog();
        Utility.showAdd = true;
        // The null default means a missing key and an empty stored string both leave the fields
        // blank.
        String rememberedUsername = sharedPreferences.getString("USERNAME", null);
        String rememberedPassword = sharedPreferences.getString("PASSWORD", null);
        imageView = (ImageView) findViewById(R.id.imageView);

        login_username = (EditText) findViewById(R.id.login_username);
        login_password = (EditText) findViewById(R.id.login_password);

        if (rememberedUsername != null && rememberedUsername.length() > 0) {
            login_username.setText(rememberedUsername);
        }

        if (rememberedPassword != null && rememberedPassword.length() > 0) {
            login_password.setText(rememberedPassword);
        }

        login_forgot_pass = (TextView) findViewById(R.id.login_forgot_pass);
        login_btn = (Button) findViewById(R.id.login_btn);
        homeBtnSpiritsLogin = (ImageView) findViewById(R.id.homeBtnSpiritsLogin);

        login_register_btn = (Button) findViewById(R.id.login_register_btn);
        login_check = (CheckBox) findViewById(R.id.login_check);
        // The preferences are cleared first, but the credentials were already copied into the
        // fields above, so makeLoginCall still sends them. A successful login writes them back,
        // while a failure leaves nothing stored. Checking the box marks the terms as already
        // accepted.
        if (sharedPreferences.getBoolean("IsLoggedIn", false)) {
            sharedPreferences.edit().clear().apply();
            login_check.setChecked(true);
            makeLoginCall();

        }

        login_terms_cond_link = (TextView) findViewById(R.id.login_terms_cond_link);

        // The checkbox label is blanked because the agreement text is shown in the separate
        // underlined link.
        login_check.setText("");
        login_terms_cond_link.setText("I Agree to Terms & Conditions");
        // OR-ing in the underline flag keeps whatever paint flags the view already has.
        login_terms_cond_link.setPaintFlags(login_terms_cond_link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        login_terms_cond_link.setClickable(true);

        // Listen to the onclick of the textview
        login_terms_cond_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Initiate Activity
                Uri uri = Uri.parse("http://company.example/privacypolicy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        login_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // Opens the registration page in a browser.
        login_register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://203.0.113.10/spiritsgo"));
                startActivity(intent);
            }
        });

        // Validation runs before the terms check, so a field error shows up even if the box is
        // unchecked.
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    if (login_check.isChecked()) {
                        makeLoginCall();
                    } else {
                        Toast.makeText(SpiritsGoLogin.this, "Please accept terms & conditions", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        homeBtnSpiritsLogin.setOnClickListener(view -> goToMainHome());
    }

    /**
     * Checks stop at the first failure and put the error on the matching field. For example, an
     * empty username or one of only spaces gets "Please enter email id". A username that
     * Utility.isValidEmail rejects gets "Please enter valid email id". A password made only of
     * spaces counts as empty.
     */
    private boolean checkValidation() {
        String getEmailId = login_username.getText().toString().trim();
        String getPassword = login_password.getText().toString();


        if (getEmailId == null ||
                getEmailId.trim().length() == 0) {
            login_username.setError("Please enter email id");
            return false;
        }
        if (getEmailId != null && !Utility.isValidEmail(getEmailId)) {
            login_username.setError("Please enter valid email id");
            return false;
        } else if (getPassword == null || getPassword.trim().length() == 0) {
            login_password.setError("Please enter password");
            return false;
        }

        return true;
    }

    // API - LogIn Call with the entered credentials
    private void makeLoginCall() {
        // A connectivity status above zero counts as connected; otherwise no request is made and
        // no dialog is shown.
        if (NetworkUtil.getConnectivityStatus(this) > 0) {
            progressDialog.show();
            // The activity registers before the request so the response notification cannot arrive
            // before it is listening. Both fields are trimmed here, which matches the trimmed
            // values saved on success.
            addObserver();
            APIManager.getSharedInstance().makeCallToLoginRequest(
                    SpiritsGoLogin.this,
                    Utility.getLoginParams(login_username.getText().toString().trim(),
                            login_password.getText().toString().trim()));
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void initializeProgressDialog() {
        // The dialog fills the screen with its own layout and blocks the UI until update dismisses
        // it.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        };
        // Because the dialog cannot be cancelled, only a response notification closes it.
        progressDialog.setCancelable(false);
    }

    private void addObserver() {
        LoginObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        // This removes every observer on the shared instance, not just this activity, so a
        // registered LoginService is detached as well.
        LoginObserver.getSharedInstance().deleteObservers();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof LoginObserver) {
            // The dialog is dismissed before parsing because a successful parse calls finish
            // through goToHome.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (arg == null) {
                Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Response", arg.toString());
                parseResponse(arg.toString());
            }
        }
        // The activity deregisters after any notification, so every login attempt registers again
        // through makeLoginCall.
        deleteObserver();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void parseResponse(String response) {
        try {
            Gson gsonobj = new Gson();
            String ipAddress;
            // Gson returns null for an empty response, and the null mGson then fails on getStatus
            // and is handled by the catch block below.
            LoginResponseProjo mGson = gsonobj.fromJson(response, LoginResponseProjo.class);


            // Success requires a non-null status greater than zero. Any other status shows the
            // server message and leaves the user on this screen without clearing preferences.
            if (mGson.getStatus() != null && mGson.getStatus() > 0) {

                Utility.LoginResponseProjo = mGson;
                ipAddress = mGson.getIPAddress();
                Log.d("ipAddress", ipAddress);
                String url = "http://" + ipAddress + "/";
                Utility.BASE_URL = url;

                sharedPreferences.edit().putString("URL", Utility.BASE_URL).apply();

                Utility.StoreID = "" + mGson.getStoreid();
                Utility.CorpID = "" + mGson.getCorpID();
                sharedPreferences.edit().putBoolean("IsLoggedIn", true).apply();
                // These keys are the ones LoginService and onCreate read back for the automatic
                // login.
                sharedPreferences.edit().putString("USERNAME", login_username.getText().toString().trim()).apply();
                sharedPreferences.edit().putString("PASSWORD", login_password.getText().toString().trim()).apply();
                sharedPreferences.edit().putString("URL", Utility.BASE_URL).apply();
                sharedPreferences.edit().putString("LoginResponseProjo", response).apply();

                // Only the first ad entry is used. Each of the four keys is written only when its
                // value is non-null and non-empty as a string, so a missing value leaves any
                // earlier stored value in place.
                if (mGson.getAdImage() != null && mGson.getAdImage().size() > 0) {
                    if (mGson.getAdImage().get(0).getSplashAdImage() != null && mGson.getAdImage().get(0).getSplashAdImage().toString().length() > 0) {
                        sharedPreferences.edit().putString("SplashAd", mGson.getAdImage().get(0).getSplashAdImage().toString()).apply();
                    }

                    if (mGson.getAdImage().get(0).getSplashAdImageUrlTarget() != null && mGson.getAdImage().get(0).getSplashAdImageUrlTarget().toString().length() > 0) {
                        sharedPreferences.edit().putString("SplashAdUrl", mGson.getAdImage().get(0).getSplashAdImageUrlTarget().toString()).apply();
                    }

                    if (mGson.getAdImage().get(0).getBannerAdImage() != null && mGson.getAdImage().get(0).getBannerAdImage().toString().length() > 0) {
                        sharedPreferences.edit().putString("BannerAd", mGson.getAdImage().get(0).getBannerAdImage().toString()).apply();
                    }

                    if (mGson.getAdImage().get(0).getBannerAdImageUrlTarget() != null && mGson.getAdImage().get(0).getBannerAdImageUrlTarget().toString().length() > 0) {
                        sharedPreferences.edit().putString("BannerAdUrl", mGson.getAdImage().get(0).getBannerAdImageUrlTarget().toString()).apply();
                    }
                }

                goToHome();

            } else {
                Toast.makeText(getApplicationContext(), mGson.getMessage(), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // A parse or field error only logs and shows a generic message; preferences already
            // written above stay written.
            Log.d("LoginException", "" + e.toString());
            e.fillInStackTrace();
            Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * finish removes the login screen from the back stack after opening HomeActivity.
     */
    private void goToMainHome(){
        startActivity(new Intent(SpiritsGoLogin.this, HomeActivity.class));
        finish();
    }

    /**
     * The login activity finishes, so Back from MenuActivity does not return to the login form.
     */
    private void goToHome() {
        Intent loginActivity = new Intent(SpiritsGoLogin.this, MenuActivity.class);
        startActivity(loginActivity);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and HomeActivity is then started, so Back always leads to
        // the main home screen.
        super.onBackPressed();
        goToMainHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregistering here keeps the shared LoginObserver from notifying a destroyed activity
        // whose request is still pending.
        deleteObserver();
    }
}
