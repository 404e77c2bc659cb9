/*
 * Extends RecyclerBaseObject and carries an array of FlashsaleSlideModel entries behind a plain
 * getter and setter.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Sales.Model.FlashsaleSlideModel;

/**
 * 限时抢购轮播图
 */
public class PromotionBannerModel extends RecyclerBaseObject {
    /**
     * Null until the setter runs; no empty-array default.
     */
    private FlashsaleSlideModel[] flashsale_slide;

    public FlashsaleSlideModel[] getFlashsale_slide() {
        return flashsale_slide;
    }

    public void setFlashsale_slide(FlashsaleSlideModel[] flashsale_slide) {
        this.flashsale_slide = flashsale_slide;
    }
}
