/*
 * Holds one product's comparison attributes. Every field is a String with only a getter, so it can
 * be filled only through reflection. Size, weight and price values are text and are not converted
 * to numbers.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ProductContrastModel implements Serializable {

    /**
     * length, width and height are separate Strings with no unit attached.
     */
    private String length;

    private String width;

    private String height;

    private String productName;

    /**
     * Stores an image key rather than a URL.
     */
    private String bigImageKey;

    private String salePrice;

    private String attrName;

    private String storeName;

    private String brandName;

    private String weight;

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getProductName() {
        return productName;
    }

    public String getBigImageKey() {
        return bigImageKey;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getWeight() {
        return weight;
    }
}
