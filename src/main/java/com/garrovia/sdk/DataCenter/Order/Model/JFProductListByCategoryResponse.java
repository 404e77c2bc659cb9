/*
 * Response type that carries one JFIndexHotModel from the item package alongside the
 * MKBaseResponse fields.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Item.Model.JFIndexHotModel;

public class JFProductListByCategoryResponse extends MKBaseResponse {
    /**
     * There is no setter, so only direct field writing fills this; otherwise the getter returns
     * null.
     */
    private JFIndexHotModel categoryProductListForCategory;

    public JFIndexHotModel getCategoryProductListForCategory() {
        return categoryProductListForCategory;
    }
}
