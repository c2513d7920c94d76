package com.solnotor.SpiritsMobility;

import android.webkit.JavascriptInterface;

/**
 * Bridge exposed to the page's JavaScript, forwarding calls to the callback.
 */
class WebAppInterface {

    /**
     * The callback receiving the calls.
     */
    WebviewCallback mCallback;

    /**
     * Instantiates a new web app interface.
     *
     * @param c the callback
     */
    WebAppInterface(WebviewCallback c)
    {
        mCallback = c;
    }

    /**
     * Scan barcode.
     */
    @JavascriptInterface
    public void scanBarcode() {
        mCallback.scanBarcode();
    }

    /**
     * Next screen.
     */
    @JavascriptInterface
    public void nextScreen() {
        mCallback.nextScreen();
    }


}
