/*
 * Adds two reply parts to MKBaseResponse: an AddGroupPromotionModel in pomotionGroupon and an
 * AddGroupProductModel in productDetailInfo. Both have getters only.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class AddGroupResponse extends MKBaseResponse {

    private AddGroupPromotionModel pomotionGroupon;
    private AddGroupProductModel productDetailInfo;

    public AddGroupPromotionModel getPomotionGroupon() {
        return pomotionGroupon;
    }

    public AddGroupProductModel getProductDetailInfo() {
        return productDetailInfo;
    }
}
