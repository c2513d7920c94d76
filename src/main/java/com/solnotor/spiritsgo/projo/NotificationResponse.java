/*
 * Gson reads the reply into two nested objects: the outer one holds one Data, whose Boolean stays
 * null, not false, when the "Active" key is missing.
 */
package com.solnotor.spiritsgo.projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the notification API's notify/get: {"data":{"Active":true}}.
 */
public class NotificationResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("Active")
        @Expose
        private Boolean active;

        public Boolean getActive() {
            return active;
        }
    }
}
