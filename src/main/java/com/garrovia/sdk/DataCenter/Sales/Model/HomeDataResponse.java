/*
 * Response model for the getIndex call made by SalesDataCenter.getHomeData and getCacheHomeData,
 * extending MKBaseResponse so that its return code can be checked there. It groups the home page
 * sections as arrays: bulletins, banners, navigation entries, three ad arrays of SlideAD,
 * recommended stores and two item windows.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.ItemWindowInfo;
import com.garrovia.sdk.DataCenter.SlideAD;
import com.garrovia.sdk.DataCenter.StoreWindow;

public class HomeDataResponse extends MKBaseResponse {

    private HomeDataHotBulletin[] hotBulletin;// 爆料头条信息

    private HomeDataBanner[] banner;//首页主广告

    private HomeDataNavigation[] navigation;//首页导航

    private SlideAD[] secondAd;//第二广告位

    private SlideAD[] firstAd; //第一个广告位

    /**
     * adWindow shares the SlideAD element type with firstAd and secondAd, so the three ad arrays
     * are told apart only by which field holds them.
     */
    private SlideAD[] adWindow;

    private StoreWindow[] recommendedStore; //推荐门店

    private ItemWindowInfo[] firstItemWindow; //第一商品

    private ItemWindowInfo[] secondItemWindow; //第二商品



    /**
     * Getters return the stored arrays themselves, not copies, so changing an element through a
     * returned array changes this response; a section never set stays null, so callers must check
     * before iterating.
     */
    public HomeDataHotBulletin[] getHotBulletin() {
        return hotBulletin;
    }

    public HomeDataBanner[] getBanner() {
        return banner;
    }

    public HomeDataNavigation[] getNavigation() {
        return navigation;
    }

    public SlideAD[] getSecondAd() {
        return secondAd;
    }

    public SlideAD[] getFirstAd() {
        return firstAd;
    }

    public SlideAD[] getAdWindow() {
        return adWindow;
    }

    public StoreWindow[] getRecommendedStore() {
        return recommendedStore;
    }

    public ItemWindowInfo[] getFirstItemWindow() {
        return firstItemWindow;
    }

    public ItemWindowInfo[] getSecondItemWindow() {
        return secondItemWindow;
    }

    /**
     * Setters store the caller's array reference as is, so later changes to that array show
     * through the getters.
     */
    public void setHotBulletin(HomeDataHotBulletin[] hotBulletin) {
        this.hotBulletin = hotBulletin;
    }

    public void setBanner(HomeDataBanner[] banner) {
        this.banner = banner;
    }

    public void setNavigation(HomeDataNavigation[] navigation) {
        this.navigation = navigation;
    }

    public void setSecondAd(SlideAD[] secondAd) {
        this.secondAd = secondAd;
    }

    public void setFirstAd(SlideAD[] firstAd) {
        this.firstAd = firstAd;
    }

    public void setAdWindow(SlideAD[] adWindow) {
        this.adWindow = adWindow;
    }

    public void setRecommendedStore(StoreWindow[] recommendedStore) {
        this.recommendedStore = recommendedStore;
    }

    public void setFirstItemWindow(ItemWindowInfo[] firstItemWindow) {
        this.firstItemWindow = firstItemWindow;
    }

    public void setSecondItemWindow(ItemWindowInfo[] secondItemWindow) {
        this.secondItemWindow = secondItemWindow;
    }
}
