/*
 * Holds one order line as a plain mutable bean with thirty String fields and one MapCondition.
 * Each field has a getter and setter that store or return the reference unchanged, with no
 * validation, conversion or derived value. Prices, quantities and counts therefore stay text
 * exactly as set, and are null until set. Every field has a counterpart of the same name and type
 * in OrderDetailModel, but the two classes share no code, so moving a line between them means
 * copying each field by hand.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes it and stops older serialized copies from loading.
 * Serializing an instance also needs its MapCondition, when non-null, to be serializable.
 */
public class DetailList implements Serializable {

	private String afterServiceName;
	/**
	 * Price and money fields such as this one are plain strings, so a value set as "012.50" comes
	 * back as "012.50". Parse it before any arithmetic or comparison.
	 */
	private String basePrice;
	/**
	 * The quantity is text, not a number, so "3" and "03" are different values here and no range
	 * is checked.
	 */
	private String buyNum;
	private String delFlag;
	/**
	 * deliveryCount and totalDeliveryCount are set independently, and the class keeps no relation
	 * between them.
	 */
	private String deliveryCount;
	private String detailCommentState;
	private String detailTotalPrice;
	private String finalPrice;
	private String freeMoney;
	private String groupBuyFlag;
	/**
	 * mapCondition is the only field that is not a String. The setter stores the caller's object
	 * itself, so later changes to that MapCondition show through this line and through any other
	 * holder of the same object.
	 */
	private MapCondition mapCondition;
	private String marketPrice;
	private String opeTime;
	private String oper;
	/**
	 * Stored as given, with no check that it refers to an existing order.
	 */
	private String orderMainUuid;
	private String payMoney;
	private String productMainImageUrl;
	private String productName;
	private String productNo;
	private String productType;
	private String productUuid;
	private String promotionPrice;
	private String showPicState;
	private String sortName;
	private String sortType;
	private String spec;
	private String specUuid;
	private String specValue;
	private String tempPrice;
	private String totalDeliveryCount;
	private String uuid;

	/**
	 * Accessors follow a different order from the field declarations, which has no effect on
	 * behaviour. When adding a field, give it both a getter and a setter as every existing field
	 * has.
	 */
	public String getAfterServiceName() {
		return afterServiceName;
	}

	public void setAfterServiceName(String afterServiceName) {
		this.afterServiceName = afterServiceName;
	}

	public String getSpecValue() {
		return specValue;
	}

	public void setSpecValue(String specValue) {
		this.specValue = specValue;
	}

	public String getProductMainImageUrl() {
		return productMainImageUrl;
	}

	public void setProductMainImageUrl(String productMainImageUrl) {
		this.productMainImageUrl = productMainImageUrl;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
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

	/**
	 * Returns the stored reference, not a copy, so changes made through it alter this object's
	 * state.
	 */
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

	public String getDeliveryCount() {
		return deliveryCount;
	}

	public void setDeliveryCount(String deliveryCount) {
		this.deliveryCount = deliveryCount;
	}

	/**
	 * The uuid is a plain string with no format or uniqueness check in this class.
	 */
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

}
