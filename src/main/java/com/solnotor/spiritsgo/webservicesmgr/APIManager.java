/*
 * Routes the app's server calls through one shared instance. Each public make… method records the
 * caller's context and fills a RequestData from the companion library with a URL, POST, the
 * parameter map and the names of a success and an error method of this class. It then starts a
 * JSON-object or string request with a short tag. Each named handler forwards the outcome to one
 * observer singleton per feature: the response, or in two cases a fixed "success" string, on
 * success, and null on failure. Listeners therefore tell failure apart by null. The private
 * builders differ mainly in the URL they set.
 */
package com.solnotor.spiritsgo.webservicesmgr;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solnotor.spiritsgo.interfaces.ResponseInterface;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.observers.ByCategoryObserver;
import com.solnotor.spiritsgo.observers.ByHistoryObserver;
import com.solnotor.spiritsgo.observers.ByHourlyObserver;
import com.solnotor.spiritsgo.observers.ByPaymentObserver;
import com.solnotor.spiritsgo.observers.ChangePasswordObserver;
import com.solnotor.spiritsgo.observers.EmpDetailsObserver;
import com.solnotor.spiritsgo.observers.FeaturedAdObserver;
import com.solnotor.spiritsgo.observers.FeedbackObserver;
import com.solnotor.spiritsgo.observers.LoginObserver;
import com.solnotor.spiritsgo.observers.NetworkResponseObeserver;
import com.solnotor.spiritsgo.observers.NotificationObserver;
import com.solnotor.spiritsgo.observers.ProductsObserver;
import com.solnotor.spiritsgo.observers.PurchaseObserver;
import com.solnotor.spiritsgo.observers.SalesObserver;
import com.solnotor.spiritsgo.observers.SearchObserver;
import com.solnotor.spiritsgo.observers.SenDeviceDetailsObserver;
import com.solnotor.spiritsgo.observers.WhatsNewObserver;
import com.brisarix.ciplapimanagementlibrary.RequestData;

import java.util.Iterator;
import java.util.Map;

/**
 * The only per-request state kept between calls is the last context and the two RequestData fields
 * netWork and empReqData. All other request settings are rebuilt on each call.
 */
public class APIManager {

    /**
     * Every public request method except makeStringRequest overwrites this before building its
     * request, so it always holds the most recent caller's context. Each method then passes it
     * straight into its builder.
     */
    private static Context context;
    /**
     * Set by getSharedInstance. The private constructor keeps other code from creating further
     * instances.
     */
    private static APIManager self = null;
    private static ResponseInterface responseInterface;
    /**
     * Keeps the last employee-details request referenced after makeCallToRequestEmployee returns.
     * It is replaced on each call.
     */
    RequestData empReqData;

    private APIManager() {
    }

    /**
     * The first call creates the instance, and later calls return that same object unchanged.
     */
    public static APIManager getSharedInstance() {
        if (self == null) {
            self = new APIManager();
        }
        return self;
    }

    /**
     * This is the only builder that uses its object argument as the callback target and honours
     * cacheResponse. The URL is the fixed base address followed by Utility.Service_Loc, the same
     * URL getRequestDataForLoginAPI produces.
     */
    private RequestData getRequestData(Context context, Map<String, String> param,
                                       String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                       int requestAction, boolean progressDialog, String userEnvi) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = object;
        requestData.requestType = requestAction;
        requestData.requestUrl = "http://203.0.113.10/Spirits/" + Utility.Service_Loc;
        requestData.shouldCache = cacheResponse;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Sends a POST with caching and the loader off. Success and failure both reach
     * ByPaymentObserver through ResponseSuccess and ResponseError. Only those method names are
     * stored in the request, so renaming either method breaks the pairing.
     */
    public void makeRequestToServer(Context objectContext, Map<String,String> objectParam) {

        context = objectContext;

        RequestData reqestData = getRequestData(context, objectParam,
                "ResponseSuccess", "ResponseError", this, false,
                Request.Method.POST, false, "");
        Log.d("", "Catagory Details Tag");
        reqestData.makeRequestForJsonObjResponse("");

    }


