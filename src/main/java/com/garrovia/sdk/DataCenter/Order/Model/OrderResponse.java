/*
 * Extends MKBaseResponse with an array of OrderModel; the getter returns the stored array itself,
 * which is null until set.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**
 * API调用后所需的相关数据
 */
public class OrderResponse extends MKBaseResponse {

    private OrderModel[] orderList;

    public OrderModel[] getOrderList() {
        return orderList;
    }

    public void setOrderList(OrderModel[] orderList) {
        this.orderList = orderList;
    }
}
