/*
 * Callers fill the public fields, then call one of the two make methods. Each builds a Volley
 * request from getUrl and the data map, then hands it to send. send tags it, may show a blocking
 * loader, and adds it to one static queue. Replies and errors both reach answer. answer closes the
 * loader and calls the target's callback by reflection.
 */
package com.brisarix.ciplapimanagementlibrary;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * One request to the server. The data map goes as a JSON body; the answer comes back on the main
 * thread to targetObject's method named onSuccessCallback (the reply) or onErrorCallback (the
 * VolleyError).
 */
public class RequestData {

    private static final String TAG = "RequestData";
    /**
     * Shared by every RequestData. It is created on the first send from the application context,
     * so the queue does not hold on to an activity.
     */
    private static RequestQueue requestQueue;

    public Map<String, String> data;
    public String onSuccessCallback;
    public String onErrorCallback;
    public Object targetObject;
    /**
     * A Volley Request.Method value, for example Request.Method.POST.
     */
    public int requestType;
    public String requestUrl;
    public boolean shouldCache;
    public boolean showLoader;

    private final Context context;
    /**
     * Set only by send when showLoader is true. answer closes it on either outcome.
     */
    private Dialog loader;

    public RequestData(Context context) {
        this.context = context;
    }

    public void makeRequestForJsonObjResponse(String tag) {
        JsonObjectRequest request = new JsonObjectRequest(requestType, getUrl(), new JSONObject(data),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        answer(onSuccessCallback, response);
                    }
                }, errorListener());
        send(request, tag);
    }

    public void makeRequestForStringResponse(String tag) {
        // The body is built once here, and getBody returns it each time Volley asks.
        final String body = new JSONObject(data).toString();
        StringRequest request = new StringRequest(requestType, getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        answer(onSuccessCallback, response);
                    }
                }, errorListener()) {
            @Override
            public byte[] getBody() {
                // Encoded as UTF-8 to match the charset declared in getBodyContentType.
                return body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        send(request, tag);
    }

    /** The server-address setting: "spirits.server" takes the place of the URL's scheme and host. */
    private String getUrl() {
        // Read on every request, so a change to the property applies to the next call.
        String server = System.getProperty("spirits.server");
        if (server == null || server.isEmpty()) {
            return requestUrl;
        }
        // Trailing slashes are cut so a single slash joins the server to the path kept from
        // requestUrl.
        server = server.replaceAll("/+$", "");
        return requestUrl.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", Matcher.quoteReplacement(server));
    }

    /**
     * A fresh listener per request sends every VolleyError to onErrorCallback.
     */
    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                answer(onErrorCallback, error);
            }
        };
    }

    private void send(Request<?> request, String tag) {
        request.setTag(tag);
        request.setShouldCache(shouldCache);
        // The loader is not cancelable, so it stays up until answer dismisses it.
        if (showLoader) {
            loader = new Dialog(context, R.style.full_screen_dialog);
            loader.setContentView(R.layout.fill_dialog);
            loader.setCancelable(false);
            loader.show();
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }

    /**
     * getMethods lists only public methods, inherited ones included, so the callback must be
     * public. The first method with the right name and one parameter that accepts the argument is
     * called. For example, a JSONObject reply matches onSuccess(JSONObject) or onSuccess(Object)
     * but not onSuccess(String).
     */
    private void answer(String methodName, Object argument) {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        for (Method method : targetObject.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(methodName) && types.length == 1 && types[0].isInstance(argument)) {
                try {
                    method.invoke(targetObject, argument);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the callback is rethrown unwrapped if it is
                    // unchecked. A checked one is wrapped in IllegalStateException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
                // At most one method is invoked per answer.
                return;
            }
        }
        // With no matching method, the answer is only logged and then dropped.
        Log.e(TAG, "No method " + methodName + " on " + targetObject.getClass().getName());
    }
}
