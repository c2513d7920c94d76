package com.solnotor.asi.Bottlecapps.model;

/**
 * A store handed to OnStoreSelect; the callback reads none of its fields.
 */
public class StoreModel {
}
