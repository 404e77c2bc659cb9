/*
 * Holds one promotion entry with ids, coupon type and its name, a giveType, coupon and product
 * gift arrays, a selection flag and int position and section values. Two accessor pairs,
 * getSelected/setSelected and getIsSelected/setIsSelected, read and write the same isSelected
 * field.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class PromotionModel implements Serializable {

    private String uuid;
    private String promotionId;
    private String couponType;
    private String couponTypeName;

    /**
     * Returns the same field as getIsSelected.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    /**
     * Writes the same field as setIsSelected, so whichever call runs last decides the value.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Uses the Boolean wrapper, so it is null until it is set; unboxing that null into a primitive
     * boolean throws NullPointerException.
     */
    private Boolean isSelected;

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * position and section are primitive ints that read 0 until they are set.
     */
    private int position;
    private int section;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    private String giveType;

    private String name;

    /**
     * Coupon gifts are plain Strings, while productGift holds ProductGift objects.
     */
    private String[] couponGifts;

    private ProductGift[] productGift;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getGiveType() {
        return giveType;
    }

    public void setGiveType(String giveType) {
        this.giveType = giveType;
    }

    public String[] getCouponGifts() {
        return couponGifts;
    }

    public void setCouponGifts(String[] couponGifts) {
        this.couponGifts = couponGifts;
    }

    public ProductGift[] getProductGift() {
        return productGift;
    }

    public void setProductGift(ProductGift[] productGift) {
        this.productGift = productGift;
    }
}
