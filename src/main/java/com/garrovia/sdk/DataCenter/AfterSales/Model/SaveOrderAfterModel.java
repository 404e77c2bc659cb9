/*
 * Serializable, fully settable form for saving an after-sale request: customer, address, order and
 * detail ids, money, reason, return type and up to three image names. Images can be set either as
 * one array or as three single slots, and getImgName reports whichever was set last. Every value,
 * including money and the package flag, is a String.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import java.io.Serializable;

public class SaveOrderAfterModel implements Serializable {
    /**
     * afterServiceNo and afterServiceNum are separate fields with their own setters; nothing links
     * them.
     */
    private String afterServiceNo;
    private String afterServiceNum;
    private String customerAddress;
    private String customerAddressUuid;
    private String customerName;
    private String customerTel;
    private String customerUuid;
    private String description;
    private String detailUuid;
    /**
     * Amount as text; parse it before any arithmetic.
     */
    private String money;
    private String orderUuid;
    /**
     * A string flag, not a boolean.
     */
    private String packageGoodOrNot;
    private String reason;
    private String returnType;
    private String uuid;
    /**
     * When non-null, takes precedence over the three single slots below.
     */
    private String[] imgName;
    private String imgName1;
    private String imgName2;
    private String imgName3;

    public String[] getImgName() {
        // Example: after setImgName1("a") alone it returns {"a", null, null}. This fallback is a
        // new array on each call, so writing into it stores nothing. An array given to setImgName
        // comes back as the same reference.
        return imgName != null ? imgName : new String[]{imgName1, imgName2, imgName3};
    }

    /**
     * Leaves imgName1 to imgName3 as they are; they reappear once any single setter clears this
     * array.
     */
    public void setImgName(String[] imgName) {
        this.imgName = imgName;
    }

    public void setImgName1(String imgName1) {
        this.imgName1 = imgName1;
        // Clearing the array makes getImgName fall back to all three slots, including values set
        // earlier.
        imgName = null;
    }

    public void setImgName2(String imgName2) {
        this.imgName2 = imgName2;
        // Same rule as setImgName1: this slot's write wins over any array set before it.
        imgName = null;
    }

    public void setImgName3(String imgName3) {
        this.imgName3 = imgName3;
        // Same rule as setImgName1: this slot's write wins over any array set before it.
        imgName = null;
    }

    public String getAfterServiceNo() {
        return afterServiceNo;
    }

    public void setAfterServiceNo(String afterServiceNo) {
        this.afterServiceNo = afterServiceNo;
    }

    public String getAfterServiceNum() {
        return afterServiceNum;
    }

    public void setAfterServiceNum(String afterServiceNum) {
        this.afterServiceNum = afterServiceNum;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerAddressUuid() {
        return customerAddressUuid;
    }

    public void setCustomerAddressUuid(String customerAddressUuid) {
        this.customerAddressUuid = customerAddressUuid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetailUuid() {
        return detailUuid;
    }

    public void setDetailUuid(String detailUuid) {
        this.detailUuid = detailUuid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getPackageGoodOrNot() {
        return packageGoodOrNot;
    }

    public void setPackageGoodOrNot(String packageGoodOrNot) {
        this.packageGoodOrNot = packageGoodOrNot;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
