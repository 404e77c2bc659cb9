/*
 * Holds one group-buy record as plain fields with a getter and a setter for each, and does no
 * checking or conversion. Every time value is kept as a String exactly as given, so any comparison
 * between nowTime, endTime, opeTime and createOpeTime needs the caller to parse them first. The
 * class is Serializable, so an instance can go through Java object serialization.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

/**
 * @类描述：团购主数据对象
 */
public class GroupBuyModel implements Serializable {
    /**
     * Stored exactly as passed to setNowTime, with no parsing, trimming or null check.
     */
    private String nowTime;

    private String endTime;
    private String grouponSubsidiary;


    private String createOpeTime;

    private String delFlag;

    /**
     * A primitive int, so a record that was never set reads 0, the same as one set to 0.
     */
    private int grouponCount;

    private String grouponMain;

    private String grouponNO;

    /**
     * Also a primitive int defaulting to 0; nothing links it to grouponCount or checks one against
     * the other.
     */
    private int grouponNumber;

    private String grouponType;

    private String imageKey;

    private String opeTime;

    /**
     * 促销类商品uuid
     */
    private String promotionUuid;

    private String tel;

    private String uuid;

    public String getNowTime() {
        return nowTime;
    }

    /**
     * The parameter is spelled nowtime but still writes the nowTime field.
     */
    public void setNowTime(String nowtime) {
        this.nowTime = nowtime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public int getGrouponCount() {
        return grouponCount;
    }

    /**
     * Accepts any int, including negative values.
     */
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
