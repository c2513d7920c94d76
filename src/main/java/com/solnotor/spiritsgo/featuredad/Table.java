/*
 * Gson model for one featured ad row: an ad image address and the address it leads to, read from
 * the adUrl and targetUrl JSON keys.
 */
package com.solnotor.spiritsgo.featuredad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Table {

    @SerializedName("adUrl")
    @Expose
    private String adurl;
    @SerializedName("targetUrl")
    @Expose
    private String targeturl;

    /**
     *
     * @return
     * The adurl
     */
    public String getAdurl() {
        return adurl;
    }

    /**
     *
     * @param adurl
     * The adUrl
     */
    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    /**
     *
     * @return
     * The targeturl
     */
    public String getTargeturl() {
        return targeturl;
    }

    /**
     *
     * @param targeturl
     * The targetUrl
     */
    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }

}
