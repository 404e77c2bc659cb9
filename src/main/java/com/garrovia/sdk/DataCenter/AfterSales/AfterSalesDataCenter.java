/*
 * Sends after-sales service requests, one static method per server call, with no fields and no
 * state shared between calls. Each method copies ApiUtils common params into a new HashMap and
 * adds its own fields. Some fields go in as plain params, some are packed as a JSON string under
 * "m", and image names are joined with commas under "imgName". The map is then posted through the
 * MKNetworkWrap singleton under the call's name. The callback parses the JSON reply into an
 * MKBaseResponse type and calls the MKBusinessListener: onSuccess when return_code equals
 * MKResponseCode.SUCCESS, onFail for any other code, and onError when the network layer reports an
 * error.
 */
package com.garrovia.sdk.DataCenter.AfterSales;

import android.text.TextUtils;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.AfterSales.Model.DeliverGoodsResponse;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterListResponse;
import com.garrovia.sdk.DataCenter.AfterSales.Model.SaveOrderAfterModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.ViewOrderAfterResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.JSONModel;
import com.garrovia.sdk.Utils.L;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后服务 网络请求数据中心
 */
public class AfterSalesDataCenter {

    /**
     * Sends applyType, nowPage and pageShow as decimal strings together with the common params;
     * for example applyType 2, page 1 and 10 per page go out as "2", "1" and "10".
     */
    public static void getOrderAfterList(final int applyType, int nowPage, int pageShow,
                                         final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<>();
        // Common params are copied before the request fields are put, so a request field with the
        // same key as a common param replaces it.
        param.putAll(ApiUtils.getCommonParams());
        param.put("applyType", String.valueOf(applyType));
        param.put("nowPage", String.valueOf(nowPage));// 当前页
        param.put("pageShow", String.valueOf(pageShow));// 每页显示条目数

        MKNetworkWrap.getInstance().post("getOrderAfterList", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // applyType is declared final so that this anonymous callback can read it; it is
                // logged before the raw reply.
                L.i(applyType + " response getOrderAfterList = " + jsonObject.toString());
                // The reply text is parsed into OrderAfterListResponse, the only call in this
                // class that also checks the parsed result for null.
                OrderAfterListResponse response = MKBaseResponse.parseModel(jsonObject.toString(),
                        OrderAfterListResponse.class);
                // If either the listener or the parsed response is null, the reply is dropped:
                // neither onSuccess nor onFail runs.
                if (mkBusinessListener != null && response != null) {
                    // Only an exact match with MKResponseCode.SUCCESS counts as success; any other
                    // return_code, including null, goes to onFail.
                    if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                        mkBusinessListener.onSuccess(response);
                    } else {
                        mkBusinessListener.onFail(response);
                    }
                }
            }

