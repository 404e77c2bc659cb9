/*
 * Serializable bean holding one coupon record as string fields plus one MapCondition, each reached
 * through a plain getter and setter with no checks or conversion. Values pass in and out
 * unchanged, so every field reads as null until set, and any parsing of amounts, times or flags
 * falls to the caller. No serialVersionUID is declared, so the JVM computes one from the class
 * shape; changing fields or methods changes that value and stops older serialized copies from
 * being read.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import java.io.Serializable;

/**- 优惠券model类
 *
 */

public class CouponModel implements Serializable {

    private String ownerType;
    private String couponTypeType;
    private String benefactor;
    /**
     * createTime, beginTime, endTime, useTime and opeTime are raw strings with no format imposed
     * here, so comparing two of them as text is only meaningful if both share one fixed-width
     * format.
     */
    private String createTime;
    private String useRange;
    private String scope;
    private String couponTypeUuid;
    private String state;
    private String endTime;
    private String sortName;
    private String useOrderMainUuid;
    private String couponTypeName;
    private String oper;
    /**
     * Java serialization of a coupon succeeds only if this value is null or its class is
     * Serializable; otherwise writeObject throws NotSerializableException.
     */
    private MapCondition mapCondition;
    private String useTime;
    /**
     * Amounts are strings, so compare them only after parsing: as text "10" sorts before "9",
     * which would rank a 10 coupon below a 9 one; new BigDecimal(money) avoids this and also
     * avoids the rounding of double.
     */
    private String money;
    /**
     * Nothing here relates minConsumeMoney to money; for example money "20" with minConsumeMoney
     * "100" is stored as given, and any threshold check must parse both first.
     */
    private String minConsumeMoney;
    private String customerName;
    private String opeTime;
    private String couponType;
    private String beginTime;
    private String storeUuid;
    private String cansend;
    private String sortType;
    private String customerUuid;
    private String uuid;
    private String couponDetailNo;
    private String delFlag;

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setCouponTypeType(String couponTypeType) {
        this.couponTypeType = couponTypeType;
    }

    public String getCouponTypeType() {
        return couponTypeType;
    }

    public void setBenefactor(String benefactor) {
        this.benefactor = benefactor;
    }

    public String getBenefactor() {
        return benefactor;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    public String getUseRange() {
        return useRange;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

    public void setCouponTypeUuid(String couponTypeUuid) {
        this.couponTypeUuid = couponTypeUuid;
    }

    public String getCouponTypeUuid() {
        return couponTypeUuid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setUseOrderMainUuid(String useOrderMainUuid) {
        this.useOrderMainUuid = useOrderMainUuid;
    }

    public String getUseOrderMainUuid() {
        return useOrderMainUuid;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUseTime() {
        return useTime;
    }

    /**
     * Returns the stored reference, which is null if setMoney was never called with a value.
     */
    public String getMoney() {
        return money;
    }

    /**
     * Accepts any string, including null, empty or non-numeric text; no range or format is
     * enforced.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getMinConsumeMoney() {
        return minConsumeMoney;
    }

    public void setMinConsumeMoney(String minConsumeMoney) {
        this.minConsumeMoney = minConsumeMoney;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setCansend(String cansend) {
        this.cansend = cansend;
    }

    public String getCansend() {
        return cansend;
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

    public void setCouponDetailNo(String couponDetailNo) {
        this.couponDetailNo = couponDetailNo;
    }

    public String getCouponDetailNo() {
        return couponDetailNo;
    }

    /**
     * Kept as a string rather than a boolean, so callers must compare its text; null means it was
     * never set.
     */
    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }


}
