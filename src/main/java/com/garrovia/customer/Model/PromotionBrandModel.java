/*
 * Extends RecyclerBaseObject and carries two arrays side by side: PromotionListModel entries and
 * FlashSaleBrandAdWindowModel entries.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Sales.Model.FlashSaleBrandAdWindowModel;
import com.garrovia.sdk.DataCenter.Sales.Model.PromotionListModel;

public class PromotionBrandModel extends RecyclerBaseObject {
    /**
     * The two arrays are set separately, and nothing ties their lengths or order together; either
     * can be null while the other is set.
     */
    private PromotionListModel[] promotionList;
    private FlashSaleBrandAdWindowModel[] flashSaleBrandAdWindow;

    public PromotionListModel[] getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(PromotionListModel[] promotionList) {
        this.promotionList = promotionList;
    }

    public FlashSaleBrandAdWindowModel[] getFlashSaleBrandAdWindow() {
        return flashSaleBrandAdWindow;
    }

    public void setFlashSaleBrandAdWindow(FlashSaleBrandAdWindowModel[] flashSaleBrandAdWindow) {
        this.flashSaleBrandAdWindow = flashSaleBrandAdWindow;
    }
}
