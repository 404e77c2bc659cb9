/*
 * Serializable, read-only record of one after-sale service request: its numbers and ids, the
 * customer's name, phone and address, the order and store, the reason and description, amounts,
 * evidence images and status texts. Almost every value is a String, including amounts, counts and
 * flags. The only structured field is the array of detail models. No setters exist, so values come
 * from whatever fills the fields directly.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import java.io.Serializable;

public class OrderAfterSaleServiceMainModel implements Serializable {
    /**
     * afterServiceNo and uuid are separate strings; nothing here derives one from the other.
     */
    private String afterServiceNo;
    private String applyTime;
    private String applyType;
    private String backTypeName;
    private String customerAddress;
    private String customerName;
    private String customerTel;
    private String customerUuid;
    private String description;
    /**
     * Detail rows of the request; null when absent.
     */
    private OrderAfterServiceDetailModel[] detailModelList;
    /**
     * Amounts are kept as strings, so any sum needs parsing first, for example into the doubles
     * ArithUtil works on.
     */
    private String detailMoney;
    /**
     * Three fixed evidence slots, each a name paired with a Url field.
     */
    private String evidence1;
    private String evidence1Url;
    private String evidence2;
    private String evidence2Url;
    private String evidence3;
    private String evidence3Url;
    /**
     * A separate string, not computed from how many evidence slots are filled.
     */
    private String imageCount;
    private String money;
    private String orderId;
    private String orderUuid;
    /**
     * A string flag, not a boolean; callers compare its text.
     */
    private String packageGoodOrNot;
    private String reason;
    private String refundMoney;
    private String returnType;
    private String serviceTypeName;
    /**
     * state and statusName are stored independently; this class does not keep them in step.
     */
    private String state;
    private String statusName;
    private String storeName;
    private String storeUuid;
    private String uuid;

    public String getAfterServiceNo() {
        return afterServiceNo;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getBackTypeName() {
        return backTypeName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored array itself, so changes to its elements show in this model.
     */
    public OrderAfterServiceDetailModel[] getDetailModelList() {
        return detailModelList;
    }

    public String getDetailMoney() {
        return detailMoney;
    }

    public String getEvidence1() {
        return evidence1;
    }

    public String getEvidence1Url() {
        return evidence1Url;
    }

    public String getEvidence2() {
        return evidence2;
    }

    public String getEvidence2Url() {
        return evidence2Url;
    }

    public String getEvidence3() {
        return evidence3;
    }

    public String getEvidence3Url() {
        return evidence3Url;
    }

    public String getImageCount() {
        return imageCount;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getPackageGoodOrNot() {
        return packageGoodOrNot;
    }

    public String getReason() {
        return reason;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getState() {
        return state;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public String getUuid() {
        return uuid;
    }
}
