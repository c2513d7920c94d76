package com.solnotor.asi.Bottlecapps.model;

/**
 * An order handed to ItemClickCallBack; the callbacks read none of its fields.
 */
public class OrderModel {
}
