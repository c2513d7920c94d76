package com.solnotor.spiritsgo.Retrofitconfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the notification API. The server-address setting "spirits.server", when set,
 * takes the place of its host.
 */
public class APIClient {

    private static final String BASE_URL = "http://notify-api.example/api/";

    public static Retrofit getClient() {
        String server = System.getProperty("spirits.server");
        String baseUrl = server == null || server.isEmpty() ? BASE_URL : server.replaceAll("/+$", "") + "/api/";
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
