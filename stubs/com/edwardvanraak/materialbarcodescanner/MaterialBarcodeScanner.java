// Stand-in for MaterialBarcodeScanner (com.edwardvanraak.materialbarcodescanner): no camera; a scan reads the value in the system property barcode.value.
package com.edwardvanraak.materialbarcodescanner;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.vision.barcode.Barcode;

public class MaterialBarcodeScanner {
    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    private final OnResultListener resultListener;

    MaterialBarcodeScanner(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /** Hands the listener, on the main thread, a barcode holding the barcode.value setting ("" when unset). */
    public void startScan() {
        Barcode barcode = new Barcode();
        barcode.rawValue = System.getProperty("barcode.value", "");
        barcode.displayValue = barcode.rawValue;
        new Handler(Looper.getMainLooper()).post(() -> resultListener.onResult(barcode));
    }
}
