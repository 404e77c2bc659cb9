/*
 * Response model for the getPromotionIndex call in SalesDataCenter, extending MKBaseResponse. It
 * carries promotion lists, groupon promotions and four flash sale arrays, all exposed through
 * getters only.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Order.Model.GrouponPromotionModel;

public class PromotionDataResponse extends MKBaseResponse {
    private PromotionListModel[] promotionList;
    private GrouponPromotionModel[] groupons ;
    /**
     * The underscore in flashsale_slide is kept in the getter name getFlashsale_slide; the field
     * of the same name in SpecialResponse holds ActionModel elements instead.
     */
    private FlashsaleSlideModel[] flashsale_slide;
    private FlashSaleProductWindowModel[] flashSaleProductWindow;
    private FlashSaleBrandAdWindowModel[] flashSaleBrandAdWindow;
    private FlashSaleBoutiqueAdWindowModel[] flashSaleBoutiqueAdWindow;

    public PromotionListModel[] getPromotionList() {
        return promotionList;
    }

    public GrouponPromotionModel[] getGroupons() {
        return groupons;
    }

    public FlashsaleSlideModel[] getFlashsale_slide() {
        return flashsale_slide;
    }

    public FlashSaleProductWindowModel[] getFlashSaleProductWindow() {
        return flashSaleProductWindow;
    }

    public FlashSaleBrandAdWindowModel[] getFlashSaleBrandAdWindow() {
        return flashSaleBrandAdWindow;
    }

    public FlashSaleBoutiqueAdWindowModel[] getFlashSaleBoutiqueAdWindow() {
        return flashSaleBoutiqueAdWindow;
    }
}
