package com.solnotor.asi.Bottlecapps.model;

import org.json.JSONObject;

/**
 * One order status entry of the filters reply. FiltersModel only sorts these into lists; nothing
 * reads their fields.
 */
public class StatusModel {

    public StatusModel(JSONObject status) {
    }
}
