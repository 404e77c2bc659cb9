/*
 * Holds, in one Serializable bean, the free text of a servicing request together with the order,
 * order-line, product, SKU and store strings it refers to. Every field is a String reached through
 * a plain getter/setter pair with no validation, conversion or cross-field check, so any value,
 * including null, is stored exactly as given.
 */
package com.garrovia.sdk.DataCenter.Item.CommentModel;

import java.io.Serializable;

public class MainTainApplyModel implements Serializable {
    private String servicingName;
    private String servicingPhone;
    private String servicingContxt;
    private String orderId;
    private String orderDetailsUuid;
    private String productName;
    private String skuNo;
    private String storeUuid;
    private String storeName;
    /**
     * Starts as an empty string rather than null, so getImgName returns "" on a fresh instance
     * while the other nine fields start null. Passing null to setImgName brings back the null
     * case.
     */
    private String imgName="";

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getServicingName() {
        return servicingName;
    }

    public void setServicingName(String servicingName) {
        this.servicingName = servicingName;
    }

    public String getServicingPhone() {
        return servicingPhone;
    }

    public void setServicingPhone(String servicingPhone) {
        this.servicingPhone = servicingPhone;
    }

    public String getServicingContxt() {
        return servicingContxt;
    }

    /**
     * servicingContxt is kept as given; no trimming or length check happens here.
     */
    public void setServicingContxt(String servicingContxt) {
        this.servicingContxt = servicingContxt;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDetailsUuid() {
        return orderDetailsUuid;
    }

    public void setOrderDetailsUuid(String orderDetailsUuid) {
        this.orderDetailsUuid = orderDetailsUuid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
