/*
 * Read-only record of one group-buy promotion entry with eight String fields exposed through
 * getters only. No setters or constructors exist, so only code that writes private fields
 * directly, such as reflection or deserialization, can fill these values.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class GrouponPromotionModel implements Serializable{
    /**
     * Unset fields return null. Prices and sales are held as text, not numbers.
     */
    private String productUuid;
    private String sales;
    private String productName;
    private String pic;
    private String promotionPrice;
    private String promotionUuid;
    private String price;
    private String uuid;

    public String getProductUuid() {
        return productUuid;
    }

    public String getSales() {
        return sales;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public String getPrice() {
        return price;
    }

    public String getUuid() {
        return uuid;
    }
}
