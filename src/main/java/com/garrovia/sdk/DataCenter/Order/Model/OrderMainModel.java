/*
 * Carries one order's main record as a mutable, serializable bean: status and type codes, payment
 * and shipping identifiers, timestamps, amounts, and nested OrderFrom, UcenterButton, StoreButton
 * and MapCondition objects. Most fields have a getter and setter that just read or write the
 * field, with no checks, parsing or defaults, so null and empty values pass straight through. Many
 * codes are paired with a readable label in a separate field, such as orderType with orderTypeName
 * or shipType with shipTypeName, and the class never derives one from the other. Every amount and
 * time is kept as a String, leaving parsing and arithmetic to callers.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance starts with every field null. Serializing it also
 * needs any non-null OrderFrom, UcenterButton, StoreButton and MapCondition value to be
 * serializable itself, or Java serialization throws NotSerializableException.
 */
public class OrderMainModel implements Serializable{

    /**
     * getServerTime only returns this stored string and never reads the local clock, so it is null
     * until the field is populated.
     */
    private String serverTime;    //系统当前时间
    /**
     * Holds the raw state code, while orderStatusName is a separate field, so a change to one
     * leaves the other as it was.
     */
    private String orderState;    //订单状态 状态请参考实体定义，1：未成交 2：等待付款3：等待确认4：正在准备商品5：正在发货6：已经签收7：确认取消8：交易成功9：交易关闭' 临时状态 10 申请取消
    private String receiveTime;   //订单完成时间


    private String orderStatusName;        //订单状态(参看接口业务定义)例如：未成交
    private String orderType;        //订单类型 eg:ZHLX_1

    /**
     * Lexical comparison of these time strings matches time order only while every value keeps one
     * zero-padded layout with the year first. A missing leading zero in a month or day breaks that
     * order, so parse before comparing when the layout is unsure.
     */
    private String sendTime;        //发货时间 eg:2016-01-01 12:00:00
    private String showPicState;  //商品图显示状态  0待审核图片 , 1需重传图片 , 2已通过审核图
    /**
     * Stored by reference: getOrderFrom returns the same object that setOrderFrom received, so
     * edits made through either side are shared.
     */
    private OrderFrom orderFrom;   //订单来源

    /**
     * Keep these identifiers as strings: a 28-digit value like the one in the payOrderId example
     * exceeds Long.MAX_VALUE, which has 19 digits, so Long.parseLong would throw
     * NumberFormatException.
     */
    private String payId;        //支付流水号 eg:2016072220059380
    private String payType;        //支付类型 eg:ZFLX_4000
    private String uuid;        //主键 eg:4028ef81550ac24b01550ac44b9c0002
    /**
     * refoundState and returnState, declared further down, are two distinct fields; writing one
     * does not touch the other.
     */
    private String refoundState;        //退款状态 eg:2
    private String delFlag;        //删除标识 eg:0
    private String changeState;        //保价标识 ZFLX_0:无保价 ZFLX_1：全部保价 ZFLX_2：区间保价
    /**
     * state is a field separate from orderState, and the class does not derive one from the other.
     */
    private String state;        //状态 ZT_1000 的可以下单eg:ZT_1000
    private UcenterButton ucenterButton;
    private String sortName;        //排序字段 eg:1
    private String fzDate;        //签收日期 eg:2016-07-18 18:06:35
    private StoreButton storeButton;
    /**
     * appraiseState and commentState are independent strings; the class does not keep them in
     * step.
     */
    private String appraiseState;        //是否评价 1成功已评价 0未评价 eg:1
    private String shipType;        //配送方式 ZXFS_2003, ZXFS_2009, ZXFS_2002, ZXFS_2001, ZXFS_2004, ZXFS_2005, ZXFS_2010, ZXFS_2006 eg:ZXFS_2001
    private String accountState;        //转账状态 eg:2
    private String returnMoneyPayType;        //指定退款的支付方式    订单取消时如果支付方式默认为账户余额，则返回该订单退换货ZFLX_6000，否则返回NULL  eg:ZFLX_6000
    private String orderTypeName;        //订单类型名称(参看接口业务定义)例如：普通订单
    /**
     * orderId and uuid are separate identifiers that the class never ties together, so a lookup
     * has to say which one it uses.
     */
    private String orderId;        //订单号 eg:170718050024873
    private String note;        //备注 eg:AA
    private String customerName;        //用户账号
    private String payOrderId;        //银联流水号  eg:2016072221001004180263569959
    private String storeName;        //体验店名
    private String opeTime;        //操作时间  eg:2016-06-30 11:19:49
    private String storeUuid;        //体验店主键  eg:ff8080815239fe5301523b96b6000020
    private String orderTime;        //下单时间  eg:2016-07-18 12:00:30
    private String cmbOrderId;        //一网通流水号  eg:2016072221001004180263569959
    private String lastPayTime;        //最后支付时间  eg:2016-07-18 18:00:00
    private String fzNote;        //签收备注  eg:AA
    private String detailRowspan;
    private String advancePay;
    private String oper;
    /**
     * splitStatus and splitPro are separate flags; nothing here links them, so callers read each
     * one on its own.
     */
    private String splitStatus;// 拆分交货单状态		splitStatus 1需要请求拆分接口

//  添加金额信息
    private String freeMoney;    //赠品金额 搜索接口：订单详情接口
    private String integralReduceMoney; //积分抵扣金额
    private String payMoney; //线上支付金额
    /**
     * Nothing in the class sums the amount fields; totalMoney, payMoney and the rest each hold
     * only the value written to them.
     */
    private String totalMoney; //订单总金额
    private String accountBalance; //账户余额
    private String appointCouponAmount;   //优惠券卡面值
    private String storeFzPrice;           //代燃券面值
    private String shopFzPrice;           //抢单优惠券面值
    private String productMoney;    //商品金额
    private String affixation;   //附属金额  收益金额

