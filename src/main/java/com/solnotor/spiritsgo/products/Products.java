package com.solnotor.spiritsgo.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope of the products reply: its "Table" rows.
 */
public class Products {

    @SerializedName("Table")
    @Expose
    private List<Table> table;

    public List<Table> getTable() {
        return table;
    }
}
