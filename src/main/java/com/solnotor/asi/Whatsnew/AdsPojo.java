package com.solnotor.asi.Whatsnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope of the What's New ads reply: its "Table" rows.
 */
public class AdsPojo {

    @SerializedName("Table")
    @Expose
    private List<Table> table;

    public List<Table> getTable() {
        return table;
    }
}
