/*
 * Wraps the store-related server calls as static methods that share one pattern and keep no state
 * between calls. Each method builds a fresh parameter map from ApiUtils.getCommonParams(), adds
 * its own request fields, and posts them to a named endpoint through the MKNetworkWrap singleton.
 * The reply JSON is parsed into a response model, and the caller's MKBusinessListener gets exactly
 * one callback. That callback is onSuccess when the model's return code equals
 * MKResponseCode.SUCCESS, onFail with the same model otherwise, or onError when the network layer
 * reports an error. Three product methods post to the same storeSearch endpoint with identical
 * filter mapping and differ only in the condition type they accept.
 */
package com.garrovia.sdk.DataCenter.Store;

import android.text.TextUtils;

import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.Store.Model.GetStroeInfoResponse;
import com.garrovia.sdk.DataCenter.Store.Model.SearchStoreModelResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreAllCondition;
import com.garrovia.sdk.DataCenter.Store.Model.StoreAllProductsResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCategoryCondition;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCategroyResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreHomeIfoResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreSearchCondition;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;

import java.util.HashMap;

import org.json.JSONObject;

public class StoreDataCenter {
    /**
     * 获取存储主页信息
     * @param storeUuid
     * @param mkBusinessListener
     */
    public static void getStoreHomeIfo(String storeUuid, final MKBusinessListener mkBusinessListener) {
        // A new map is built on every call, and the common parameters go in first. Any later put
        // with the same key therefore replaces the common value rather than being overwritten by
        // it.
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // TextUtils.isEmpty is true for both null and "", so in either case the request is sent
        // with no storeUuid key at all.
        if (!TextUtils.isEmpty(storeUuid)) {
            params.put("storeUuid", storeUuid);
        }
        // The anonymous listener captures mkBusinessListener, which is why that parameter is
        // declared final. The result arrives through callbacks, and this method returns before any
        // of them run.
        MKNetworkWrap.getInstance().post("getStoreIndex", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectgetStoreIndex=" + jsonObject.toString());
                // The JSONObject is turned back into a string, and the response model is built
                // from that text.
                StoreHomeIfoResponse storeHomeIfoResponse = StoreHomeIfoResponse.parseModel(jsonObject.toString(), StoreHomeIfoResponse.class);
                // Calling equals on the SUCCESS constant means a null return code counts as not
                // matching and goes to onFail instead of throwing.
                if (MKResponseCode.SUCCESS.equals(storeHomeIfoResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(storeHomeIfoResponse);
                } else {
                    // A non-success reply still passes the whole parsed model, so the caller can
                    // read its fields to see why the request failed.
                    mkBusinessListener.onFail(storeHomeIfoResponse);
                }
            }

            @Override
            public void onError() {
                // No response model exists on this path; the listener is notified first, and only
                // then is the error logged.
                mkBusinessListener.onError();
                L.i("onErrorgetStoreIndex=Error");
            }
        });
    }

    /**
     * 获取所有商品
     * @param storeUuid
     * @param searchCondition
     */
    public static void getStoreAllProducts(String storeUuid,StoreAllCondition searchCondition, int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {
        // Lists every product in one store, page by page, narrowed by whichever filters in
        // searchCondition are set.
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        // Unlike getStoreHomeIfo, storeUuid is put without an emptiness check. A null value is
        // stored as a null entry, which HashMap allows.
        param.put("storeUuid", storeUuid);
        // Paging ints are sent as decimal strings; for example, nowPage 2 and pageShow 20 become
        // "2" and "20".
        param.put("nowPage", String.valueOf(nowPage));
        param.put("pageShow", String.valueOf(pageShow));
        // All eight filters are read before any is checked, so searchCondition must be non-null or
        // this line throws before the request is built.
        String searchKey = searchCondition.getSearchKey();
        String categoryUuidSelects = searchCondition.getCategoryUuid();
        String brand_option = searchCondition.getBrand();
        String startPrice = searchCondition.getStartPrice();
        String endPrice = searchCondition.getEndPrice();
        String sortBy = searchCondition.getSortBy();
        String sort_type = searchCondition.getSortType();
        String attrValue = searchCondition.getAttrValue();
        // Each filter is added only when it is non-empty, so an unset filter sends no key rather
        // than an empty value. For example, searchKey "shoes" with every other filter null sends
        // the common params, storeUuid, nowPage, pageShow and searchKey only.
        if (!TextUtils.isEmpty(searchKey)) {
            param.put("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(categoryUuidSelects)) {
            param.put("categoryUuid", categoryUuidSelects);
        }
        // Local names differ from wire keys here. brand_option is sent as "brand",
        // categoryUuidSelects as "categoryUuid", and sort_type as "sortType".
        if (!TextUtils.isEmpty(brand_option)) {
            param.put("brand", brand_option);
        }
        if (!TextUtils.isEmpty(startPrice)) {
            param.put("startPrice", startPrice);
        }
        if (!TextUtils.isEmpty(endPrice)) {
            param.put("endPrice", endPrice);
        }
        if (!TextUtils.isEmpty(sortBy)) {
            param.put("sortBy", sortBy);
        }
        if (!TextUtils.isEmpty(sort_type)) {
            param.put("sortType", sort_type);
        }
        if (!TextUtils.isEmpty(attrValue)) {
            param.put("attrValue", attrValue);
        }
        // The same storeSearch endpoint and StoreAllProductsResponse model are used by
        // getStoreCateProducts and storeSearch. Changing the endpoint or reply shape affects all
        // three methods.
        MKNetworkWrap.getInstance().post("storeSearch", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectstoreSearch=" + jsonObject.toString());
                StoreAllProductsResponse storeAllProductsModel = StoreAllProductsResponse.parseModel(jsonObject.toString(), StoreAllProductsResponse.class);
                if (MKResponseCode.SUCCESS.equals(storeAllProductsModel.getReturn_code())) {
                    mkBusinessListener.onSuccess(storeAllProductsModel);
                } else {
                    mkBusinessListener.onFail(storeAllProductsModel);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
                L.i("onErrorstoreSearch=Error");
            }
        });
    }

    /**
     * 商店分类
     * @param storeUuid
     */
    public static void getStoreCategory(String storeUuid,final MKBusinessListener mkBusinessListener) {
        // Only the common params and storeUuid are sent; there is no paging or filtering for the
        // category list.
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("storeUuid", storeUuid);
        MKNetworkWrap.getInstance().post("getStoreCategory",param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectgetStoreCategory=" + jsonObject.toString());
                // The category reply is parsed into its own StoreCategroyResponse model, not the
                // product model.
                StoreCategroyResponse storeCategroyResponse = StoreCategroyResponse.parseModel(jsonObject.toString(),StoreCategroyResponse.class);
                if (MKResponseCode.SUCCESS.equals(storeCategroyResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(storeCategroyResponse);
                } else {
                    mkBusinessListener.onFail(storeCategroyResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
                L.i("onErrorgetStoreCategory=Error");
            }
        });
    }

    /**
     * 分类商品
     * @param storeUuid
     * @param searchCondition
     * @param nowPage
     * @param pageShow
     * @param mkBusinessListener
     */
    public static void getStoreCateProducts(String storeUuid,StoreCategoryCondition searchCondition, int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {
        // This repeats getStoreAllProducts field for field but takes a StoreCategoryCondition. The
        // three copies of the filter-to-key mapping must be edited together or the requests will
        // drift apart.
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("storeUuid", storeUuid);
        param.put("nowPage", String.valueOf(nowPage));
        param.put("pageShow", String.valueOf(pageShow));
        String searchKey = searchCondition.getSearchKey();
        String categoryUuidSelects = searchCondition.getCategoryUuid();
        String brand_option = searchCondition.getBrand();
        String startPrice = searchCondition.getStartPrice();
        String endPrice = searchCondition.getEndPrice();
        String sortBy = searchCondition.getSortBy();
        String sort_type = searchCondition.getSortType();
        String attrValue = searchCondition.getAttrValue();
        if (!TextUtils.isEmpty(searchKey)) {
            param.put("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(categoryUuidSelects)) {
            param.put("categoryUuid", categoryUuidSelects);
        }
        if (!TextUtils.isEmpty(brand_option)) {
            param.put("brand", brand_option);
        }
        if (!TextUtils.isEmpty(startPrice)) {
            param.put("startPrice", startPrice);
        }
        if (!TextUtils.isEmpty(endPrice)) {
            param.put("endPrice", endPrice);
        }
        if (!TextUtils.isEmpty(sortBy)) {
            param.put("sortBy", sortBy);
        }
        if (!TextUtils.isEmpty(sort_type)) {
            param.put("sortType", sort_type);
        }
        if (!TextUtils.isEmpty(attrValue)) {
            param.put("attrValue", attrValue);
        }
        // The category product list uses the general storeSearch endpoint; the category comes only
        // from the categoryUuid filter, when it is set.
        MKNetworkWrap.getInstance().post("storeSearch", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectstoreSearch=" + jsonObject.toString());
                StoreAllProductsResponse storeAllProductsModel = StoreAllProductsResponse.parseModel(jsonObject.toString(), StoreAllProductsResponse.class);
                if (MKResponseCode.SUCCESS.equals(storeAllProductsModel.getReturn_code())) {
                    mkBusinessListener.onSuccess(storeAllProductsModel);
                } else {
                    mkBusinessListener.onFail(storeAllProductsModel);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
                L.i("onErrorstoreSearch=Error");
            }
        });
    }

    /**
     * 搜索商品
     * @param storeUuid
     * @param searchCondition
     * @param nowPage
     * @param pageShow
     * @param mkBusinessListener
     */
    public static void storeSearch(String storeUuid,StoreSearchCondition searchCondition, int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {
        // This is the same request shape again, taking a StoreSearchCondition; searchKey is the
        // filter that carries the typed search text when present.
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("storeUuid", storeUuid);
        param.put("nowPage", String.valueOf(nowPage));
        param.put("pageShow", String.valueOf(pageShow));
        String searchKey = searchCondition.getSearchKey();
        String categoryUuidSelects = searchCondition.getCategoryUuid();
        String brand_option = searchCondition.getBrand();
        String startPrice = searchCondition.getStartPrice();
        String endPrice = searchCondition.getEndPrice();
        String sortBy = searchCondition.getSortBy();
        String sort_type = searchCondition.getSortType();
        String attrValue = searchCondition.getAttrValue();
        if (!TextUtils.isEmpty(searchKey)) {
            param.put("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(categoryUuidSelects)) {
            param.put("categoryUuid", categoryUuidSelects);
        }
        if (!TextUtils.isEmpty(brand_option)) {
            param.put("brand", brand_option);
        }
        if (!TextUtils.isEmpty(startPrice)) {
            param.put("startPrice", startPrice);
        }
        if (!TextUtils.isEmpty(endPrice)) {
            param.put("endPrice", endPrice);
        }
        if (!TextUtils.isEmpty(sortBy)) {
            param.put("sortBy", sortBy);
        }
        if (!TextUtils.isEmpty(sort_type)) {
            param.put("sortType", sort_type);
        }
        if (!TextUtils.isEmpty(attrValue)) {
            param.put("attrValue", attrValue);
        }
        // The results come back as StoreAllProductsResponse, as with the other two product
        // listings, so one result handler can serve all three.
        MKNetworkWrap.getInstance().post("storeSearch", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectstoreSearch=" + jsonObject.toString());
                StoreAllProductsResponse storeAllProductsModel = StoreAllProductsResponse.parseModel(jsonObject.toString(), StoreAllProductsResponse.class);
                if (MKResponseCode.SUCCESS.equals(storeAllProductsModel.getReturn_code())) {
                    mkBusinessListener.onSuccess(storeAllProductsModel);
                } else {
                    mkBusinessListener.onFail(storeAllProductsModel);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
                L.i("onErrorstoreSearch=Error");
            }
        });
    }

    /**
     * 获取店铺信息,About Store 需要的数据
     * @param storeUuid
     */
    public static void getStroeInfo(String storeUuid, final MKBusinessListener mkBusinessListener) {
        // storeUuid is always put, empty or not, and the endpoint name getStroeInfo is sent
        // exactly as spelled.
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("storeUuid", storeUuid);
        MKNetworkWrap.getInstance().post("getStroeInfo", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectgetStroeInfo = " + jsonObject.toString());
                GetStroeInfoResponse getStoreInfoModel = GetStroeInfoResponse.parseModel(jsonObject.toString(), GetStroeInfoResponse.class);
                if (MKResponseCode.SUCCESS.equals(getStoreInfoModel.getReturn_code())) {
                    mkBusinessListener.onSuccess(getStoreInfoModel);
                } else {
                    mkBusinessListener.onFail(getStoreInfoModel);
                }
            }

            @Override
            public void onError() {
                // This error path only notifies the listener and writes no log line, unlike the
                // methods above.
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 获取店铺Coupons
     * @param storeId
     * @param nowPage
     * @param pageShow
     * @param mkBusinessListener
     */
    public static void getCouponsFromStore(String storeId,int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {
        // Paging is always sent, while the store id is optional. With an empty storeId the request
        // holds only the common params, nowPage and pageShow.
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageShow", String.valueOf(pageShow));
        if (!TextUtils.isEmpty(storeId)) {
            params.put("storeUuid", storeId);
            // This log line is written only when a store id was actually added to the request.
            L.i("StoreAllProducts storeId==" + storeId);
        }
        MKNetworkWrap.getInstance().post("getStoreCoupons", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectgetStoreCoupons = " + jsonObject.toString());
                // Store coupons and platform coupons share the StoreCouponResponse model, so one
                // parser and adapter can handle both replies.
                StoreCouponResponse storeCouponModel = StoreCouponResponse.parseModel(jsonObject.toString(), StoreCouponResponse.class);
                if (MKResponseCode.SUCCESS.equals(storeCouponModel.getReturn_code())) {
                    mkBusinessListener.onSuccess(storeCouponModel);
                } else {
                    mkBusinessListener.onFail(storeCouponModel);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 获取平台Coupons
     * @param nowPage
     * @param pageShow
     * @param mkBusinessListener
     */
    public static void getPlateCoupons(int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {
        // This request carries no store identifier, only the common params and paging.
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getPlateCoupons", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The log label reads getStoreCoupons, so log lines from this method look the same
                // as those from getCouponsFromStore.
                L.i("jsonObjectgetStoreCoupons = " + jsonObject.toString());
                StoreCouponResponse storeCouponModel = StoreCouponResponse.parseModel(jsonObject.toString(), StoreCouponResponse.class);
                if (MKResponseCode.SUCCESS.equals(storeCouponModel.getReturn_code())) {
                    mkBusinessListener.onSuccess(storeCouponModel);
                } else {
                    mkBusinessListener.onFail(storeCouponModel);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 商店搜索
     * @param key
     * @param nowPage
     * @param pageShow
     * @param mkBusinessListener
     */
    public static void searchForStore(String key, int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {
        // The search text is always sent under "key", not "searchKey" as in the product searches.
        // An empty or null key is still included.
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("key", key);
        param.put("nowPage", String.valueOf(nowPage));
        param.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("searchStore", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectsearchStore=" + jsonObject.toString());
                // A store search returns stores rather than products, so the reply is parsed as
                // SearchStoreModelResponse.
                SearchStoreModelResponse storeResponse = SearchStoreModelResponse.parseModel(jsonObject.toString(), SearchStoreModelResponse.class);
                if (MKResponseCode.SUCCESS.equals(storeResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(storeResponse);
                } else {
                    mkBusinessListener.onFail(storeResponse);
                }
            }

            @Override
            public void onError() {
                // As in the other coupon and info calls, a network error reaches the listener with
                // no model and no log line.
                mkBusinessListener.onError();
            }
        });
    }
}
