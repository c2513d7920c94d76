/*
 * Sorts order statuses from a JSON object into a pickup list and a delivery list by order type.
 * The constructor does all the parsing, and the getters log the size and return the lists
 * themselves, so changes a caller makes reach this object.
 */
package com.solnotor.asi.Bottlecapps.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FiltersModel {

    private ArrayList<StatusModel> pickup = new ArrayList<>();
    private ArrayList<StatusModel> delivery = new ArrayList<>();

    public FiltersModel(JSONObject data) {

        // Any JSON error ends parsing silently and keeps the statuses added before it; a missing
        // "Type" array leaves both lists empty.
        try {
            JSONArray orderJsonArray = data.getJSONArray("Type");
            for (int i = 0; i < orderJsonArray.length(); i++) {
                JSONObject jsonObject = orderJsonArray.getJSONObject(i);
                // A null id becomes 0, which matches no case below, so its statuses are dropped.
                int orderTypeId = jsonObject.isNull("OrderTypeId") ? 0 : jsonObject.getInt("OrderTypeId");
                JSONArray statusJsonArray = jsonObject.getJSONArray("Status");
                for (int j = 0; j < statusJsonArray.length(); j++) {
                    JSONObject jsonObject1 = statusJsonArray.getJSONObject(j);
                    StatusModel statusModel = new StatusModel(jsonObject1);
                    // Type 1 fills pickup and type 2 fills delivery; statuses under any other id
                    // are skipped.
                    switch (orderTypeId) {
                        case 1:
                            pickup.add(statusModel);
                            break;
                        case 2:
                            delivery.add(statusModel);
                            break;
                    }
                }
            }
            Log.d(FiltersModel.class.getSimpleName(), "Filter list " + pickup.size());
        } catch (Exception e) {

        }
    }

    public ArrayList<StatusModel> getDelivery() {
        Log.d(FiltersModel.class.getSimpleName(), "getDelivery: " + delivery.size());
        return delivery;
    }

    public ArrayList<StatusModel> getPickup() {
        Log.d(FiltersModel.class.getSimpleName(), "getPickup: " + pickup.size());
        return pickup;
    }
}
