/*
 * Holds one product image row: big, center, small and basic image values, each next to its URL,
 * plus sort, position and delete fields and a nested MapCondition. Each field has a setter
 * followed by a getter that store and return the value directly, with no checks and no link
 * between a name and its URL. The class is Serializable, so a nested MapCondition must also be
 * serializable for Java serialization of an instance to succeed.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

public class ProductMultiImage implements Serializable {


    /**
     * bigImage and bigImageUrl are independent, so setting one leaves the other unchanged.
     */
    private String bigImage;

    private String bigImageUrl;

    /**
     * The name keeps the spelling bsic, and its accessors match that spelling.
     */
    private String bsicImageUrl;

    private String centerImage;

    private String centerImageUrl;

    private String delFlag;

    /**
     * A reference to the MapCondition type from the User model package.
     */
    private MapCondition mapCondition;

    private String opeTime;

    private String oper;

    /**
     * A primitive int that reads 0 until it is set.
     */
    private int position;

    private String productUuid;

    private String smallImage;

    private String smallImageUrl;

    /**
     * sortName and sortType are plain Strings and are not checked against any set of allowed
     * values.
     */
    private String sortName;

    private String sortType;

    private String uuid;

    /**
     * Accepts any int, including negative values, with no bounds check.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setCenterImage(String centerImage) {
        this.centerImage = centerImage;
    }

    public String getCenterImage() {
        return centerImage;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setBsicImageUrl(String bsicImageUrl) {
        this.bsicImageUrl = bsicImageUrl;
    }

    public String getBsicImageUrl() {
        return bsicImageUrl;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setCenterImageUrl(String centerImageUrl) {
        this.centerImageUrl = centerImageUrl;
    }

    public String getCenterImageUrl() {
        return centerImageUrl;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Stores the reference, so later changes to that MapCondition show through this model.
     */
    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }
}
