/*
 * Serializable bean holding a store's identity, name, score, logo, counts, open time,
 * introduction, customer service and favorite status. All twelve fields are Strings, including the
 * score and the counts, so numeric values arrive as text and are never parsed here. Each accessor
 * reads or writes its field directly, and an unset field is null rather than zero. It is carried
 * by GetStroeInfoResponse and by StoreHomeIfoResponse.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import java.io.Serializable;

public class StoreInfoModel implements Serializable{

    private String storeUuid;
    private String storeName;
    /**
     * The score is text, so comparing two scores as Strings orders them by character: "10" comes
     * before "9".
     */
    private String storeScore;
    private String logo; //店铺logo
    /**
     * Adding or comparing these counts means parsing them first; Integer.parseInt throws on a null
     * or non-numeric value.
     */
    private String productCount;//产品数量
    private String favoriteCount;//店铺被收藏量
    private String openTime;
    private String saleCount;//店铺销量
    private String companyIntroduct;
    private String customerService;
    /**
     * favoriteState and storeFavoriteUuid are set independently; nothing here ties a favorite
     * state to the presence of a favorite id.
     */
    private String favoriteState;
    private String storeFavoriteUuid;

    public String getCustomerService() {
        return customerService;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStoreScore() {
        return storeScore;
    }

    public void setStoreScore(String storeScore) {
        this.storeScore = storeScore;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getCompanyIntroduct() {
        return companyIntroduct;
    }

    public void setCompanyIntroduct(String companyIntroduct) {
        this.companyIntroduct = companyIntroduct;
    }

    public String getFavoriteState() {
        return favoriteState;
    }

    public void setFavoriteState(String favoriteState) {
        this.favoriteState = favoriteState;
    }

    public String getStoreFavoriteUuid() {
        return storeFavoriteUuid;
    }

    public void setStoreFavoriteUuid(String storeFavoriteUuid) {
        this.storeFavoriteUuid = storeFavoriteUuid;
    }
}
