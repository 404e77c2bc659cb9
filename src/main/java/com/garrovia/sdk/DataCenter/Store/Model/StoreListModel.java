/*
 * Serializable summary of one store in a result list, holding id, name, logo, favorite count and
 * sale count as Strings with plain accessors. Arrays of it make up SearchStoreModelResponse.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import java.io.Serializable;

public class StoreListModel implements Serializable {

    /**
     * These counts are text like their StoreInfoModel counterparts, but the logo field here is
     * named storeLogo rather than logo, so copying between the two types must map that name.
     */
    private String favoriteCount;
    private String saleCount;
    private String uuid;            //店铺id
    private String storeName;       //店铺名称
    private String storeLogo;       //店铺logo

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getUuid() {
        return uuid;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    public String getStoreName() {
        return storeName;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }
    public String getStoreLogo() {
        return storeLogo;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }
}
