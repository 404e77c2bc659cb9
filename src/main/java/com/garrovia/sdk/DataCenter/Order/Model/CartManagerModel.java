/*
 * Holds one cart group prepared for checkout: its store, the line items in detailModelList,
 * offered and chosen promotions and coupons, invoice choices, pickup and cash-on-delivery options,
 * the payment type, and money and integral totals. Each field has accessors that store or return
 * it unchanged; unShow, the only boolean, starts as false. Nothing is computed here, so totals
 * such as totalMoney, payMoney and the reduce amounts are not derived from the line items or from
 * each other. Whoever fills the model must keep them consistent. Arrays and nested models are
 * shared by reference with callers.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so changing the field set changes the default
 * id and breaks reading back older serialized groups. Writing a group also requires each nested
 * type, including CartManagerDetailModel, InvoiceModel and the array element types, to be
 * serializable.
 */
public class CartManagerModel  implements Serializable {
    /**
     * The only primitive field and the only one with an initializer. A new model reports
     * isUnShow() as false until setUnShow(true) is called, and the flag can never be null, unlike
     * String flags such as chooseCod.
     */
    private boolean unShow = false;

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public boolean isUnShow() {
        return unShow;
    }

    public void setUnShow(boolean unShow) {
        this.unShow = unShow;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * These group-level product values are separate from the per-line values inside
     * detailModelList; setting one updates neither the other nor any line.
     */
    private String buyNum;

    private String productImg;
    private String productName;
    private String nowPrice;
    public ProductMainModel[] getProductGiftList()
    {
        return productGiftList;
    }

    public void setProductGiftList(ProductMainModel[] productGiftList)
    {
        this.productGiftList = productGiftList;
    }

    /**
     * Shared by reference: the caller's array is stored as is, and getProductGiftList hands back
     * that same array.
     */
    private ProductMainModel[] productGiftList;//赠品列表
    private String nowAppointCouponNo;//优惠券编号
    /**
     * Nothing checks that nowCouponId or nowAppointCouponNo names an entry of this list. The
     * chosen coupon and the offered list are set independently.
     */
    private CouponDetailsModel[] couponList;//优惠券列表
    /**
     * An array, while orderInvoiceCate is a single String. The class does not require the single
     * value to appear in the array.
     */
    private String[] invoiceCate;//发票类别
    private String offlineCouponNo;//线下优惠券
    private String nowCouponId;//优惠券id
    /**
     * One of five separate reduction amounts, alongside offlineCouponReduceMoney,
     * storeReduceMoney, pageReduceMoney and reduceMoney. None of them is summed into another or
     * subtracted from a total here.
     */
    private String couponReduceMoney;//优惠金额
    private String offlineCouponReduceMoney;//线下优惠券减免金额
    private String nowPromotion;
    private String orderInvoiceContent;//发票内容
    private String orderInvoiceTitle;//发票抬头
    private String orderInvoiceCate;//发票类别
    private String orderInvoiceType;//发票类型
    private String customerAddInvoiceId;//地址线上
    private String storeCouponUuid;//线下商店优惠券
    /**
     * Independent of the orderInvoice strings and of the c-suffixed invoice fields. Setting the
     * model updates none of them, and setting them leaves this model unchanged.
     */
    private InvoiceModel selectedInvoiceModel;//发票

    /**
     * A separate array from promotions; the two lists are neither merged nor compared, and
     * storePromotionUuid is not checked against either.
     */
    private PromotionInteactiveModel[] storePromotionsList;
    /**
     * The line items of this group. Because getDetailModelList returns the stored array, calling
     * getDetailModelList()[0].setChecked(value) changes the first line held by this model
     * directly.
     */
    private CartManagerDetailModel[] detailModelList;

    private String supportPickUp;//是否支持门店自提
    /**
     * supportCod and chooseCod are set independently, so a model can report chooseCod as chosen
     * while supportCod says it is not supported. Callers must check the pair.
     */
    private String supportCod;//是否支持货到付款
    private String chooseCod;//是否选择货到付款

    /**
     * Kept apart from stationUuid; neither is filled in from the other.
     */
    private String pickUpStation;//自提门店
    /**
     * The promotion chosen for the order, held as a uuid String and not tied to any entry of
     * promotions.
     */
    private String promotionUuid;//下单优惠uuid
    private String storePromotionUuid;//店铺优惠uuid
    private String payType;//支付类型
    private String customerUuid;

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public String getAffix() {
        return affix;
    }

    public void setAffix(String affix) {
        this.affix = affix;
    }

    private String affix;


    public String getStationUuid() {
        return stationUuid;
    }

    public void setStationUuid(String stationUuid) {
        this.stationUuid = stationUuid;
    }

    /**
     * A separate String from pickUpStation and storeUuid; the three are stored independently.
     */
    private String stationUuid;//门店id

    public void setStoreCouponUuid(String storeCouponUuid) {
        this.storeCouponUuid = storeCouponUuid;
    }

    public String getStoreCouponUuid() {
        return storeCouponUuid;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    private String storeLogo;//门店logo
    /**
     * A group total that setStoreTotalMoney stores as given; it is not the sum of the line totals
     * in detailModelList.
     */
    private String storeTotalMoney;//门店总金额

    public void setStoreTotalMoney(String storeTotalMoney)
    {
        this.storeTotalMoney = storeTotalMoney;
    }

    public String getStoreTotalMoney()
    {
        return storeTotalMoney;
    }

    public void setInvoiceTypec(String invoiceTypec)
    {
        this.invoiceTypec = invoiceTypec;
    }

    public String getInvoiceTypec()
    {
        return invoiceTypec;
    }
    private String invoiceTypec;//发票类型代码

    public void setInvoiceContentc(String invoiceContentc)
    {
        this.invoiceContentc = invoiceContentc;
    }

    public String getInvoiceContentc()
    {
        return invoiceContentc;
    }
    private String invoiceContentc;//发票内容代码

    public void setOfflineCouponNo(String offlineCouponNo)
    {
        this.offlineCouponNo = offlineCouponNo;
    }

    public String getOfflineCouponNo()
    {
        return offlineCouponNo;
    }

    public void setOper(String oper)
    {
        this.oper = oper;
    }

    public String getOper()
    {
        return oper;
    }
    /**
     * Held as a String, so the 0 and 1 values in the note are text, and a model where this was
     * never set returns null instead of either value.
     */
    private String oper;//门店或是电商0电商1门店

    public void setStoreReduceMoney(String storeReduceMoney)
    {
        this.storeReduceMoney = storeReduceMoney;
    }

    public String getStoreReduceMoney()
    {
        return storeReduceMoney;
    }
    private String storeReduceMoney;//门店减免价格

    public void setMapCondition(MapCondition mapCondition)
    {
        this.mapCondition = mapCondition;
    }

    public MapCondition getMapCondition()
    {
        return mapCondition;
    }
    /**
     * The same MapCondition object the caller passed in; changes to it after the call show up
     * through getMapCondition.
     */
    private MapCondition mapCondition;

    public void setNowCouponId(String nowCouponId)
    {
        this.nowCouponId = nowCouponId;
    }

    public String getNowCouponId()
    {
        return nowCouponId;
    }

    public void setPickUpStation(String pickUpStation)
    {
        this.pickUpStation = pickUpStation;
    }

    public String getPickUpStation()
    {
        return pickUpStation;
    }

    public void setCouponReduceMoney(String couponReduceMoney)
    {
        this.couponReduceMoney = couponReduceMoney;
    }

    public String getCouponReduceMoney()
    {
        return couponReduceMoney;
    }

    public void setPickUpTime(String pickUpTime)
    {
        this.pickUpTime = pickUpTime;
    }

    public String getPickUpTime()
    {
        return pickUpTime;
    }

    public void setPayType(String payType)
    {
        this.payType = payType;
    }

    public String getPayType()
    {
        return payType;
    }

    public void setStoreNote(String storeNote)
    {
        this.storeNote = storeNote;
    }

    public String getStoreNote()
    {
        return storeNote;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setSuitSubProductUuids(String suitSubProductUuids)
    {
        this.suitSubProductUuids = suitSubProductUuids;
    }

    public String getSuitSubProductUuids()
    {
        return suitSubProductUuids;
    }

    public void setDelFlag(String delFlag)
    {
        this.delFlag = delFlag;
    }

    public String getDelFlag()
    {
        return delFlag;
    }

    public void setOfflineCouponReduceMoney(String offlineCouponReduceMoney)
    {
        this.offlineCouponReduceMoney = offlineCouponReduceMoney;
    }

    public String getOfflineCouponReduceMoney()
    {
        return offlineCouponReduceMoney;
    }

    public void setSortName(String sortName)
    {
        this.sortName = sortName;
    }

    public String getSortName()
    {
        return sortName;
    }

    public void setOrderInvoiceType(String orderInvoiceType)
    {
        this.orderInvoiceType = orderInvoiceType;
    }

    public String getOrderInvoiceType()
    {
        return orderInvoiceType;
    }

    public void setReduceMoney(String reduceMoney)
    {
        this.reduceMoney = reduceMoney;
    }

    public String getReduceMoney()
    {
        return reduceMoney;
    }

    public void setShipType(String shipType)
    {
        this.shipType = shipType;
    }

    public String getShipType()
    {
        return shipType;
    }

    public void setCustomerAddInvoiceId(String customerAddInvoiceId)
    {
        this.customerAddInvoiceId = customerAddInvoiceId;
    }

    public String getCustomerAddInvoiceId()
    {
        return customerAddInvoiceId;
    }

    public void setOrderInvoiceCate(String orderInvoiceCate)
    {
        this.orderInvoiceCate = orderInvoiceCate;
    }

    public String getOrderInvoiceCate()
    {
        return orderInvoiceCate;
    }

    public void setOrderInvoiceTitle(String orderInvoiceTitle)
    {
        this.orderInvoiceTitle = orderInvoiceTitle;
    }

    public String getOrderInvoiceTitle()
    {
        return orderInvoiceTitle;
    }

    public void setNowPromotion(String nowPromotion)
    {
        this.nowPromotion = nowPromotion;
    }

    public String getNowPromotion()
    {
        return nowPromotion;
    }

    public void setOrderInvoiceContent(String orderInvoiceContent)
    {
        this.orderInvoiceContent = orderInvoiceContent;
    }

    public String getOrderInvoiceContent()
    {
        return orderInvoiceContent;
    }

    public void setInvoiceTitlec(String invoiceTitlec)
    {
        this.invoiceTitlec = invoiceTitlec;
    }

    public String getInvoiceTitlec()
    {
        return invoiceTitlec;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }

    public String getStoreName()
    {
        return storeName;
    }

    public void setOpeTime(String opeTime)
    {
        this.opeTime = opeTime;
    }

    public String getOpeTime()
    {
        return opeTime;
    }

    public void setPageReduceMoney(String pageReduceMoney)
    {
        this.pageReduceMoney = pageReduceMoney;
    }

    public String getPageReduceMoney()
    {
        return pageReduceMoney;
    }

    public void setStoreUuid(String storeUuid)
    {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid()
    {
        return storeUuid;
    }

    public void setInvoiceCatec(String invoiceCatec)
    {
        this.invoiceCatec = invoiceCatec;
    }

    public String getInvoiceCatec()
    {
        return invoiceCatec;
    }

    public void setStorePromotionUuid(String storePromotionUuid)
    {
        this.storePromotionUuid = storePromotionUuid;
    }

    public String getStorePromotionUuid()
    {
        return storePromotionUuid;
    }

    public void setSortType(String sortType)
    {
        this.sortType = sortType;
    }

    public String getSortType()
    {
        return sortType;
    }

    public void setCustomerUuid(String customerUuid)
    {
        this.customerUuid = customerUuid;
    }

    public String getCustomerUuid()
    {
        return customerUuid;
    }

    public void setTotalMoney(String totalMoney)
    {
        this.totalMoney = totalMoney;
    }

    public String getTotalMoney()
    {
        return totalMoney;
    }
    /**
     * Unrelated in this class to storeTotalMoney and payMoney; each of the three holds only what
     * its own setter received.
     */
    private String totalMoney;

    private String orderId;
    private String storeName;
    private String storeUuid;
    private String uuid;
    private String suitSubProductUuids;
    private String delFlag;
    private String sortName;
    private String sortType;
    private String opeTime;
    private String pageReduceMoney;
    private String invoiceCatec;
    private String invoiceTitlec;
    private String shipType;
    /**
     * Kept as text like the other amounts, and not taken into account in payMoney or totalMoney
     * here.
     */
    private String showToBlance;//平台现金

    public PromotionInteactiveModel[] getPromotions() {
        return promotions;
    }

    public void setPromotions(PromotionInteactiveModel[] promotions) {
        this.promotions = promotions;
    }

    /**
     * Offered combined sales for the group, shared by reference; replacing an element in the
     * returned array changes this model.
     */
    private PromotionInteactiveModel[] promotions;//组合销售列表

    public void setNowAppointCouponNo(String nowAppointCouponNo)
    {
        this.nowAppointCouponNo = nowAppointCouponNo;
    }

    public String getNowAppointCouponNo()
    {
        return nowAppointCouponNo;
    }

    public void setTotalBuyNum(String totalBuyNum) {
        this.totalBuyNum = totalBuyNum;
    }

    /**
     * The setter sits just above this field, and the getter sits at the end of the class; it is
     * not counted from the buyNum values of the lines.
     */
    private String totalBuyNum;//总交易数

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * The getter is at the end of the class. The value is stored as given and not derived from
     * totalMoney minus the reduction amounts.
     */
    private String payMoney;//支付金额

    public String getShowToBlance() {
        return showToBlance;
    }

    public void setShowToBlance(String showToBlance) {
        this.showToBlance = showToBlance;
    }

    public InvoiceModel getSelectedInvoiceModel() {
        return selectedInvoiceModel;
    }

    public void setSelectedInvoiceModel(InvoiceModel selectedInvoiceModel) {
        this.selectedInvoiceModel = selectedInvoiceModel;
    }

    public CartManagerDetailModel[] getDetailModelList() {
        return detailModelList;
    }

    public void setDetailModelList(CartManagerDetailModel[] detailModelList) {
        this.detailModelList = detailModelList;
    }

    public PromotionInteactiveModel[] getStorePromotionsList() {
        return storePromotionsList;
    }

    public void setStorePromotionsList(PromotionInteactiveModel[] storePromotionsList) {
        this.storePromotionsList = storePromotionsList;
    }

    /**
     * Returns the stored array itself, so callers that sort or edit it also change the model.
     */
    public String[] getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String[] invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String[] getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String[] invoiceType) {
        this.invoiceType = invoiceType;
    }

    public CouponDetailsModel[] getCouponList() {
        return couponList;
    }

    public void setCouponList(CouponDetailsModel[] couponList) {
        this.couponList = couponList;
    }

    public String[] getInvoiceCate() {
        return invoiceCate;
    }

    public void setInvoiceCate(String[] invoiceCate) {
        this.invoiceCate = invoiceCate;
    }

    private String reduceMoney;
    private String[] invoiceContent;//发票内容
    private String[] invoiceType;//发票类别
    /**
     * Stored independently of totalIntegral, and nothing here keeps canUseIntegral at or below the
     * total.
     */
    private String canUseIntegral;
    private String totalIntegral;//总积分数

    public String getCanUseIntegral() {
        return canUseIntegral;
    }

    public void setCanUseIntegral(String canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    private String storeNote;
    /**
     * Held as free text with no format check; the field stays null until setPickUpTime is called.
     */
    private String pickUpTime;

    public String getSupportPickUp() {
        return supportPickUp;
    }

    public void setSupportPickUp(String supportPickUp) {
        this.supportPickUp = supportPickUp;
    }

    public String getChooseCod() {
        return chooseCod;
    }

    public void setChooseCod(String chooseCod) {
        this.chooseCod = chooseCod;
    }

    public String getSupportCod() {
        return supportCod;
    }

    public void setSupportCod(String supportCod) {
        this.supportCod = supportCod;
    }

    public String getNowAppointCouponMoney() {
        return nowAppointCouponMoney;
    }

    public void setNowAppointCouponMoney(String nowAppointCouponMoney) {
        this.nowAppointCouponMoney = nowAppointCouponMoney;
    }

    /**
     * Paired by name with nowAppointCouponNo, but the two are set separately, and nothing checks
     * that this amount matches that coupon.
     */
    private String nowAppointCouponMoney;

    public String getTotalBuyNum() {
        return totalBuyNum;
    }

    public String getPayMoney() {
        return payMoney;
    }
}
