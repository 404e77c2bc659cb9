/*
 * Wraps a single DeliveryOrderModel in a response type extending MKBaseResponse; delivery stays
 * null until setDelivery is called.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class DeliveryResponse extends MKBaseResponse {

    public DeliveryOrderModel getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryOrderModel delivery) {
        this.delivery = delivery;
    }

    private DeliveryOrderModel delivery;
}
