/*
 * Product shown in a flash sale window: image, name, price and uuid, all read-only strings.
 * SalesProductModel extends it with promotion timing fields.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class FlashSaleProductWindowModel implements Serializable {
    private String productImage;
    private String productName;
    private String productPrice;
    private String productUuid;

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductUuid() {
        return productUuid;
    }
}
