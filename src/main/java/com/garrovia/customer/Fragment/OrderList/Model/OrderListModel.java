/*
 * Wraps one OrderDetailListModel in a package-private field with no accessors.
 */
package com.garrovia.customer.Fragment.OrderList.Model;

public class OrderListModel {

    OrderDetailListModel data;
}
