package com.solnotor.spiritsgo.featuredad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope of the featured ads reply: its "Table" rows.
 */
public class FeaturedAdsPojo {

    @SerializedName("Table")
    @Expose
    private List<Table> table;

    public List<Table> getTable() {
        return table;
    }
}
