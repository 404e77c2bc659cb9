/*
 * Extends RecyclerBaseObject and wraps one array of FlashSaleBoutiqueAdWindowModel entries,
 * exposed by a matching getter and setter.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Sales.Model.FlashSaleBoutiqueAdWindowModel;

/**
 * 限时抢购精品数据模型
 */
public class PromotionFineModel extends RecyclerBaseObject {
    /**
     * Starts null; callers that read it before the setter runs must handle that.
     */
    private FlashSaleBoutiqueAdWindowModel[] flashSaleBoutiqueAdWindow;

    public FlashSaleBoutiqueAdWindowModel[] getFlashSaleBoutiqueAdWindow() {
        return flashSaleBoutiqueAdWindow;
    }

    public void setFlashSaleBoutiqueAdWindow(FlashSaleBoutiqueAdWindowModel[] flashSaleBoutiqueAdWindow) {
        this.flashSaleBoutiqueAdWindow = flashSaleBoutiqueAdWindow;
    }
}
