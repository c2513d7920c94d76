/*
 * Callbacks for a click on an order and on its status, each passed the order and an int.
 */
package com.solnotor.asi.Bottlecapps.interfaces;

import com.solnotor.asi.Bottlecapps.model.OrderModel;

public interface ItemClickCallBack {

    void OnItemClick(OrderModel order, int i);

    void OnStatusClicked(OrderModel order, int i);
}