            @Override
            public void onError() {
                // Network errors reach the listener with no response object, since nothing was
                // received to parse.
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 保存订单售后
     *
     * [orderUuid] [detailUuid] [afterServiceNum] [m] [imgName] [customerAddressUuid]
     *
     * @param mkBusinessListener
     *            业务回调
     */
    public static void saveOrderAfter(String applyType, SaveOrderAfterModel model,
                                      final MKBusinessListener mkBusinessListener) {
        // Identifiers (orderUuid, detailUuid, afterServiceNum, customerAddressUuid) become
        // top-level params, while the customer and claim details are collected into a JSONObject
        // and sent as its string under "m".
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());

        String orderUuid = model.getOrderUuid();
        String detailUuid = model.getDetailUuid();
        String afterServiceNum = model.getAfterServiceNum();

        String[] imgName = model.getImgName();

        String customerUuid = model.getCustomerUuid();
        String money = model.getMoney();
        String reason = model.getReason();
        String customerName = model.getCustomerName();
        String customerAddress = model.getCustomerAddress();
        String customerTel = model.getCustomerTel();
        String returnType = model.getReturnType();
        String description = model.getDescription();
        String packageGoodOrNot = model.getPackageGoodOrNot();

        // Each detail is added only when TextUtils.isEmpty is false, which treats null and "" the
        // same, so a missing value is left out of the JSON. applyType comes from the argument, not
        // from the model.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(customerUuid)) {
                jsonObject.put("customerUuid", customerUuid);
            }
            if (!TextUtils.isEmpty(money)) {
                jsonObject.put("money", money);
            }
            if (!TextUtils.isEmpty(reason)) {
                jsonObject.put("reason", reason);
            }
            if (!TextUtils.isEmpty(applyType)) {
                jsonObject.put("applyType", applyType);
            }
            if (!TextUtils.isEmpty(customerName)) {
                jsonObject.put("customerName", customerName);
            }
            if (!TextUtils.isEmpty(customerAddress)) {
                jsonObject.put("customerAddress", customerAddress);
            }
            if (!TextUtils.isEmpty(customerTel)) {
                jsonObject.put("customerTel", customerTel);
            }
            if (!TextUtils.isEmpty(returnType)) {
                jsonObject.put("returnType", returnType);
            }
            if (!TextUtils.isEmpty(description)) {
                jsonObject.put("description", description);
            }
            if (!TextUtils.isEmpty(packageGoodOrNot)) {
                jsonObject.put("packageGoodOrNot", packageGoodOrNot);
            }
        } catch (JSONException e) {
            // After a JSONException the stack trace is printed and the request still goes out,
            // carrying whatever fields were added before the exception.
            e.printStackTrace();
        }

        // The string form of a JSONObject is at least "{}", so this check always passes and "m" is
        // sent even when every detail was empty.
        if (!TextUtils.isEmpty(jsonObject.toString())) {
            param.put("m", jsonObject.toString());
        }

        // The top-level identifiers follow the same rule: an empty or null value means the key is
        // not sent at all.
        if (!TextUtils.isEmpty(orderUuid)) {
            param.put("orderUuid", orderUuid);
        }

        if (!TextUtils.isEmpty(detailUuid)) {
            param.put("detailUuid", detailUuid);
        }
        if (!TextUtils.isEmpty(afterServiceNum)) {
            param.put("afterServiceNum", afterServiceNum);
        }
        if (!TextUtils.isEmpty(model.getCustomerAddressUuid())) {
            param.put("customerAddressUuid", model.getCustomerAddressUuid());
        }

        // Skips null entries and the literal text "null", and places the comma by whether the
        // buffer is already empty rather than by index, so a skipped first entry leaves no leading
        // comma. For example {null, "a.jpg", "null", "b.jpg"} gives "a.jpg,b.jpg". If every entry
        // is skipped, "imgName" is still sent as "".
        if (imgName != null && imgName.length > 0) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < imgName.length; i++) {
                if (imgName[i] == null || imgName[i].contentEquals("null"))
                    continue;
                if (sb.length() == 0) {
                    sb.append(imgName[i]);
                } else {
                    sb.append(",");
                    sb.append(imgName[i]);
                }

            }
            param.put("imgName", sb.toString());

        }

        MKNetworkWrap.getInstance().post("saveOrderAfter", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectsaveOrderAfter=" + jsonObject.toString());
                // The reply is parsed as a plain MKBaseResponse, since only the return code
                // decides which listener method runs.
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    mkBusinessListener.onSuccess(response);
                    // The PublicEvent "after_sales_success" is posted only on success and only
                    // after the listener's onSuccess returns. No other method in this class posts
                    // an event.
                    EventBus.getDefault().post(new PublicEvent("after_sales_success"));
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 查看订单售后
     */
    public static void viewOrderAfter(String serviceUuid, final MKBusinessListener mkBusinessListener) {
        // serviceUuid is put exactly as given, with no empty check; the reply is parsed into
        // ViewOrderAfterResponse.
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("serviceUuid", serviceUuid);

        MKNetworkWrap.getInstance().post("viewOrderAfter", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectviewOrderAfter=" + jsonObject.toString());
                ViewOrderAfterResponse response = MKBaseResponse.parseModel(jsonObject.toString(),
                        ViewOrderAfterResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 修改订单售后
     *
     * [orderUuid] [detailUuid] [afterServiceNum] [m] [imgName] [customerAddressUuid]
     *
     * @param mkBusinessListener
     *            业务回调
     */
    public static void updateAfterServiceApply(String applyType, SaveOrderAfterModel model,
                                               final MKBusinessListener mkBusinessListener) {
        // Uses the same layout as saveOrderAfter: identifiers at the top level and details in "m",
        // with applyType again taken from the argument. The JSON also carries the model's uuid and
        // afterServiceNo.
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());

        String orderUuid = model.getOrderUuid();
        String detailUuid = model.getDetailUuid();
        String afterServiceNum = model.getAfterServiceNum();
        String[] imgName = model.getImgName();

        if (!TextUtils.isEmpty(orderUuid)) {
            param.put("orderUuid", orderUuid);
        }

        if (!TextUtils.isEmpty(detailUuid)) {
            param.put("detailUuid", detailUuid);
        }
        if (!TextUtils.isEmpty(afterServiceNum)) {
            param.put("afterServiceNum", afterServiceNum);
        }
        if (!TextUtils.isEmpty(model.getCustomerAddressUuid())) {
            param.put("customerAddressUuid", model.getCustomerAddressUuid());
        }

        String uuid = model.getUuid();// uuid 售后单uuid
        String afterServiceNo = model.getAfterServiceNo();// 售后单号

        String customerUuid = model.getCustomerUuid();
        String money = model.getMoney();
        String reason = model.getReason();
        String customerName = model.getCustomerName();
        String customerAddress = model.getCustomerAddress();
        String customerTel = model.getCustomerTel();
        String returnType = model.getReturnType();
        String description = model.getDescription();
        String packageGoodOrNot = model.getPackageGoodOrNot();

        // Fields are filtered as in saveOrderAfter: an empty or null value is left out of "m"
        // rather than sent blank.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uuid)) {
                jsonObject.put("uuid", uuid);
            }
            if (!TextUtils.isEmpty(afterServiceNo)) {
                jsonObject.put("afterServiceNo", afterServiceNo);
            }

            if (!TextUtils.isEmpty(customerUuid)) {
                jsonObject.put("customerUuid", customerUuid);
            }
            if (!TextUtils.isEmpty(money)) {
                jsonObject.put("money", money);
            }
            if (!TextUtils.isEmpty(reason)) {
                jsonObject.put("reason", reason);
            }
            if (!TextUtils.isEmpty(applyType)) {
                jsonObject.put("applyType", applyType);
            }
            if (!TextUtils.isEmpty(customerName)) {
                jsonObject.put("customerName", customerName);
            }
            if (!TextUtils.isEmpty(customerAddress)) {
                jsonObject.put("customerAddress", customerAddress);
            }
            if (!TextUtils.isEmpty(customerTel)) {
                jsonObject.put("customerTel", customerTel);
            }
            if (!TextUtils.isEmpty(returnType)) {
                jsonObject.put("returnType", returnType);
            }
            if (!TextUtils.isEmpty(description)) {
                jsonObject.put("description", description);
            }
            if (!TextUtils.isEmpty(packageGoodOrNot)) {
                jsonObject.put("packageGoodOrNot", packageGoodOrNot);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in saveOrderAfter, this check always passes, because an empty JSONObject still
        // serializes as "{}".
        if (!TextUtils.isEmpty(jsonObject.toString()))
            param.put("m", jsonObject.toString());

        // The comma is placed by index and no entry is skipped. StringBuffer appends a null
        // element as the text "null", so {"a.jpg", null} gives "a.jpg,null", while {"a.jpg",
        // "b.jpg"} gives "a.jpg,b.jpg".
        if (imgName != null && imgName.length > 0) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < imgName.length; i++) {
                if (i == 0) {
                    sb.append(imgName[i]);
                } else {
                    sb.append(",");
                    sb.append(imgName[i]);
                }

            }
            param.put("imgName", sb.toString());

        }

        // On success only the listener is told; unlike saveOrderAfter, nothing is logged and no
        // PublicEvent is posted.
        MKNetworkWrap.getInstance().post("updateAfterServiceApply", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 取消订单售后
     */
    public static void cancelOrderAfter(String serviceUuid, String cancelContent,
                                        final MKBusinessListener mkBusinessListener) {
        // serviceUuid and cancelContent are put as top-level params exactly as given, with no
        // empty check.
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());

        param.put("serviceUuid", serviceUuid);// 售后uuid
        param.put("cancelContent", cancelContent);// 取消售后原因

        MKNetworkWrap.getInstance().post("cancelOrderAfter", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("responsecancelOrderAfter=" + jsonObject.toString());
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 申请仲裁
     */
    public static void arbitrateSave(String orderDetailUuid, String imgName[], String afterServiceUuid,
            String personUuid, String applyReason, String description, final MKBusinessListener mkBusinessListener) {
        // orderDetailUuid is a top-level param. The four arbitration values go into a HashMap, and
        // JSONModel.mapToJsonStr turns that map into the string under "m".
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("orderDetailUuid", orderDetailUuid);// 订单详情uuid
        // These map values are put without empty checks; how a null or empty value appears in "m"
        // is decided by JSONModel.mapToJsonStr.
        HashMap<String, String> map = new HashMap<>();
        map.put("afterServiceUuid", afterServiceUuid);// 售后uuid
        map.put("personUuid", personUuid);
        map.put("applyReason", applyReason);// 申请原因
        map.put("description", description);// 申请描述

        param.put("m", JSONModel.mapToJsonStr(map));

        // Image names are joined by index, as in updateAfterServiceApply, so null entries are not
        // skipped.
        if (imgName != null && imgName.length > 0) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < imgName.length; i++) {
                if (i == 0) {
                    sb.append(imgName[i]);
                } else {
                    sb.append(",");
                    sb.append(imgName[i]);
                }

            }
            param.put("imgName", sb.toString());

        }

        MKNetworkWrap.getInstance().post("arbitrateSave", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("responsearbitrateSave=" + jsonObject.toString());
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 保存退货申请
     */
    public static void saveBackgoods(String imgName[], String afterServiceUuid, String personUuid, String logisCompany,
            String shipmentNote, String backGoodReason, final MKBusinessListener mkBusinessListener) {
        // Sends no top-level identifiers, only "imgName" and the JSON under "m" with
        // afterServiceUuid, personUuid, logisCompany, shipmentNote and backGoodReason.
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());

        // Image names are joined by index with no entries skipped; for example {"x.jpg", "y.jpg"}
        // gives "x.jpg,y.jpg".
        if (imgName != null && imgName.length > 0) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < imgName.length; i++) {
                if (i == 0) {
                    sb.append(imgName[i]);
                } else {
                    sb.append(",");
                    sb.append(imgName[i]);
                }

            }
            param.put("imgName", sb.toString());

        }

        // Empty or null values are left out of the JSON, the same rule used in saveOrderAfter.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(afterServiceUuid)) {
                jsonObject.put("afterServiceUuid", afterServiceUuid);
            }
            if (!TextUtils.isEmpty(personUuid)) {
                jsonObject.put("personUuid", personUuid);
            }
            if (!TextUtils.isEmpty(logisCompany)) {
                jsonObject.put("logisCompany", logisCompany);
            }
            if (!TextUtils.isEmpty(shipmentNote)) {
                jsonObject.put("shipmentNote", shipmentNote);
            }
            if (!TextUtils.isEmpty(backGoodReason)) {
                jsonObject.put("backGoodReason", backGoodReason);
            }
        } catch (JSONException e) {
            // After a JSONException the request still goes out with the fields added before it.
            e.printStackTrace();
        }

        // "m" is put with no check, so when every value is empty the server receives "{}".
        param.put("m", jsonObject.toString());

        MKNetworkWrap.getInstance().post("saveBackgoods", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("responsesaveBackgoods=" + jsonObject.toString());
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

    /**
     * 查询退货申请
     */
    public static void toBackGoods(String serviceUuid, final MKBusinessListener mkBusinessListener) {
        // Sends only serviceUuid, exactly as given, and parses the reply into
        // DeliverGoodsResponse.
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());

        param.put("serviceUuid", serviceUuid);

        MKNetworkWrap.getInstance().post("toBackGoods", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response  toBackGoods=" + jsonObject.toString());
                DeliverGoodsResponse response = MKBaseResponse.parseModel(jsonObject.toString(),
                        DeliverGoodsResponse.class);
                // As elsewhere, onFail gets the parsed response, so the caller can read its return
                // code.
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });

    }

}
