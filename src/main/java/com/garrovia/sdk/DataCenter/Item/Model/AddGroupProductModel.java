/*
 * Carries the product detail part of AddGroupResponse, returned by getProductDetailInfo. Most
 * values, including several prices, stocks and times, are Strings stored as given; only
 * marketPrice and price are primitive doubles. Apart from two read-only fields, every field has a
 * getter/setter pair with no logic, so the class enforces no format, range or relation between
 * fields.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class AddGroupProductModel implements Serializable {
    private String attrGroupValue;
    private String attrName;
    private String commissionRatio;
    private String createOpeTime;
    /**
     * imgKey here and bigImageUrl below are separate fields; nothing in the class derives one from
     * the other.
     */
    private String imgKey;
    /**
     * marketPrice and price default to 0.0 and cannot be null. An unset price therefore looks the
     * same as a real zero, unlike the String prices below, which read as null when absent.
     */
    private double  marketPrice;
    private double  price;
    private String opeTime;
    private String productName;
    private String productUuid;
    /**
     * providePrice, saleMinPrice and redMoney are Strings, so comparing them with the double
     * prices needs parsing by the caller. A malformed value only fails there, never in this class.
     */
    private String providePrice;
    private String recommendState;
    private String redMoney;
    private String saleMinPrice;
    private String saleType;
    /**
     * The seckill figures are held as text. A proportion or stock figure here is not checked to be
     * numeric or within any range.
     */
    private String secKillPriceStr;
    private String secKillSalesProportionStr;
    private String secKillSalesStr;
    private String secKillStockStr;
    private String skuNo;
    private String skuUuid;
    private String specDefault;
    /**
     * stataStr and state are two separate String fields with independent setters; setting one
     * never changes the other.
     */
    private String stataStr;
    private String state;
    /**
     * stock is a String, so a value like "10" is stored as text, and subtracting sold units
     * requires parsing it first.
     */
    private String stock;
    private String storeUuid;

    /**
     * shopPrice and bigImageUrl have getters but no setters. They are null on a new instance and
     * change only through direct field writes such as Java deserialization.
     */
    private String shopPrice	;//	店铺价格		

    private String bigImageUrl	;//	产品展示图片		

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getAttrGroupValue() {
        return attrGroupValue;
    }

    public void setAttrGroupValue(String attrGroupValue) {
        this.attrGroupValue = attrGroupValue;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public void setCreateOpeTime(String createOpeTime) {
        this.createOpeTime = createOpeTime;
    }

    public String getImgKey() {
        return imgKey;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }

    /**
     * Returns the primitive directly, so callers formatting it for display get 0.0 when nothing
     * was set.
     */
    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getProvidePrice() {
        return providePrice;
    }

    public void setProvidePrice(String providePrice) {
        this.providePrice = providePrice;
    }

    public String getRecommendState() {
        return recommendState;
    }

    public void setRecommendState(String recommendState) {
        this.recommendState = recommendState;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public String getSaleMinPrice() {
        return saleMinPrice;
    }

    public void setSaleMinPrice(String saleMinPrice) {
        this.saleMinPrice = saleMinPrice;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSecKillPriceStr() {
        return secKillPriceStr;
    }

    public void setSecKillPriceStr(String secKillPriceStr) {
        this.secKillPriceStr = secKillPriceStr;
    }

    public String getSecKillSalesProportionStr() {
        return secKillSalesProportionStr;
    }

    public void setSecKillSalesProportionStr(String secKillSalesProportionStr) {
        this.secKillSalesProportionStr = secKillSalesProportionStr;
    }

    public String getSecKillSalesStr() {
        return secKillSalesStr;
    }

    public void setSecKillSalesStr(String secKillSalesStr) {
        this.secKillSalesStr = secKillSalesStr;
    }

    public String getSecKillStockStr() {
        return secKillStockStr;
    }

    public void setSecKillStockStr(String secKillStockStr) {
        this.secKillStockStr = secKillStockStr;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSkuUuid() {
        return skuUuid;
    }

    public void setSkuUuid(String skuUuid) {
        this.skuUuid = skuUuid;
    }

    public String getSpecDefault() {
        return specDefault;
    }

    public void setSpecDefault(String specDefault) {
        this.specDefault = specDefault;
    }

    public String getStataStr() {
        return stataStr;
    }

    public void setStataStr(String stataStr) {
        this.stataStr = stataStr;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }
}
