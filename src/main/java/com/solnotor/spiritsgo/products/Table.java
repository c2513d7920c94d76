package com.solnotor.spiritsgo.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one product ad: its image, the page it opens, its name and price. A key missing
 * from the JSON leaves its field null.
 */
public class Table {

    @SerializedName("adUrl")
    @Expose
    private String adUrl;
    @SerializedName("targetUrl")
    @Expose
    private String targetUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;

    public String getAdUrl() {
        return adUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
