/*
 * Serializable record of one promotion window entry, used as the element type of
 * SpecialResponse.flashSalePromotionWindow; every field is a String with a plain getter and
 * setter.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class PlatformSalesModel implements Serializable{
    /**
     * beginTime, currenSysTime and endTime are kept as text, and no method here parses or compares
     * them. Comparing currenSysTime against beginTime and endTime, for example to tell whether a
     * sale is running, is left to the caller.
     */
    private String beginTime;
    private String currenSysTime;
    private String endTime;
    private String iconUrl;

    /**
     * iconUrl2 is a separate field from iconUrl with its own accessors; setting one leaves the
     * other unchanged.
     */
    private String iconUrl2;

    private String promotionImage;
    private String promotionName;
    private String storeLogo;
    private String uuid;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCurrenSysTime() {
        return currenSysTime;
    }

    public void setCurrenSysTime(String currenSysTime) {
        this.currenSysTime = currenSysTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl2() {
        return iconUrl2;
    }

    public void setIconUrl2(String iconUrl2) {
        this.iconUrl2 = iconUrl2;
    }

    public String getPromotionImage() {
        return promotionImage;
    }

    public void setPromotionImage(String promotionImage) {
        this.promotionImage = promotionImage;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
