/*
 * Holds one order as a flat, mutable bean in which nearly every value is a String, including money
 * amounts, times, flags and state codes. A few nested objects and arrays hang off it for
 * discounts, order lines and button settings. Callers fill it through setters and read it back
 * through getters, and no accessor validates, converts or computes anything, so a getter returns
 * exactly what its setter received, or null if it was never set. Instances are the elements of
 * OrderResponse's orderList. It implements Serializable without declaring serialVersionUID, so the
 * JVM derives one from the class shape, and adding or removing a field changes it and breaks
 * reading back previously serialized orders.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * 业务用订单数据结构
 */
public class OrderModel implements Serializable {

    /**
     * Money values are kept as text, so any arithmetic must parse them first; for example new
     * BigDecimal(getAdvancePay()) turns "50.00" into 50.00, while a null value throws
     * NullPointerException and a non-numeric one throws NumberFormatException.
     */
    private String advancePay; //定金

    private String freeMoney;

    private String oper;

    private String splitStatus;

    private String orderFreeMoney;

    private String commentState;

    private String orderGroupUuid;

    /**
     * orderState has this getter but no setter, so nothing in this class can assign it; it reads
     * null unless the field is written by some means other than a method call.
     */
    public String getOrderState() {
        return orderState;
    }

    private String orderState;

    /**
     * Same MapCondition type that ProductMainModel carries; under Java serialization a non-null
     * value here must itself be serializable, or writing the order throws
     * NotSerializableException.
     */
    private MapCondition mapCondition;

    private String invitationName;

    /**
     * Accessors here sit both before and after their fields; Java resolves a field by name
     * whatever its declaration order, so moving declarations around changes no behaviour.
     */
    public String getDetailRowspan() {
        return detailRowspan;
    }

    public void setDetailRowspan(String detailRowspan) {
        this.detailRowspan = detailRowspan;
    }

    /**
     * Held as a String even though it reads like a count; a caller needing a number must parse it,
     * for example Integer.parseInt("3") gives 3, and a null value throws NumberFormatException.
     */
    private String detailRowspan;

    private String payTypeName;

    private String presented;

    private String overdueDay;

    private String accountBalance;

    private String orderStatusName;

    private String orderType;

    private String sendTime;

    private String payId;

    private String appointCouponAmount;

    private String payType;

    private String uuid;

    /**
     * Independent of returnState further down; setting one never touches the other, so a caller
     * reading refund or return status must pick the field it actually filled.
     */
    private String refoundState;

    private String delFlag;

    private String changeState;

    /**
     * Stored by reference with no copy taken, so a caller that later mutates the same OrderFrom
     * instance changes what this order reports.
     */
    private OrderFrom orderFrom;


    /**
     * The array is stored and returned as the same object, so writing an element of the returned
     * array alters this order; the getter returns null, not an empty array, when nothing was set,
     * so check for null before iterating.
     */
    private DiscountModel[] discountModel;//优惠信息

    /**
     * Kept apart from orderState and orderStatusName; the class keeps no link between a state code
     * and its display name, so callers that set one and not the other get mismatched values.
     */
    private String state;

    /**
     * ucenterButton and storeButton are separate nested objects with their own accessors; filling
     * one never fills the other.
     */
    private UcenterButton ucenterButton;

    private String sortName;

    /**
     * Distinct from storeFzPrice declared later; the two prices have separate accessors and are
     * never kept in step, so updating one leaves the other at its old value.
     */
    private String shopFzPrice;

    private String productMoney;

    private String fzDate;

    private String appraiseState;

    private String shipType;

    private String affixation;

    private String accountState;

    public String getAdvancePay() {
        return advancePay;
    }

    public void setAdvancePay(String advancePay) {
        this.advancePay = advancePay;
    }

