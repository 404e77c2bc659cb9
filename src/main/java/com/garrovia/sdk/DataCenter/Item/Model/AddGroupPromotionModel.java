/*
 * Carries the promotion part of AddGroupResponse, returned by getPomotionGroupon: identifiers,
 * times, contact and image strings, plus the group's counts, price and stock. Counts and stock are
 * ints and the price is a double, so all four start at zero; everything else is a String that
 * starts null. Each field has a plain getter/setter pair, and no method checks that the numbers
 * agree with each other.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class AddGroupPromotionModel implements Serializable {
    private String createOpeTime;
    /**
     * Times, including endTime and nowTime, are kept as Strings. Deciding whether a promotion has
     * ended means parsing both in the caller; this class never compares them.
     */
    private String endTime;
    /**
     * grouponCount and grouponNumber are distinct ints with no link enforced here, so either can
     * exceed the other.
     */
    private int grouponCount;
    private String grouponMain;
    private String grouponNO;
    private int grouponNumber;
    /**
     * A primitive double, so a price of 0.0 may mean either a zero price or one never set.
     */
    private double grouponPrice;
    private int grouponSaleStock;
    /**
     * grouponSubImageKey, grouponSubTel and grouponSubsidiary sit alongside imageKey and tel but
     * are set separately. Changing one set leaves the other untouched.
     */
    private String grouponSubImageKey;
    private String grouponSubTel;
    private String grouponSubsidiary;
    private String grouponType;
    private String imageKey;
    private String nowTime;
    private String opeTime;
    private String promotionUuid;
    private String tel;
    /**
     * uuid and promotionUuid are two separate strings; nothing checks whether they differ or
     * match.
     */
    private String uuid;

    public String getGrouponSubImageKey() {
        return grouponSubImageKey;
    }

    public void setGrouponSubImageKey(String grouponSubImageKey) {
        this.grouponSubImageKey = grouponSubImageKey;
    }

    public String getGrouponSubTel() {
        return grouponSubTel;
    }

    public void setGrouponSubTel(String grouponSubTel) {
        this.grouponSubTel = grouponSubTel;
    }

    public String getGrouponSubsidiary() {
        return grouponSubsidiary;
    }

    public void setGrouponSubsidiary(String grouponSubsidiary) {
        this.grouponSubsidiary = grouponSubsidiary;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public void setCreateOpeTime(String createOpeTime) {
        this.createOpeTime = createOpeTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getGrouponCount() {
        return grouponCount;
    }

    public void setGrouponCount(int grouponCount) {
        this.grouponCount = grouponCount;
    }

    public String getGrouponMain() {
        return grouponMain;
    }

    public void setGrouponMain(String grouponMain) {
        this.grouponMain = grouponMain;
    }

    public String getGrouponNO() {
        return grouponNO;
    }

    public void setGrouponNO(String grouponNO) {
        this.grouponNO = grouponNO;
    }

    public int getGrouponNumber() {
        return grouponNumber;
    }

    public void setGrouponNumber(int grouponNumber) {
        this.grouponNumber = grouponNumber;
    }

    public double getGrouponPrice() {
        return grouponPrice;
    }

    public void setGrouponPrice(double grouponPrice) {
        this.grouponPrice = grouponPrice;
    }

    public int getGrouponSaleStock() {
        return grouponSaleStock;
    }

    public void setGrouponSaleStock(int grouponSaleStock) {
        this.grouponSaleStock = grouponSaleStock;
    }

    public String getGrouponType() {
        return grouponType;
    }

    public void setGrouponType(String grouponType) {
        this.grouponType = grouponType;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
