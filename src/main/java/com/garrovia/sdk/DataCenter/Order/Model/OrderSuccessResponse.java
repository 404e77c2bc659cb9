/*
 * Extends MKBaseResponse with payment-related values that are all Strings, and some fields have
 * getters but no setters, so they can be read through this class but not assigned through it.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

import java.io.Serializable;

/**
 * PAY_ORDER_ID 支付单
 * ORDER_GROUP_UUID 支付组
 * FLAG
 * ORDER_PRICE
 * OVERAGE_MONEY
 */

public class OrderSuccessResponse extends MKBaseResponse implements Serializable{
    /**
     * 付款组ID
     */
    private String orderGroupUuid;
    /**
     * 支付单ID
     */
    private String payOrderId;
    /**
     * 是否需要支付
     */
    private String flag;
    /**
     * 钱
     */
    private String orderPrice;

    /**
     * payMainNo and signOrderInfo do not appear among the upper-case names in the class comment,
     * which covers the other fields.
     */
    private String payMainNo;

    private String overageMoney;


    /**
     * flag, orderGroupUuid, payMainNo and overageMoney have no setters and stay null unless
     * written without a method call; flag is text, not a boolean, so test it with equals on a
     * known value rather than as a truth value.
     */
    public String getFlag() {
        return flag;
    }

    public String getOrderGroupUuid() {
        return orderGroupUuid;
    }

    public String getPayMainNo() {
        return payMainNo;
    }

    public String getOverageMoney() {
        return overageMoney;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
    private String signOrderInfo;

    public String getSignOrderInfo() {
        return signOrderInfo;
    }

    public void setSignOrderInfo(String signOrderInfo) {
        this.signOrderInfo = signOrderInfo;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }


}
