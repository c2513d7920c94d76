package com.solnotor.SpiritsMobility.Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.EditText;

import com.solnotor.SpiritsMobility.SpiritsMobilityActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    private static final Pattern IP_PORT = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3}):(\\d{1,5})");

    /**
     * Hides the status bar. Works before or after setContentView.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Checks that the field holds a.b.c.d:port (octets 0-255, port 1-65535). If so, stores
     * "http://a.b.c.d:port/" under "URL", opens the web app screen and finishes the activity;
     * otherwise marks the field with an error.
     */
    public static void saveIPAddress(EditText edtIPAddress, Activity activity, SharedPreferences sharedPreferences) {
        String address = edtIPAddress.getText().toString().trim();
        if (!isValidIPAddress(address)) {
            edtIPAddress.setError("Enter a valid IP address and port");
            return;
        }
        sharedPreferences.edit().putString("URL", "http://" + address + "/").apply();
        activity.startActivity(new Intent(activity, SpiritsMobilityActivity.class));
        activity.finish();
    }

    private static boolean isValidIPAddress(String address) {
        Matcher matcher = IP_PORT.matcher(address);
        if (!matcher.matches()) {
            return false;
        }
        for (int i = 1; i <= 4; i++) {
            if (Integer.parseInt(matcher.group(i)) > 255) {
                return false;
            }
        }
        int port = Integer.parseInt(matcher.group(5));
        return port > 0 && port <= 65535;
    }
}
