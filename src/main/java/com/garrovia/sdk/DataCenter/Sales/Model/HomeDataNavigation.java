/*
 * Serializable record of one navigation entry in HomeDataResponse, holding only strings: image
 * URL, action type, name, number, description, icon path, sortName, sortType, opeTime, oper and a
 * uuid, each with a plain getter and setter that does no validation or conversion.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class HomeDataNavigation implements Serializable {

    /**
     * imgUrl and navIcon are separate fields with separate accessors; setting one does not change
     * the other.
     */
    private String imgUrl;
    private String actionType;

    public void setActionType(String actionType){
        this.actionType = actionType;
    }
    public String getActionType() {
        return actionType;
    }

    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }
    public String getImgUrl() {
        return imgUrl;
    }

    private String navDesc;//描述
    private String navIcon;// 图片路径

    private String navName;// 名称


    /**
     * navNo is kept as a String, so any numeric ordering is up to the caller; compared as text,
     * "10" comes before "9".
     */
    private String navNo;// 编号
    /**
     * opeTime is a plain String; the class defines no time format and does no parsing.
     */
    private String opeTime;
    private String oper;
    /**
     * sortName and sortType are stored as given; no method here sorts anything.
     */
    private String sortName;
    private String sortType;
    private String uuid;//id

    public String getNavDesc() {
        return navDesc;
    }

    public String getNavIcon() {
        return navIcon;
    }

    public String getNavName() {
        return navName;
    }

    public String getNavNo() {
        return navNo;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public String getOper() {
        return oper;
    }

    public String getSortName() {
        return sortName;
    }

    public String getSortType() {
        return sortType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setNavDesc(String navDesc) {
        this.navDesc = navDesc;
    }

    public void setNavIcon(String navIcon) {
        this.navIcon = navIcon;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public void setNavNo(String navNo) {
        this.navNo = navNo;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
