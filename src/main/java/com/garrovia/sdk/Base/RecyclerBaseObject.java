/*
 * Base for list rows: an int item type, 0 unless set, which adapters use as the view type.
 */
package com.garrovia.sdk.Base;

public class RecyclerBaseObject {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
