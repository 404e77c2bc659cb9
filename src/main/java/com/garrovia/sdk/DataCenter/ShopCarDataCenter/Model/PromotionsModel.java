/*
 * Serializable holder for one promotion attached to a cart store, reached through
 * ShopCarStoreModel.getPromotions. It keeps a single promotionType next to a promotionTypes array,
 * and no setter fills one from the other. reduceMoney and couponGifts are raw Strings that are
 * neither parsed nor split here.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model;

import java.io.Serializable;

public class PromotionsModel implements Serializable {

    /**
     * 活动ID
     */
    private String promotionUuid;

    /**
     * 活动类型
     */
    private String promotionType;

    /**
     * 促销类型数组
     **/
    private String[] promotionTypes;

    /**
     * 活动名称
     */
    private String promotionName;

    /***
     * 满减金额
     */
    private String reduceMoney;

    /**
     * 赠送优惠券Id
     **/
    private String couponGifts;

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public String getPromotionType() {
        return promotionType;
    }

    /**
     * Returns the stored array itself, so callers that modify its elements change this model.
     */
    public String[] getPromotionTypes(){
        return promotionTypes;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public String getCouponGifts() {
        return couponGifts;
    }


    public void setPromotionUuid(String promotionUuid) {
         this.promotionUuid = promotionUuid;
    }


    public void setPromotionType(String promotionType){
        this.promotionType=promotionType;
    }

    /**
     * Keeps the caller's array by reference; passing null makes getPromotionTypes return null.
     */
    public void setPromotionTypes(String[] promotionTypes){
        this.promotionTypes=promotionTypes;
    }

    public void setPromotionName(String promotionName){
        this.promotionName=promotionName;
    }

    public void setReduceMoney(String reduceMoney){
        this.reduceMoney=reduceMoney;
    }

    public void setCouponGifts(String couponGifts){
        this.couponGifts=couponGifts;
    }
}
