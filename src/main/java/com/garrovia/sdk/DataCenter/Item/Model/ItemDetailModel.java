/*
 * Holds every field of a product detail view: prices, counts, store data, image URLs, favorite
 * state and nested promotion, attribute, protection, image and group arrays. Most accessors read
 * or write one private field directly and do no parsing or checking, so numbers and flags stay as
 * Strings. listPrice, productType and productPromotionUuid have getters but no setters, so only
 * reflection on the private fields can fill them. startTime is exposed through two getter and
 * setter pairs that differ only in case and share the one field. Array getters return the stored
 * array itself, so writing to its elements changes this model.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ItemDetailModel implements Serializable {

    /**
     * These count fields hold text; a caller that adds or compares them must parse them first.
     */
    private String adviceNote;
    private String appCount;
    private String delFlag;
    private String desc;

    private String endTime;

    private String favoriteCount;
    private String marketPrice;
    private String nowTime;
    private String productCount;

    private String productName;

    private String promotionName;

    private String saleCount;

    /**
     * shopPrice and marketPrice are separate Strings, and nothing here relates one to the other.
     */
    private String shopPrice;

    private String skuNo;

    private String stock;

    private String storeFavoriteCount;

    private String storeScore;

    private String uuid;

    /**
     * Product-level and store-level promotions share the PromotionModel type but are kept in
     * separate arrays. Each stays null until its setter is called.
     */
    private PromotionModel[] productPromotions;

    private PromotionModel[] storePromotions;

    private ProductAppraiseContent appraiseInfo;

    private ChoosedAttributeInValueJson[] selectAttrValues;

    private ConsumerProtectionModel[] protections;

    private ProductMainMultiImageModel[] productMultiImage;

    private ProductGroupApiModel[] groupList;

    /**
     * Favorite flags are Strings, not booleans, and are returned exactly as stored.
     */
    private String hasFavorite;

    private String hasStoreFavorite;

    private String state;

    private String storeName;

    private String bigImageUrl;

    private String smallImageUrl;

    private String centerImageUrl;

    private String storeUuid;

    private String productUuid;

    /**
     * This id and storeFavoriteUuid are separate from hasFavorite and hasStoreFavorite; setting
     * one does not change the other.
     */
    private String productFavoriteUuid;

    private String storeFavoriteUuid;

    private ProductAttrStockModel attrStock;

    /**
     * Backs both getStartTime/setStartTime and getStarttime/setStarttime.
     */
    private String startTime;

    private String logUrl;

    private String productType;

    /**
     * Getter only; no setter exists for this array.
     */
    private JfPriceModel[] listPrice;

    private String productPromotionUuid;

    private String[] privilegeTypes;

    /**
     * Returns the held array itself, or null if it was never filled.
     */
    public JfPriceModel[] getListPrice() {
        return listPrice;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductPromotionUuid() {
        return productPromotionUuid;
    }

    public String[] getPrivilegeTypes() {
        return privilegeTypes;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through this model.
     */
    public void setPrivilegeTypes(String[] privilegeTypes) {
        this.privilegeTypes = privilegeTypes;
    }

    public ProductAttrStockModel getAttrStock() {
        return attrStock;
    }

    public void setAttrStock(ProductAttrStockModel attrStock) {
        this.attrStock = attrStock;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Writes the same field as setStarttime.
     */
    public void setStartTime(String starttime) {
        this.startTime = starttime;
    }

    public String getProductFavoriteUuid() {
        return productFavoriteUuid;
    }

    public void setProductFavoriteUuid(String productFavoriteUuid) {
        this.productFavoriteUuid = productFavoriteUuid;
    }

    public String getStoreFavoriteUuid() {
        return storeFavoriteUuid;
    }

    public void setStoreFavoriteUuid(String storeFavoriteUuid) {
        this.storeFavoriteUuid = storeFavoriteUuid;
    }

    public String getHasStoreFavorite() {
        return hasStoreFavorite;
    }

    public void setHasStoreFavorite(String hasStoreFavorite) {
        this.hasStoreFavorite = hasStoreFavorite;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getCenterImageUrl() {
        return centerImageUrl;
    }

    public void setCenterImageUrl(String centerImageUrl) {
        this.centerImageUrl = centerImageUrl;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getAdviceNote() {
        return adviceNote;
    }

    public void setAdviceNote(String adviceNote) {
        this.adviceNote = adviceNote;
    }

    public String getAppCount() {
        return appCount;
    }

    public void setAppCount(String appCount) {
        this.appCount = appCount;
    }


    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getStoreScore() {
        return storeScore;
    }

    public void setStoreScore(String storeScore) {
        this.storeScore = storeScore;
    }

    /**
     * Stock is text, so for example a value of "12" must be parsed before it can be compared with
     * a quantity.
     */
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getHasFavorite() {
        return hasFavorite;
    }

    public void setHasFavorite(String hasFavorite) {
        this.hasFavorite = hasFavorite;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStoreFavoriteCount() {
        return storeFavoriteCount;
    }

    public void setStoreFavoriteCount(String storeFavoriteCount) {
        this.storeFavoriteCount = storeFavoriteCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    /**
     * Reads the same field as getStartTime, so both always return the same value.
     */
    public String getStarttime() {
        return startTime;
    }

    /**
     * Overwrites the shared startTime field. For example, setStartTime("a") followed by
     * setStarttime("b") makes both getters return "b".
     */
    public void setStarttime(String starttime) {
        this.startTime = starttime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Returns null until setProductPromotions is called.
     */
    public PromotionModel[] getProductPromotions() {
        return productPromotions;
    }

    public void setProductPromotions(PromotionModel[] productPromotions) {
        this.productPromotions = productPromotions;
    }

    public PromotionModel[] getStorePromotions() {
        return storePromotions;
    }

    public void setStorePromotions(PromotionModel[] storePromotions) {
        this.storePromotions = storePromotions;
    }

    public ProductGroupApiModel[] getGroupList() {
        return groupList;
    }

    public void setGroupList(ProductGroupApiModel[] groupList) {
        this.groupList = groupList;
    }

    public ProductMainMultiImageModel[] getProductMultiImage() {
        return productMultiImage;
    }

    public void setProductMultiImage(ProductMainMultiImageModel[] productMultiImage) {
        this.productMultiImage = productMultiImage;
    }

    public ProductAppraiseContent getAppraiseInfo() {
        return appraiseInfo;
    }

    /**
     * Stores the nested object by reference.
     */
    public void setAppraiseInfo(ProductAppraiseContent appraiseInfo) {
        this.appraiseInfo = appraiseInfo;
    }

    public ConsumerProtectionModel[] getProtections() {
        return protections;
    }

    public void setProtections(ConsumerProtectionModel[] protections) {
        this.protections = protections;
    }

    public ChoosedAttributeInValueJson[] getSelectAttrValues() {
        return selectAttrValues;
    }

    /**
     * Stores the array reference as given, with no copy.
     */
    public void setSelectAttrValues(ChoosedAttributeInValueJson[] selectAttrValues) {
        this.selectAttrValues = selectAttrValues;
    }
}
