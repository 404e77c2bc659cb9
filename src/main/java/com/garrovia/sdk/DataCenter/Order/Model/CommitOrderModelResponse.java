/*
 * Holds the result of committing an order as a plain bean extending MKBaseResponse: money totals,
 * counts and flags as strings, the chosen ConsigneeModel address, platform coupon details and two
 * CartManagerModel arrays. Every setter stores its argument as given and every getter returns the
 * stored reference, with no parsing, validation or defaults, so any field is null until set and
 * amounts must be converted by the caller.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeModel;

public class CommitOrderModelResponse extends MKBaseResponse {

    public String getTotalDiscountMoney() {
        return totalDiscountMoney;
    }

    public void setTotalDiscountMoney(String totalDiscountMoney) {
        this.totalDiscountMoney = totalDiscountMoney;
    }

    /**
     * Kept as a string like the other totals; no arithmetic is done here, so a value such as
     * "12.50" comes back exactly as stored.
     */
    private String totalDiscountMoney;
    public String getShowToBlance() {
        return showToBlance;
    }

    public void setShowToBlance(String showToBlance) {
        this.showToBlance = showToBlance;
    }

    private String showToBlance;
    /**
     * 是否是立即购买
     */
    private String isFastBuy;
    private String source;
    private String totalAffix;

    public void setTotalBuyNum(String totalBuyNum) {
        this.totalBuyNum = totalBuyNum;
    }

    public void setIsFastBuy(String isFastBuy) {
        this.isFastBuy = isFastBuy;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotalByIntegral(String totalByIntegral) {
        this.totalByIntegral = totalByIntegral;
    }

    public String getIsFastBuy() {
        return isFastBuy;
    }

    public String getSource() {
        return source;
    }

    /**
     * 平台优惠券使用信息
     */
    private CouponDetailsModel plateCouponList[];

    /**
     * Returns the stored array itself, not a copy, so changing its elements also changes what this
     * response holds; it is null when never set.
     */
    public CouponDetailsModel[] getPlateCouponList() {
        return plateCouponList;
    }

    public void setPlateCouponList(CouponDetailsModel[] plateCouponList) {
        this.plateCouponList = plateCouponList;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    /**
     * Named with a leading capital and separate from cartManagerList; the two CartManagerModel
     * arrays are set independently.
     */
    private CartManagerModel [] UnCartManagerDetails;
    private String agreementContent;
    private String totalByIntegral;

    public CartManagerModel[] getUnCartManagerDetails() {
        return UnCartManagerDetails;
    }

    public void setUnCartManagerDetails(CartManagerModel[] unCartManagerDetails) {
        // The parameter differs from the field only in case, so plain assignment without this.
        // reaches the field.
        UnCartManagerDetails = unCartManagerDetails;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public String getTotalByIntegral() {
        return totalByIntegral;
    }

    /**
     * Returns the same ConsigneeModel instance that was set, not a copy.
     */
    public ConsigneeModel getChoosedAddress() {
        return choosedAddress;
    }

    public void setChoosedAddress(ConsigneeModel choosedAddress) {
        this.choosedAddress = choosedAddress;
    }

    private ConsigneeModel choosedAddress;

    public String getTotalAffix() {
        return totalAffix;
    }

    public void setTotalAffix(String totalAffix) {
        this.totalAffix = totalAffix;
    }

    /**
     * orderTotalMoney is not computed here from productTotalMoney, totalDiscountMoney or
     * appointCoupAmount; each is set on its own.
     */
    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    private String orderTotalMoney;

    public String getProductTotalMoney() {
        return productTotalMoney;
    }

    public void setProductTotalMoney(String productTotalMoney) {
        this.productTotalMoney = productTotalMoney;
    }

    private String productTotalMoney;

    public String getAppointCoupAmount() {
        return appointCoupAmount;
    }

    public void setAppointCoupAmount(String appointCoupAmount) {
        this.appointCoupAmount = appointCoupAmount;
    }

    private String appointCoupAmount;

    public CartManagerModel[] getCartManagerList() {
        return cartManagerList;
    }

    public void setCartManagerList(CartManagerModel[] cartManagerList) {
        this.cartManagerList = cartManagerList;
    }

    private CartManagerModel[] cartManagerList;

    public String getTotalBuyNum() {
        return totalBuyNum;
    }

    private String totalBuyNum;
}
