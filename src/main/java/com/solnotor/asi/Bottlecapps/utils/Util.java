/*
 * Reads a per-device identifier from the system secure settings through the context's content
 * resolver.
 */
package com.solnotor.asi.Bottlecapps.utils;

import android.content.Context;
import android.provider.Settings;

public class Util {

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
