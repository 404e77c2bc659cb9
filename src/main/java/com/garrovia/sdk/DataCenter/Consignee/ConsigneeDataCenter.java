/*
 * Static wrappers for the shipping-address endpoints. Each method builds a string-to-string
 * parameter map, posts it through the shared MKNetworkWrap singleton under an endpoint name, and
 * sends transport failures to the caller's listener through onError. Where a reply is parsed, its
 * return code picks the path: onSuccess when it equals MKResponseCode.SUCCESS, onFail otherwise.
 * The address calls start from the ApiUtils common params, while the province, city and district
 * lookups send only their own key. No state is kept between calls, so they can be made in any
 * order.
 */
package com.garrovia.sdk.DataCenter.Consignee;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeModel;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeResponse;
import com.garrovia.sdk.DataCenter.Consignee.Model.NewConsigneeResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.JSONModel;
import com.garrovia.sdk.Utils.JSONUtil;
import com.garrovia.sdk.Utils.L;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收货地址。
 */
public class ConsigneeDataCenter {

    /**
     * 获取省份
     *
     * @param mkBusinessListener
     */
    public static void getProvince(final MKBusinessListener mkBusinessListener) {

        // Sent empty: no common params and no filter, so the request carries no keys from this
        // method.
        HashMap<String, String> param = new HashMap<>();

        MKNetworkWrap.getInstance().post("getProvince", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response = " + jsonObject.toString());
                // TODO: 请求成功后需要处理数据
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 获取城市。
     *
     * @param provinceCode
     * @param mkBusinessListener
     */
    public static void getCity(String provinceCode, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        // provinceCode is sent under the key provinceUuid; HashMap accepts a null code as a null
        // value.
        param.put("provinceUuid", provinceCode);

        MKNetworkWrap.getInstance().post("getCity", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response = " + jsonObject.toString());
                // TODO: 请求成功后需要处理数据
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 获取区县
     *
     * @param cityCode
     * @param mkBusinessListener
     */
    public static void getDistrict(String cityCode, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        // The city code is sent under the key cityUuid, and nothing else is added to the map.
        param.put("cityUuid", cityCode);

        MKNetworkWrap.getInstance().post("getDistrict", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response = " + jsonObject.toString());
                // TODO: 请求成功后需要处理数据
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 新增地址。
     *
     * @param consigneeModel
     * @param mkBusinessListener
     */
    public static void addCustomerAddress(ConsigneeModel consigneeModel, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        // Common params go in first, so in the putAll below a model field whose key matches a
        // common param replaces it.
        param.putAll(ApiUtils.getCommonParams());

        // 设置新增地址的参数。
        if (null != consigneeModel) {
            // objectToMap turns the model's fields into a map, and the unchecked cast assumes
            // every key and value is a String. A null model sends the common params alone.
            Map<? extends String, ? extends String> parmas = (Map<? extends String, ? extends String>) JSONUtil.objectToMap(consigneeModel);
            param.putAll(parmas);
        }

        MKNetworkWrap.getInstance().post("addCustomerAddress", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("getCustomerAddress response = " + jsonObject.toString());
                // The reply is parsed as NewConsigneeResponse, and that object goes to the
                // listener on both paths. Because the constant's equals is called with the parsed
                // code, a missing return code takes the onFail path instead of throwing.
                NewConsigneeResponse consigneeResponse = JSONModel.parseModel(jsonObject.toString(), NewConsigneeResponse.class);
                if (MKResponseCode.SUCCESS.equals(consigneeResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(consigneeResponse);
                } else {
                    mkBusinessListener.onFail(consigneeResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 根据 ID 修改地址
     *
     * @param consigneeModel
     * @param mkBusinessListener
     */
    public static void modifyCustomerAddress(ConsigneeModel consigneeModel, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        // 公有参数
        param.putAll(ApiUtils.getCommonParams());

        // 设置地址的参数。
        if (null != consigneeModel) {
            // Same merge as in addCustomerAddress: model fields override common params that share
            // a key, and a null model sends only the common params.
            param.putAll((Map<? extends String, ? extends String>) JSONUtil.objectToMap(consigneeModel));
        }
        // Logs the full merged map, common params included, before posting.
        L.i("address jsonParamters = " + param);

        MKNetworkWrap.getInstance().post("modifyCustomerAddress", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("getCustomerAddress response = " + jsonObject.toString());
                // Only the base response is parsed, so the listener receives just the
                // MKBaseResponse fields and no address data.
                MKBaseResponse response = JSONModel.parseModel(jsonObject.toString(), MKBaseResponse.class);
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
     * 根据ID呈现收货地址。
     *
     * @param consigneeId
     * @param mkBusinessListener
     */
    public static void viewCustomerAdddress(String consigneeId, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // The address id travels under the key customerAddress, the same key that
        // deleteCustomerAddress uses.
        param.put("customerAddress", consigneeId);

        MKNetworkWrap.getInstance().post("viewCustomerAddress", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("getCustomerAddress response = " + jsonObject.toString());
                // TODO: 请求成功后需要处理数据
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 根据ID删除收货地址。
     *
     * @param consigneeId
     * @param mkBusinessListener
     */
    public static void deleteCustomerAddress(String consigneeId, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // Same id key as viewCustomerAdddress. The reply is read as a plain MKBaseResponse because
        // only its return code decides the outcome.
        param.put("customerAddress", consigneeId);

        MKNetworkWrap.getInstance().post("deleteCustomerAddress", param, new MKNetwork.NetworkListener() {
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
     * 获取收货地址列表
     *
     * @param mkBusinessListener
     */
    public static void getCustomerAddress(final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());

        MKNetworkWrap.getInstance().post("getCustomerAddress", param, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                // The reply's address array ends up in ConsigneeResponse.customerAddress. The
                // whole response object goes to the listener on both onSuccess and onFail.
                ConsigneeResponse consigneeResponse = ConsigneeResponse.parseModel(jsonObject.toString(), ConsigneeResponse.class);
                L.i("getCustomerAddress response = " + jsonObject.toString());

                if (MKResponseCode.SUCCESS.equals(consigneeResponse.getReturn_code())) {
                    mkBusinessListener.onSuccess(consigneeResponse);
                } else {
                    mkBusinessListener.onFail(consigneeResponse);
                }

            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }
}
