/*
 * Extends RecyclerBaseObject, so its HomeDataBanner array can be handled wherever that base type
 * is expected.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataBanner;

/**
 * 积分首页Banner数据模型
 */
public class JFShopBannerModel extends RecyclerBaseObject {
    /**
     * Null until set; no default array is created.
     */
    private HomeDataBanner[] integral_slide;

    public HomeDataBanner[] getIntegral_slide() {
        return integral_slide;
    }

    public void setIntegral_slide(HomeDataBanner[] integral_slide) {
        this.integral_slide = integral_slide;
    }
}
