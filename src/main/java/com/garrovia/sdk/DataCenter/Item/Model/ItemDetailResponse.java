/*
 * Wraps one product detail and a consult flag for a response.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ItemDetailResponse extends MKBaseResponse {
    /**
     * Getter only, so it can be filled only through reflection on the private field.
     */
    private String isConsult;
    private ItemDetailModel productDetailInfo;

    public String getIsConsult() {
        return isConsult;
    }

    public ItemDetailModel getProductDetailInfo() {
        return productDetailInfo;
    }

    public void setProductDetailInfo(ItemDetailModel productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }
}
