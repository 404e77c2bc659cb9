/*
 * Wraps the backend calls for orders, checkout, promotions, coupons, payment signing and
 * logistics, one static method per call, with no fields and no instance state. Each method builds
 * a HashMap of string parameters, starting from ApiUtils.getCommonParams() so that any key it puts
 * afterwards replaces a common key of the same name. It then posts the map under an API name
 * through the shared MKNetworkWrap instance. The MKNetwork.NetworkListener callback parses the
 * JSON with the response model's parseModel and routes the result to MKBusinessListener: onSuccess
 * when the return code equals MKResponseCode.SUCCESS, onFail otherwise, and onError on transport
 * failure. Calls that change an order post PublicEvent refresh events on the default EventBus just
 * before onSuccess, and the Hyt and WeChat signing methods also write MKStorage entries.
 */
package com.garrovia.sdk.DataCenter.Order;

import android.text.TextUtils;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerModel;
import com.garrovia.sdk.DataCenter.Order.Model.CommitOrderModelResponse;
import com.garrovia.sdk.DataCenter.Order.Model.DeliveryResponse;
import com.garrovia.sdk.DataCenter.Order.Model.InvoiceModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderCancelResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderSuccessResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderSuccessWechatResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.MKStorage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless facade: every method is static and independent, so calls need no set-up order, and
 * results arrive only through the MKBusinessListener passed in, never as a return value. A
 * maintainer adding a call should keep the same shape: common params first, specific keys after,
 * then parse, compare the return code, and route to onSuccess, onFail or onError.
 */
public class OrderDataCenter {

