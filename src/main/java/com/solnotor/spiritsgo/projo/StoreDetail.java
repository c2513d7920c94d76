package com.solnotor.spiritsgo.projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of the login reply's "StoreDetail" array.
 */
public class StoreDetail {

    @SerializedName("StoreID")
    @Expose
    private Integer storeID;
    @SerializedName("Storename")
    @Expose
    private String storename;

    public Integer getStoreID() {
        return storeID;
    }

    public String getStorename() {
        return storename;
    }
}
