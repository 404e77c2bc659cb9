/*
 * Describes one delivery as a serializable bean: sender and receiver details, addresses, logistics
 * company, type and state, order and product references, service status, payment and timestamps,
 * plus a MapCondition. All fields are declared together at the top, and each has a getter and
 * setter that copy the value straight in or out with no validation or conversion. DeliveryResponse
 * carries one instance of it.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java computes one from the class structure, so changing the
 * field set alters it and instances stored in the older shape fail to deserialize.
 */
public class DeliveryOrderModel implements Serializable {

    private String sendMan;
    private String productName;
    private String receiveAddress;
    /**
     * payMoney is held as text; any arithmetic needs parsing first, and as strings "100" sorts
     * before "99".
     */
    private String payMoney;
    private String productNo;
    private String logisTypename;
    private String logisCompany;
    /**
     * vilidateCode keeps this spelling in both field and accessor names, so renaming it changes
     * the bean property name derived from the getter.
     */
    private String vilidateCode;
    private String deliveryUuid;
    /**
     * logicNo, logisCompany, logisCompanyUuid and logisCompanyTel are separate fields; none is
     * filled from another.
     */
    private String logicNo;
    private String oasUuid;
    private String mobile;
    private String serviceType;
    private String serviceStatus;
    /**
     * orderTime, sendTime and opeTime are strings in whatever format the setter received; their
     * order is not checked.
     */
    private String orderTime;
    private String sortType;
    private String opeTime;
    private String sendTime;
    private String accountUuid;
    private String delFlag;
    /**
     * Writing an instance with a non-null mapCondition requires MapCondition to be serializable,
     * otherwise serialization throws NotSerializableException.
     */
    private MapCondition mapCondition;
    private String sendAddress;
    private String logisType;
    private String uuid;
    private String logisCompanyUuid;
    private String sortName;
    /**
     * orderUuid and orderMainUuid are distinct fields with separate setters; setting one leaves
     * the other unchanged.
     */
    private String orderUuid;
    private String oper;
    /**
     * receiveMan and receiveAddress pair with sendMan and sendAddress, but each is set separately
     * and may be null.
     */
    private String receiveMan;
    private String orderMainUuid;
    /**
     * logisState and serviceStatus are independent strings; no value range is enforced.
     */
    private String logisState;

    private String logisCompanyTel;

    public String getLogisCompanyTel() {
        return logisCompanyTel;
    }

    public void setLogisCompanyTel(String logisCompanyTel) {
        this.logisCompanyTel = logisCompanyTel;
    }

    public void setVilidateCode(String vilidateCode) {
        this.vilidateCode = vilidateCode;
    }

    public String getVilidateCode() {
        return vilidateCode;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductNo() {
        return productNo;
    }

    /**
     * Each setter overwrites the previous value with no check, so calling it with null clears the
     * field.
     */
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setLogisType(String logisType) {
        this.logisType = logisType;
    }

    public String getLogisType() {
        return logisType;
    }

    public void setLogisTypename(String logisTypename) {
        this.logisTypename = logisTypename;
    }

    public String getLogisTypename() {
        return logisTypename;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setLogicNo(String logicNo) {
        this.logicNo = logicNo;
    }

    public String getLogicNo() {
        return logicNo;
    }

    /**
     * Stores the MapCondition reference itself, so later changes to that object are seen through
     * getMapCondition.
     */
    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setLogisState(String logisState) {
        this.logisState = logisState;
    }

    public String getLogisState() {
        return logisState;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setReceiveMan(String receiveMan) {
        this.receiveMan = receiveMan;
    }

    public String getReceiveMan() {
        return receiveMan;
    }

    public void setOrderMainUuid(String orderMainUuid) {
        this.orderMainUuid = orderMainUuid;
    }

    public String getOrderMainUuid() {
        return orderMainUuid;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setSendMan(String sendMan) {
        this.sendMan = sendMan;
    }

    public String getSendMan() {
        return sendMan;
    }

    public void setLogisCompany(String logisCompany) {
        this.logisCompany = logisCompany;
    }

    public String getLogisCompany() {
        return logisCompany;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setDeliveryUuid(String deliveryUuid) {
        this.deliveryUuid = deliveryUuid;
    }

    public String getDeliveryUuid() {
        return deliveryUuid;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setOasUuid(String oasUuid) {
        this.oasUuid = oasUuid;
    }

    public String getOasUuid() {
        return oasUuid;
    }

    public void setLogisCompanyUuid(String logisCompanyUuid) {
        this.logisCompanyUuid = logisCompanyUuid;
    }

    public String getLogisCompanyUuid() {
        return logisCompanyUuid;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * delFlag accepts any string, including null; the class does not interpret it.
     */
    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }
}
