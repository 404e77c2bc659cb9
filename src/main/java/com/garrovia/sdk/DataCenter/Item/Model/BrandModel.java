/*
 * Holds one brand record: ids, names, image references, sort settings and flags as Strings, plus a
 * MapCondition object, each behind a setter/getter pair with no logic. Nothing is validated or
 * derived. Flags such as delFlag and chooseOrNo are stored as raw text whose meaning this class
 * does not interpret. BrandResponse returns arrays of these.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

public class BrandModel implements Serializable {
    private String uuid;
    /**
     * parentUuid is a free string; no check ties it to any existing uuid, and a null parent is
     * allowed.
     */
    private String parentUuid;
    private String oper;
    private String opeTime;
    private String note;
    private String brandName;
    private String chooseOrNo;
    private String delFlag;
    /**
     * image1/image2 and imgUrl1/imgUrl2 are separate pairs set independently; updating one does
     * not touch the other.
     */
    private String image1;
    private String image2;
    private String imgUrl1;
    private String imgUrl2;
    /**
     * The only field that is not a String. Because it is not transient, Java serialization of a
     * BrandModel fails with NotSerializableException if a non-null MapCondition is not itself
     * Serializable.
     */
    private MapCondition mapCondition;
    /**
     * sortType and sortName are plain text here; no ordering is applied inside this class.
     */
    private String sortType;
    private String brandEnName;
    private String sortName;

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setBrandEnName(String brandEnName) {
        this.brandEnName = brandEnName;
    }

    public String getBrandEnName() {
        return brandEnName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setChooseOrNo(String chooseOrNo) {
        this.chooseOrNo = chooseOrNo;
    }

    public String getChooseOrNo() {
        return chooseOrNo;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage1() {
        return image1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }
}
