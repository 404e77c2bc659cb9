/*
 * Product item with image URL, name, price string, product uuid and its own uuid. Only isSelected
 * can be changed, so the object can track selection while its product data stays read-only; a new
 * instance starts unselected.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ItemModel implements Serializable {
    private String imageUrl;
    private boolean isSelected;
    private String name;
    private String price;
    private String productUuid;
    private String uuid;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getUuid() {
        return uuid;
    }
}
