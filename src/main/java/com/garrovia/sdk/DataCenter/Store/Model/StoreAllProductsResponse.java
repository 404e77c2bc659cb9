/*
 * Response extending MKBaseResponse that adds an array of ProductsModel; the getter returns the
 * same array reference that was set, so edits to it change this response.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsModel;

public class StoreAllProductsResponse extends MKBaseResponse {

    private ProductsModel[] products;

    public ProductsModel[] getProducts() {
        return products;
    }

    public void setProducts(ProductsModel[] products) {
        this.products = products;
    }
}
