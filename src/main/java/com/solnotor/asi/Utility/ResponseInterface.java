/*
 * Callback contract for a request's string result or Volley error.
 */
package com.solnotor.asi.Utility;

import com.android.volley.VolleyError;

public interface ResponseInterface {

    void resopnseSuccess(String result);
    void responseError(VolleyError error);
}
