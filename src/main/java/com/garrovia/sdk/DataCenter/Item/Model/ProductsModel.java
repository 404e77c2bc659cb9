/*
 * Product list entry whose comments, mount, name, pic, price, promotionTypes and uuid fields are
 * read-only, plus a contrast flag that callers can toggle.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ProductsModel implements Serializable {
    private String comments;
    private String mount;
    private String name;
    private String pic;
    private String price;
    private String[] promotionTypes;
    private String uuid;
    /**
     * contrast starts false and is the only field with a setter; it is not derived from any other
     * field.
     */
    private boolean contrast;

    public String getComments() {
        return comments;
    }

    public String getMount() {
        return mount;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String[] getPromotionTypes() {
        return promotionTypes;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isContrast() {
        return contrast;
    }

    public void setContrast(boolean contrast) {
        this.contrast = contrast;
    }
}
