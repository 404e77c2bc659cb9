/*
 * Serializable bean pairing an order id with a signOrderInfo string; both start null and the
 * accessors pass values through unchanged.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class OrderPayMessage implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSignOrderInfo() {
        return signOrderInfo;
    }

    public void setSignOrderInfo(String signOrderInfo) {
        this.signOrderInfo = signOrderInfo;
    }

    private String signOrderInfo;
}
