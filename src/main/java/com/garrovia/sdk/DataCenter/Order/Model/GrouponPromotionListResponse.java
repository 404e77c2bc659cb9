/*
 * Response type that adds a list of group-buy promotion entries to the fields of MKBaseResponse.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class GrouponPromotionListResponse extends MKBaseResponse {

    /**
     * Has only a getter, so it stays null unless code writing private fields directly fills it.
     */
    private GrouponPromotionModel[] grouponList;

    public GrouponPromotionModel[] getGrouponList() {
        return grouponList;
    }
}
