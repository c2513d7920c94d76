/*
 * Declares success and error callbacks, each receiving an object and a string.
 */
package com.solnotor.spiritsgo.interfaces;

public interface ResponseInterface {
    void errorResponse(Object obj, String str);

    void successResponse(Object obj, String str);
}
