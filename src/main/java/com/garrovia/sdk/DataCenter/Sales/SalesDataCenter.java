/*
 * Issues the sales and product-page requests to the server and turns each reply into a response
 * model for the caller. Every method starts a HashMap from ApiUtils.getCommonParams(), adds its
 * own keys, and posts the map under an operation name through the MKNetworkWrap singleton, either
 * with post or with cachePost plus a Context. The NetworkListener callback passes the raw JSON to
 * L.i, parses it via parseModel into the matching MKBaseResponse subclass, and reports through the
 * caller's MKBusinessListener with onSuccess, with onFail plus the parsed body, or with onError.
 * Every method returns void, so results reach the caller only through that listener. The methods
 * differ in whether they check the return code and in what they do when parsing yields null.
 */
package com.garrovia.sdk.DataCenter.Sales;

import android.content.Context;

import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.Item.Model.GroupProductDetailResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ItemDetailResponse;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataResponse;
import com.garrovia.sdk.DataCenter.Sales.Model.PromotionDataResponse;
import com.garrovia.sdk.DataCenter.Sales.Model.RecommendStoreGroomResponse;
import com.garrovia.sdk.DataCenter.Sales.Model.SpecialResponse;
import com.garrovia.sdk.DataCenter.Sales.Model.SpecialTMProductResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds no fields, so the three instance methods behave the same on any instance and calls share
 * no state.
 */
public class SalesDataCenter {

    /**
     * 获取首页数据
     *
     * @param businessListener
     */
    public void getHomeData(final MKBusinessListener businessListener) {

        // Common parameters are copied in first, so any key put afterwards with the same name
        // replaces the common value.
        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());

        MKNetworkWrap.getInstance().post("getIndex", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The raw reply text is passed to L.i before parsing, ahead of any null check.
                L.i("jsonObject getIndex = " + jsonObject.toString());
                // The JSON is turned back into text and handed to parseModel together with
                // HomeDataResponse.class, which picks the model type.
                HomeDataResponse tmPromoIndexResponse = HomeDataResponse.parseModel(jsonObject.toString(), HomeDataResponse.class);

                // When parsing yields null, the callback ends without calling any listener method,
                // so the caller gets no signal for that reply.
                if(tmPromoIndexResponse != null){
                    // Only a return code equal to MKResponseCode.SUCCESS counts as success. Any
                    // other code, null included, goes to onFail along with the parsed body so the
                    // caller can read its details.
                    if (tmPromoIndexResponse != null && MKResponseCode.SUCCESS.equals(tmPromoIndexResponse.getReturn_code())) {
                        businessListener.onSuccess(tmPromoIndexResponse);
                    } else {
                        businessListener.onFail(tmPromoIndexResponse);
                    }
                }
            }

