/*
 * Pairs the full product detail with its group-buy details in one response.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**
 * @类描述：团购商品信息
 */
public class GroupProductDetailResponse extends MKBaseResponse {
    private String isConsult;
    private ItemDetailModel productDetailInfo;
    /**
     * Has a getter but no setter, so it can only be filled through reflection.
     */
    private GroupProductDetailModel grouponInfo;

    public GroupProductDetailModel getGrouponInfo() {
        return grouponInfo;
    }

    public String getIsConsult() {
        return isConsult;
    }

    public ItemDetailModel getProductDetailInfo() {
        return productDetailInfo;
    }

    /**
     * Stores the reference as given and makes no copy.
     */
    public void setProductDetailInfo(ItemDetailModel productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }
}
