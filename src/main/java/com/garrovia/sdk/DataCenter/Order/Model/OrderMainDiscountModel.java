/*
 * Holds one read-only description string, desc, for an order discount.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class OrderMainDiscountModel implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
