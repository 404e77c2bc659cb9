/*
 * Extends RecyclerBaseObject and holds an array of GrouponPromotionModel entries.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Order.Model.GrouponPromotionModel;

/**
 * 拼团活动数据模型
 */
public class PromotionCollageModel extends RecyclerBaseObject {
    /**
     * Null until set; the getter hands back the stored array itself, not a copy.
     */
    private GrouponPromotionModel[] groupons;

    public GrouponPromotionModel[] getGroupons() {
        return groupons;
    }

    public void setGroupons(GrouponPromotionModel[] groupons) {
        this.groupons = groupons;
    }
}