    /**
     * Forwards the response object unchanged to payment listeners.
     */
    public void ResponseSuccess(Object response) {

        ByPaymentObserver.getSharedInstance().raiseNotification(response);
    }


    /**
     * The error detail is dropped, and listeners receive null, which they must treat as failure.
     */
    public void ResponseError(VolleyError error) {
        ByPaymentObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Used by the category, hourly, employee, sales-history, search and purchase requests. Login
     * uses getLoginRequest instead. The object and cacheResponse arguments are ignored: the target
     * is always this and caching is always off. For example, passing true for cacheResponse would
     * still send an uncached request that reports back to this class.
     */
    private RequestData getRequestDataForLoginAPI(Context context, Map<String,String> param,
                                                  String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                                  int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = "http://203.0.113.10/Spirits/" + Utility.Service_Loc;
        Log.d("URL HIT", requestData.requestUrl);
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Category figures go to the same Service_Loc URL with the same method as hourly, search,
     * purchase and others. The server can only tell these requests apart by the parameter map.
     */
    public void makeByCategoryRequset(Context objectContext, Map<String, String> mapCategoryParameters) {

        context = objectContext;

        RequestData reqestData = getRequestDataForLoginAPI(context, mapCategoryParameters,
                "CategoryResponseSuccess", "CategoryResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "Catagory Details Tag");
        reqestData.makeRequestForJsonObjResponse("");
    }
    /**
     * Passes the response object through to category listeners.
     */
    public void CategoryResponseSuccess(Object response) {
        ByCategoryObserver.getSharedInstance().raiseNotification(response);

    }
    /**
     * Category listeners receive null on any failure, with no error detail.
     */
    public void CategoryResponseError(VolleyError error) {

        ByCategoryObserver.getSharedInstance().raiseNotification(null);

    }

    /**
     * Only this method and makeCallToRequestEmployee pass true for progressDialog, so only these
     * two requests ask for the loader.
     */
    public void makeCallByHistoryRequest(Context context, Map<String,String> param) {

        // this.context reaches the static field through the instance. It is the same field the
        // other request methods assign.
        this.context = context;

        RequestData networkRequest = getRequestDataForHistoryAPI(context, param, "HistoryResponseSuccess", "HistoryResponseError", this, false, Request.Method.POST, true);
        networkRequest.makeRequestForJsonObjResponse("ByHistory");
    }

    /**
     * Logs a fixed message and then passes the response to history listeners.
     */
    public void HistoryResponseSuccess(Object response) {

        Log.d("JSON RESPONSE","BY JSON");
        ByHistoryObserver.getSharedInstance().raiseNotification(response);
    }

    /**
     * History listeners receive null on failure.
     */
    public void HistoryResponseError(VolleyError error) {

        ByHistoryObserver.getSharedInstance().raiseNotification(null);

    }
    /**
     * Utility.SALES_HISTORY is used as the whole URL, with no base prefix added. That constant
     * therefore has to hold a complete address by itself.
     */
    private RequestData getRequestDataForHistoryAPI(Context context, Map<String,String> param, String didSuccess, String didFailed, Object object, boolean cacheResponse, int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = Utility.SALES_HISTORY;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Same endpoint and builder as the category request. It also logs the target address and
     * prints the full parameter map to standard output before sending.
     */
    public void makeByHourlyRequset(Context objectContext, Map<String, String> mapCategoryParameters) {

        context = objectContext;

        RequestData reqestData = getRequestDataForLoginAPI(context, mapCategoryParameters,
                "HourlyResponseSuccess", "HourlyResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "Catagory Details Tag "+"http://203.0.113.10/Spirits/" + Utility.Service_Loc);
        System.out.println("PARAMS :- "+mapCategoryParameters);
        reqestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Passes the response object through to hourly listeners.
     */
    public void HourlyResponseSuccess(Object response) {

        ByHourlyObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * Hourly listeners receive null on failure.
     */
    public void HourlyResponseError(VolleyError error) {
        ByHourlyObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * The URL is the fixed base address followed by Utility.DeviceURL. Only
     * makeCallToSendDeviceDetails uses this builder.
     */
    private RequestData getRequestDataForDeviceAPI(Context context, Map<String,String> param, String didSuccess, String didFailed, Object object, boolean cacheResponse, int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = "http://203.0.113.10/Spirits/" + Utility.DeviceURL;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Registers device details through getRequestDataForDeviceAPI, with the loader and caching
     * off.
     */
    public void makeCallToSendDeviceDetails(Context objectContext, Map<String, String> mapCategoryParameters) {

        context = objectContext;

        RequestData reqestData = getRequestDataForDeviceAPI(context, mapCategoryParameters,
                "SendDeviceIDSuccess", "SendDeviceIDError", this, false,
                Request.Method.POST, false);
        Log.d("", "Catagory Details Tag");
        reqestData.makeRequestForJsonObjResponse("");
    }


    /**
     * Sends the fixed string "success" instead of the server's reply. Listeners learn only that
     * the call succeeded, not what it returned.
     */
    public void SendDeviceIDSuccess(Object response) {

        SenDeviceDetailsObserver.getSharedInstance().raiseNotification("success");
    }
    /**
     * Device-detail listeners receive null on failure.
     */
    public void SendDeviceIDError(VolleyError error) {

        SenDeviceDetailsObserver.getSharedInstance().raiseNotification(null);

    }

    /**
     * Holds the request most recently built by makeStringRequest and is replaced on every call.
     */
    RequestData netWork;

    /**
     * This is the only builder whose base address comes from the caller: the URL is userEnvi
     * followed by Utility.Service_Loc. For example, userEnvi "A/" with Service_Loc "B" gives
     * "A/B". Both userEnvi and param must be non-null, because concat and param.get are called on
     * them before the request exists.
     */
    private  RequestData getRequestDataForNetWork(Context context, Map<String,String> param, String didSuccess, String didFailed, Object object, boolean cacheResponse, int requestAction, boolean progressDialog, String userEnvi)
    {
        Log.d("URL", userEnvi.concat(Utility.Service_Loc));
        // Only the FromDate entry of the map is logged.
        Log.d("PARAMS", param.get("FromDate"));

        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = userEnvi.concat(Utility.Service_Loc);
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Despite its name, this starts a JSON-object request, not a string request. It is the one
     * request method that leaves the shared context field untouched and passes objectContext
     * directly to the builder.
     */
    public void makeStringRequest(Context objectContext, String  userEnvi, Map<String, String> mapCategoryParameters) {

        netWork = getRequestDataForNetWork(objectContext, mapCategoryParameters,
                "NetworkRequestSuccess", "NetworkRequestError", this, false,
                Request.Method.POST, false, userEnvi);
        Log.d("", "Catagory Details Tag");
        netWork.makeRequestForJsonObjResponse("details");

    }

    /**
     * Like SendDeviceIDSuccess, this discards the reply and sends "success" to listeners.
     */
    public void NetworkRequestSuccess(Object response) {

        NetworkResponseObeserver.getSharedInstance().raiseNotification("success");
    }
    /**
     * Network listeners receive null on failure.
     */
    public void NetworkRequestError(VolleyError error) {

        NetworkResponseObeserver.getSharedInstance().raiseNotification(null);

    }



    private RequestData getRequestForEmployee(Context context, Map<String,String> param,
                                              String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                              int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = "http://203.0.113.10/Spirits/" + Utility.Service_Loc;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }


    /**
     * Before sending, prints each key and its value on its own line to standard output; an empty
     * map prints nothing. The request goes through getRequestDataForLoginAPI with the loader shown
     * and is kept in empReqData.
     */
    public void makeCallToRequestEmployee(Context objectContext, Map<String,String> parameter) {

        // The raw iterator yields Object, so each key is cast back to String before the lookup.
        Iterator myVeryOwnIterator = parameter.keySet().iterator();
        while(myVeryOwnIterator.hasNext()) {
            String key=(String)myVeryOwnIterator.next();
            String value=parameter.get(key);
            System.out.println(key+" "+value);
        }
        context = objectContext;

        empReqData = getRequestDataForLoginAPI(context, parameter, "EmpDetailsSuccess", "EmpDetailstError", this, false,
                Request.Method.POST, true);
        Log.d("", "Catagory Details Tag");
        empReqData.makeRequestForJsonObjResponse("EmpSales");

    }

    /**
     * Unlike the other handlers, this passes response.toString(), so employee listeners receive
     * text rather than the response object. A null response would throw here before any listener
     * is notified.
     */
    public void EmpDetailsSuccess(Object response) {



        EmpDetailsObserver.getSharedInstance().raiseNotification(response.toString());

    }
    /**
     * Its name must match, character for character, the error callback string given in
     * makeCallToRequestEmployee.
     */
    public void EmpDetailstError(VolleyError error) {

        EmpDetailsObserver.getSharedInstance().raiseNotification(null);

    }

    /**
     * Pairs SalesResponseSuccess with SearchhistoryResponseError. Both notify SalesObserver, so
     * sales-history outcomes never reach SearchObserver.
     */
    public void makehistoryRequest(Context objectContext, Map<String, String> parameter) {

        context = objectContext;

        RequestData reqestData = getRequestDataForLoginAPI(context, parameter,
                "SalesResponseSuccess", "SearchhistoryResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "saleshistoory Tag");
        reqestData.makeRequestForJsonObjResponse("");

    }
    /**
     * Passes the response object through to sales listeners.
     */
    public void SalesResponseSuccess(Object response) {
        SalesObserver.getSharedInstance().raiseNotification(response);

    }
    /**
     * Sales listeners receive null on failure.
     */
    public void SearchhistoryResponseError(VolleyError error) {
        SalesObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * Posts through Newnotify with the tag "Notification posted". This method and
     * makegetnotificationRequest share the same builder and callback pair, so NotificationObserver
     * cannot tell which of the two calls produced a result.
     */
    public void makenotificationRequest(Context objectContext, Map<String, String> parameter) {

        context = objectContext;
        RequestData reqestData = Newnotify(context, parameter, "NotificationResponseSuccess", "NotificationResponseError", this, false,
                Request.Method.POST, false);
        reqestData.makeRequestForJsonObjResponse("Notification posted");
    }

    /**
     * Differs from makenotificationRequest only in its log line and its tag, "Notify". URL, method
     * and handlers are identical.
     */
    public void makegetnotificationRequest(Context objectContext, Map<String, String> parameter) {
        context = objectContext;
        RequestData reqestData = Newnotify(context, parameter, "NotificationResponseSuccess", "NotificationResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "GetNotification Tag");
        reqestData.makeRequestForJsonObjResponse("Notify");
    }

    /**
     * Handles both notification requests and passes the response object through.
     */
    public void NotificationResponseSuccess(Object response) {
        NotificationObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * Notification listeners receive null on failure of either request.
     */
    public void NotificationResponseError(VolleyError error) {
        NotificationObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Search uses the shared Service_Loc endpoint. Its outcome goes only to SearchObserver.
     */
    public void makeBysearchRequest(Context objectContext, Map<String, String> parameter) {
        context = objectContext;

        RequestData reqestData = getRequestDataForLoginAPI(context, parameter,
                "SearchResponseSuccess", "SearchResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "InventorySearchFragment Tag");
        reqestData.makeRequestForJsonObjResponse("");
    }

    /**
     * Passes the response object through to search listeners.
     */
    public void SearchResponseSuccess(Object response) {

        SearchObserver.getSharedInstance().raiseNotification(response);

    }
    /**
     * Search listeners receive null on failure.
     */
    public void SearchResponseError(VolleyError error) {
        SearchObserver.getSharedInstance().raiseNotification(null);
    }




    /**
     * Purchase uses the shared Service_Loc endpoint through getRequestDataForLoginAPI, with the
     * tag "PurchaseResponse".
     */
    public void makePurchaseRequset(Context objectContext,Map<String, String> parameter) {

        context = objectContext;
        RequestData reqestData = getRequestDataForLoginAPI(context, parameter,
                "purchseResponseSuccess", "purchseResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "Catagory Details Tag");
        reqestData.makeRequestForJsonObjResponse("PurchaseResponse");

    }

    /**
     * response.toString() is logged first, so the response must be non-null or the observer is
     * never notified.
     */
    public void purchseResponseSuccess(Object response) {
        Log.d("Response Success",response.toString());
        PurchaseObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * Purchase listeners receive null on failure.
     */
    public void purchseResponseError(VolleyError error) {
        PurchaseObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Utility.LOGIN_URL is used as the whole URL. getChangePasswordRequest sets the same URL, so
     * login and password change reach one endpoint. They differ only in parameters and in the kind
     * of request started.
     */
    private RequestData getLoginRequest(Context context, Map<String,String> param,
                                        String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                        int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = Utility.LOGIN_URL;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Login is started as a JSON-object request, while password change on the same URL is a string
     * request.
     */
    public void makeCallToLoginRequest(Context objectContext, Map<String,String> parameter) {

        context = objectContext;
        RequestData reqestData = getLoginRequest(context, parameter,
                "loginResponseSuccess", "loginResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "Catagory Details Tag");
        reqestData.makeRequestForJsonObjResponse("LoginResponse");

    }

    /**
     * Like the other logging handlers, this calls toString on the response and expects it to be
     * non-null.
     */
    public void loginResponseSuccess(Object response) {
        Log.d("Response Success",response.toString());

        LoginObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * String.valueOf turns a null error message into the text "null", so the log call always
     * receives a string. Listeners still get only null.
     */
    public void loginResponseError(VolleyError error) {
        Log.d("ERROR",String.valueOf(error.getLocalizedMessage()));
       LoginObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Identical to getLoginRequest, including the URL. Only the callbacks passed in distinguish
     * the two flows.
     */
    private RequestData getChangePasswordRequest(Context context, Map<String,String> param,
                                                 String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                                 int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = Utility.LOGIN_URL;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Started with makeRequestForStringResponse rather than the JSON-object variant used by login.
     */
    public void makeCallToChangePasswordRequest(Context objectContext, Map<String,String> parameter) {

        context = objectContext;
        RequestData reqestData = getChangePasswordRequest(context, parameter,
                "changePasswordResponseSuccess", "changePasswordResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "Change Password Tag");
        reqestData.makeRequestForStringResponse("ChangePassword");

    }

    /**
     * Logs the response and passes it unchanged to password-change listeners. A null response
     * would throw at the log call.
     */
    public void changePasswordResponseSuccess(Object response) {
        Log.d("Response Success",response.toString());
        ChangePasswordObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * Logs the error message and sends null to password-change listeners.
     */
    public void changePasswordResponseError(VolleyError error) {
        Log.d("ERROR",String.valueOf(error.getLocalizedMessage()));
        ChangePasswordObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * The URL is the fixed base address followed by Utility.FEEDBACK_URL.
     */
    private RequestData feedbackRequest(Context context, Map<String,String> param,
                                        String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                        int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = "http://203.0.113.10/Spirits/" + Utility.FEEDBACK_URL;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Feedback is the only request besides password change that uses makeRequestForStringResponse.
     */
    public void makeCallToFeedbackRequest(Context objectContext, Map<String,String> parameter) {

        context = objectContext;
        RequestData reqestData = feedbackRequest(context, parameter,
                "feedbackResponseSuccess", "feedbackResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "Feedback Tag");
        reqestData.makeRequestForStringResponse("Feedback");

    }

    /**
     * Logs the response and passes it unchanged to feedback listeners.
     */
    public void feedbackResponseSuccess(Object response) {
        Log.d("Response Success",response.toString());
        FeedbackObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * Logs the error message and sends null to feedback listeners.
     */
    public void feedbackResponseError(VolleyError error) {
        Log.d("ERROR",String.valueOf(error.getLocalizedMessage()));
        FeedbackObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Utility.WHATS_NEW_ADS is used as the whole URL, with no base prefix.
     */
    private RequestData whatsNewRequest(Context context, Map<String,String> param,
                                        String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                        int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = Utility.WHATS_NEW_ADS;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Builds both notification requests. Utility.NOTIFICATON is used as the whole URL and is
     * logged before the request is returned.
     */
    private RequestData Newnotify(Context context, Map<String,String> param,
                                        String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                        int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = Utility.NOTIFICATON;
        Log.d("URL HIT", requestData.requestUrl);
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;
        return requestData;
    }

    /**
     * What's-new content is fetched as a JSON object with the tag "WhatsNew".
     */
    public void makeCallToWhatsnew(Context objectContext, Map<String,String> parameter) {

        context = objectContext;
        RequestData reqestData = whatsNewRequest(context, parameter,
                "WhatsnewResponseSuccess", "WhatsnewResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "WhatsNew Tag");
        reqestData.makeRequestForJsonObjResponse("WhatsNew");

    }

    /**
     * Logs the response and passes it unchanged to what's-new listeners.
     */
    public void WhatsnewResponseSuccess(Object response) {
        Log.d("Response Success",response.toString());
        WhatsNewObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * Logs the error message and sends null to what's-new listeners.
     */
    public void WhatsnewResponseError(VolleyError error) {
        Log.d("ERROR",String.valueOf(error.getLocalizedMessage()));
        WhatsNewObserver.getSharedInstance().raiseNotification(null);
    }


    /**
     * The request itself uses Utility.PRODUCTS_LIST as the whole URL.
     */
    private RequestData productsRequest(Context context, Map<String,String> param,
                                        String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                        int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = Utility.PRODUCTS_LIST;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;
        // The logged text puts the base address in front of PRODUCTS_LIST, so it is not the exact
        // URL the request uses.
        Log.d("ProductsURL", "http://203.0.113.10/Spirits/" + Utility.PRODUCTS_LIST);

        return requestData;
    }

    /**
     * Fetches the product list as a JSON object with the tag "Products".
     */
    public void makeCallToProductsRequest(Context objectContext, Map<String,String> parameter) {

        context = objectContext;
        RequestData reqestData = productsRequest(context, parameter,
                "ProductsResponseSuccess", "ProductsResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "Products Tag");
        reqestData.makeRequestForJsonObjResponse("Products");

    }

    /**
     * Logs the response and passes it unchanged to product listeners.
     */
    public void ProductsResponseSuccess(Object response) {
        Log.d("Response Success",response.toString());
        ProductsObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * Logs the error message and sends null to product listeners.
     */
    public void ProductsResponseError(VolleyError error) {
        Log.d("ERROR",String.valueOf(error.getLocalizedMessage()));
        ProductsObserver.getSharedInstance().raiseNotification(null);
    }

    /**
     * Utility.FEATURE_AD_REQUEST is used as the whole URL, with no base prefix.
     */
    private RequestData featureAdRequest(Context context, Map<String,String> param,
                                        String didSuccess, String didFailed, Object object, boolean cacheResponse,
                                        int requestAction, boolean progressDialog) {
        RequestData requestData = new RequestData(context);
        requestData.data = param;
        requestData.onErrorCallback = didFailed;
        requestData.onSuccessCallback = didSuccess;
        requestData.targetObject = this;
        requestData.requestType = requestAction;
        requestData.requestUrl = Utility.FEATURE_AD_REQUEST;
        requestData.shouldCache = false;
        requestData.showLoader = progressDialog;

        return requestData;
    }

    /**
     * Fetches featured ads as a JSON object with the tag "Featured".
     */
    public void makeCallToFeatureAd(Context objectContext, Map<String,String> parameter) {

        context = objectContext;
        RequestData reqestData = featureAdRequest(context, parameter,
                "FeatureAdResponseSuccess", "FeatureAdResponseError", this, false,
                Request.Method.POST, false);
        Log.d("", "Featured Tag");
        reqestData.makeRequestForJsonObjResponse("Featured");

    }

    /**
     * Logs the response and passes it unchanged to featured-ad listeners. A null response would
     * throw at the log call.
     */
    public void FeatureAdResponseSuccess(Object response) {
        Log.d("Response Success",response.toString());
        FeaturedAdObserver.getSharedInstance().raiseNotification(response);
    }
    /**
     * Logs the error message and sends null to featured-ad listeners.
     */
    public void FeatureAdResponseError(VolleyError error) {
        Log.d("ERROR",String.valueOf(error.getLocalizedMessage()));
        FeaturedAdObserver.getSharedInstance().raiseNotification(null);
    }





}
