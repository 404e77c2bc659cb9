/*
 * Holds only a read-only product uuid string; it carries no price field.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class ProductPrice implements Serializable {
    private String productUuid;

    public String getProductUuid() {
        return productUuid;
    }
}
