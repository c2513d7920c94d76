/*
 * Sends a POST request to Utility.WHATS_NEW_ADS and relays its outcome to WhatsNewObserver.
 * makeCallToWhatsnew fills a RequestData through whatsNewRequest and fires it. The success and
 * error callback names handed to the library match WhatsnewResponseSuccess and
 * WhatsnewResponseError, which post the response, or null on error, to every observer.
 */
package com.solnotor.asi.Utility;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solnotor.asi.Observers.WhatsNewObserver;
import com.brisarix.ciplapimanagementlibrary.RequestData;

import java.util.Map;

public class APIManager {

    private static APIManager self;

    private static Context context;
    private static ResponseInterface responseInterface;

    public static APIManager getSharedInstance(){

        if(self == null){
            self = new APIManager();
        }

        return self;
    }

    private APIManager(){

    }

    /**
     * Gives the library the callback names and this instance as the target; the request goes
     * uncached to the fixed WHATS_NEW_ADS URL.
     */
    private RequestData whatsNewRequest(Context context, Map<String,String> data,String success,String fail,Object targetObject,boolean isCacheable,int method,boolean showLoader){
        RequestData requestData = new RequestData(context);
        requestData.data = data;
        requestData.onErrorCallback = fail;
        requestData.onSuccessCallback = success;
        requestData.targetObject = this;
        requestData.requestType = method;
        requestData.requestUrl = Utility.WHATS_NEW_ADS;
        requestData.shouldCache = false;
        requestData.showLoader = showLoader;
        return requestData;
    }

    public void makeCallToWhatsnew(Context viewContext, Map<String,String> values){
        // The application context stays in a static field until the next call replaces it.
        APIManager.context = viewContext.getApplicationContext();
        RequestData data = whatsNewRequest(viewContext,values,"WhatsnewResponseSuccess",
                "WhatsnewResponseError",this,false, Request.Method.POST,false);


        
        Log.d("", "WhatsNew Tag");
        data.makeRequestForJsonObjResponse("WhatsNew");
    }


    public void WhatsnewResponseSuccess(Object response){
        Log.d("Response Success",response.toString());
        WhatsNewObserver.getSharedInstance().raiseNotification(response);


    }

    /**
     * Observers receive null here, so they must treat a null argument as a failed request.
     */
    public void WhatsnewResponseError(VolleyError error){
        Log.d("ERROR",String.valueOf(error.getLocalizedMessage()));
        WhatsNewObserver.getSharedInstance().raiseNotification(null);

    }

}
