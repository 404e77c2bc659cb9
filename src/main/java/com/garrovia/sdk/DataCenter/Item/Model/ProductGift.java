/*
 * Gift entry holding a product name and a small image URL, both read-only strings.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ProductGift implements Serializable {
    private String productName;
    private String smallImageUrl;

    public String getProductName() {
        return productName;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }
}
