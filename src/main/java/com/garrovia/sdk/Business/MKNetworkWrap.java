/*
 * Wraps MKNetwork calls with session-token recovery and a local response cache. Every response is
 * parsed into MKBaseResponse and posted on the default EventBus as an ErrorCodeEvent before the
 * caller sees it. When the return code says the session token is invalid, refreshSessionToken logs
 * in again with the stored user. The new token and session id are saved through MKStorage, and the
 * request is repeated once; a failure anywhere in that path hands the caller the first response.
 * post wraps an operation name and its parameters into one jsonParam field sent to Base_Url, and
 * cachePost adds a url-keyed cache on top of post.
 */
package com.garrovia.sdk.Business;

import android.content.Context;

import com.garrovia.EventContext.ErrorCodeEvent;
import com.garrovia.customer.utils.DES;
import com.garrovia.sdk.Base.MockuaiLib;
import com.garrovia.sdk.DataCenter.User.Model.UserModel;
import com.garrovia.sdk.DataCenter.User.Model.UserResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.JSONModel;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.dataprovider.DataHelper;
import com.garrovia.sdk.dataprovider.model.CacheInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MKNetworkWrap {
    /**
     * Created by getInstance on first call and reused after that; the class keeps no other state
     * of its own, since tokens live in MKStorage.
     */
    public static MKNetworkWrap mInstance;

    public static MKNetworkWrap getInstance() {
        if (mInstance == null) {
            mInstance = new MKNetworkWrap();
        }
        return mInstance;
    }

    /**
     * Requests url directly, unlike post, and gives the caller the raw JSON on success; a
     * transport failure goes to listener.onError. A null url or listener makes the call a no-op
     * with no callback at all.
     */
    public void get(final String url, final Map<String, String> paramsMap, final MKNetwork.NetworkListener listener) {
        if (url == null || listener == null) {
            return;
        }
        L.d("url = " + url);
        MKNetwork.getInstance().get(url, paramsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // Posted for every response, including ones about to be retried, so subscribers
                // see a token error even when the caller later gets a successful retry.
                EventBus.getDefault().post(new ErrorCodeEvent(response));
                if (MKResponseCode.SESSION_TOKEN_INVALID.equals(response.getReturn_code())) {
                    refreshSessionToken(new MKNetwork.NetworkListener() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            MKSessionResponse mkSessionResponse = MKSessionResponse.parseModel(json.toString(), MKSessionResponse.class);
                            if (MKResponseCode.SUCCESS.equals(mkSessionResponse.getReturn_code())) {
                                saveSessionTokenWithSessionId(mkSessionResponse.getData().getSession_token(), mkSessionResponse.getSessionId());
                                // The retry goes straight to MKNetwork with the caller's listener,
                                // so a second session error reaches the caller without another
                                // refresh and cannot loop.
                                MKNetwork.getInstance().get(url, paramsMap, listener);
                            } else {
                                // If the refresh reply is not SUCCESS, the caller still gets
                                // onSuccess with the first response, which carries the
                                // session-token error code; onError is not used here.
                                listener.onSuccess(jsonObject);
                            }
                        }

                        @Override
                        public void onError() {
                            listener.onSuccess(jsonObject);
                        }
                    });
                } else if (MKResponseCode.ACCESS_TOKEN_INVALID.equals(response.getReturn_code())) {
                    // The listener given here saves the new access token and retries once on a
                    // SUCCESS code; on REFRESH_TOKEN_INVALID it blanks both stored tokens before
                    // passing the first response on.
                    refreshAccessToken(new MKNetwork.NetworkListener() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            MKUserResponse mkUserResponse = MKUserResponse.parseModel(json.toString(), MKUserResponse.class);
                            if (MKResponseCode.SUCCESS.equals(mkUserResponse.getReturn_code())) {
                                saveAccessToken(mkUserResponse.getData().getAccess_token());
                                MKNetwork.getInstance().get(url, paramsMap, listener);
                            } else {
                                if (MKResponseCode.REFRESH_TOKEN_INVALID.equals(mkUserResponse.getReturn_code())) {
                                    saveAccessToken("");
                                    saveRefreshToken("");
                                }
                                listener.onSuccess(jsonObject);
                            }
                        }

                        @Override
                        public void onError() {
                            listener.onSuccess(jsonObject);
                        }
                    });
                } else {
                    listener.onSuccess(jsonObject);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * Always posts to Base_Url; url is the operation name. For example post("getCart", null, l)
     * sends jsonParam holding the JSON text of a map with only opetype=getCart, because a null or
     * empty params map adds no map key.
     */
    public void post(final String url, final Map<String, String> paramsMap, final MKNetwork.NetworkListener listener) {
        if (url == null || listener == null) {
            return;
        }
        // The operation name and its parameters are wrapped into a single "jsonParam" field
        Map<String, String> commonParamsMap = new HashMap<>();
        commonParamsMap.put("opetype", url);
        if (paramsMap != null && paramsMap.size() > 0) {
            commonParamsMap.put("map", JSONModel.mapToJsonStr(paramsMap));
        }
        Map<String, String> secretParamsMap = new HashMap<>();
        secretParamsMap.put("jsonParam", JSONModel.mapToJsonStr(commonParamsMap));

        L.i("jsonParam " + url);
        MKNetwork.getInstance().post(MKUrl.Base_Url, secretParamsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                EventBus.getDefault().post(new ErrorCodeEvent(response));
                if (response != null) {
                    // Only the session-token code triggers a refresh here; every other code, the
                    // access-token one included, goes to the caller unchanged.
                    if (MKResponseCode.SESSION_TOKEN_INVALID.equals(response.getReturn_code())) {
                        refreshSessionToken(new MKNetwork.NetworkListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                UserResponse mkSessionResponse = UserResponse.parseModel(json.toString(), UserResponse.class);
                                if (MKResponseCode.SUCCESS.equals(mkSessionResponse.getReturn_code())) {
                                    saveSessionTokenWithSessionId(mkSessionResponse.getToken(), mkSessionResponse.getSessionId());
                                    // The retry merges the caller's params with
                                    // ApiUtils.getCommonParams, which the first request did not
                                    // carry; on a shared key the common value wins because it is
                                    // put second. The captured commonParamsMap and secretParamsMap
                                    // are overwritten in place, and map is set even when paramsMap
                                    // was null.
                                    Map<String, String> retryParamsMap = new HashMap<>();
                                    if (paramsMap != null) {
                                        retryParamsMap.putAll(paramsMap);
                                    }
                                    retryParamsMap.putAll(ApiUtils.getCommonParams());
                                    commonParamsMap.put("map", JSONModel.mapToJsonStr(retryParamsMap));
                                    secretParamsMap.put("jsonParam", JSONModel.mapToJsonStr(commonParamsMap));
                                    MKNetwork.getInstance().post(MKUrl.Base_Url, secretParamsMap, listener);
                                } else {
                                    listener.onSuccess(jsonObject);
                                }
                            }

                            @Override
                            public void onError() {
                                listener.onSuccess(jsonObject);
                            }
                        });
                    } else {
                        listener.onSuccess(jsonObject);
                    }
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }


    /**
     * Answers from the local cache first, then from the network unless onlyLocal is set, so a
     * listener with a cache hit gets onSuccess twice: the cached JSON, then the fresh response.
     * Entries are keyed by url alone, so calls with different params share one entry.
     */
    public void cachePost(Context context, final String url, final Map<String, String> paramsMap, final MKNetwork.NetworkListener listener, boolean onlyLocal) {
        CacheInfo cacheInfo = DataHelper.getCacheInfo(context, url);
        if (cacheInfo != null && listener != null) {
            JSONObject cacheJson;
            try {
                cacheJson = new JSONObject(cacheInfo.getJsonData());
                listener.onSuccess(cacheJson);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparsable cached text reports onError but does not stop the network fetch
                // below.
                listener.onError();
            }
        }

        // With onlyLocal and no cache entry, the method returns without calling the listener.
        if (onlyLocal) {
            return;
        }
        final Context myContext = context;
        MKNetwork.NetworkListener retListener = new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject getIndex = " + jsonObject.toString());
                if (jsonObject != null) {
                    CacheInfo cacheInfo = new CacheInfo();
                    cacheInfo.setPositionKey(url);
                    cacheInfo.setJsonData(jsonObject.toString());
                    // Anything post delivers through onSuccess is cached, including replies with
                    // an error return code, since post hands those over as onSuccess too.
                    DataHelper.updateOrInsertCacheInfo(myContext, cacheInfo);
                    if (listener != null) {
                        listener.onSuccess(jsonObject);
                    }
                }
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onError();
                }
            }
        };
        post(url, paramsMap, retListener);
    }


    /**
     * Stores the token under key token and the session id under sessionId; the session-refresh
     * paths in get and post call it only after a SUCCESS code.
     */
    public void saveSessionTokenWithSessionId(String value, String sessionId) {
        L.i("response new session token saved");
        MKStorage.setStringValue("token", value);
        MKStorage.setStringValue("sessionId", sessionId);
    }


    private void saveAccessToken(String value) {
        MKStorage.setStringValue("access_token", value);
    }

    private void saveRefreshToken(String value) {
        MKStorage.setStringValue("refresh_token", value);
    }

    // Builds the refresh parameters only; no request is sent and the listener is never called
    private void refreshAccessToken(MKNetwork.NetworkListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("refresh_token", MKStorage.getStringValue("refresh_token", ""));
        param.put("access_token", MKStorage.getStringValue("access_token", ""));
    }

    /**
     * Logs in again as customerToLogin with the mobile and password of the UserModel saved in
     * storage and passes the raw reply on; listener is used without a null check, so callers must
     * pass one.
     */
    public void refreshSessionToken(MKNetwork.NetworkListener listener) {
        HashMap<String, String> param = new HashMap<>();
        UserModel userModel = (UserModel) MKStorage.getObjectValue(MockuaiLib.CONTEXT, "userModel");
        // With no saved UserModel the map stays empty and the login is still sent.
        if (userModel != null) {
            param.put("mobile", userModel.getCustomerName());
            param.put("password", userModel.getPassword());
        }
        Map<String, String> commonParamsMap = new HashMap<>();
        commonParamsMap.put("opetype", "customerToLogin");
        commonParamsMap.put("map", JSONModel.mapToJsonStr(param));

        Map<String, String> secretParamsMap = new HashMap<>();
        try {
            // Unlike post, the wrapper is DES-encoded, and the encoded text is HashMap.toString
            // output (braces around key=value pairs), not JSON. If encoding throws, the request is
            // still sent with no jsonParam field.
            String data = DES.encode(commonParamsMap.toString());
            secretParamsMap.put("jsonParam", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MKNetwork.getInstance().post(MKUrl.Base_Url, secretParamsMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response = refreshSessionToken");
                listener.onSuccess(jsonObject);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * Reply shape read by get() after a session refresh: the token is at
     * getData().getSession_token(), and the session id comes from the inherited getSessionId.
     */
    public class MKSessionResponse extends MKBaseResponse<MKSession> {

        private MKSession data;

        @Override
        public MKSession getData() {
            return data;
        }

        public void setData(MKSession data) {
            this.data = data;
        }
    }

    /**
     * Reply shape for an access-token refresh; only getData().getAccess_token() is read, and data
     * has no setter.
     */
    public class MKUserResponse extends MKBaseResponse<MKUser> {
        private MKUser data;

        @Override
        public MKUser getData() {
            return data;
        }
    }

    public class MKUser {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }

    public class MKSession {
        private String session_token;

        public String getSession_token() {
            return session_token;
        }

        public void setSession_token(String session_token) {
            this.session_token = session_token;
        }
    }

}
