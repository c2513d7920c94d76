package com.solnotor.spiritsgo.Retrofitconfig;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the notification API. The server-address setting "spirits.server", when set,
 * takes the place of its host. Answers are handed to the main thread, as Retrofit does on a device.
 */
public class APIClient {

    private static final String BASE_URL = "http://notify-api.example/api/";

    public static Retrofit getClient() {
        String server = System.getProperty("spirits.server");
        String baseUrl = server == null || server.isEmpty() ? BASE_URL : server.replaceAll("/+$", "") + "/api/";
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
