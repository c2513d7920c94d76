package com.solnotor.asi.Bottlecapps.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Firebase messaging token in shared preferences.
 */
public class PrefManager {
    private static final String PREF_NAME = "BottlecappsPrefs";
    private static final String KEY_FCM_TOKEN = "FcmToken";

    private SharedPreferences sharedPreferences;

    public PrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Empty until a token is stored, never null.
     */
    public String getFcmToken() {
        return sharedPreferences.getString(KEY_FCM_TOKEN, "");
    }

    public void setFcmToken(String token) {
        sharedPreferences.edit().putString(KEY_FCM_TOKEN, token).apply();
    }
}
