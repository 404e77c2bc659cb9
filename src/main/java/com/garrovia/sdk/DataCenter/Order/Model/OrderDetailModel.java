/*
 * Holds one order detail line as a mutable bean with 41 fields: 37 strings, a MapCondition, a
 * DiscountModel, and arrays of CprotionList and SpecJsonModel. Each accessor stores or returns the
 * reference unchanged, with no parsing, validation or computed values. Prices, counts and flags
 * therefore stay as text and are null until set. Every field except specList has both a getter and
 * a setter, and specList has only a getter. Its fields are a superset of DetailList's, with the
 * same names and types, and nothing here converts between the two.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.Item.Model.SpecJsonModel;
import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so structural changes break loading of older serialized copies.
 * Java serialization writes every non-transient field, so it throws NotSerializableException if a
 * non-null MapCondition, DiscountModel or array element is not serializable.
 */
public class OrderDetailModel implements Serializable {
    private String detailCommentState;
    private String finalPrice;
    private String productType;
    private String specUuid;
    private String detailTotalPrice;
    private String freeMoney;
    private String oper;
    /**
     * The stored MapCondition is shared, not copied, so changes to it after setMapCondition are
     * visible here.
     */
    private MapCondition mapCondition;
    private String marketPrice;
    private String orderMainUuid;
    private String opeTime;
    private String buyNum;
    private String groupBuyFlag;
    private String promotionPrice;
    private String productUuid;
    private String payMoney;
    private String sortType;
    /**
     * The array is held by reference, so element writes made by whoever set or read it change this
     * object. Null and an empty array are distinct states that callers must both handle.
     */
    private CprotionList[] cprotionList;
    private String deliveryCount;
    private String uuid;
    private String productName;
    private String showPicState;
    private String basePrice;
    private String delFlag;
    private String productGroupUuid;
    private String productMainImageUrl;
    private String state;
    /**
     * Despite the plural name this is one string. Any splitting into separate ids is left to the
     * caller.
     */
    private String suitSubProductUuids;
    /**
     * A single DiscountModel reference, null until set, with no link checked against the other
     * price fields.
     */
    private DiscountModel discountModel;
    private String detailState;
    private String skuNo;
    /**
     * Held as a String, not a boolean. Because the getter is getIsApplyRepair, bean-based tools
     * name this property isApplyRepair.
     */
    private String isApplyRepair;
    /**
     * returnNum is text and has no check against buyNum.
     */
    private String returnNum;

    private String spec;
    private String specValue;
    private String productNo;

    private String totalDeliveryCount;
    private String sortName;
    private String tempPrice;
    private String afterServiceName;
    /**
     * specList has no setter, so it stays null unless code writing private fields directly, such
     * as deserialization, fills it.
     */
    private SpecJsonModel[] specList;

    public String getAfterServiceName() {
        return afterServiceName;
    }

    public void setAfterServiceName(String afterServiceName) {
        this.afterServiceName = afterServiceName;
    }

    /**
     * These four setters come before their getters, which has no effect on behaviour.
     */
    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public void setDetailState(String detailState) {
        this.detailState = detailState;
    }

    public void setIsApplyRepair(String isApplyRepair) {
        this.isApplyRepair = isApplyRepair;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getReturnNum() {
        return returnNum;
    }

    public String getDetailState() {
        return detailState;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getIsApplyRepair() {
        return isApplyRepair;
    }

    public DiscountModel getDiscountModel() {
        return discountModel;
    }

    public void setDiscountModel(DiscountModel discountModel) {
        this.discountModel = discountModel;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getTotalDeliveryCount() {
        return totalDeliveryCount;
    }

    public void setTotalDeliveryCount(String totalDeliveryCount) {
        this.totalDeliveryCount = totalDeliveryCount;
    }

    public String getTempPrice() {
        return tempPrice;
    }

    public void setTempPrice(String tempPrice) {
        this.tempPrice = tempPrice;
    }

    public String getDetailCommentState() {
        return detailCommentState;
    }

    public void setDetailCommentState(String detailCommentState) {
        this.detailCommentState = detailCommentState;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSpecUuid() {
        return specUuid;
    }

    public void setSpecUuid(String specUuid) {
        this.specUuid = specUuid;
    }

    public String getDetailTotalPrice() {
        return detailTotalPrice;
    }

    public void setDetailTotalPrice(String detailTotalPrice) {
        this.detailTotalPrice = detailTotalPrice;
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

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getOrderMainUuid() {
        return orderMainUuid;
    }

    public void setOrderMainUuid(String orderMainUuid) {
        this.orderMainUuid = orderMainUuid;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getGroupBuyFlag() {
        return groupBuyFlag;
    }

    public void setGroupBuyFlag(String groupBuyFlag) {
        this.groupBuyFlag = groupBuyFlag;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Returns the same array the setter stored, so callers that modify it modify this model.
     */
    public CprotionList[] getCprotionList() {
        return cprotionList;
    }

    public void setCprotionList(CprotionList[] cprotionList) {
        this.cprotionList = cprotionList;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShowPicState() {
        return showPicState;
    }

    public void setShowPicState(String showPicState) {
        this.showPicState = showPicState;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getProductGroupUuid() {
        return productGroupUuid;
    }

    public void setProductGroupUuid(String productGroupUuid) {
        this.productGroupUuid = productGroupUuid;
    }

    public String getProductMainImageUrl() {
        return productMainImageUrl;
    }

    public void setProductMainImageUrl(String productMainImageUrl) {
        this.productMainImageUrl = productMainImageUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSuitSubProductUuids() {
        return suitSubProductUuids;
    }

    public void setSuitSubProductUuids(String suitSubProductUuids) {
        this.suitSubProductUuids = suitSubProductUuids;
    }

    /**
     * Returns the stored array itself, or null if nothing wrote the field.
     */
    public SpecJsonModel[] getSpecList() {
        return specList;
    }
}