    public String getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(String freeMoney) {
        this.freeMoney = freeMoney;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getSplitStatus() {
        return splitStatus;
    }

    public void setSplitStatus(String splitStatus) {
        this.splitStatus = splitStatus;
    }

    public String getOrderFreeMoney() {
        return orderFreeMoney;
    }

    public void setOrderFreeMoney(String orderFreeMoney) {
        this.orderFreeMoney = orderFreeMoney;
    }

    public String getCommentState() {
        return commentState;
    }

    public void setCommentState(String commentState) {
        this.commentState = commentState;
    }

    public String getOrderGroupUuid() {
        return orderGroupUuid;
    }

    public void setOrderGroupUuid(String orderGroupUuid) {
        this.orderGroupUuid = orderGroupUuid;
    }

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public String getInvitationName() {
        return invitationName;
    }

    public void setInvitationName(String invitationName) {
        this.invitationName = invitationName;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPresented() {
        return presented;
    }

    public void setPresented(String presented) {
        this.presented = presented;
    }

    public String getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(String overdueDay) {
        this.overdueDay = overdueDay;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getAppointCouponAmount() {
        return appointCouponAmount;
    }

    public void setAppointCouponAmount(String appointCouponAmount) {
        this.appointCouponAmount = appointCouponAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRefoundState() {
        return refoundState;
    }

    public void setRefoundState(String refoundState) {
        this.refoundState = refoundState;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getChangeState() {
        return changeState;
    }

    public void setChangeState(String changeState) {
        this.changeState = changeState;
    }

    public OrderFrom getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(OrderFrom orderFrom) {
        this.orderFrom = orderFrom;
    }

    public DiscountModel[] getDiscountModel() {
        return discountModel;
    }

    public void setDiscountModel(DiscountModel[] discountModel) {
        this.discountModel = discountModel;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public UcenterButton getUcenterButton() {
        return ucenterButton;
    }

    public void setUcenterButton(UcenterButton ucenterButton) {
        this.ucenterButton = ucenterButton;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getShopFzPrice() {
        return shopFzPrice;
    }

    public void setShopFzPrice(String shopFzPrice) {
        this.shopFzPrice = shopFzPrice;
    }

    public String getProductMoney() {
        return productMoney;
    }

    public void setProductMoney(String productMoney) {
        this.productMoney = productMoney;
    }

    public String getFzDate() {
        return fzDate;
    }

    public void setFzDate(String fzDate) {
        this.fzDate = fzDate;
    }

    public String getAppraiseState() {
        return appraiseState;
    }

    public void setAppraiseState(String appraiseState) {
        this.appraiseState = appraiseState;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getAffixation() {
        return affixation;
    }

    public void setAffixation(String affixation) {
        this.affixation = affixation;
    }

    public String getAccountState() {
        return accountState;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public StoreButton getStoreButton() {
        return storeButton;
    }

    public void setStoreButton(StoreButton storeButton) {
        this.storeButton = storeButton;
    }

    private StoreButton storeButton;

    public String getReturnMoneyPayType() {
        return returnMoneyPayType;
    }

    public void setReturnMoneyPayType(String returnMoneyPayType) {
        this.returnMoneyPayType = returnMoneyPayType;
    }

    private String returnMoneyPayType;

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    private String orderTypeName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 订单编号
     */
    private String orderId;

    /**
     * 备注
     */
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 店铺优惠价
     */
    private String storeFzPrice;

    public String getStoreFzPrice() {
        return storeFzPrice;
    }

    public void setStoreFzPrice(String storeFzPrice) {
        this.storeFzPrice = storeFzPrice;
    }

    /**
     * 下单人姓名
     */
    private String customerName;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * 拆分商品标示
     */
    private String splitPro;

    public String getSplitPro() {
        return splitPro;
    }

    public void setSplitPro(String splitPro) {
        this.splitPro = splitPro;
    }

    /**
     * 支付单号
     */
    private String payOrderId;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    /**
     * 订单所属店铺
     */
    private String storeName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    private String opeTime;

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    private String edit;

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    /**
     * 商品归属店铺
     */
    private String storeUuid;

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    /**
     * 下单时间
     */
    private String orderTime;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * 订单商品视图信息
     */
    private DetailList[] detailList;

    /**
     * Returns the array that was set, not a copy; the field starts null, so iterate only after a
     * null check.
     */
    public DetailList[] getDetailList() {
        return detailList;
    }

    public void setDetailList(DetailList[] detailList) {
        this.detailList = detailList;
    }

    /**
     * One of several independent identifiers alongside orderId, payOrderId, payId and uuid; each
     * is set on its own and none is derived from another.
     */
    private String cmbOrderId;

    public String getCmbOrderId() {
        return cmbOrderId;
    }

    public void setCmbOrderId(String cmbOrderId) {
        this.cmbOrderId = cmbOrderId;
    }

    /**
     * 最后支付时间
     */
    private String lastPayTime;

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    /**
     * 站内支付(余额支付,代金券)
     */
    private String payMoney;

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     *供货商备注
     */
    private String fzNote;

    public String getFzNote() {
        return fzNote;
    }

    public void setFzNote(String fzNote) {
        this.fzNote = fzNote;
    }

    private String sortType;

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * 积分抵扣
     */
    private String integralReduceMoney;

    public String getIntegralReduceMoney() {
        return integralReduceMoney;
    }

    public void setIntegralReduceMoney(String integralReduceMoney) {
        this.integralReduceMoney = integralReduceMoney;
    }

    /**
     * 下单人uuid
     */
    private String customerUuid;

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    /**
     * 配送方式名称
     */
    private String shipTypeName;

    public String getShipTypeName() {
        return shipTypeName;
    }

    public void setShipTypeName(String shipTypeName) {
        this.shipTypeName = shipTypeName;
    }

    /**
     * 退货退款状态
     */
    private String returnState;

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    /**
     * 实付款
     */
    private String totalMoney;

    /**
     * No relation among totalMoney, productMoney, freeMoney, orderFreeMoney, payMoney and the
     * other amounts is enforced; each holds whatever was set, so changing a component never
     * recomputes this total.
     */
    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    private String showPicState;

    public String getShowPicState() {
        return showPicState;
    }

    public void setShowPicState(String showPicState) {
        this.showPicState = showPicState;
    }
}
