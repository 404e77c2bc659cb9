/*
 * Static wrappers for catalogue and cart endpoints: brand and category lists, product search,
 * comparison, comments, SKU specification selection, cart additions and product groups. Each
 * method fills a string map starting from the ApiUtils common params, adds its own keys and posts
 * it through the MKNetworkWrap singleton. In the callback it parses the JSON into a response
 * model, and the return code picks onSuccess or onFail on the caller's listener; transport errors
 * go to onError. The two cart methods also broadcast a refresh_shopcart PublicEvent on the default
 * EventBus when they succeed. Only the category call goes through cachePost and needs a Context.
 */
package com.garrovia.sdk.DataCenter.Item;

import android.content.Context;
import android.text.TextUtils;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.Item.CommentModel.CommentResponse;
import com.garrovia.sdk.DataCenter.Item.Model.BrandResponse;
import com.garrovia.sdk.DataCenter.Item.Model.CateResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ProductContrastResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ProductGroupResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsResponse;
import com.garrovia.sdk.DataCenter.Item.Model.SearchCondition;
import com.garrovia.sdk.DataCenter.Item.SKUModel.SpceResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品相关的封装类
 */
public class ItemDataCenter {
    /**
     * 根据分类获取品牌
     *
     * @param nowPage
     * @param pageShow
     * @param mkBusinessListener
     */
    public static void getBrandFroCate(int nowPage, int pageShow,
                                       final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        // Common params go in first, then paging. The page numbers are sent as decimal strings,
        // for example nowPage 2 and pageShow 20 become "2" and "20". Later puts override any
        // common param with the same key.
        param.putAll(ApiUtils.getCommonParams());
        param.put("nowPage", String.valueOf(nowPage));
        param.put("pageShow", String.valueOf(pageShow));

        MKNetworkWrap.getInstance().post("getPNames", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getPNames = " + jsonObject.toString());

                // The brand list is parsed into BrandResponse. Any return code other than SUCCESS,
                // including a missing one, goes to onFail with the parsed response so the caller
                // can inspect it.
                BrandResponse brandResponse = BrandResponse.parseModel(jsonObject.toString(), BrandResponse.class);

                if (MKResponseCode.SUCCESS.equals(brandResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(brandResponse);
                } else {
                    mkBusinessListener.onFail(brandResponse);
                }

            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
                // The log runs after the listener has been told, so a listener that throws skips
                // this line.
                L.i("jsonObject getPNames = " + "获取品牌失败");
            }
        });

    }

    /**
     * 获取分类数据(带缓存)
     *
     * @param context
     * @param mkBusinessListener
     */
    public static void getCacheCateData(Context context, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());

        // cachePost takes a Context as well as the usual endpoint, params and listener. The
        // trailing false is a cachePost option, passed through unchanged.
        MKNetworkWrap.getInstance().cachePost(context, "getFrontCategorys", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getFrontCategorys = " + jsonObject.toString());

                // Parsed the same way as in getBrandFroCate: SUCCESS goes to onSuccess, and every
                // other code goes to onFail.
                CateResponse cateResponse = CateResponse.parseModel(jsonObject.toString(), CateResponse.class);

                if (MKResponseCode.SUCCESS.equals(cateResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(cateResponse);
                } else {
                    mkBusinessListener.onFail(cateResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        }, false);
    }


    /**
     * 根据分类ID、搜索关键词、品牌等条件 搜索商品
     *
     * @param nowPage
     * @param pageShow
     * @param searchCondition
     * @param mkBusinessListener
     */
    public static void searchItems(int nowPage, int pageShow,
                                   SearchCondition searchCondition,
                                   final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        //搜索条件
        String pBName = searchCondition.getSearchKey();
        // searchCondition must not be null. Its getters run here, before any request is made, so a
        // null condition throws NullPointerException on the calling thread.
        String cateID = searchCondition.getCategoryUuid();
        String minTxtStr = searchCondition.getStartPrice();
        String maxTxtStr = searchCondition.getEndPrice();
        String sortName = searchCondition.getSortBy();
        String sortMode = searchCondition.getSortType();
        String idsTxtStr = searchCondition.getAttrValue();

        // 其他参数
        param.put("nowPage", String.valueOf(nowPage));
        // Paging is sent in every search. The filters below are added only when non-empty, and
        // TextUtils.isEmpty treats null and "" alike. For example, searchKey "" with categoryUuid
        // "c1" sends nowPage, pageShow and categoryUuid only.
        param.put("pageShow", String.valueOf(pageShow));

        // 如果有搜索关键词
        if (!TextUtils.isEmpty(pBName)) {
            param.put("searchKey", pBName);
        }
        // 如果有分类的 uuid
        if (!TextUtils.isEmpty(cateID)) {
            param.put("categoryUuid", cateID);
        }

        // 如果有最小价格
        if (!TextUtils.isEmpty(minTxtStr)) {
            param.put("startPrice", minTxtStr);
        }

        // 如果有最大价格
        if (!TextUtils.isEmpty(maxTxtStr)) {
            param.put("endPrice", maxTxtStr);
        }

        // 如果有排序名称
        if (!TextUtils.isEmpty(sortName)) {
            param.put("sortBy", sortName);
        }

        // 如果有排序顺序
        if (!TextUtils.isEmpty(sortMode)) {
            param.put("sortType", sortMode);
        }

        // 如果有其他条件
        if (!TextUtils.isEmpty(idsTxtStr)) {
            // attrValue is passed through exactly as the caller built it; this method neither
            // splits nor checks it.
            param.put("attrValue", idsTxtStr);
        }

        MKNetworkWrap.getInstance().post("search", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject search = " + jsonObject.toString());

                ProductsResponse productsResponse = ProductsResponse.parseModel(jsonObject.toString(), ProductsResponse.class);

                if (MKResponseCode.SUCCESS.equals(productsResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(productsResponse);
                } else {
                    mkBusinessListener.onFail(productsResponse);
                }

            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 商品比较方法
     *
     * @param skuNoList
     * @param mkBusinessListener
     * @throws JSONException
     */
    public static void contrastProduct(String skuNoList, final MKBusinessListener mkBusinessListener) throws JSONException {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // skuNoList is a single caller-built string, sent unchanged under the key skuNoList.
        param.put("skuNoList", skuNoList);

        MKNetworkWrap.getInstance().post("contrastProduct", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject contrastProduct = " + jsonObject.toString());


                ProductContrastResponse contrastResponse = ProductContrastResponse.parseModel(jsonObject.toString(), ProductContrastResponse.class);

                if (MKResponseCode.SUCCESS.equals(contrastResponse.getReturn_code())) {
                    // The ProductContrastResponse goes to the listener on both outcomes, so the
                    // caller reads the comparison data or the failure details from the same
                    // object.
                    mkBusinessListener.onSuccess(contrastResponse);
                } else {
                    mkBusinessListener.onFail(contrastResponse);
                }

            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 获取评论列表
     *
     * @param productuuid
     * @param type
     * @param nowPage
     * @param pageShow
     * @param mkBusinessListener
     */
    public static void getCommentList(String productuuid, String type,
                                      int nowPage, int pageShow,
                                      final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        //选项1 商品uuid
        param.put("productUuid", productuuid);
        //选项2 评论类型
        if (type != null) {
            // type is skipped only when it is null. Unlike in searchItems, an empty string is
            // still sent as type "".
            param.put("type", type);
        }
        //选项3 当前页
        param.put("nowPage", String.valueOf(nowPage));
        //选项4 每页长度
        param.put("pageShow", String.valueOf(pageShow));

        MKNetworkWrap.getInstance().post("getComments", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getComments = " + jsonObject.toString());

                // A null parse result is routed to this listener's own onError.
                CommentResponse commentResponse = CommentResponse.parseModel(jsonObject.toString(), CommentResponse.class);

                if (null != commentResponse) {
                    if (MKResponseCode.SUCCESS.equals(commentResponse.getReturn_code())) {
                        mkBusinessListener.onSuccess(commentResponse);
                    } else {
                        mkBusinessListener.onFail(commentResponse);
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 获取Sku销售属性 和 促销uuid
     *
     * @param productId
     * @param selectUuids
     * @param promotionUuid
     * @param mkBusinessListener
     */
    public static void getSKUSelectSpec(String productId, String selectUuids,
                                        String promotionUuid, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // 选项1、商品uuid
        param.put("productUuid", productId);
        // 选项2、已选规格uuid
        param.put("selectUuids", selectUuids);
        //选项3、促销uuid
        if (promotionUuid != null) {
            // promotionUuid is optional and left out when null, while productUuid and selectUuids
            // are put even when they are null.
            param.put("promotionUuid", promotionUuid);
        }

        MKNetworkWrap.getInstance().post("selectSpec", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject selectSpec = " + jsonObject.toString());

                SpceResponse spceResponse = SpceResponse.parseModel(jsonObject.toString(), SpceResponse.class);

                // The same guard as in getCommentList, written as an early return so that the
                // return-code check below never sees a null response.
                if (spceResponse == null) {
                    onError();
                    return;
                }

                if (MKResponseCode.SUCCESS.equals(spceResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(spceResponse);
                } else {
                    mkBusinessListener.onFail(spceResponse);
                }

            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 加入购物车
     *
     * @param productId          商品id
     * @param attrIds            商品sku属性ids
     * @param suitProductUuids   搭配套组ids (可为空)
     * @param buyNum             购物车购物数量
     * @param mkBusinessListener
     */
    public static void addProductToShopCar(String productId, String attrIds,
                                           String suitProductUuids, String buyNum, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        // The cart fields below are put after the common params, so they override any common param
        // with the same name.
        param.putAll(ApiUtils.getCommonParams());
        // 选项1、商品uuid
        param.put("productUuid", productId);
        //选项2
        param.put("attrIds", attrIds);
        //选项3
        if (suitProductUuids != null) {
            // suitProductUuids is the only optional field here. buyNum is a string the caller
            // formats, for example "3" for three units.
            param.put("suitProductUuids", suitProductUuids);
        }
        //选项4
        param.put("buyNum", buyNum);

        MKNetworkWrap.getInstance().post("addCart", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject addCart = " + jsonObject.toString());
                MKBaseResponse addCartResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(addCartResponse.getReturn_code())) {
                    // 刷新购物车
                    EventBus.getDefault().post(new PublicEvent("refresh_shopcart"));
                    // The refresh_shopcart event is posted before this callback, so cart
                    // subscribers may already be refreshing when the caller learns of the success.
                    // A failed add posts no event.
                    mkBusinessListener.onSuccess(addCartResponse);
                } else {
                    mkBusinessListener.onFail(addCartResponse);
                }

            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });


    }

    /**
     * 添加组合商品
     *
     * @param productUuidAndSkuNoIdArr
     * @param mkBusinessListener
     */
    public static void addGroupProductTocart(String productUuidAndSkuNoIdArr, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // 选项1、商品uuid及sku
        param.put("productUuidAndSkuNoIdArr", productUuidAndSkuNoIdArr);
        //选项2
        param.put("buyNum", "1");

        // The group is added with a fixed buyNum of "1", so the caller cannot choose the quantity.
        // As in addProductToShopCar, a success posts refresh_shopcart before the listener is
        // called.
        MKNetworkWrap.getInstance().post("addGroupProductTocart", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject addGroupProductTocart = " + jsonObject.toString());
                MKBaseResponse addGroupProduct = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(addGroupProduct.getReturn_code())) {
                    // 刷新购物车
                    EventBus.getDefault().post(new PublicEvent("refresh_shopcart"));
                    mkBusinessListener.onSuccess(addGroupProduct);
                } else {
                    mkBusinessListener.onFail(addGroupProduct);
                }

            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });


    }

    /**
     * 获取商品套组。
     *
     * @param mainProductUuid
     * @param mkBusinessListener
     */
    public static void getProductGroup(String mainProductUuid, final MKBusinessListener mkBusinessListener) {


        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // 选项1、主商品uuid
        param.put("mainProductUuid", mainProductUuid);

        // Only mainProductUuid is added to the common params, and the groups come back in a
        // ProductGroupResponse.
        MKNetworkWrap.getInstance().post("getProductGroup", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectgetProductGroup = " + jsonObject.toString());
                ProductGroupResponse productGroupResponse = ProductGroupResponse.parseModel(jsonObject.toString(), ProductGroupResponse.class);
                if (MKResponseCode.SUCCESS.equals(productGroupResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(productGroupResponse);
                } else {
                    mkBusinessListener.onFail(productGroupResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }
}
