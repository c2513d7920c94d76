/*
 * Gson maps each JSON object in the ads table onto this row. It has two string fields, and each
 * stays null when its key is missing from the response.
 */
package com.solnotor.asi.Whatsnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Table {
    @Expose
    @SerializedName("adurl")
    private String adurl;

    @Expose
    @SerializedName("targeturl")
    private String targeturl;


    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }
}
