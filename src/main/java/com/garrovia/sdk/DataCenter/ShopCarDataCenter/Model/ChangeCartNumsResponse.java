/*
 * Carries the ShopCarModel returned after a cart-quantity change and offers no setter for it.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ChangeCartNumsResponse extends MKBaseResponse{

    public ShopCarModel getCart() {
        return cart;
    }

    private ShopCarModel cart;
}
