/*
 * Named group of sub-products, holding a group name and an array of CombinationItemModel entries,
 * both read-only.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ProductGroupApiModel implements Serializable {
    private String groupName;
    private CombinationItemModel[] subProducts;

    public String getGroupName() {
        return groupName;
    }

    public CombinationItemModel[] getSubProducts() {
        return subProducts;
    }
}
