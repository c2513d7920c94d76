package com.solnotor.SpiritsMobility;

/**
 * What the page's JavaScript can ask of the activity through WebAppInterface.
 */
public interface WebviewCallback {

    void scanBarcode();

    void nextScreen();
}
