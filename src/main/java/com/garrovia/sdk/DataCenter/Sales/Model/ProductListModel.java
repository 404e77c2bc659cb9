/*
 * Minimal product entry with image URL, price and uuid, all read-only strings, so price needs
 * parsing for arithmetic.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class ProductListModel implements Serializable {
    private String imageUrl;
    private String price;
    private String uuid;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getUuid() {
        return uuid;
    }
}
