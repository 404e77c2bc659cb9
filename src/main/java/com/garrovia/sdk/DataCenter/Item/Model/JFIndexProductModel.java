/*
 * Holds one product entry with a picture, name, price and needIntegral, all kept as text with
 * getters only.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class JFIndexProductModel implements Serializable {
    private String uuid;
    private String pic;
    private String productName;
    /**
     * Stored as a String; callers must parse it before doing any arithmetic.
     */
    private String needIntegral;
    private String price;

    public String getUuid() {
        return uuid;
    }

    public String getPic() {
        return pic;
    }

    public String getProductName() {
        return productName;
    }

    public String getNeedIntegral() {
        return needIntegral;
    }

    public String getPrice() {
        return price;
    }
}
