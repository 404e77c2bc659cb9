/*
 * Carries one coupon record as a serializable bean of string fields plus a MapCondition: type,
 * owner, validity window, usage, store and bookkeeping values. CommitOrderModelResponse holds an
 * array of these for platform coupons. Each accessor pair reads or writes one field directly with
 * no conversion, so times and money stay strings in whatever format they were given and unset
 * fields are null.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class structure, so adding,
 * removing or renaming fields breaks deserialization of instances written with the earlier field
 * set.
 */
public class CouponDetailsModel implements Serializable {

    /**
     * couponTypeType is a field distinct from couponType below; each has its own accessor pair.
     */
    private String couponTypeType;

    public String getCouponTypeType() {
        return couponTypeType;
    }

    public void setCouponTypeType(String couponTypeType) {
        this.couponTypeType = couponTypeType;
    }

    public String getBenefactor() {
        return benefactor;
    }

    public void setBenefactor(String benefactor) {
        this.benefactor = benefactor;
    }

    private String benefactor;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;

    public String getUseRange() {
        return useRange;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    private String useRange;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    private String scope;
    private String couponTypeUuid;

    public String getCouponTypeUuid() {
        return couponTypeUuid;
    }

    public void setCouponTypeUuid(String couponTypeUuid) {
        this.couponTypeUuid = couponTypeUuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String state;
    /**
     * endTime and beginTime are separate strings; nothing here checks that beginTime precedes
     * endTime or that either parses as a time.
     */
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String sortName;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    /**
     * useOrderMainUuid and useTime are set independently, so one can be present without the other.
     */
    private String useOrderMainUuid;

    public String getUseOrderMainUuid() {
        return useOrderMainUuid;
    }

    public void setUseOrderMainUuid(String useOrderMainUuid) {
        this.useOrderMainUuid = useOrderMainUuid;
    }

    private String couponTypeName;

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    private String oper;

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    /**
     * delFlag is declared here but its getter and setter sit at the end of the class.
     */
    private String delFlag;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * money and minConsumeMoney are plain strings, so comparing them requires parsing to numbers
     * first, since string order ranks "9" above "10".
     */
    private String money;
    /**
     * Serializing an instance with a non-null mapCondition needs MapCondition to be serializable
     * too, or writing it throws NotSerializableException.
     */
    private MapCondition mapCondition;

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    private String useTime;

    public String getMinConsumeMoney() {
        return minConsumeMoney;
    }

    public void setMinConsumeMoney(String minConsumeMoney) {
        this.minConsumeMoney = minConsumeMoney;
    }

    private String minConsumeMoney;
    private String customerName;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    private String opeTime;

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    private String couponType;
    private String beginTime;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    private String storeUuid;

    public String getCansend() {
        return cansend;
    }

    public void setCansend(String cansend) {
        this.cansend = cansend;
    }

    /**
     * cansend is a string, not a boolean, so any text can be stored and callers must compare the
     * value themselves.
     */
    private String cansend;

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    private String sortType;

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    private String customerUuid;

    public String getCouponDetailNo() {
        return couponDetailNo;
    }

    public void setCouponDetailNo(String couponDetailNo) {
        this.couponDetailNo = couponDetailNo;
    }

    /**
     * couponDetailNo and uuid are independent strings; neither is generated or checked for
     * uniqueness here.
     */
    private String couponDetailNo;
    private String uuid;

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


}
