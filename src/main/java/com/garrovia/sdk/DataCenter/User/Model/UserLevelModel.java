/*
 * Serializable bean describing one user level as fourteen string fields, each reached through a
 * plain getter and setter that store and return values unchanged. It is nested in UserInfoModel as
 * that class's level field and printed there through toString, which lists every field in
 * declaration order with values in single quotes. Nothing here parses or validates any value.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import java.io.Serializable;

/**用户等级Model类
 *
 */

public class UserLevelModel implements Serializable {


    private String position;
    /**
     * maxIntegral and minIntegra are strings, so range checks need parsing first: with
     * String.compareTo, "500" compares above "1000", so a value of 500 would fall outside min
     * "200" and max "1000"; parse both bounds and the value to numbers instead.
     */
    private String maxIntegral;
    private String opeTime;
    private String sortName;
    /**
     * A rate held as text; no numeric form, scale or range is enforced, so "0.5" and "50" are both
     * stored as given.
     */
    private String inteRate;
    private String imgUrl;
    private String oper;
    private String description;
    private String levelIcon;
    private String levelName;
    private String sortType;
    /**
     * The getter and setter keep the minIntegra spelling, so the bean property is minIntegra, not
     * minIntegral.
     */
    private String minIntegra;
    private String uuid;
    private String delFlag;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMaxIntegral() {
        return maxIntegral;
    }

    public void setMaxIntegral(String maxIntegral) {
        this.maxIntegral = maxIntegral;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getInteRate() {
        return inteRate;
    }

    public void setInteRate(String inteRate) {
        this.inteRate = inteRate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getMinIntegra() {
        return minIntegra;
    }

    public void setMinIntegra(String minIntegra) {
        this.minIntegra = minIntegra;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * A null field prints as 'null' inside quotes; for example an unset levelName gives
     * levelName='null'.
     */
    @Override
    public String toString() {
        return "UserLevelModel{" +
                "position='" + position + '\'' +
                ", maxIntegral='" + maxIntegral + '\'' +
                ", opeTime='" + opeTime + '\'' +
                ", sortName='" + sortName + '\'' +
                ", inteRate='" + inteRate + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", oper='" + oper + '\'' +
                ", description='" + description + '\'' +
                ", levelIcon='" + levelIcon + '\'' +
                ", levelName='" + levelName + '\'' +
                ", sortType='" + sortType + '\'' +
                ", minIntegra='" + minIntegra + '\'' +
                ", uuid='" + uuid + '\'' +
                ", delFlag='" + delFlag + '\'' +
                '}';
    }
}
