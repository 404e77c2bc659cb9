/*
 * Serializable data holder for one coupon entry, as held in a store's couponList within the cart
 * data, covering timing, issuing limits, flags, the owning store and a nested MapCondition. Every
 * value except mapCondition is a raw String kept exactly as set, so no parsing, trimming or
 * validation happens here, and callers must convert numbers, times and flags themselves. The
 * getters and setters read and write fields directly with no derived state, so they may be called
 * in any order, and an unset field reads as null.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * Because the class implements Serializable, Java serialization of a non-null mapCondition also
 * requires MapCondition to be Serializable.
 */
public class CouponListModel implements Serializable {

    /**
     * couponType and couponTypeName are stored separately, and setting one leaves the other
     * unchanged.
     */
    private String couponType;
    private String couponUrl;
    /**
     * endTime, opeTime, startTime and createTime are free-form Strings, so comparing them as text
     * orders them correctly only if every value uses one fixed-width format.
     */
    private String endTime;
    private String scope;
    private String opeTime;
    private String startTime;
    private String couConditionType;
    /**
     * convertIntegral, denomination and the fields ending in Num are Strings, so any arithmetic
     * needs a parse that handles null and non-numeric text.
     */
    private String convertIntegral;
    /**
     * storeUuid and storeName are stored independently here, and nothing ties them to the
     * storeUuid of the enclosing ShopCarStoreModel.
     */
    private String storeUuid;
    private String oper;
    /**
     * canEdit, cansend, makeFlag and delFlag are plain Strings, not booleans, and no set of
     * allowed values is checked, so tests against them should compare text and allow for null.
     */
    private String canEdit;
    private String sortName;
    private String storeName;
    private String canIssuedNum;
    /**
     * couCondition, couConditionType and the structured mapCondition are three separate fields,
     * and setting one does not update the others.
     */
    private String couCondition;
    private String cansend;
    private String createTime;
    private String issuedNum;
    private String collectType;
    private String makeFlag;
    private String delFlag;
    private String sortType;
    private String denomination;
    private String couponTypeName;
    /**
     * This is the only field that is not a String; getMapCondition returns the stored reference,
     * so changes made through it show up in this model.
     */
    private MapCondition mapCondition;
    /**
     * There is no constructor that fills defaults, so uuid, like every field, stays null until its
     * setter runs.
     */
    private String uuid;
    /**
     * limitNum and limitNumType are kept apart, and combining them is left to callers.
     */
    private String limitNum;
    private String limitNumType;

    public String getCreateTime(){
        return createTime;
    }

    public void setCreateTime(String createTime){
        this.createTime=createTime;
    }

    public String getScope(){
        return scope;
    }

    public void setScope(String scope){
        this.scope=scope;
    }

    public String getConvertIntegral(){
        return convertIntegral;
    }

    public void setConvertIntegral(String convertIntegral){
        this.convertIntegral=convertIntegral;
    }

    public String getEndTime(){
        return endTime;
    }

    public void setEndTime(String endTime){
        this.endTime=endTime;
    }

    public String getCouConditionType(){
        return couConditionType;
    }

    public void setCouConditionType(String couConditionType){
        this.couConditionType=couConditionType;
    }

    public String getCanEdit(){
        return canEdit;
    }

    public void setCanEdit(String canEdit){
        this.canEdit=canEdit;
    }

    public String getSortName(){
        return sortName;
    }

    public void setSortName(String sortName){
        this.sortName=sortName;
    }

    public String getMakeFlag(){
        return makeFlag;
    }

    public void setMakeFlag(String makeFlag){
        this.makeFlag=makeFlag;
    }

    public String getStartTime(){
        return startTime;
    }

    public void setStartTime(String startTime){
        this.startTime=startTime;
    }

    public String getCouponTypeName(){
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName){
        this.couponTypeName=couponTypeName;
    }

    public String getCollectType(){
        return collectType;
    }

    public void setCollectType(String collectType){
        this.collectType=collectType;
    }

    public String getOper(){
        return oper;
    }

    public void setOper(String oper){
        this.oper=oper;
    }

    public String getCanIssuedNum(){
        return canIssuedNum;
    }

    public void setCanIssuedNum(String canIssuedNum){
        this.canIssuedNum=canIssuedNum;
    }

    public MapCondition getMapCondition(){
        return mapCondition;
    }

    public void setMapCondition(MapCondition mapCondition){
        this.mapCondition=mapCondition;
    }

    public String getIssuedNum(){
        return issuedNum;
    }

    public void setIssuedNum(String issuedNum){
        this.issuedNum=issuedNum;
    }

    public String getDenomination(){
        return denomination;
    }

    public void setDenomination(String denomination){
        this.denomination=denomination;
    }

    public String getStoreName(){
        return storeName;
    }

    public void setStoreName(String storeName){
        this.storeName=storeName;
    }

    public String getOpeTime(){
        return opeTime;
    }

    public void setOpeTime(String opeTime){
        this.opeTime=opeTime;
    }

    public String getLimitNumType(){
        return limitNumType;
    }

    public void setLimitNumType(String limitNumType){
        this.limitNumType=limitNumType;
    }

    public String getCouponType(){
        return couponType;
    }

    public void setCouponType(String couponType){
        this.couponType=couponType;
    }

    public String getCouCondition(){
        return couCondition;
    }

    public void setCouCondition(String couCondition){
        this.couCondition=couCondition;
    }

    public String getLimitNum(){
        return limitNum;
    }

    public void setLimitNum(String limitNum){
        this.limitNum=limitNum;
    }

    public String getStoreUuid(){
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid){
        this.storeUuid=storeUuid;
    }

    public String getCansend(){
        return cansend;
    }

    public void setCansend(String cansend){
        this.cansend=cansend;
    }

    public String getSortType(){
        return sortType;
    }

    public void setSortType(String sortType){
        this.sortType=sortType;
    }

    public String getUuid(){
        return uuid;
    }

    public void setUuid(String uuid){
        this.uuid=uuid;
    }

    public String getDelFlag(){
        return delFlag;
    }

    public void setDelFlag(String delFlag){
        this.delFlag=delFlag;
    }

    public String getCouponUrl(){
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl){
        this.couponUrl=couponUrl;
    }
}
