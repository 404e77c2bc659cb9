/*
 * Response extending MKBaseResponse that bundles the sections of a store home page: two
 * StoreBannerModel arrays, one StoreInfoModel and two StoreProductModel arrays. Each accessor
 * stores or returns its field by reference, and any section that was never set stays null, so
 * readers must check each one on its own.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class StoreHomeIfoResponse extends MKBaseResponse {

    /**
     * store_banner and store_ad share the StoreBannerModel type, so only the field they sit in
     * tells the two lists apart.
     */
    private StoreBannerModel[] store_banner;
    private StoreBannerModel[] store_ad;
    private StoreInfoModel storeInfo;
    /**
     * The hot and regular product windows likewise share StoreProductModel and are held as two
     * separate arrays.
     */
    private StoreProductModel[] store_hotProductWindow;
    private StoreProductModel[] store_productWindow;

    public StoreBannerModel[] getStore_banner() {
        return store_banner;
    }

    public void setStore_banner(StoreBannerModel[] store_banner) {
        this.store_banner = store_banner;
    }

    public StoreBannerModel[] getStore_ad() {
        return store_ad;
    }

    public void setStore_ad(StoreBannerModel[] store_ad) {
        this.store_ad = store_ad;
    }

    public StoreInfoModel getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfoModel storeInfo) {
        this.storeInfo = storeInfo;
    }

    public StoreProductModel[] getStore_hotProductWindow() {
        return store_hotProductWindow;
    }

    public void setStore_hotProductWindow(StoreProductModel[] store_hotProductWindow) {
        this.store_hotProductWindow = store_hotProductWindow;
    }

    public StoreProductModel[] getStore_productWindow() {
        return store_productWindow;
    }

    public void setStore_productWindow(StoreProductModel[] store_productWindow) {
        this.store_productWindow = store_productWindow;
    }
}