            @Override
            public void onError() {
                // A network-level failure is passed on with no response object.
                businessListener.onError();
            }
        });


    }
    /**
     * 促销活动
     *
     * @param businessListener
     */
    public void getPromotionIndex(final MKBusinessListener businessListener) {

        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());

        // Same flow as getHomeData, but under getPromotionIndex and parsed into
        // PromotionDataResponse; a null parse is likewise dropped without a callback.
        MKNetworkWrap.getInstance().post("getPromotionIndex", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getPromotionIndex = " + jsonObject.toString());
                PromotionDataResponse promotionIndexResponse = PromotionDataResponse.parseModel(jsonObject.toString(), PromotionDataResponse.class);

                if(promotionIndexResponse != null){
                    if (promotionIndexResponse != null && MKResponseCode.SUCCESS.equals(promotionIndexResponse.getReturn_code())) {
                        businessListener.onSuccess(promotionIndexResponse);
                    } else {
                        businessListener.onFail(promotionIndexResponse);
                    }
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });


    }

    /**
     * 获取首页
     * 缓存数据
     * @param businessListener
     */
    public void getCacheHomeData(Context context,final MKBusinessListener businessListener,boolean boolen) {

        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());

        // Same request and result handling as getHomeData, but sent through cachePost with the
        // caller's Context and a fixed false flag, so both methods can share one listener
        // implementation.
        MKNetworkWrap.getInstance().cachePost(context,"getIndex", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getIndex = " + jsonObject.toString());
                HomeDataResponse tmPromoIndexResponse = HomeDataResponse.parseModel(jsonObject.toString(), HomeDataResponse.class);

                // Null parse and return-code routing follow getHomeData: a null parse means no
                // callback, and a code other than SUCCESS means onFail.
                if(tmPromoIndexResponse != null){
                    if (tmPromoIndexResponse != null && MKResponseCode.SUCCESS.equals(tmPromoIndexResponse.getReturn_code())) {
                        businessListener.onSuccess(tmPromoIndexResponse);
                    } else {
                        businessListener.onFail(tmPromoIndexResponse);
                    }
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        },false);


    }

    /**
     * 获取tm首页数据
     *
     * @param businessListener
     */
    public static void getSpecialHomeDataFromNet(final MKBusinessListener businessListener) {

        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());


        MKNetworkWrap.getInstance().post("getTMIndex", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getTMIndex = " + jsonObject.toString());
                SpecialResponse tmPromoIndexResponse = SpecialResponse.parseModel(jsonObject.toString(), SpecialResponse.class);

                // Unlike the getIndex methods, this does not check the return code. Any non-null
                // SpecialResponse goes to onSuccess and onFail is never called here, while a null
                // listener or null parse means no callback.
                if (businessListener != null && tmPromoIndexResponse != null) {
                    businessListener.onSuccess(tmPromoIndexResponse);
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });


    }

    /**
     * 普通特卖数据
     * @param context
     * @param businessListener
     */
    public static void getTMSpecialCacheHomeData(Context context,final MKBusinessListener businessListener) {

        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());

        // Same getTMIndex request, sent through cachePost with the Context and a fixed false flag;
        // success handling matches getSpecialHomeDataFromNet, with no return-code check.
        MKNetworkWrap.getInstance().cachePost(context, "getTMIndex",params,new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getTMIndex = " + jsonObject.toString());
                SpecialResponse tmPromoIndexResponse = SpecialResponse.parseModel(jsonObject.toString(), SpecialResponse.class);

                if (businessListener != null && tmPromoIndexResponse != null) {
                    businessListener.onSuccess(tmPromoIndexResponse);
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        },false);
    }

    /**
     * 获取更多普通特卖模块的商品
     *
     * @param nowPage
     * @param pageShow
     * @param promotionUuid
     * @param businessListener
     */
    public static void getTMProduct(int nowPage, int pageShow, String promotionUuid, final MKBusinessListener businessListener) {

        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        // Page values go in as decimal strings, so nowPage 2 with pageShow 20 is sent as "2" and
        // "20".
        params.put("pageShow", String.valueOf(pageShow));
        params.put("nowPage", String.valueOf(nowPage));
        // promotionUuid is put as given; HashMap accepts a null value, so a null argument still
        // creates the key.
        params.put("promotionUuid", promotionUuid);


        MKNetworkWrap.getInstance().post("getTMProduct", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getTMProduct = " + jsonObject.toString());
                SpecialTMProductResponse tmProductResponse = SpecialTMProductResponse.parseModel(jsonObject.toString(), SpecialTMProductResponse.class);
                // A null listener or null parse drops the reply; otherwise SUCCESS goes to
                // onSuccess and any other code to onFail.
                if (businessListener != null && tmProductResponse != null) {
                    if (MKResponseCode.SUCCESS.equals(tmProductResponse.getReturn_code()))
                        businessListener.onSuccess(tmProductResponse);
                    else {
                        businessListener.onFail(tmProductResponse);
                    }
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });


    }


    /**
     * 获取商品详情页信息
     *
     * @param itemId             商品号 必填
     * @param businessListener
     */
    public static void getItemDetail(String codecity,String itemId, String promotionId, final MKBusinessListener businessListener ) {

        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        // cityName and productUuid are always put, even when null. promotionUuid below is added
        // only for a non-null promotionId, so a request without a promotion omits that key
        // entirely.
        params.put("cityName", codecity);
        params.put("productUuid", itemId);
        if (promotionId != null){
            params.put("promotionUuid", promotionId);
        }


        MKNetworkWrap.getInstance().post("getProductDetailPage", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getProductDetailPage = " + jsonObject.toString());
                ItemDetailResponse  itemDetailResponse = ItemDetailResponse.parseModel(jsonObject.toString(), ItemDetailResponse.class);

                // A reply that cannot be parsed is reported through onError, the same call used
                // for network failure, instead of being dropped as in getHomeData.
                if (itemDetailResponse == null) {
                    businessListener.onError();
                }else if(MKResponseCode.SUCCESS.equals(itemDetailResponse.getReturn_code())) {
                    businessListener.onSuccess(itemDetailResponse);
                } else {
                    businessListener.onFail(itemDetailResponse);
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });


    }

    /**
     * 获取积分商品详情页信息
     *
     * @param itemId             商品号 必填
     * @param businessListener
     */
    public static void getIntegralProductDetailPage(String codecity,String itemId, String promotionId
            , final MKBusinessListener businessListener ) {

        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("cityName", codecity);
        params.put("productUuid", itemId);
        if (promotionId != null) {
            params.put("promotionUuid", promotionId);
        }

        // Same parameters, ItemDetailResponse type and null-to-onError handling as getItemDetail;
        // only the operation name getIntegralProductDetailPage differs.
        MKNetworkWrap.getInstance().post("getIntegralProductDetailPage", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getIntegralProductDetailPage = " + jsonObject.toString());
                ItemDetailResponse  itemDetailResponse = ItemDetailResponse.parseModel(jsonObject.toString(), ItemDetailResponse.class);

                if (itemDetailResponse == null) {
                    businessListener.onError();
                }else if(MKResponseCode.SUCCESS.equals(itemDetailResponse.getReturn_code())) {
                    businessListener.onSuccess(itemDetailResponse);
                } else {
                    businessListener.onFail(itemDetailResponse);
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });


    }

    /**
     * 获取团购商品详情页信息
     *
     * @param itemId             商品号 必填
     * @param businessListener
     */
    public static void getGroupProductDetailPage(String codecity,String itemId, String promotionId, final MKBusinessListener businessListener) {

        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("cityName", codecity);
        params.put("productUuid", itemId);
        if (promotionId != null) {
           params.put("promotionUuid", promotionId);
        }

        // Same parameters as getItemDetail, but the reply is parsed into
        // GroupProductDetailResponse; a null parse again goes to onError.
        MKNetworkWrap.getInstance().post("getGroupProductDetailPage", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getGroupProductDetailPage = " + jsonObject.toString());
                GroupProductDetailResponse  groupProductDetailResponse = GroupProductDetailResponse.parseModel(jsonObject.toString(), GroupProductDetailResponse.class);

                if (groupProductDetailResponse == null) {
                    businessListener.onError();
                }else if(MKResponseCode.SUCCESS.equals(groupProductDetailResponse.getReturn_code())) {
                    businessListener.onSuccess(groupProductDetailResponse);
                } else {
                    businessListener.onFail(groupProductDetailResponse);
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });


    }

    /**
     * 获取门店推荐
     *
     * @param mobCompNo          手机壳楼层号
     * @param nowPage            当前页
     * @param pageShow           每页显示数量
     * @param businessListener
     */
    public static void getStoreGroom( String mobCompNo, int nowPage, int pageShow, final MKBusinessListener businessListener) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        // mobCompNo is put as given, and the page values follow the decimal-string conversion used
        // in getTMProduct.
        params.put("mobCompNo", mobCompNo);
        params.put("pageShow", String.valueOf(pageShow));
        params.put("nowPage", String.valueOf(nowPage));



        MKNetworkWrap.getInstance().post("getStoreGroom", params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getStoreGroom = " + jsonObject.toString());
                // Parsed into RecommendStoreGroomResponse, whose storeList holds the returned
                // stores.
                RecommendStoreGroomResponse recommendStoreGroomResponse = RecommendStoreGroomResponse.parseModel(jsonObject.toString(), RecommendStoreGroomResponse.class);
                // Routing matches getTMProduct: a null listener or null parse means no callback,
                // otherwise the return code picks onSuccess or onFail.
                if (businessListener != null && recommendStoreGroomResponse != null) {
                    if (MKResponseCode.SUCCESS.equals(recommendStoreGroomResponse.getReturn_code()))
                        businessListener.onSuccess(recommendStoreGroomResponse);
                    else {
                        businessListener.onFail(recommendStoreGroomResponse);
                    }
                }
            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });

    }

}
