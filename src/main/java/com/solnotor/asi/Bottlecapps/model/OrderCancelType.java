/*
 * Holds one cancel reason id and its text, read from a JSON object.
 */
package com.solnotor.asi.Bottlecapps.model;

import org.json.JSONObject;

public class OrderCancelType {

    int OrderCancelReasonId;
    String OrderCancelReason;

    public OrderCancelType(JSONObject objType) {
        try {

            // If a read throws, the fields keep their defaults, 0 and null, and a failed id read
            // also skips the text.
            this.OrderCancelReasonId = objType.getInt("OrderCancelReasonId");

            this.OrderCancelReason = objType.getString("OrderCancelReason");

        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    public int getOrderCancelReasonId() {
        return OrderCancelReasonId;
    }

    public String getOrderCancelReason() {
        return OrderCancelReason;
    }

}