    /**
     * 我的订单-订单详情
     */
    public static void getOrderDetail(String orderUuid, final MKBusinessListener mkBusinessListener) {
        // A fresh map per call keeps parameters from one request out of the next, since the class
        // holds no shared map.
        final HashMap<String, String> paramsMap = new HashMap<>();
        // Common params go in first so that the orderUuid put below wins if the common set ever
        // carries the same key.
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("orderUuid", orderUuid);

        // The listener is anonymous and captures mkBusinessListener, which is why that parameter
        // is final; the result reaches the caller only through its callbacks once the network
        // layer responds.
        MKNetworkWrap.getInstance().post("getOrderDetail", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getOrderDetail = " + jsonObject.toString());
                // The raw JSON object is turned back into text and parsed into the
                // OrderDetailResponse model class, so fields the model does not declare are not
                // passed on to the caller.
                OrderDetailResponse orderDetailResponse = OrderDetailResponse.parseModel(jsonObject.toString(), OrderDetailResponse.class);
                // A null model, meaning the body could not be parsed into OrderDetailResponse, is
                // sent to onError, the same callback as a transport failure, so the caller sees
                // both as one kind of error and gets no response object.
                if (orderDetailResponse == null) {
                    mkBusinessListener.onError();
                } else {
                    // Only an exact SUCCESS return code counts as success; any other code,
                    // including an error code the server explains in the body, reaches the caller
                    // through onFail with the parsed model so it can read the server's message.
                    if (orderDetailResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                        mkBusinessListener.onSuccess(orderDetailResponse);
                    } else {
                        mkBusinessListener.onFail(orderDetailResponse);
                    }
                }
            }

            @Override
            public void onError() {
                // Transport-level failures carry no response body, so onError is called without
                // arguments.
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 我的订单-订单详情----服务
     */
    public static void getServerOrderDetail(String orderUuid, final MKBusinessListener mkBusinessListener) {
        // Same request and response handling as getOrderDetail, including the null-model check and
        // the OrderDetailResponse model; the only difference is the API name it posts to.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("orderUuid", orderUuid);

        // Posted under getServerOrderDetail while the parameter map is identical to the plain
        // order-detail call, so the API name alone selects the service-order variant.
        MKNetworkWrap.getInstance().post("getServerOrderDetail", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getOrderDetail = " + jsonObject.toString());
                OrderDetailResponse orderDetailResponse = OrderDetailResponse.parseModel(jsonObject.toString(), OrderDetailResponse.class);
                // As in getOrderDetail, an unparseable body goes to onError rather than onFail.
                if (orderDetailResponse == null) {
                    mkBusinessListener.onError();
                } else {
                    if (orderDetailResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                        mkBusinessListener.onSuccess(orderDetailResponse);
                    } else {
                        mkBusinessListener.onFail(orderDetailResponse);
                    }
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 我的订单-取消订单
     */
    public static void cancelOrder(String orderUuid, String cancelReason, final MKBusinessListener mkBusinessListener) {
        // Sends the order id and the free-text cancel reason; both go in as given, so a null
        // reason enters the map as a null value.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("orderUuid", orderUuid);
        // The reason string is passed through untouched; callers typically pick it from the list
        // returned by getOrderCancelReason.
        paramsMap.put("cancelReason", cancelReason);

        MKNetworkWrap.getInstance().post("cancelOrder", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject cancelOrder = " + jsonObject.toString());
                // Only the common MKBaseResponse fields are parsed here because a cancel result
                // carries no order data the caller needs.
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
                    // The refresh_mine_center event is posted before onSuccess, so EventBus
                    // subscribers that receive it on the posting thread react before the caller's
                    // own success handling runs; on onFail or onError no event is sent.
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 我的订单-删除订单
     */
    public static void deleteOrder(String orderUuid, final MKBusinessListener mkBusinessListener) {
        // Deletion carries only the order uuid; as with cancel, a success return code triggers the
        // refresh_mine_center event before the caller's onSuccess.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("orderUuid", orderUuid);

        MKNetworkWrap.getInstance().post("deleteOrder", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject deleteOrder = " + jsonObject.toString());
                // The delete result is read only for its return code, so it is parsed as the plain
                // MKBaseResponse.
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 我的订单-确认支付
     */
    public static void confirmPay(String orderId, final MKBusinessListener mkBusinessListener) {
        // Confirms payment for one order; note the key is orderId, not orderUuid as used by the
        // detail, cancel and delete calls.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        // The id is put as given, with no empty check, so the server receives exactly what the
        // caller passed.
        paramsMap.put("orderId", orderId);

        MKNetworkWrap.getInstance().post("confirmPay", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject confirmPay = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 删除商品咨询
     */
    public static void deleteProductConsult(String productConsultUuid, final MKBusinessListener mkBusinessListener) {
        // Removes a product consultation entry; unlike the order-changing calls it posts no
        // refresh event on success.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("productConsultUuid", productConsultUuid);

        MKNetworkWrap.getInstance().post("deleteProductConsult", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject deleteProductConsult = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // The caller learns the outcome only from which callback runs; the MKBaseResponse
                // passed along holds the server's code and message.
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 服务完成
     */
    public static void serverOrderConfirmFinish(String orderId, final MKBusinessListener mkBusinessListener) {
        // Marks a service order finished, keyed by orderId, and on success posts
        // refresh_mine_center before onSuccess like the other order-state changes.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("orderId", orderId);

        MKNetworkWrap.getInstance().post("serverOrderConfirmFinish", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject serverOrderConfirmFinish = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 确认收货
     */
    public static void confirmReceivedOrder(String orderId, String payPassword, final MKBusinessListener mkBusinessListener) {
        // Confirms receipt of goods under the orderConfirmReceive API name, optionally with a
        // payment password.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("orderId", orderId);
        // The password key is added only when the argument is non-null; an empty string is still
        // sent as an empty payPassword, because only null is filtered out.
        if(payPassword != null) {
            paramsMap.put("payPassword", payPassword);
        }

        // This API name is shared with getShipInfoData, but this method also sends the optional
        // password and fires the refresh event on success.
        MKNetworkWrap.getInstance().post("orderConfirmReceive", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject orderConfirmReceive = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 确认售后收货
     */
    public static void orderAfterReceive(String reverseMainUuid, final MKBusinessListener mkBusinessListener) {
        // Confirms receipt for an after-sales return identified by reverseMainUuid rather than by
        // an order id.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("reverseMainUuid", reverseMainUuid);
        // No blank line separates building from posting here, but the order is the same as
        // elsewhere: the map is complete before post is called.
        MKNetworkWrap.getInstance().post("orderAfterReceive", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The log text names orderConfirmReceive although the request goes to
                // orderAfterReceive, so log lines for both calls look alike.
                L.i("jsonObject orderConfirmReceive = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    // 确认收货接口 获取快递信息
    public static void getShipInfoData(String orderId, final MKBusinessListener mkBusinessListener) {
        // Posts only the order id to the orderConfirmReceive API name, with no payPassword and no
        // refresh event, and hands back the base response as is.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("orderId", orderId);

        // Same API name as confirmReceivedOrder, so the server side is the same entry point; the
        // difference on this side is the missing password and the missing refresh event.
        MKNetworkWrap.getInstance().post("orderConfirmReceive", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject orderConfirmReceive = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // No EventBus post here, so screens listening for refresh_mine_center are not
                // notified by this call.
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 更新商品信息---数量、规格等
     */
    public static void getRefreshProduct(String chooseId, String source,
                                         String isFastBuy,
                                         String productUuid,
                                         String skuNo, String number,
                                         HashMap<String, String> additionalParams,
                                         final MKBusinessListener mkBusinessListener) {
        // Builds the parameters for re-pricing a product at checkout after quantity or spec
        // changes; the response is a CommitOrderModelResponse like the other checkout-preparation
        // calls.
        final HashMap<String, String> paramsMap = new HashMap<>();
        // Common params first, then specific keys, then additionalParams last, so the caller's
        // extra map can override anything set here, including payType.
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("chooseId", chooseId);
        // chooseId and isFastBuy are always sent, even when null.
        paramsMap.put("isFastBuy", isFastBuy);

        // The source flag chooses between two ways of naming the product. Example: source "2",
        // productUuid "p1" sends source=2 and productUuid=p1; source null or "" sends
        // productAndAttrIds=p1 with no source or productUuid key at all.
        if(!TextUtils.isEmpty(source)) {
            paramsMap.put("source", source);
            paramsMap.put("productUuid", productUuid);
        } else {
            // In the no-source branch the productUuid argument's value travels under
            // productAndAttrIds, matching the key toOrderConfirm sends.
            paramsMap.put("productAndAttrIds", productUuid);
        }

        // skuNo and number are optional: TextUtils.isEmpty treats null and "" alike, so either
        // leaves the key out of the request entirely rather than sending an empty value.
        if(!TextUtils.isEmpty(skuNo)) {
            paramsMap.put("skuNo", skuNo);
        }
        if (!TextUtils.isEmpty(number)) {
            paramsMap.put("number", number);
        }

        // payType is fixed to "1" here unless additionalParams carries a payType, which replaces
        // it because the merge happens afterwards.
        paramsMap.put("payType", "1");

        // A null additionalParams is skipped; otherwise every entry is copied in and wins over any
        // same-named key already present.
        if(additionalParams != null) {
            paramsMap.putAll(additionalParams);
        }

        MKNetworkWrap.getInstance().post("getRefreshProduct", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getRefreshProduct = " + jsonObject.toString());
                // The parsed checkout model is passed as is to onSuccess or onFail depending on
                // the return code.
                CommitOrderModelResponse dCenterModelResponse = CommitOrderModelResponse.parseModel(jsonObject.toString(), CommitOrderModelResponse.class);
                if (dCenterModelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(dCenterModelResponse);
                } else {
                    mkBusinessListener.onFail(dCenterModelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 查看商品物流服务信息
     */
    public static void getLogisticsService(String productUuid, String province, String city, final MKBusinessListener mkBusinessListener) {
        // Looks up logistics service for one product at a province and city; all three values are
        // sent as given without empty checks.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("productUuid", productUuid);
        paramsMap.put("province", province);
        paramsMap.put("city", city);

        MKNetworkWrap.getInstance().post("getLogisticsService", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getLogisticsService = " + jsonObject.toString());
                // Only the base response model is parsed, so any service details in the body are
                // left to the caller to read from fields MKBaseResponse exposes.
                MKBaseResponse dCenterModelResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (dCenterModelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(dCenterModelResponse);
                } else {
                    mkBusinessListener.onFail(dCenterModelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 立即购买
     */
    public static void fastBuy(String productUuid, String skuNo, String number,
                               HashMap<String, String> additionalParams,
                               final MKBusinessListener mkBusinessListener) {
        // Starts a buy-now checkout for one product; the map is assembled in the same order as
        // getRefreshProduct so that additionalParams wins over the fixed payType.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("productUuid", productUuid);

        // Empty or null skuNo and number are left out, not sent as "".
        if(!TextUtils.isEmpty(skuNo)) {
            paramsMap.put("skuNo", skuNo);
        }
        if (!TextUtils.isEmpty(number)) {
            paramsMap.put("number", number);
        }

        // Default payType "1", which a payType in additionalParams overrides because the merge
        // comes next.
        paramsMap.put("payType", "1");

        // Merging before the chooseId check matters: a chooseId supplied by the caller must
        // already be present when the check below runs.
        if (additionalParams != null) {
            paramsMap.putAll(additionalParams);
        }

        // 未指定时 chooseId 传空串
        if (!paramsMap.containsKey("chooseId")) {
            // containsKey sees keys from the common params and from additionalParams, so any
            // chooseId already present, even an empty one, is kept. Example: additionalParams
            // {chooseId: "a9"} keeps a9; no chooseId anywhere puts "".
            paramsMap.put("chooseId", "");
        }

        // The API name is fastbuy, all lower case, unlike the camel-case names used by the other
        // calls.
        MKNetworkWrap.getInstance().post("fastbuy", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject fastbuy = " + jsonObject.toString());
                CommitOrderModelResponse dCenterModelResponse = CommitOrderModelResponse.parseModel(jsonObject.toString(), CommitOrderModelResponse.class);
                if (dCenterModelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(dCenterModelResponse);
                } else {
                    mkBusinessListener.onFail(dCenterModelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 积分立即购买
     */
    public static void jfFastBuy(String price, String integral, String productUuid, String skuNo,
                                 String number,
                                 HashMap<String, String> additionalParams,
                                 final MKBusinessListener mkBusinessListener) {
        // Buy-now for a points (integral) product; like fastBuy it returns a
        // CommitOrderModelResponse, but the quantity key and extra price fields differ.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("productUuid", productUuid);

        if(!TextUtils.isEmpty(skuNo)) {
            paramsMap.put("skuNo", skuNo);
        }
        if (!TextUtils.isEmpty(number)) {
            // The quantity travels under buyNum, not number as in fastBuy; it is still omitted
            // when null or empty.
            paramsMap.put("buyNum", number);
        }

        // payType is fixed to "1" and can be overridden by additionalParams, which are merged
        // last.
        paramsMap.put("payType", "1");
        // price and integral are put unconditionally, so null arguments become null map values
        // rather than missing keys.
        paramsMap.put("price", price);
        paramsMap.put("integral", integral);

        // There is no chooseId default here, unlike fastBuy; only what additionalParams provides
        // is added.
        if (additionalParams != null) {
            paramsMap.putAll(additionalParams);
        }

        // Posted as fastIntegralBuy, a separate API name from the cash fastbuy.
        MKNetworkWrap.getInstance().post("fastIntegralBuy", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject fastIntegralBuy = " + jsonObject.toString());
                CommitOrderModelResponse dCenterModelResponse = CommitOrderModelResponse.parseModel(jsonObject.toString(), CommitOrderModelResponse.class);
                if (dCenterModelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(dCenterModelResponse);
                } else {
                    mkBusinessListener.onFail(dCenterModelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }


    /**
     * 发起拼团
     */
    public static void startGroupon(String promotionUuid, String skuNo, String storeUuid, final MKBusinessListener mkBusinessListener) {
        // Starts a group-buy for one SKU in a store; the three ids are sent exactly as passed,
        // with no null or empty filtering.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("promotionUuid", promotionUuid);
        paramsMap.put("skuNo", skuNo);
        paramsMap.put("storeUuid", storeUuid);

        // The response is parsed as a CommitOrderModelResponse, so the caller can feed it to the
        // same checkout screen as fastBuy.
        MKNetworkWrap.getInstance().post("startGroupon", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject fastbuy = " + jsonObject.toString());
                // Success or failure is decided solely by the return code; the model object itself
                // goes to either callback.
                CommitOrderModelResponse dCenterModelResponse = CommitOrderModelResponse.parseModel(jsonObject.toString(), CommitOrderModelResponse.class);
                if (dCenterModelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(dCenterModelResponse);
                } else {
                    mkBusinessListener.onFail(dCenterModelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 进入订单确认
     */
    public static void toOrderConfirm(String productAndAttrIds,
                                      HashMap<String, String> additionalParams,
                                      final MKBusinessListener mkBusinessListener) {
        // Opens the order-confirmation step for cart items given as one productAndAttrIds string,
        // the same key getRefreshProduct uses when no source is given.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("productAndAttrIds", productAndAttrIds);

        // Extra parameters are merged last and may replace productAndAttrIds or any common key.
        if(additionalParams != null) {
            paramsMap.putAll(additionalParams);
        }

        MKNetworkWrap.getInstance().post("toOrderConfirm", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject toOrderConfirm = " + jsonObject.toString());
                // The resulting checkout model is handed to the caller unchanged.
                CommitOrderModelResponse dCenterModelResponse = CommitOrderModelResponse.parseModel(jsonObject.toString(), CommitOrderModelResponse.class);
                if (dCenterModelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(dCenterModelResponse);
                } else {
                    mkBusinessListener.onFail(dCenterModelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 立即购买选择商品促销活动接口
     */
    public static void getProductPromotionFromOrder(String promotionId, String attrId, final MKBusinessListener mkBusinessListener) {
        // Applies a product promotion during buy-now checkout; it posts to the same
        // chooseProductPromotion API name with the same two keys as chooseProductPromotion below,
        // but parses the body as a CommitOrderModelResponse so the caller receives refreshed
        // checkout data.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("promotionId", promotionId);
        paramsMap.put("attrId", attrId);

        // Because the API name is shared, choosing between this method and chooseProductPromotion
        // only changes which model class the caller receives.
        MKNetworkWrap.getInstance().post("chooseProductPromotion", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject chooseProductPromotion = " + jsonObject.toString());
                CommitOrderModelResponse dCenterModelResponse = CommitOrderModelResponse.parseModel(jsonObject.toString(), CommitOrderModelResponse.class);
                if (dCenterModelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(dCenterModelResponse);
                } else {
                    mkBusinessListener.onFail(dCenterModelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 立即购买选择店铺促销活动接口
     */
    public static void getStorePromotionFromOrder(String storeId,
                                                  String promotionId,
                                                  final MKBusinessListener mkBusinessListener) {
        // Buy-now counterpart of chooseStorePromotion: same API name and keys, but the body is
        // parsed into the richer CommitOrderModelResponse.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("storeId", storeId);
        paramsMap.put("promotionId", promotionId);

        // Both ids are sent as given; a null promotionId becomes a null map value.
        MKNetworkWrap.getInstance().post("chooseStorePromotion", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject chooseStorePromotion = " + jsonObject.toString());
                CommitOrderModelResponse dCenterModelResponse = CommitOrderModelResponse.parseModel(jsonObject.toString(), CommitOrderModelResponse.class);
                if (dCenterModelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(dCenterModelResponse);
                } else {
                    mkBusinessListener.onFail(dCenterModelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 立即购买保存订单接口
     */
    public static void saveOrderForFastBuy(String isAnonymous, String storeUuid, String productId,
                                           String skuNo, String buyNum, String consigneeId, String cartTotal,
                                           InvoiceModel invoice, String storeNote, String nowCouponId,
                                           String couponReduce, String storePromotionUuid,
                                           String reduceMoney, String offlineCouponReduceMoney,
                                           String offlineCouponNo, String affix,
                                           String productPromotion,
                                           String payType, String nowPlateCouponId,
                                           final MKBusinessListener mkBusinessListener) {
        // test is null for the whole method, so each x == test below is a reference null check and
        // x != test a non-null check; short-circuiting means length() only runs on non-null
        // values. Example: skuNo null gives "", "" gives "", "A1" gives "A1".
        String test = null;
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());

        // Every key below is always present in the request; missing values are sent as empty
        // strings instead of being left out, unlike the optional keys in fastBuy.
        paramsMap.put("skuNo", skuNo == test || skuNo.length() <= 0 ? "" : skuNo);
        paramsMap.put("productUuid", productId == test || productId.length() <= 0 ? "" : productId);
        paramsMap.put("number", buyNum == test || buyNum.length() <= 0 ? "" : buyNum);
        paramsMap.put("isAnonymous", isAnonymous == test || isAnonymous.length() <= 0 ? "" : isAnonymous);
        // The consignee argument is sent under chooseAreaId, the same key saveOrderForCartManager
        // uses for the delivery address.
        paramsMap.put("chooseAreaId", consigneeId == test || consigneeId.length() <= 0 ? "" : consigneeId);
        // cartTotal is passed through as a string; no number parsing or rounding happens on this
        // side.
        paramsMap.put("cartTotal", cartTotal == test || cartTotal.length() <= 0 ? "" : cartTotal);

        // Writes skuNo again under the same null-or-empty rule as the first put, so the entry
        // stays equal to the value stored earlier.
        if (skuNo != test && skuNo.length() > 0) {
            paramsMap.put("skuNo", skuNo);
        } else {
            paramsMap.put("skuNo", "");
        }
        // Null short-circuits the && before length() is called, so a null productPromotion falls
        // to the else branch and sends "".
        if (productPromotion != test && productPromotion.length() > 0) {
            paramsMap.put("productPromotion", productPromotion);
        } else {
            paramsMap.put("productPromotion", "");
        }
        // The outer null check and the inner test both turn null into "", so for storeNote and the
        // similar blocks below the net rule is: null or empty sends "", anything else is sent
        // unchanged.
        if (storeNote != null) {
            paramsMap.put("storeNote", storeNote == test || storeNote.length() <= 0 ? "" : storeNote);
        } else {
            paramsMap.put("storeNote", "");
        }
        // Invoice fields are read only when invoice itself is non-null, and their keys carry a
        // trailing c (invoiceCatec, invoiceTypec, invoiceTitlec, invoiceContentc); the inner null
        // check repeats the outer one and changes nothing.
        if (invoice != null && invoice.getInvoiceCate() != null) {
            paramsMap.put("invoiceCatec", invoice.getInvoiceCate() != null && invoice.getInvoiceCate().length() > 0 ? invoice.getInvoiceCate() : "");
        } else {
            paramsMap.put("invoiceCatec", "");
        }
        // The type getter is called up to three times; each call must return the same value for
        // the check and the sent value to agree.
        if (invoice != null && invoice.getInvoiceType() != null) {
            paramsMap.put("invoiceTypec", invoice.getInvoiceType() != null && invoice.getInvoiceType().length() > 0 ? invoice.getInvoiceType() : "");
        } else {
            // The 普通发票 (ordinary invoice) default applies only when invoice or its type is null;
            // an invoice whose type is "" sends "". Example: invoice null gives 普通发票, type ""
            // gives "", type "增值税发票" is sent as is.
            paramsMap.put("invoiceTypec", "普通发票");
        }
        // Title and content fall back to "" rather than to a default text, unlike the type.
        if (invoice != null && invoice.getInvoiceTitle() != null) {
            paramsMap.put("invoiceTitlec", invoice.getInvoiceTitle() != null && invoice.getInvoiceTitle().length() > 0 ? invoice.getInvoiceTitle() : "");
        } else {
            paramsMap.put("invoiceTitlec", "");
        }
        if (invoice != null && invoice.getInvoiceContent() != null) {
            paramsMap.put("invoiceContentc", invoice.getInvoiceContent() != null && invoice.getInvoiceContent().length() > 0 ? invoice.getInvoiceContent() : "");
        } else {
            paramsMap.put("invoiceContentc", "");
        }
        // Each coupon, promotion and discount field below follows the same null-or-empty-to-""
        // rule, so the server always receives all of these keys.
        if (nowCouponId != null) {
            paramsMap.put("nowCouponId", nowCouponId == test || nowCouponId.length() <= 0 ? "" : nowCouponId);
        } else {
            paramsMap.put("nowCouponId", "");
        }
        if (couponReduce != null) {
            paramsMap.put("couponReduce", couponReduce == test || couponReduce.length() <= 0 ? "" : couponReduce);
        } else {
            paramsMap.put("couponReduce", "");
        }
        if (storePromotionUuid != null) {
            paramsMap.put("storePromotionUuid", storePromotionUuid == test || storePromotionUuid.length() <= 0 ? "" : storePromotionUuid);
        } else {
            paramsMap.put("storePromotionUuid", "");
        }
        if (reduceMoney != null) {
            paramsMap.put("reduceMoney", reduceMoney == test || reduceMoney.length() <= 0 ? "" : reduceMoney);
        } else {
            paramsMap.put("reduceMoney", "");
        }
        if (offlineCouponReduceMoney != null) {
            paramsMap.put("offlineCouponReduceMoney", offlineCouponReduceMoney == test || offlineCouponReduceMoney.length() <= 0 ? "" : offlineCouponReduceMoney);
        } else {
            paramsMap.put("offlineCouponReduceMoney", "");
        }
        if (offlineCouponNo != null) {
            paramsMap.put("offlineCouponNo", offlineCouponNo == test || offlineCouponNo.length() <= 0 ? "" : offlineCouponNo);
        } else {
            paramsMap.put("offlineCouponNo", "");
        }
        // Unlike fastBuy, payType has no "1" default here: the caller's value is sent, or "" when
        // it is missing.
        if (payType != null) {
            paramsMap.put("payType", payType == test || payType.length() <= 0 ? "" : payType);
        } else {
            paramsMap.put("payType", "");
        }
        if (affix != null) {
            paramsMap.put("affix", affix == test || affix.length() <= 0 ? "" : affix);
        } else {
            paramsMap.put("affix", "");
        }
        // nowPlateCouponId is the last key; after it the map holds every field, with no further
        // merge step that could override it.
        if (nowPlateCouponId != null) {
            paramsMap.put("nowPlateCouponId", nowPlateCouponId == test || nowPlateCouponId.length() <= 0 ? "" : nowPlateCouponId);
        } else {
            paramsMap.put("nowPlateCouponId", "");
        }

        // Posted as saveOrderForFastBuy; this call actually creates the order, while fastBuy only
        // prepares checkout data.
        MKNetworkWrap.getInstance().post("saveOrderForFastBuy", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject saveOrderForFastBuy = " + jsonObject.toString());
                // The body is parsed as an OrderSuccessResponse, the same model the
                // payment-signing calls return.
                OrderSuccessResponse orderSuccessResponse = OrderSuccessResponse.parseModel(jsonObject.toString(), OrderSuccessResponse.class);
                if (orderSuccessResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));

                    // refresh_mine_center is posted just before this call, so order lists are told
                    // to reload once the order is saved.
                    mkBusinessListener.onSuccess(orderSuccessResponse);
                } else {
                    mkBusinessListener.onFail(orderSuccessResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 立即积分兑换购买保存订单接口
     */
    public static void saveJFOrderForFastBuy(String payType, String customerName, String basepirce, String marketprice, String payintegral, String price, String integral, String storeUuid,
                                             String productId,
                                             String skuNo, String buyNum, String consigneeId, String cartTotal,
                                             String storeNote, String affix,
                                             String nowPlateCouponId, final MKBusinessListener mkBusinessListener) {
        // Same null-to-"" pattern as saveOrderForFastBuy, with test standing for null, but several
        // inputs are renamed on the way to the points-order API.
        String test = null;
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());

        // The first eight keys are always sent, "" when their argument is null or empty.
        paramsMap.put("skuNo", skuNo == test || skuNo.length() <= 0 ? "" : skuNo);
        paramsMap.put("productUuid", productId == test || productId.length() <= 0 ? "" : productId);
        paramsMap.put("price", price == test || price.length() <= 0 ? "" : price);
        paramsMap.put("integral", integral == test || integral.length() <= 0 ? "" : integral);
        // Quantity travels as buyNum, matching jfFastBuy.
        paramsMap.put("buyNum", buyNum == test || buyNum.length() <= 0 ? "" : buyNum);
        // The consignee id becomes customerAddressUuid here, not chooseAreaId as in the cash save
        // methods.
        paramsMap.put("customerAddressUuid", consigneeId == test || consigneeId.length() <= 0 ? "" : consigneeId);
        // cartTotal is sent as payPrice.
        paramsMap.put("payPrice", cartTotal == test || cartTotal.length() <= 0 ? "" : cartTotal);
        // customerName is sent with the same null-or-empty-to-"" rule.
        paramsMap.put("customerName", customerName == test || customerName.length() <= 0 ? "" : customerName);

        // These five keys are optional: TextUtils.isEmpty leaves them out for null or "" instead
        // of sending empty strings. The basepirce argument is sent under basePrice.
        if (!TextUtils.isEmpty(storeUuid)) {
            paramsMap.put("storeUuid", storeUuid);
        }

        if (!TextUtils.isEmpty(basepirce)) {
            paramsMap.put("basePrice", basepirce);
        }

        if (!TextUtils.isEmpty(marketprice)) {
            paramsMap.put("marketPrice", marketprice);
        }

        if (!TextUtils.isEmpty(payintegral)) {
            paramsMap.put("payIntegral", payintegral);
        }

        // No default payType is supplied; without a value the key is absent.
        if (!TextUtils.isEmpty(payType)) {
            paramsMap.put("payType", payType);
        }

        // The storeNote argument is sent under storeName, and "" when null or empty.
        if (storeNote != null) {
            paramsMap.put("storeName", storeNote == test || storeNote.length() <= 0 ? "" : storeNote);
        } else {
            paramsMap.put("storeName", "");
        }
        // The affix argument is sent under freight, and "" when null or empty.
        if (affix != null) {
            paramsMap.put("freight", affix == test || affix.length() <= 0 ? "" : affix);
        } else {
            paramsMap.put("freight", "");
        }
        if (nowPlateCouponId != null) {
            paramsMap.put("nowPlateCouponId", nowPlateCouponId == test || nowPlateCouponId.length() <= 0 ? "" : nowPlateCouponId);
        } else {
            paramsMap.put("nowPlateCouponId", "");
        }

        // Posted as saveIntegralOrderForFastBuy; success posts refresh_mine_center before
        // onSuccess, as the cash version does.
        MKNetworkWrap.getInstance().post("saveIntegralOrderForFastBuy", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject saveIntegralOrderForFastBuy = " + jsonObject.toString());
                OrderSuccessResponse orderSuccessResponse = OrderSuccessResponse.parseModel(jsonObject.toString(), OrderSuccessResponse.class);
                if (orderSuccessResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));

                    mkBusinessListener.onSuccess(orderSuccessResponse);
                } else {
                    mkBusinessListener.onFail(orderSuccessResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 拼团立即购买保存订单接口
     */
    public static void saveGrouponOrderForFastBuyNew(String groupCode, String groupPromotionUuid, String isAnonymous, String storeUuid, String productId,
                                                     String skuNo, String buyNum, String consigneeId, String cartTotal,
                                                     InvoiceModel invoice, String storeNote, String nowCouponId,
                                                     String couponReduce, String storePromotionUuid,
                                                     String reduceMoney, String offlineCouponReduceMoney,
                                                     String offlineCouponNo, String affix,
                                                     String productPromotion,
                                                     String payType, String nowPlateCouponId,
                                                     final MKBusinessListener mkBusinessListener) {
        // Group-buy order save; the key set and null-to-"" rules match saveOrderForFastBuy, plus
        // two group-buy keys.
        String test = null;
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());

        paramsMap.put("skuNo", skuNo == test || skuNo.length() <= 0 ? "" : skuNo);
        paramsMap.put("productUuid", productId == test || productId.length() <= 0 ? "" : productId);
        paramsMap.put("number", buyNum == test || buyNum.length() <= 0 ? "" : buyNum);
        paramsMap.put("isAnonymous", isAnonymous == test || isAnonymous.length() <= 0 ? "" : isAnonymous);
        paramsMap.put("chooseAreaId", consigneeId == test || consigneeId.length() <= 0 ? "" : consigneeId);
        paramsMap.put("cartTotal", cartTotal == test || cartTotal.length() <= 0 ? "" : cartTotal);
        // groupPromotionUuid is put as given, so a null argument is sent as a null value rather
        // than "".
        paramsMap.put("groupPromotionUuid", groupPromotionUuid);

        // groupCode is added only when non-empty; leaving it out is how this request differs
        // between starting a group and, when a code is passed, acting on an existing one.
        if (!TextUtils.isEmpty(groupCode)) {
            paramsMap.put("groupCode", groupCode);
        }

        // Re-puts skuNo with the same rule as the first put, leaving the entry unchanged.
        if (skuNo != test && skuNo.length() > 0) {
            paramsMap.put("skuNo", skuNo);
        } else {
            paramsMap.put("skuNo", "");
        }
        if (productPromotion != test && productPromotion.length() > 0) {
            paramsMap.put("productPromotion", productPromotion);
        } else {
            paramsMap.put("productPromotion", "");
        }
        if (storeNote != null) {
            paramsMap.put("storeNote", storeNote == test || storeNote.length() <= 0 ? "" : storeNote);
        } else {
            paramsMap.put("storeNote", "");
        }
        // The invoice handling is the same as in saveOrderForFastBuy, including the 普通发票 default
        // only for a null invoice or a null type.
        if (invoice != null && invoice.getInvoiceCate() != null) {
            paramsMap.put("invoiceCatec", invoice.getInvoiceCate() != null && invoice.getInvoiceCate().length() > 0 ? invoice.getInvoiceCate() : "");
        } else {
            paramsMap.put("invoiceCatec", "");
        }
        if (invoice != null && invoice.getInvoiceType() != null) {
            paramsMap.put("invoiceTypec", invoice.getInvoiceType() != null && invoice.getInvoiceType().length() > 0 ? invoice.getInvoiceType() : "");
        } else {
            paramsMap.put("invoiceTypec", "普通发票");
        }
        if (invoice != null && invoice.getInvoiceTitle() != null) {
            paramsMap.put("invoiceTitlec", invoice.getInvoiceTitle() != null && invoice.getInvoiceTitle().length() > 0 ? invoice.getInvoiceTitle() : "");
        } else {
            paramsMap.put("invoiceTitlec", "");
        }
        if (invoice != null && invoice.getInvoiceContent() != null) {
            paramsMap.put("invoiceContentc", invoice.getInvoiceContent() != null && invoice.getInvoiceContent().length() > 0 ? invoice.getInvoiceContent() : "");
        } else {
            paramsMap.put("invoiceContentc", "");
        }
        if (nowCouponId != null) {
            paramsMap.put("nowCouponId", nowCouponId == test || nowCouponId.length() <= 0 ? "" : nowCouponId);
        } else {
            paramsMap.put("nowCouponId", "");
        }
        if (couponReduce != null) {
            paramsMap.put("couponReduce", couponReduce == test || couponReduce.length() <= 0 ? "" : couponReduce);
        } else {
            paramsMap.put("couponReduce", "");
        }
        if (storePromotionUuid != null) {
            paramsMap.put("storePromotionUuid", storePromotionUuid == test || storePromotionUuid.length() <= 0 ? "" : storePromotionUuid);
        } else {
            paramsMap.put("storePromotionUuid", "");
        }
        if (reduceMoney != null) {
            paramsMap.put("reduceMoney", reduceMoney == test || reduceMoney.length() <= 0 ? "" : reduceMoney);
        } else {
            paramsMap.put("reduceMoney", "");
        }
        if (offlineCouponReduceMoney != null) {
            paramsMap.put("offlineCouponReduceMoney", offlineCouponReduceMoney == test || offlineCouponReduceMoney.length() <= 0 ? "" : offlineCouponReduceMoney);
        } else {
            paramsMap.put("offlineCouponReduceMoney", "");
        }
        if (offlineCouponNo != null) {
            paramsMap.put("offlineCouponNo", offlineCouponNo == test || offlineCouponNo.length() <= 0 ? "" : offlineCouponNo);
        } else {
            paramsMap.put("offlineCouponNo", "");
        }
        if (payType != null) {
            paramsMap.put("payType", payType == test || payType.length() <= 0 ? "" : payType);
        } else {
            paramsMap.put("payType", "");
        }
        if (affix != null) {
            paramsMap.put("affix", affix == test || affix.length() <= 0 ? "" : affix);
        } else {
            paramsMap.put("affix", "");
        }
        if (nowPlateCouponId != null) {
            paramsMap.put("nowPlateCouponId", nowPlateCouponId == test || nowPlateCouponId.length() <= 0 ? "" : nowPlateCouponId);
        } else {
            paramsMap.put("nowPlateCouponId", "");
        }

        // Posted as saveGrouponOrderForFastBuyNew; the response and event handling match the other
        // save calls.
        MKNetworkWrap.getInstance().post("saveGrouponOrderForFastBuyNew", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject saveGrouponOrderForFastBuyNew = " + jsonObject.toString());
                OrderSuccessResponse orderSuccessResponse = OrderSuccessResponse.parseModel(jsonObject.toString(), OrderSuccessResponse.class);
                if (orderSuccessResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));

                    mkBusinessListener.onSuccess(orderSuccessResponse);
                } else {
                    mkBusinessListener.onFail(orderSuccessResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 服务预约购买保存订单接口
     */
    public static void saveServerOrderForFastBuy(String serverTime, String storeUuid, String productId,
                                                 String skuNo, String buyNum, String consigneeId, String cartTotal,
                                                 InvoiceModel invoice, String storeNote, String nowCouponId,
                                                 String couponReduce, String storePromotionUuid,
                                                 String reduceMoney, String offlineCouponReduceMoney,
                                                 String offlineCouponNo, String affix,
                                                 String productPromotion,
                                                 String payType, String nowPlateCouponId,
                                                 final MKBusinessListener mkBusinessListener) {
        // Service-appointment order save; it reuses the fast-buy field handling but sends
        // serverTime and has no isAnonymous key.
        String test = null;
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        // serverTime is put as given, without the null-to-"" conversion the other fields get.
        paramsMap.put("serverTime", serverTime);

        // Same null-or-empty-to-"" rule for the core fields, with test standing for null.
        paramsMap.put("skuNo", skuNo == test || skuNo.length() <= 0 ? "" : skuNo);
        paramsMap.put("productUuid", productId == test || productId.length() <= 0 ? "" : productId);
        paramsMap.put("number", buyNum == test || buyNum.length() <= 0 ? "" : buyNum);
        // The consignee id goes under chooseAreaId, as in saveOrderForFastBuy.
        paramsMap.put("chooseAreaId", consigneeId == test || consigneeId.length() <= 0 ? "" : consigneeId);
        paramsMap.put("cartTotal", cartTotal == test || cartTotal.length() <= 0 ? "" : cartTotal);

        if (skuNo != test && skuNo.length() > 0) {
            paramsMap.put("skuNo", skuNo);
        } else {
            paramsMap.put("skuNo", "");
        }
        if (productPromotion != test && productPromotion.length() > 0) {
            paramsMap.put("productPromotion", productPromotion);
        } else {
            paramsMap.put("productPromotion", "");
        }
        if (storeNote != null) {
            paramsMap.put("storeNote", storeNote == test || storeNote.length() <= 0 ? "" : storeNote);
        } else {
            paramsMap.put("storeNote", "");
        }
        if (invoice != null && invoice.getInvoiceCate() != null) {
            paramsMap.put("invoiceCatec", invoice.getInvoiceCate() != null && invoice.getInvoiceCate().length() > 0 ? invoice.getInvoiceCate() : "");
        } else {
            paramsMap.put("invoiceCatec", "");
        }
        // Same invoice fallbacks as the other save methods: 普通发票 only for a null invoice or a null
        // type.
        if (invoice != null && invoice.getInvoiceType() != null) {
            paramsMap.put("invoiceTypec", invoice.getInvoiceType() != null && invoice.getInvoiceType().length() > 0 ? invoice.getInvoiceType() : "");
        } else {
            paramsMap.put("invoiceTypec", "普通发票");
        }
        if (invoice != null && invoice.getInvoiceTitle() != null) {
            paramsMap.put("invoiceTitlec", invoice.getInvoiceTitle() != null && invoice.getInvoiceTitle().length() > 0 ? invoice.getInvoiceTitle() : "");
        } else {
            paramsMap.put("invoiceTitlec", "");
        }
        if (invoice != null && invoice.getInvoiceContent() != null) {
            paramsMap.put("invoiceContentc", invoice.getInvoiceContent() != null && invoice.getInvoiceContent().length() > 0 ? invoice.getInvoiceContent() : "");
        } else {
            paramsMap.put("invoiceContentc", "");
        }
        if (nowCouponId != null) {
            paramsMap.put("nowCouponId", nowCouponId == test || nowCouponId.length() <= 0 ? "" : nowCouponId);
        } else {
            paramsMap.put("nowCouponId", "");
        }
        if (couponReduce != null) {
            paramsMap.put("couponReduce", couponReduce == test || couponReduce.length() <= 0 ? "" : couponReduce);
        } else {
            paramsMap.put("couponReduce", "");
        }
        if (storePromotionUuid != null) {
            paramsMap.put("storePromotionUuid", storePromotionUuid == test || storePromotionUuid.length() <= 0 ? "" : storePromotionUuid);
        } else {
            paramsMap.put("storePromotionUuid", "");
        }
        if (reduceMoney != null) {
            paramsMap.put("reduceMoney", reduceMoney == test || reduceMoney.length() <= 0 ? "" : reduceMoney);
        } else {
            paramsMap.put("reduceMoney", "");
        }
        if (offlineCouponReduceMoney != null) {
            paramsMap.put("offlineCouponReduceMoney", offlineCouponReduceMoney == test || offlineCouponReduceMoney.length() <= 0 ? "" : offlineCouponReduceMoney);
        } else {
            paramsMap.put("offlineCouponReduceMoney", "");
        }
        if (offlineCouponNo != null) {
            paramsMap.put("offlineCouponNo", offlineCouponNo == test || offlineCouponNo.length() <= 0 ? "" : offlineCouponNo);
        } else {
            paramsMap.put("offlineCouponNo", "");
        }
        if (payType != null) {
            paramsMap.put("payType", payType == test || payType.length() <= 0 ? "" : payType);
        } else {
            paramsMap.put("payType", "");
        }
        if (affix != null) {
            paramsMap.put("affix", affix == test || affix.length() <= 0 ? "" : affix);
        } else {
            paramsMap.put("affix", "");
        }
        if (nowPlateCouponId != null) {
            paramsMap.put("nowPlateCouponId", nowPlateCouponId == test || nowPlateCouponId.length() <= 0 ? "" : nowPlateCouponId);
        } else {
            paramsMap.put("nowPlateCouponId", "");
        }

        // Posted as saveServerOrderForFastBuy; on success refresh_mine_center is posted before
        // onSuccess.
        MKNetworkWrap.getInstance().post("saveServerOrderForFastBuy", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject saveServerOrderForFastBuy = " + jsonObject.toString());
                OrderSuccessResponse orderSuccessResponse = OrderSuccessResponse.parseModel(jsonObject.toString(), OrderSuccessResponse.class);
                if (orderSuccessResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));

                    mkBusinessListener.onSuccess(orderSuccessResponse);
                } else {
                    mkBusinessListener.onFail(orderSuccessResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 购物车保存订单接口
     */
    public static void saveOrderForCartManager(String payType, String isAnonymous, String chooseAreaId, CartManagerModel[] cartVoMap, final MKBusinessListener mkBusinessListener) throws JSONException {
        // Builds one JSON object per store from the cart models; cartVoMap must be non-null
        // because its length is read directly, and JSONObject.put can throw JSONException, which
        // this method declares and passes to the caller before any request is sent.
        JSONArray jsonArray = new JSONArray();
        // Array order is kept, so the ith element of cartManagerList always describes
        // cartVoMap[i].
        for (int i = 0; i < cartVoMap.length; i++) {
            JSONObject hashMap = new JSONObject();
            // Each element is read field by field; a model's values are copied into a new
            // JSONObject, not sent as the model itself.
            CartManagerModel tempModel = cartVoMap[i];

            // Every element gets all six keys; null or empty store ids become "" so the server
            // sees a uniform object shape.
            if (tempModel.getStoreUuid() != null && tempModel.getStoreUuid().length() > 0) {
                hashMap.put("storeUuid", tempModel.getStoreUuid());
            } else {
                hashMap.put("storeUuid", "");
            }

            // Invoice keys use the same trailing-c names as the fast-buy save methods, but here
            // they are set per store, so one cart can carry different invoice choices for
            // different stores.
            if (tempModel != null && tempModel.getInvoiceTitlec() != null && tempModel.getInvoiceTitlec().length() > 0) {
                hashMap.put("invoiceTitlec", tempModel.getInvoiceTitlec());
            } else {
                hashMap.put("invoiceTitlec", "");
            }
            if (tempModel != null && tempModel.getInvoiceContentc() != null && tempModel.getInvoiceContentc().length() > 0) {
                hashMap.put("invoiceContentc", tempModel.getInvoiceContentc());
            } else {
                hashMap.put("invoiceContentc", "");
            }
            // As in the other save methods, an empty or null type gets 普通发票; here an empty string
            // also gets the default, because the length check sits in the same condition.
            if (tempModel != null && tempModel.getInvoiceTypec() != null && tempModel.getInvoiceTypec().length() > 0) {
                hashMap.put("invoiceTypec", tempModel.getInvoiceTypec());
            } else {
                hashMap.put("invoiceTypec", "普通发票");
            }
            if (tempModel != null && tempModel.getInvoiceCatec() != null && tempModel.getInvoiceCatec().length() > 0) {
                hashMap.put("invoiceCatec", tempModel.getInvoiceCatec());
            } else {
                hashMap.put("invoiceCatec", "");
            }
            // The model's total money is sent as storeTotalMoney, "" when missing.
            if (tempModel.getTotalMoney() != null && tempModel.getTotalMoney().length() > 0) {
                hashMap.put("storeTotalMoney", tempModel.getTotalMoney());
            } else {
                hashMap.put("storeTotalMoney", "");
            }
            // JSONArray.put appends, so the finished array has exactly cartVoMap.length elements.
            jsonArray.put(hashMap);
        }

        // The request map is built only after the loop, so a JSONException from the loop means no
        // request is ever posted.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("chooseAreaId", chooseAreaId);
        paramsMap.put("isAnonymous", isAnonymous);
        paramsMap.put("payType", payType);
        // The parameter map holds only strings, so the whole array is serialized into one
        // cartManagerList value. Example: two stores give
        // [{"storeUuid":"s1",...},{"storeUuid":"s2",...}]; an empty array gives [].
        paramsMap.put("cartManagerList", jsonArray.toString());

        // The cart order is saved under the API name saveOrder, not under one of the fast-buy
        // names.
        MKNetworkWrap.getInstance().post("saveOrder", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject saveOrder = " + jsonObject.toString());
                OrderSuccessResponse orderSuccessResponse = OrderSuccessResponse.parseModel(jsonObject.toString(), OrderSuccessResponse.class);
                // An unparseable body goes to onError, as in getOrderDetail.
                if (orderSuccessResponse == null) {
                    mkBusinessListener.onError();
                } else {
                    // Calling equals on the constant means a response with a null return code goes
                    // to onFail instead of being dereferenced, provided SUCCESS itself is
                    // non-null.
                    if (MKResponseCode.SUCCESS.equals(orderSuccessResponse.getReturn_code())) {
                        // 发送刷新通知
                        EventBus.getDefault().post(new PublicEvent("refresh_shopcart"));
                        // Both refresh_shopcart and refresh_mine_center are posted before
                        // onSuccess, since a saved cart order changes both the cart and the order
                        // lists.
                        EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));

                        mkBusinessListener.onSuccess(orderSuccessResponse);
                    } else {
                        mkBusinessListener.onFail(orderSuccessResponse);
                    }
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 选择商品促销接口
     */
    public static void chooseProductPromotion(String promotionId, String attrId, final MKBusinessListener mkBusinessListener) {
        // Cart-checkout promotion choice; it shares the API name and keys with
        // getProductPromotionFromOrder but returns only the base response.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("promotionId", promotionId);
        paramsMap.put("attrId", attrId);

        // The caller gets an MKBaseResponse and has to re-fetch checkout data itself if it needs
        // new totals.
        MKNetworkWrap.getInstance().post("chooseProductPromotion", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject chooseProductPromotion = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 选择店铺促销接口
     */
    public static void chooseStorePromotion(String promotionId, String storeId, final MKBusinessListener mkBusinessListener) {
        // Cart-checkout store promotion choice. The two ids are put in the opposite order to
        // getStorePromotionFromOrder's parameters, which does not matter for a map, but the
        // argument order of the two methods differs.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("promotionId", promotionId);
        paramsMap.put("storeId", storeId);

        MKNetworkWrap.getInstance().post("chooseStorePromotion", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject chooseStorePromotion = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 使用店铺优惠券接口
     */
    public static void useCoupon(String storeId, String couponId, String cartUuid, String offlinecouponno, final MKBusinessListener mkBusinessListener) {
        // Applies a store coupon to a cart; coupon ids that are null or empty are sent as "",
        // which leaves the key present with no coupon.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("storeId", storeId);
        // "" for couponId is the way to send no online coupon while still sending the key.
        if (couponId != null && couponId.length() > 0) {
            paramsMap.put("couponId", couponId);
        } else {
            paramsMap.put("couponId", "");
        }
        // cartUuid and storeId are sent as given, without empty checks.
        paramsMap.put("cartUuid", cartUuid);
        // The offline coupon number uses the all-lowercase key offlinecouponno, unlike the
        // offlineCouponNo key in the save methods.
        if (offlinecouponno != null && offlinecouponno.length() > 0) {
            paramsMap.put("offlinecouponno", offlinecouponno);
        } else {
            paramsMap.put("offlinecouponno", "");
        }

        // Posted as useStoreCoupon, while the method is named useCoupon.
        MKNetworkWrap.getInstance().post("useStoreCoupon", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject useStoreCoupon = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 选择平台优惠券接口
     */
    public static void usePlateCoupon(String couponId, String cartUuid, String offlinecouponno, final MKBusinessListener mkBusinessListener) {
        // Platform-wide coupon version of useCoupon: the same keys minus storeId, with the same
        // empty-string fallbacks.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        // Null or empty couponId becomes "", so the key is present even when no platform coupon is
        // chosen.
        if (couponId != null && couponId.length() > 0) {
            paramsMap.put("couponId", couponId);
        } else {
            paramsMap.put("couponId", "");
        }
        paramsMap.put("cartUuid", cartUuid);
        if (offlinecouponno != null && offlinecouponno.length() > 0) {
            paramsMap.put("offlinecouponno", offlinecouponno);
        } else {
            paramsMap.put("offlinecouponno", "");
        }

        // Posted as usePlateCoupon; the body is read only as MKBaseResponse.
        MKNetworkWrap.getInstance().post("usePlateCoupon", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject usePlateCoupon = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 支付宝签名
     */
    public static void getSignOrderInfo(String orderId, final MKBusinessListener mkBusinessListener) {
        // Asks the server for Alipay order-signing data for a payment order; the caller's id is
        // sent under payOrderId.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        // The same payOrderId key is used by the Hyt, WeChat and virtual payment calls.
        paramsMap.put("payOrderId", orderId);

        MKNetworkWrap.getInstance().post("getAlipaySignOrderInfo", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getAlipaySignOrderInfo = " + jsonObject.toString());
                // The signing result is parsed into OrderSuccessResponse, so the caller reads the
                // signed data from that model.
                OrderSuccessResponse orderSuccessResponse = OrderSuccessResponse.parseModel(jsonObject.toString(), OrderSuccessResponse.class);
                if (orderSuccessResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(orderSuccessResponse);
                } else {
                    mkBusinessListener.onFail(orderSuccessResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 汇易通签名
     */
    public static void getSignOrderInfoByHyt(String orderId, String orderPayMoney, final MKBusinessListener mkBusinessListener) {
        // Before posting, a non-empty orderId is saved in MKStorage under order_uid; with a null
        // or empty id the stored value from an earlier payment stays unchanged.
        if (orderId != null && orderId.length() > 0) {
            // The write happens before the request, so the stored id remains even if the request
            // later fails or returns onFail.
            MKStorage.setStringValue("order_uid", orderId);
        }
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("payOrderId", orderId);

        // Posted as getHuiytWapOrderInfo, parsed like the Alipay call into OrderSuccessResponse.
        MKNetworkWrap.getInstance().post("getHuiytWapOrderInfo", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getHuiytWapOrderInfo = " + jsonObject.toString());
                OrderSuccessResponse orderSuccessResponse = OrderSuccessResponse.parseModel(jsonObject.toString(), OrderSuccessResponse.class);
                if (orderSuccessResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(orderSuccessResponse);
                } else {
                    mkBusinessListener.onFail(orderSuccessResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 微信签名
     */
    public static void getSignOrderInfoByWechat(String orderId, String orderPayMoney, final MKBusinessListener mkBusinessListener) {
        // Saves the order id under order_uid, the same key the Hyt call writes, so whichever
        // signing call ran last determines the stored id.
        if (orderId != null && orderId.length() > 0) {
            MKStorage.setStringValue("order_uid", orderId);
        }
        // The payment amount is stored as sum_money only when non-empty; an empty amount keeps any
        // earlier sum_money.
        if (orderPayMoney != null && orderPayMoney.length() > 0) {
            MKStorage.setStringValue("sum_money", orderPayMoney);
        }
        // Both storage writes finish before the request map is built, so they happen even when the
        // network call fails.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("payOrderId", orderId);

        MKNetworkWrap.getInstance().post("getOpenWeixinSignOrderInfo", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getOpenWeixinSignOrderInfo = " + jsonObject.toString());
                // WeChat signing returns its own OrderSuccessWechatResponse model rather than
                // OrderSuccessResponse, so callers must expect that type in onSuccess and onFail.
                OrderSuccessWechatResponse orderSuccessResponse = OrderSuccessWechatResponse.parseModel(jsonObject.toString(), OrderSuccessWechatResponse.class);
                if (orderSuccessResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(orderSuccessResponse);
                } else {
                    mkBusinessListener.onFail(orderSuccessResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 查询取消订单原因
     */
    public static void getOrderCancelReason(final MKBusinessListener mkBusinessListener) {
        // Fetches the list of cancel reasons; apart from the common params no parameters are sent.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());

        MKNetworkWrap.getInstance().post("getOrderCancelReason", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getOrderCancelReason = " + jsonObject.toString());
                // The reasons arrive in an OrderCancelResponse; a chosen reason is then passed as
                // cancelReason to cancelOrder.
                OrderCancelResponse orderCancelResponse = OrderCancelResponse.parseModel(jsonObject.toString(), OrderCancelResponse.class);
                if (orderCancelResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(orderCancelResponse);
                } else {
                    mkBusinessListener.onFail(orderCancelResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 虚拟支付
     */
    public static void virtualPay(String orderPayId, final MKBusinessListener mkBusinessListener) {
        // Pays a payment order without an external payment provider; the id goes under payOrderId
        // like the signing calls.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        // The id is sent as given, with no empty check.
        paramsMap.put("payOrderId", orderPayId);

        MKNetworkWrap.getInstance().post("virtualPay", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject virtualPay = " + jsonObject.toString());
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // On success refresh_mine_center is posted before onSuccess, because the order's
                // payment state has changed.
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    // 发送刷新通知
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 物流查询
     */
    public static void viewLogistics(String orderUuid, final MKBusinessListener mkBusinessListener) {
        // The orderUuid argument is sent under the key orderId, so callers pass the order's uuid
        // even though the server key says id.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        // No empty check: a null uuid enters the map as a null value.
        paramsMap.put("orderId", orderUuid);

        MKNetworkWrap.getInstance().post("viewLogistics", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject viewLogistics = " + jsonObject.toString());
                // The logistics trace is parsed into a DeliveryResponse, which reaches the caller
                // through onSuccess or onFail.
                DeliveryResponse deliveryResponse = DeliveryResponse.parseModel(jsonObject.toString(), DeliveryResponse.class);
                if (deliveryResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(deliveryResponse);
                } else {
                    mkBusinessListener.onFail(deliveryResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 检查订单是否已投诉
     */
    public static void checkOrderIsComplainted(String orderDetailUuid, final MKBusinessListener mkBusinessListener) {
        // Asks whether one order line, identified by orderDetailUuid, already has a complaint.
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(ApiUtils.getCommonParams());
        paramsMap.put("orderDetailUuid", orderDetailUuid);

        MKNetworkWrap.getInstance().post("checkOrderIsComplainted", paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject checkOrderIsComplainted = " + jsonObject.toString());
                // The answer is carried in the base response: with only MKBaseResponse parsed, the
                // caller has to read the result from its return code or message.
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (mkBaseResponse.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    mkBusinessListener.onSuccess(mkBaseResponse);
                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }
}
