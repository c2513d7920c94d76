package com.solnotor.spiritsgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the product sales history reply: its "Summary" rows.
 */
public class SalesHistorymodel {

    @SerializedName("Summary")
    @Expose
    private List<Summary> summary;

    public List<Summary> getSummary() {
        return summary;
    }
}
