/*
 * Holds a full order detail response: the main order, payment, address, delivery, company info,
 * discounts, detail lines, invoice, close data and time, plus the MKBaseResponse fields. Five
 * fields each have two accessor pairs under different names that read and write the same field, so
 * a set through one name is seen through the other. Both pairs are also exposed to bean-based
 * tools, which see two properties backed by one value.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class OrderDetailResponse extends MKBaseResponse {
    /**
     * Both getOrderMainModel and getOrderMain read this field, and both matching setters overwrite
     * it.
     */
    private OrderMainModel orderMain;
    /**
     * orderPay has a single accessor pair, unlike the aliased fields around it.
     */
    private OrderMainPayModel orderPay;
    private OrderMainAddressModel orderAddress;
    private DeliveryOrderModel deliveryOrder;
    private StoreComppanyInfoModel companyInfo;
    private OrderMainDiscountModel[] discountList;
    /**
     * The detail lines are kept as the array passed in, not a copy.
     */
    private OrderDetailModel[] detailList;
    private InvoiceModel invoice;
    /**
     * The field is spelled coloseData, and its getter and setter use the same spelling.
     */
    private OrderCloseModel coloseData;
    private TimeInterfaceModel time;

    public TimeInterfaceModel getTime() {
        return time;
    }

    public void setTime(TimeInterfaceModel time) {
        this.time = time;
    }

    /**
     * This pair and the orderMain pair further down are aliases of one field, so the last call to
     * either setter wins.
     */
    public OrderMainModel getOrderMainModel() {
        return orderMain;
    }

    public void setOrderMainModel(OrderMainModel orderMainModel) {
        this.orderMain = orderMainModel;
    }

    /**
     * Alias of getOrderAddress and setOrderAddress, backed by the same orderAddress field.
     */
    public OrderMainAddressModel getOrderMainAddressModel() {
        return orderAddress;
    }

    public void setOrderMainAddressModel(OrderMainAddressModel orderMainAddressModel) {
        this.orderAddress = orderMainAddressModel;
    }

    /**
     * Alias of the deliveryOrder accessors, so both names always return the same reference.
     */
    public DeliveryOrderModel getDeliveryOrderModel() {
        return deliveryOrder;
    }

    public void setDeliveryOrderModel(DeliveryOrderModel deliveryOrderModel) {
        this.deliveryOrder = deliveryOrderModel;
    }

    /**
     * Alias of getCompanyInfo and setCompanyInfo, both backed by companyInfo.
     */
    public StoreComppanyInfoModel getStoreComppanyInfoModel() {
        return companyInfo;
    }

    public void setStoreComppanyInfoModel(StoreComppanyInfoModel storeComppanyInfoModel) {
        this.companyInfo = storeComppanyInfoModel;
    }

    /**
     * Alias of the discountList accessors, returning the stored array rather than a copy.
     */
    public OrderMainDiscountModel[] getOrderMainDiscountModel() {
        return discountList;
    }

    public void setOrderMainDiscountModel(OrderMainDiscountModel[] orderMainDiscountModel) {
        this.discountList = orderMainDiscountModel;
    }

    public OrderDetailModel[] getDetailList() {
        return detailList;
    }

    public void setDetailList(OrderDetailModel[] detailList) {
        this.detailList = detailList;
    }

    public OrderMainModel getOrderMain() {
        return orderMain;
    }

    public void setOrderMain(OrderMainModel orderMain) {
        this.orderMain = orderMain;
    }

    public OrderMainPayModel getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(OrderMainPayModel orderPay) {
        this.orderPay = orderPay;
    }

    public OrderMainAddressModel getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(OrderMainAddressModel orderAddress) {
        this.orderAddress = orderAddress;
    }

    public DeliveryOrderModel getDeliveryOrder() {
        return deliveryOrder;
    }

    public void setDeliveryOrder(DeliveryOrderModel deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    public StoreComppanyInfoModel getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(StoreComppanyInfoModel companyInfo) {
        this.companyInfo = companyInfo;
    }

    public OrderMainDiscountModel[] getDiscountList() {
        return discountList;
    }

    public void setDiscountList(OrderMainDiscountModel[] discountList) {
        this.discountList = discountList;
    }

    public InvoiceModel getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceModel invoice) {
        this.invoice = invoice;
    }

    public OrderCloseModel getColoseData() {
        return coloseData;
    }

    public void setColoseData(OrderCloseModel coloseData) {
        this.coloseData = coloseData;
    }
}
