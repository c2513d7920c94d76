/*
 * Logs in again in the background, using the username and password stored in shared preferences,
 * and records the outcome for other screens. onCreate registers the service with the shared
 * LoginObserver and then sends the login request, and the response comes back through update. A
 * successful reply fills the static Utility session fields and the saved preferences and sets
 * Utility.GO_TO_HOME. A failed reply clears all preferences and sets Utility.GO_TO_LOGIN. In both
 * cases the service then stops itself.
 */
package com.solnotor.spiritsgo.login;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.observers.LoginObserver;
import com.solnotor.spiritsgo.projo.LoginResponseProjo;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

public class LoginService extends Service implements Observer {
    SharedPreferences sharedPreferences;


    @Override
    public void onCreate() {
        super.onCreate();

        // This is the same preferences file that the login screen writes its credentials and
        // session keys to.
        sharedPreferences = getSharedPreferences(Utility.MyPrefs, MODE_PRIVATE);
        // The service registers before making the call so that the response notification reaches
        // update.
        addObserver();
        makeLoginCall();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // API - LogIn Call with the stored credentials
    private void makeLoginCall() {
        Log.d("Makinglogin", "Reach");
        if (NetworkUtil.getConnectivityStatus(getApplicationContext()) > 0) {
            APIManager.getSharedInstance().makeCallToLoginRequest(
                    getApplicationContext(),
                    Utility.getLoginParams(sharedPreferences.getString("USERNAME", ""),
                            sharedPreferences.getString("PASSWORD", "")));

        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void addObserver() {
        LoginObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        // deleteObservers removes every observer on the shared instance, including a login screen
        // that may still be registered.
        LoginObserver.getSharedInstance().deleteObservers();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof LoginObserver) {
            if (arg == null) {
                Toast.makeText(getApplicationContext(), "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Response", arg.toString());
                parseResponse(arg.toString());
            }
        }
        // The service deregisters after any notification, so it reacts to at most one response per
        // registration.
        deleteObserver();
    }

    private void parseResponse(String response) {
        try {
            Gson gsonobj = new Gson();
            LoginResponseProjo mGson = gsonobj.fromJson(response, LoginResponseProjo.class);


            // A null status, or one of zero or less, counts as a failed login.
            if (mGson.getStatus() != null && mGson.getStatus() > 0) {

                Utility.LoginResponseProjo = mGson;
                String ipAddress = mGson.getIPAddress();
                Log.d("ipAddress", ipAddress);
                String url = "http://" + ipAddress + "/";
                Utility.BASE_URL = "http://" + ipAddress + "/";
                Utility.StoreID = "" + mGson.getStoreid();
                Utility.CorpID = "" + mGson.getCorpID();
                sharedPreferences.edit().putBoolean("IsLoggedIn", true).apply();
                sharedPreferences.edit().putString("URL", url).apply();
                sharedPreferences.edit().putString("LoginResponseProjo", response).apply();

                goToHome();

            } else {
                Toast.makeText(getApplicationContext(), mGson.getMessage(), Toast.LENGTH_SHORT).show();
                gotoLogin();

            }
        } catch (Exception e) {
            // This only records the stack trace and does not log it; the failure is handled by
            // returning to login.
            e.fillInStackTrace();
            gotoLogin();
        }
    }

    private void gotoLogin() {
        // Clearing everything also removes IsLoggedIn and the credentials, so the login screen
        // will not try to log in automatically next time.
        sharedPreferences.edit().clear().apply();
        // The flags are set only when Utility.backPressed is false and are read by code outside
        // this class.
        if(!Utility.backPressed)
            Utility.GO_TO_LOGIN = true;
        stopSelf();
    }

    private void goToHome() {

        if(!Utility.backPressed)
            Utility.GO_TO_HOME = true;

        stopSelf();
    }


    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    /**
     * stopSelf leads here, so the observer is also removed when the service ends without any
     * response.
     */
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }
}
