/*
 * Static request helpers for complaints that keep no state between calls. Each method copies
 * ApiUtils.getCommonParams() into a fresh HashMap, adds its own keys, posts the map through the
 * MKNetworkWrap singleton under an operation name, and parses the returned JSON with
 * MKBaseResponse.parseModel. A return_code equal to MKResponseCode.SUCCESS goes to the listener's
 * onSuccess, any other code to onFail, and a transport failure to onError. Results reach callers
 * through that listener, and addOrderComplaint also posts a PublicEvent on the default EventBus
 * after a successful submit.
 */
package com.garrovia.sdk.DataCenter.Complaint;

import android.text.TextUtils;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintDetailResponse;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintListResponse;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintModel;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉数据中心
 * 
 * 1、投诉列表
 * 2、投诉详情
 * 3、添加订单投诉
 * 4、取消投诉
 * 5、删除投诉
 *
 */
public class ComplaintDataCenter {
    /**
     * 投诉列表
     *
     * @param nowPage          当前页
     * @param pageShow         分页条目
     * @param mkBusinessListener
     */
    public static void getComplaintsList(int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {
        // Common parameters go in first, so the keys put afterwards replace any common entry with
        // the same name.
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());

        // Paging values are sent as decimal strings without range checks: nowPage 2 with pageShow
        // 10 becomes "2" and "10", and zero or negative numbers pass through unchanged.
        param.put("nowPage", String.valueOf(nowPage));
        param.put("pageShow", String.valueOf(pageShow));

        // The listener passed here receives either the raw JSON object or the error, and turns it
        // into the business listener callbacks.
        MKNetworkWrap.getInstance().post("getComplaintsList", param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("responsegetComplaintsList=" + jsonObject.toString());
                // The body is reparsed from its string form into ComplaintListResponse, so
                // onSuccess receives the list-specific subtype.
                ComplaintListResponse response = MKBaseResponse.parseModel(jsonObject.toString(),
                        ComplaintListResponse.class);
                // Only this method checks for a null listener or a null parse result; when either
                // is null, no callback is made at all.
                if (mkBusinessListener != null && response != null){
                    if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                        mkBusinessListener.onSuccess(response);
                    } else {
                        mkBusinessListener.onFail(response);
                    }
                }
            }
            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }
    
    
    /***
	 * 投诉
	 * @param complainType  投诉类型
	 * @param complaintModel  投诉信息
	 */
	public static void addOrderComplaint(String complainType
			,ComplaintModel complaintModel
			,final MKBusinessListener mkBusinessListener) {
	    HashMap<String, String> params = new HashMap<String, String>();
	    params.putAll(ApiUtils.getCommonParams());
		
	    // complaintModel is dereferenced right away, so it must not be null; all of its fields are
	    // read before the JSON is built.
	    String complainPerson = complaintModel.getComplainPerson();
	    String personName = complaintModel.getPersonName();
	    String mobile =  complaintModel.getMobile();
	    String complainReason = complaintModel.getComplainReason();
	    String orderUuid = complaintModel.getOrderUuid();
	    String orderId = complaintModel.getOrderId();
	    String storeName = complaintModel.getStoreName();
	    String productNo = complaintModel.getProductNo();
	    String productUuid = complaintModel.getProductUuid();
	    String image1 = complaintModel.getImage1();
	    String image2 = complaintModel.getImage2();
	    String image3 = complaintModel.getImage3();

	    JSONObject jsonObject = new JSONObject();
	    try {

	    	// Each value is added only when TextUtils.isEmpty is false, so null or zero-length
	    	// fields are left out of the JSON rather than sent as empty keys.
	    	if(!TextUtils.isEmpty(complainType)){
	    		jsonObject.put("complainType", complainType);
		    }
			if(!TextUtils.isEmpty(complainPerson)){
	    		jsonObject.put("complainPerson", complainPerson);
			}
			if(!TextUtils.isEmpty(personName)){
				jsonObject.put("personName", personName);
			}
			if(!TextUtils.isEmpty(mobile)){
				jsonObject.put("mobile", mobile);
			}
			if(!TextUtils.isEmpty(complainReason)){
				jsonObject.put("complainReason", complainReason);
			}
			if(!TextUtils.isEmpty(orderUuid)){
				jsonObject.put("orderUuid", orderUuid);
			}
			if(!TextUtils.isEmpty(orderId)){
				jsonObject.put("orderId", orderId);
			}
			if(!TextUtils.isEmpty(storeName)){
				jsonObject.put("storeName", storeName);
			}
			if(!TextUtils.isEmpty(productNo)){
				jsonObject.put("productNo", productNo);
			}
			if(!TextUtils.isEmpty(productUuid)){
				jsonObject.put("productUuid", productUuid);
			}
			if(!TextUtils.isEmpty(image1)){
				jsonObject.put("image1", image1);
			}
			if(!TextUtils.isEmpty(image2)){
				jsonObject.put("image2", image2);
			}
			if(!TextUtils.isEmpty(image3)){
				jsonObject.put("image3", image3);
			}
		} catch (JSONException e) {
			// A JSONException is only printed, and the request still goes out with whatever keys
			// were added before the failure.
			e.printStackTrace();
		}
	    // The complaint fields travel as one serialized JSON string under the key m, while the
	    // common parameters stay flat in the map.
	    params.put("m", jsonObject.toString());
	    MKNetworkWrap.getInstance().post("addOrderComplaint", params, new MKNetwork.NetworkListener() {
	        @Override
	        public void onSuccess(JSONObject jsonObject) {
	            L.i("jsonObjectaddOrderComplaint=" + jsonObject.toString());
	            // Only the return code is used here, so the body is parsed into the plain
	            // MKBaseResponse.
	            MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
	            if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
					// The listener is told first and the refresh event follows; the event is
					// posted only on SUCCESS, never on onFail or onError.
					mkBusinessListener.onSuccess(response);
					// 通知页面刷新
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
     * 取消投诉
     *
     * @param complaintsUuid     投诉单UUID
     * @param mkBusinessListener
     */
    public static void cancelComplaint(String complaintsUuid, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // The UUID is stored as given; HashMap accepts null, so nothing here rejects a missing id
        // before posting.
        params.put("complaintsUuid", complaintsUuid);
        MKNetworkWrap.getInstance().post("cancelComplaint", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectcancelComplaint=" + jsonObject.toString());
                // As in addOrderComplaint, only return_code is read, so no subtype is needed.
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
     * 删除投诉
     *
     * @param complaintsUuid     投诉单UUID
     * @param mkBusinessListener
     */
    public static void deleteComplaint(String complaintsUuid, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // Deletion builds the same request as cancelComplaint and differs only in the operation
        // name.
        params.put("complaintsUuid", complaintsUuid);
        MKNetworkWrap.getInstance().post("deleteComplaint", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectdeleteComplaint=" + jsonObject.toString());
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // Unlike addOrderComplaint, neither cancel nor delete posts an EventBus event, so
                // views learn of the change only through this listener.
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
     * 投诉详情
     *
     * @param complaintsUuid     投诉单UUID
     * @param mkBusinessListener
     */
    public static void getComplaintsDetail(String complaintsUuid, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("complaintsUuid", complaintsUuid);
        MKNetworkWrap.getInstance().post("getComplaintsDetail", params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObjectgetComplaintsDetail=" + jsonObject.toString());
                // Parsing into ComplaintDetailResponse makes onSuccess receive the detail subtype
                // rather than the bare base response.
                ComplaintDetailResponse response = MKBaseResponse.parseModel(jsonObject.toString(), ComplaintDetailResponse.class);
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
