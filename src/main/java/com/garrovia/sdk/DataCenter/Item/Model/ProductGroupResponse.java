/*
 * Base response extended with an array of product groups, each a name and its sub-products.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ProductGroupResponse extends MKBaseResponse {
    private ProductGroupApiModel[] productGroups;

    public ProductGroupApiModel[] getProductGroups() {
        return productGroups;
    }
}
