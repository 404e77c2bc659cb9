/*
 * Adds an isSelected flag to the fields inherited from AttentionStoreModel. The flag is false
 * until setIsSelected is called.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.DataCenter.User.Model.AttentionStoreModel;

public class StoreModel extends AttentionStoreModel {
    private boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
