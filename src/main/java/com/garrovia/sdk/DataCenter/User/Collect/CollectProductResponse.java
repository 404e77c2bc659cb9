/*
 * Response type that extends MKBaseResponse with one array of ItemModel entries; the array is
 * stored and returned as the same reference, not copied.
 */
package com.garrovia.sdk.DataCenter.User.Collect;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ItemModel;

/**商品收藏列表
 */

public class CollectProductResponse extends MKBaseResponse {
    private ItemModel[] products;

    public ItemModel[] getProducts() {
        return products;
    }

    public void setProducts(ItemModel[] products) {
        this.products = products;
    }
}
