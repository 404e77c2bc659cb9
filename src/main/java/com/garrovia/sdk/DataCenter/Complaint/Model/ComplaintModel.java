/*
 * Serializable record of one complaint against an order: who complained and why, up to three
 * images, the order and product concerned, the person and mobile, and the store. Most fields have
 * a getter and a setter. The state, its display name, the complaint time and the three image URLs
 * are get-only. Code building a complaint can fill the identifying and image fields, while those
 * read-only values arrive only through deserialization or reflection.
 */
package com.garrovia.sdk.DataCenter.Complaint.Model;

import java.io.Serializable;

public class ComplaintModel implements Serializable {
    private String complainPerson;
    private String complainReason;
    /**
     * complainStateName sits beside the raw state field, and nothing here derives one from the
     * other, so each is read as delivered.
     */
    private String complainStateName;
    /**
     * The complaint time is kept as a string, so any date parsing or comparison is left to the
     * caller.
     */
    private String complainTime;
    /**
     * Each image slot is a pair: imageN, which a setter can change, and imageNUrl, which has none;
     * after setImage1 the two fields of slot 1 can disagree.
     */
    private String image1;
    private String image1Url;
    private String image2;
    private String image2Url;
    private String image3;
    private String image3Url;
    private String mobile;
    /**
     * An order id and an order uuid are both held and set independently; setting one never touches
     * the other.
     */
    private String orderId;
    private String orderUuid;
    private String personName;
    private String productNo;
    private String productUuid;
    private String state;
    private String storeName;

    public String getComplainPerson() {
        return complainPerson;
    }

    public void setComplainPerson(String complainPerson) {
        this.complainPerson = complainPerson;
    }

    public String getComplainReason() {
        return complainReason;
    }

    public void setComplainReason(String complainReason) {
        this.complainReason = complainReason;
    }

    public String getComplainStateName() {
        return complainStateName;
    }

    public String getComplainTime() {
        return complainTime;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage1Url() {
        return image1Url;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage2Url() {
        return image2Url;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage3Url() {
        return image3Url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getState() {
        return state;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
