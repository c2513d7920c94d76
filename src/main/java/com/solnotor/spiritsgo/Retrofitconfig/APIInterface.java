/*
 * Declares two Retrofit POST calls relative to the base URL, each sending a raw body. The reply to
 * notify/get is converted into NotificationResponse.
 */
package com.solnotor.spiritsgo.Retrofitconfig;

import com.solnotor.spiritsgo.projo.NotificationResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIInterface {

    @POST("notify/set")
    Call<ResponseBody> NotifyPostMethod(@Body RequestBody body);

    @POST("notify/get")
    Call<NotificationResponse> GetNotifyMethod(@Body RequestBody body);
}
