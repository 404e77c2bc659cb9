/*
 * Serializable bean holding one followed-store record in plain fields, each with a getter and
 * setter that store and return values unchanged. Most values are strings, including times and
 * identifiers; the int count, one MapCondition and a list of TagList entries are the exceptions.
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import java.io.Serializable;
import java.util.List;

/**关注店铺Model类
 *
 */

public class AttentionStoreModel implements Serializable {

    private String tags;
    /**
     * Primitive int, so an unset count reads as 0, while the String fields read as null when never
     * set.
     */
    private int collectCount;
    /**
     * Times are kept as raw strings; the class neither parses nor checks them, so ordering or
     * comparing them is left to callers.
     */
    private String favoriteTime;
    private String storeName;
    private String opeTime;
    private String state;
    private String storeUuid;
    private String storeLogo;
    private String sortName;
    private String oper;
    private String sortType;
    private String customerUuid;
    private String uuid;
    /**
     * Java serialization of this object succeeds only if this MapCondition is null or
     * Serializable, and the same holds for each TagList in tagList.
     */
    private MapCondition mapCondition;
    private String delFlag;
    private List<TagList> tagList;

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Stores the given list reference as is, null included; later changes made through that list,
     * or through the one getTagList returns, show in this object.
     */
    public void setTagList(List<TagList> tagList) {

        this.tagList = tagList;
    }

    public List<TagList> getTagList() {
        return tagList;
    }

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
