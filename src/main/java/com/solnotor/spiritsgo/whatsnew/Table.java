/*
 * Holds one ad row that Gson fills from a JSON object: adurl is the image address, targeturl the
 * page opened on tap, and each stays null when its key is absent.
 */
package com.solnotor.spiritsgo.whatsnew;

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
