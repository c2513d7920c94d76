/*
 * Callback pair: one method receives a response string, the other an error string.
 */
package com.solnotor.asi.Bottlecapps.interfaces;

public interface WebApiResponseCallback {

    void onSucess(String response);

    void onError(String error);
}
