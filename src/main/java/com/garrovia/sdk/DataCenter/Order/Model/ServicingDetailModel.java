/*
 * Read-only detail record that ServicingDetailResponse exposes: flat string fields plus a nested
 * array of ServicingDetailLogModel entries. Nothing here sets the fields, so each getter yields
 * null until the object is filled by reflection or deserialization.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class ServicingDetailModel implements Serializable {


    /**
     * May be null or empty. getLogList returns this array directly, so callers must null-check
     * before iterating, and a change to its elements shows in this object.
     */
    private ServicingDetailLogModel[] logList;//详情日志                                    (ServicingDetailLogModel[  ),//
    private String customerName;//客户名称                                    (String),//
    private String contactWay;//联系方式                                    (String),//
    private String storeName;//店铺名称                                    (String),//
    private String stateName;//状态名称                                    (String),//
    private String orderId;//订单号                                            (String),//
    private String createOpeTime;//申请时间                                    (String),//
    private String note;//申请原因                                        (String),//
    /**
     * The images are three separate fields rather than an array, so each can be null on its own,
     * and a fourth slot would need a new field and getter.
     */
    private String evidence1;//图片1                                        (String),//
    private String evidence2;//图片2                                        (String),//
    private String evidence3;//图片3                                        (String)//


    public ServicingDetailLogModel[] getLogList() {
        return logList;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public String getNote() {
        return note;
    }

    public String getEvidence1() {
        return evidence1;
    }

    public String getEvidence2() {
        return evidence2;
    }

    public String getEvidence3() {
        return evidence3;
    }
}
