/*
 * Extends MKBaseResponse with an array of GroupBuyModel from the Item model package; the array can
 * only be read and is null unless assigned otherwise.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Item.Model.GroupBuyModel;

public class PromotionGrouponsTypeIsNotResponse extends MKBaseResponse {
    private GroupBuyModel[] noGroupons;

    public GroupBuyModel[] getNoGroupons() {
        return noGroupons;
    }
}