    private String orderFreeMoney;
    private String commentState;
    private String orderGroupUuid;
    private MapCondition mapCondition;
    private String invitationName;
    private String payTypeName;
    private String presented;
    private String overdueDay;

    /**
     * Test this with "1".equals(getEdit()) rather than ==. A string built at runtime, such as one
     * parsed from input, is a different object from the literal "1", so == can yield false.
     * Calling equals on the literal also returns false for null instead of throwing.
     */
    private String edit; //订单可以否编辑  1可以    0不可以
    private String totalFreePrice;// 商品总金额与商品红包金额的差

    private String splitPro;//可拆分订单标识:

    public String getServerTime() {
        return serverTime;
    }

    /**
     * 获取订单状态  状态请参考实体定义
     * @return 1：未成交 2：等待付款3：等待确认4：正在准备商品5：正在发货6：已经签收7：确认取消8：交易成功9：交易关闭' 临时状态 10 申请取消
     */
    public String getOrderState() {
        return orderState;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(String freeMoney) {
        this.freeMoney = freeMoney;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setRefoundState(String refoundState) {
        this.refoundState = refoundState;
    }

    public String getRefoundState() {
        return refoundState;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setChangeState(String changeState) {
        this.changeState = changeState;
    }

    public String getChangeState() {
        return changeState;
    }

    public void setOrderFrom(OrderFrom orderFrom) {
        this.orderFrom = orderFrom;
    }

    public OrderFrom getOrderFrom() {
        return orderFrom;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Stores the caller's UcenterButton object itself, so later edits to that object are visible
     * through getUcenterButton.
     */
    public void setUcenterButton(UcenterButton ucenterButton) {
        this.ucenterButton = ucenterButton;
    }

    public UcenterButton getUcenterButton() {
        return ucenterButton;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setFzDate(String fzDate) {
        this.fzDate = fzDate;
    }

    public String getFzDate() {
        return fzDate;
    }

    public void setAppraiseState(String appraiseState) {
        this.appraiseState = appraiseState;
    }

    public String getAppraiseState() {
        return appraiseState;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getShipType() {
        return shipType;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getAccountState() {
        return accountState;
    }

    /**
     * The parameter is named button, so the field is assigned without this.; the effect is the
     * same as in the other setters.
     */
    public void setStoreButton(StoreButton button) {
        storeButton = button;
    }

    public StoreButton getStoreButton() {
        return storeButton;
    }

    public void setReturnMoneyPayType(String returnMoneyPayType) {
        this.returnMoneyPayType = returnMoneyPayType;
    }

    public String getReturnMoneyPayType() {
        return returnMoneyPayType;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setCmbOrderId(String cmbOrderId) {
        this.cmbOrderId = cmbOrderId;
    }

    public String getCmbOrderId() {
        return cmbOrderId;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setFzNote(String fzNote) {
        this.fzNote = fzNote;
    }

    public String getFzNote() {
        return fzNote;
    }

    public String getDetailRowspan() {
        return detailRowspan;
    }

    public void setDetailRowspan(String detailRowspan) {
        this.detailRowspan = detailRowspan;
    }

    public String getAdvancePay() {
        return advancePay;
    }

    public void setAdvancePay(String advancePay) {
        this.advancePay = advancePay;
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

    /**
     * Stored apart from uuid. Nothing checks uniqueness, so as far as this class goes several
     * orders may carry the same orderGroupUuid value.
     */
    public String getOrderGroupUuid() {
        return orderGroupUuid;
    }

    public void setOrderGroupUuid(String orderGroupUuid) {
        this.orderGroupUuid = orderGroupUuid;
    }

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    /**
     * Uses the same MapCondition type as OrderMainAddressModel; the reference is kept exactly as
     * passed, and null is allowed.
     */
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

    /**
     * overdueDay, like delayDays, is a string, so a caller that needs a day count must parse it.
     * Integer.parseInt("3") gives 3, while null or "" throws NumberFormatException.
     */
    public void setOverdueDay(String overdueDay) {
        this.overdueDay = overdueDay;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAppointCouponAmount() {
        return appointCouponAmount;
    }

    public void setAppointCouponAmount(String appointCouponAmount) {
        this.appointCouponAmount = appointCouponAmount;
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

    public String getAffixation() {
        return affixation;
    }

    public void setAffixation(String affixation) {
        this.affixation = affixation;
    }

    public String getStoreFzPrice() {
        return storeFzPrice;
    }

    public void setStoreFzPrice(String storeFzPrice) {
        this.storeFzPrice = storeFzPrice;
    }

    public String getSplitPro() {
        return splitPro;
    }

    public void setSplitPro(String splitPro) {
        this.splitPro = splitPro;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getIntegralReduceMoney() {
        return integralReduceMoney;
    }

    public void setIntegralReduceMoney(String integralReduceMoney) {
        this.integralReduceMoney = integralReduceMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public String getDelayDays() {
        return delayDays;
    }

    public void setDelayDays(String delayDays) {
        this.delayDays = delayDays;
    }

    /**
     * delayReason, delayDays, sortType and customerUuid are declared after the accessors that use
     * them. Java lets methods use fields declared later in the class, and every field still starts
     * as null.
     */
    private String delayReason;
    private String delayDays;
    private String sortType;
    private String customerUuid;

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    /**
     * customerUuid and customerName are independent; setting the uuid does not look up or change
     * the name.
     */
    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }
    private String shipTypeName;
    /**
     * Setting shipTypeName leaves shipType untouched; the label and the code are kept apart, as
     * with orderType and payType.
     */
    public void setShipTypeName(String shipTypeName) {
        this.shipTypeName = shipTypeName;
    }

    public String getShipTypeName() {
        return shipTypeName;
    }
    private String returnState;// 退款状态(00/01/02/03)

    /**
     * Accepts any string: the listed codes are not enforced, so a value outside 00 to 03 is stored
     * as is.
     */
    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public String getReturnState() {
        return returnState;
    }

    /**
     * Accepts any string; the 0, 1 and 2 codes noted on the field are not checked.
     */
    public void setShowPicState(String showPicState) {
        this.showPicState = showPicState;
    }

    public String getShowPicState() {
        return showPicState;
    }

    /**
     * Returns the stored value, null until the field is filled. It is not recomputed from
     * productMoney or any other amount.
     */
    public String getTotalFreePrice() {
        return totalFreePrice;
    }
}
