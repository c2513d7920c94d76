/*
 * Callback that receives a selected StoreModel.
 */
package com.solnotor.asi.Bottlecapps.interfaces;

import com.solnotor.asi.Bottlecapps.model.StoreModel;

public interface OnStoreSelect {

    void onStoreSelect(StoreModel store);
}
