/*
 * Declares a single callback that receives a string result.
 */
package com.solnotor.spiritsgo.interfaces;

public interface Callback {
    void onResult(String result);
}
