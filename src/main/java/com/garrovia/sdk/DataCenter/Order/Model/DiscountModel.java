/*
 * Holds one read-only description string for an order discount.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class DiscountModel implements Serializable {
    private String description;

    public String getDescription() {
        return description;
    }
}
