/*
 * Response model for getTMIndex, filled by SalesDataCenter.getSpecialHomeDataFromNet and
 * getTMSpecialCacheHomeData; both pass any non-null parse to onSuccess without checking its return
 * code.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**
 * 普通特卖接口getTMIndex返回字段
 */
public class SpecialResponse extends MKBaseResponse {
    private ActionModel[] tmFirstAd;
    /**
     * flashsale_slide and flashSaleProductWindow share their names with fields of
     * PromotionDataResponse but use ActionModel and SalesProductModel elements, so the arrays of
     * the two responses are not interchangeable.
     */
    private ActionModel[] flashsale_slide;
    /**
     * Each flashSalePromotionWindow entry is a PlatformSalesModel carrying its own begin, end and
     * current time strings.
     */
    private PlatformSalesModel[] flashSalePromotionWindow;
    private SalesProductModel[] flashSaleProductWindow;

    public ActionModel[] getTmFirstAd() {
        return tmFirstAd;
    }

    public void setTmFirstAd(ActionModel[] tmFirstAd) {
        this.tmFirstAd = tmFirstAd;
    }

    public ActionModel[] getFlashsale_slide() {
        return flashsale_slide;
    }

    public void setFlashsale_slide(ActionModel[] flashsale_slide) {
        this.flashsale_slide = flashsale_slide;
    }

    public PlatformSalesModel[] getFlashSalePromotionWindow() {
        return flashSalePromotionWindow;
    }

    public void setFlashSalePromotionWindow(PlatformSalesModel[] flashSalePromotionWindow) {
        this.flashSalePromotionWindow = flashSalePromotionWindow;
    }

    public SalesProductModel[] getFlashSaleProductWindow() {
        return flashSaleProductWindow;
    }

    public void setFlashSaleProductWindow(SalesProductModel[] flashSaleProductWindow) {
        this.flashSaleProductWindow = flashSaleProductWindow;
    }
}
