/*
 * Static entry points for cart operations. Each one builds a parameter map from
 * ApiUtils.getCommonParams plus its own values, posts it through MKNetworkWrap under an action
 * name, and reports back through the given listener with onSuccess, onFail or onError.
 * getShopCarList parses the raw reply with dealShopCarDatas into a flat list in which each store
 * header is followed by that store's item list. The delete, update and choose calls instead parse
 * a base response and branch on its return_code. The class keeps no state between calls.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter;

import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.ItemWindowInfo;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ChangeCartNumsResponse;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarModel;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarResponse;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarStoreModel;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.JSONModel;
import com.garrovia.sdk.Utils.JSONUtil;
import com.garrovia.sdk.Utils.L;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarDataCenter {
    public static void getShopCarList(final MKBusinessListener businessListener){
        HashMap<String ,String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        MKNetworkWrap.getInstance().post("getCart", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                ShopCarResponse response = new ShopCarResponse();
                // Parsing runs before return_code is checked, so itemWindowInfos may be set even
                // when the call then fails, while the list is attached only on success.
                ArrayList<Object> list = dealShopCarDatas(response,jsonObject);

                try {
                    // If return_code or message is missing, the JSONException is printed and
                    // onError is called.
                    if ( jsonObject.getString("return_code").equals("0")){

                        response.setShopCarDatas(list);
                        businessListener.onSuccess(response);
                    }else {

                        // The failure path builds an anonymous MKBaseObject with no data that
                        // carries only the server message to onFail.
                        MKBaseObject obj = new MKBaseObject() {
                            @Override
                            public Object getData() {
                                return null;
                            }
                        };
                        obj.setMessage(jsonObject.getString("message"));
                        businessListener.onFail(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    businessListener.onError();
                }


            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });
    }
    /**
     * Flattens the carts object into a list ordered store, items, store, items. For each
     * cartStore_<id> key it adds a ShopCarStoreModel, then the List<ShopCarModel> from cart_<id>,
     * stamping each item's storeUuid with <id>. Example: cartStore_7 plus cart_7 holding two items
     * gives [store7, [item, item]], with both items' storeUuid set to 7. Store order follows
     * HashMap iteration, not the reply's order.
     */
    public static ArrayList<Object> dealShopCarDatas(ShopCarResponse response, JSONObject jsonObject){

        ArrayList<Object> cartDatas = new ArrayList<>();
        // isNull is true both for a missing key and for JSON null, and either case returns an
        // empty list.
        if (!jsonObject.isNull("carts")){

            Map<String,JSONObject> storeJsonMap = new HashMap<>();
            JSONObject cartsJob = jsonObject.optJSONObject("carts");
            Iterator<String> iterator = cartsJob.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                // The test uses contains, and the id is the text after the first underscore, so
                // cartStore_12 maps to 12; if two keys give the same id, the later one replaces
                // the earlier.
                if(key.contains("cartStore_")){
                    storeJsonMap.put(key.split("_")[1],cartsJob.optJSONObject(key));
                }
            }
            Set<String> keySet = storeJsonMap.keySet();
            Iterator<String> keyIterator = keySet.iterator();
            JSONArray cartList;
            JSONObject storeJSONObject;
            while (keyIterator.hasNext()){
                String id = keyIterator.next();
                cartList = cartsJob.optJSONArray("cart_" + id);
                storeJSONObject = storeJsonMap.get(id);
                ShopCarStoreModel shopCarStoreModel = JSONUtil.parseModel(storeJSONObject.toString(),ShopCarStoreModel.class);
                cartDatas.add(shopCarStoreModel);
                // A missing cart_<id> array gives null, and that null is still added after the
                // store header, so consumers must allow for null item lists.
                List<ShopCarModel> shopCarModels = cartList == null ? null : JSONUtil.parseModelList(cartList.toString(), new TypeToken<List<ShopCarModel>>() {});
                if (shopCarModels !=null) {
                    for (ShopCarModel shopCarModel : shopCarModels) {
                        // Each item takes the id from its store key, overriding whatever storeUuid
                        // its own JSON held.
                        shopCarModel.storeUuid = id;
                    }
                }
                cartDatas.add(shopCarModels);
            }

        }
        // Product windows are read from the top level rather than from carts, and are set only
        // when that array is present.
        JSONArray cartProductWindows = jsonObject.optJSONArray("cart_productWindow");
        if ( cartProductWindows != null){

            List<ItemWindowInfo> itemWindowInfos = JSONUtil.parseModelList(cartProductWindows.toString(),new TypeToken<List<ItemWindowInfo>>(){});
            response.setItemWindowInfos(itemWindowInfos);
        }
        return cartDatas;
    }

    /**
     * Encodes each non-null item as remove_<productId>_<attrIds>; and sends them all in one
     * parameter. Example: product 5 with attrs 9 and product 6 with null attrs give
     * remove_5_9;remove_6_null;. A null or empty list sends an empty string.
     */
    public static void deleteItemFromShopCar(List<ShopCarModel> shopCarModels ,final MKBusinessListener businessListener){
        HashMap<String ,String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        String removeTokenStr = "";
        if ( shopCarModels != null && !shopCarModels.isEmpty() ){
            for ( ShopCarModel shopCarModel : shopCarModels){
                if ( shopCarModel != null ){

                    removeTokenStr += "remove_" + shopCarModel.getProductId() + "_" + shopCarModel.getAttrIds() + ";";
                }
            }
        }
        params.put("productIdAndAttrId" ,removeTokenStr );
        MKNetworkWrap.getInstance().post("removeCart", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject DELETE_SHOPPING_CAR_PRODUCT = " + jsonObject.toString());
                MKBaseResponse response = JSONModel.parseModel(jsonObject.toString(),MKBaseResponse.class);
                // Success means return_code equals MKResponseCode.SUCCESS; any other code passes
                // the parsed response to onFail so the caller can read its fields.
                if ( response.getReturn_code().equals( MKResponseCode.SUCCESS) ){

                    businessListener.onSuccess(response);
                }else {

                    businessListener.onFail(response);
                }

            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });
    }
    /**
     * Sends productBuyNum as a String with no range check, so zero or negative quantities reach
     * the server unchanged.
     */
    public static void updateItemFromShopCar(String productUuid, String attrId, String productBuyNum, final MKBusinessListener businessListener){
        HashMap<String ,String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("productUuid" , productUuid );
        params.put("attrId" , attrId );
        params.put("productBuyNum" , productBuyNum );
        MKNetworkWrap.getInstance().post("changeCartNums", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject changeCartNums = " + jsonObject.toString());
                // Parsed as ChangeCartNumsResponse so the listener can read the returned cart
                // through getCart.
                ChangeCartNumsResponse response = ChangeCartNumsResponse.parseModel(jsonObject.toString() ,ChangeCartNumsResponse.class);
                if ( response.getReturn_code().equals(MKResponseCode.SUCCESS) ){

                    businessListener.onSuccess(response);
                }else {

                    businessListener.onFail(response);
                }

            }

            @Override
            public void onError() {
                businessListener.onError();
            }
        });
    }


    /**
     * Unlike deleteItemFromShopCar, this method neither builds nor checks its key string and posts
     * productIdAndSkuNo exactly as given.
     */
    public static void changeChoose(String chooseState , String productIdAndSkuNo , final MKBusinessListener listener){
        HashMap<String ,String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("chooseState" , chooseState );
        params.put("productIdAndSkuNo" , productIdAndSkuNo );
        MKNetworkWrap.getInstance().post("changeChoose", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject changeChoose = " + jsonObject.toString());
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (response.getReturn_code().equals(MKResponseCode.SUCCESS)){
                    listener.onSuccess(response);
                }else{
                    listener.onFail(response);
                }

            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
