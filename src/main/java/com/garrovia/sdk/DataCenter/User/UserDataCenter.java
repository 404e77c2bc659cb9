/*
 * Wraps the server's customer-facing endpoints as static methods: account, verification codes,
 * profile, favourites, coupons, orders, group buys, points, cards, consultations, repairs and
 * reviews. Each request method builds a string map of form fields, posts it to a named endpoint
 * through MKNetworkWrap, and parses the JSON reply into a response model. The common path then
 * calls the MKBusinessListener: onSuccess when return_code equals MKResponseCode.SUCCESS, onFail
 * with the parsed response otherwise, and onError when the network layer fails. Shared state lives
 * in MKStorage: token and sessionId, the logged-in UserModel, the cached UserInfoModel, and the
 * last login mobile and encrypted password, which getMineCenterData reuses to log in again
 * silently. Some successful calls also post PublicEvent names on the default EventBus for
 * subscribers.
 */
package com.garrovia.sdk.DataCenter.User;

import android.text.TextUtils;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.sdk.Base.MockuaiLib;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.Item.CommentModel.MainTainApplyModel;
import com.garrovia.sdk.DataCenter.Item.CommentModel.PublishCommentModel;
import com.garrovia.sdk.DataCenter.Item.CommentModel.StoreAppParamModel;
import com.garrovia.sdk.DataCenter.Item.Model.AddGroupResponse;
import com.garrovia.sdk.DataCenter.Item.Model.DetailCollectResponse;
import com.garrovia.sdk.DataCenter.Item.Model.JFIndexResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ShareInfoResponse;
import com.garrovia.sdk.DataCenter.Order.Model.CardBagResponse;
import com.garrovia.sdk.DataCenter.Order.Model.CardDetailResponse;
import com.garrovia.sdk.DataCenter.Order.Model.ConsultModel;
import com.garrovia.sdk.DataCenter.Order.Model.GrouponPromotionListResponse;
import com.garrovia.sdk.DataCenter.Order.Model.JFProductListByCategoryResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderResponse;
import com.garrovia.sdk.DataCenter.Order.Model.ProductConsultDetailResponse;
import com.garrovia.sdk.DataCenter.Order.Model.ProductConsultListReponse;
import com.garrovia.sdk.DataCenter.Order.Model.PromotionGrouponsTypeIsNotResponse;
import com.garrovia.sdk.DataCenter.Order.Model.RecordExchangeResponse;
import com.garrovia.sdk.DataCenter.Order.Model.ServicingDetailResponse;
import com.garrovia.sdk.DataCenter.Order.Model.ServreingListResponse;
import com.garrovia.sdk.DataCenter.User.Collect.CollectProductResponse;
import com.garrovia.sdk.DataCenter.User.Collect.CollectStoreResponse;
import com.garrovia.sdk.DataCenter.User.Model.CouponseResponse;
import com.garrovia.sdk.DataCenter.User.Model.IntegralResponse;
import com.garrovia.sdk.DataCenter.User.Model.UserCenterResponse;
import com.garrovia.sdk.DataCenter.User.Model.UserInfoModel;
import com.garrovia.sdk.DataCenter.User.Model.UserInfoResponse;
import com.garrovia.sdk.DataCenter.User.Model.UserModel;
import com.garrovia.sdk.DataCenter.User.Model.UserResponse;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.AllEvaluationResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.HexUtil;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.MKStorage;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so there is no instance to create. Values that must survive between
 * calls are kept in MKStorage under fixed string keys: token, sessionId, userModel, userInfoModel,
 * wap_url and the two login keys declared below. Every request method takes an MKBusinessListener
 * and returns nothing; its result arrives later through that listener.
 */
public class UserDataCenter {

    /**
     * 获取注册验证码
     */
    public static final int GET_MSG_REGISTER = 1;
    /**
     * 获取验证码--找回密码
     */
    public static final int GET_MSG_FINDPWD = 2;
    /**
     * getSms compares its int type argument against these codes to choose the endpoint name. For
     * example, GET_MSG_PAYPWD (4) routes the request to getMobileCodeForPayPwd.
     */
    public static final int GET_MSG_MODIFYPWD = 3;
    public static final int GET_MSG_PAYPWD = 4;


    /**
     * 优惠券类型：未使用，已使用，已过期
     */
    public static final int COUPON_UNUSED = 1; // 可用
    /**
     * An int such as this one reaches the server as a decimal string when passed to getCouponList
     * as state; for example, 2 is sent as "2".
     */
    public static final int COUPON_USED = 2; // 已被使用
    public static final int COUPON_EXPIRSE = 3; // 已过期

    /**
     * 密码安全强度
     *
     * 3 - high
     */
    public static final String PASSWORD_SAFE_HEIGHT = "3";
    /**
     *2 - middle
     */
    public static final String PASSWORD_SAFE_MIDDLE = "2";
    /**
     * 1 - low
     */
    public static final String PASSWORD_SAFE_LOW = "1";

    /**
     * Event names posted as PublicEvent on the default EventBus by the favourite methods.
     * ADDPRODUCT and ADDSTORE are posted together with the uuid from the add reply, while
     * DELETEPRODUCT and DELETESTORE are posted with the name alone. Each posting method reads the
     * field at post time, so subscribers should compare against these same fields.
     */
    public static String ADDPRODUCT = "add_product";
    public static String DELETEPRODUCT = "delete_product";
    public static String DELETESTORE = "delete_store";
    public static String ADDSTORE = "add_store";
    /**
     * MKStorage keys for the last mobile and the already encrypted password that
     * loginWithEncryptedPwd sent. getMineCenterData reads both back, with an empty-string default,
     * to log in again without asking the user.
     */
    private static final String LOGIN_MOBILE = "loginMobile";
    private static final String LOGIN_PASSWORD = "loginPassword";



    //获取sessionID和token

    public static void getSessionAndToken(final MKBusinessListener mkBusinessListener){
        // The request map starts empty, and ApiUtils.getCommonParams() is not merged in here,
        // unlike most calls in this class.
        HashMap<String, String> hashMap = new HashMap<String, String>();

        MKNetworkWrap.getInstance().post("getTokenAndSessionId", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // On success the returned token and sessionId overwrite the stored ones before
                // onSuccess runs, so code inside the listener that reads MKStorage already sees
                // the new values.
                if (response.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    MKStorage.setStringValue("token",response.getToken());
                    MKStorage.setStringValue("sessionId",response.getSessionId());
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
     * 登陆接口
     */

    public static void login(final String userName, String password, final MKBusinessListener mkBusinessListener) {
        // The plain password passes through HexUtil.getEncryptedPwd once, here, and only that
        // result travels further. The silent re-login in getMineCenterData calls
        // loginWithEncryptedPwd directly with the stored result, so the value is not processed a
        // second time.
        loginWithEncryptedPwd(userName, HexUtil.getEncryptedPwd(password), mkBusinessListener);
    }

    /**
     * Shared by login and by the re-login path in getMineCenterData. It expects a password that
     * has already gone through HexUtil.getEncryptedPwd.
     */
    private static void loginWithEncryptedPwd(final String userName, String encryptedPwd, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Common parameters are merged first, so the mobile and password entries put below replace
        // any common entry that has the same key.
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("mobile", userName);
        // Both credentials are written to MKStorage before the request is sent. They therefore
        // hold the last attempted values even when the login then fails or the network reports an
        // error.
        MKStorage.setStringValue(LOGIN_MOBILE,userName);
        hashMap.put("password", encryptedPwd);
        MKStorage.setStringValue(LOGIN_PASSWORD,encryptedPwd);
        MKNetworkWrap.getInstance().post("customerToLogin", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                final UserResponse response = UserResponse.parseModel(jsonObject.toString(), UserResponse.class);
                if (response.getReturn_code().equals(MKResponseCode.SUCCESS)) {
                    L.i("login response received");
                    // A successful login replaces token and sessionId, then stores the customer
                    // UserModel under the userModel key. isLogin and getUserModel read that entry,
                    // so isLogin becomes true only after this branch ran with a customer whose
                    // uuid is non-empty.
                    MKStorage.setStringValue("token", response.getToken());
                    MKStorage.setStringValue("sessionId",response.getSessionId());
                    UserModel userModel = response.getCustomer();
                    // Object values are stored through MockuaiLib.CONTEXT, while string values
                    // such as the token use MKStorage calls that take no context.
                    MKStorage.setObjectValue(MockuaiLib.CONTEXT, "userModel", userModel);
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
     * 验证短信验证码以及邮箱验证
     */

    public static void confirmVerifyCode(String mobile, String verify_code, String captchaName, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("mobile", mobile);
        hashMap.put("captcha", verify_code);
        hashMap.put("type", captchaName);
        MKNetworkWrap.getInstance().post("validateCode", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // Comparing from the SUCCESS constant means a reply without a return_code goes to
                // onFail instead of throwing. Most methods below use the same pattern.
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
     * 注册接口
     *
     * @param mobileOrEmail
     * @param verify_code
     * @param password
     */
    public static void finishRegister(String mobileOrEmail, String verify_code, String password, String pwdStrength, String resigetNameType, final MKBusinessListener mkBusinessListener) {

        // The password and pwdStrength are forwarded exactly as the caller passes them. Unlike
        // login, no HexUtil step is applied here, and nothing is written to MKStorage on success.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("mobileOrEmail", mobileOrEmail);
        hashMap.put("resigetNameType", resigetNameType);
        hashMap.put("captcha", verify_code);
        hashMap.put("password", password);
        hashMap.put("pwdStrength", pwdStrength);
        MKNetworkWrap.getInstance().post("customerRegister", hashMap, new MKNetwork.NetworkListener() {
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

    //上传头像
    public static void uploadHeadImage(String imageName, final MKBusinessListener mkBusinessListener){
        // The image argument is put into the form map as a plain string under the key image, like
        // every other field. The reply is parsed only as a base response.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("image", imageName);
        MKNetworkWrap.getInstance().post("uploadHeadImage", hashMap, new MKNetwork.NetworkListener() {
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
     * 忘记密码
     *
     * @param verify_code
     * @param password
     */
    public static void forgetPassword(String mobile, String verify_code, String password, String pwdStrength, final MKBusinessListener mkBusinessListener) {

        // Resets the password using the mobile, captcha, new password and strength as given. No
        // HexUtil step is applied, and the saved login password key in MKStorage is not updated.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("mobile", mobile);
        hashMap.put("captcha", verify_code);
        hashMap.put("password", password);
        hashMap.put("pwdStrength", pwdStrength);
        MKNetworkWrap.getInstance().post("resetCustomerPwd", hashMap, new MKNetwork.NetworkListener() {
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
     * 获取短信验证码
     */

    public static void getSms(String mobile, int type, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("mobile", mobile);

        String URL = null;

        // The type code picks the endpoint name. GET_MSG_REGISTER posts to getMobileCode,
        // GET_MSG_FINDPWD to getMobileCodeForFindPwd and GET_MSG_PAYPWD to getMobileCodeForPayPwd;
        // for example, getSms(mobile, 2, l) posts to getMobileCodeForFindPwd.
        if (type == GET_MSG_FINDPWD) {
            URL = "getMobileCodeForFindPwd";
        } else if (type == GET_MSG_MODIFYPWD) {
            URL = "";
        } else if (type == GET_MSG_PAYPWD) {
            URL = "getMobileCodeForPayPwd";
        } else if (type == GET_MSG_REGISTER) {
            URL = "getMobileCode";
        }

        MKNetworkWrap.getInstance().post(URL, hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("sendMsg = " + jsonObject.toString());
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // The reply's sessionId is saved only when it is non-empty, and before the return
                // code is checked. A failed send can still refresh it, while an empty value leaves
                // the stored one untouched.
                if(!TextUtils.isEmpty(response.getSessionId())){
                    String sessionId = response.getSessionId();
                    MKStorage.setStringValue("sessionId",sessionId);
                }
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
     * 获取邮箱验证码
     */

    public static void getEmailCode(String email, final MKBusinessListener mkBusinessListener) {
         HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("email", email);
        MKNetworkWrap.getInstance().post("getEmailCode", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                // Here the reply's sessionId is stored without the emptiness test used in getSms,
                // so even an empty value replaces what login or getSms stored earlier.
                if(jsonObject!=null){
                    String sessionId = response.getSessionId();
                    MKStorage.setStringValue("sessionId",sessionId);
                }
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
     * 修改密码
     */

    public static void modifyPassword(String mobile, String password, String ver_code, String pwdStrength, final MKBusinessListener mkBusinessListener) {

        // Sends the mobile, new password, captcha and strength exactly as given, with no HexUtil
        // step. MKStorage is not changed on success, so the saved login password key keeps its
        // earlier value.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("mobile", mobile);
        hashMap.put("password", password);
        hashMap.put("captcha", ver_code);
        hashMap.put("pwdStrength", pwdStrength);
        MKNetworkWrap.getInstance().post("updateCustomerPwd", hashMap, new MKNetwork.NetworkListener() {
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
     * 修改支付密码
     */

    public static void modifyPayPassword(String password, String ver_code, final MKBusinessListener mkBusinessListener) {

        // Only password and captcha are added beyond the common parameters. As with the login
        // password methods, the values are forwarded unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("password", password);
        hashMap.put("captcha", ver_code);
        MKNetworkWrap.getInstance().post("updatePayPwd", hashMap, new MKNetwork.NetworkListener() {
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
     * 登出
     */
    public static void logout(final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        MKNetworkWrap.getInstance().post("", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
                // The logout event is posted after onSuccess or onFail, whichever ran, but it is
                // not posted from onError. This method does not clear any MKStorage entries
                // itself; clearUserAllData does that when called.
                EventBus.getDefault().post(new PublicEvent("logout"));
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * Fetches customer details into a UserInfoResponse and hands it straight to the listener.
     * Unlike getMineCenterData, it does not write the cached UserInfoModel.
     */
    public static void getMineInfoData(final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        MKNetworkWrap.getInstance().post("getCustomerInfo", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                final UserInfoResponse response = UserInfoResponse.parseModel(jsonObject.toString(), UserInfoResponse.class);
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
     * 获取个人中心的数据
     *
     * @param mkBusinessListener
     */
    public static void getMineCenterData(final MKBusinessListener mkBusinessListener) {    //个人中心
        // getMineCenterData is the only method here that reloads the cached UserInfoModel from the
        // server. updateMineInfo only merges local edits into that same cache.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        MKNetworkWrap.getInstance().post("customerCenter", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("jsonObject = "+jsonObject);
                final UserCenterResponse response = UserCenterResponse.parseModel(jsonObject.toString(), UserCenterResponse.class);
                if(response!=null){
                    // Three outcomes are handled. Success caches the customer info. A reply whose
                    // message is the not-logged-in text, or whose return_code is "51", triggers a
                    // silent login with the stored mobile and encrypted password. Any other reply
                    // goes to onFail.
                    if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                        UserInfoModel userInfoModel = response.getCustomerIndexInfo();
                        // The model is stored before onSuccess runs, so getUserInfoModel called
                        // from inside the listener returns the fresh data.
                        setUserInfoModel(userInfoModel);
                        mkBusinessListener.onSuccess(response);
                    } else if("当前用户未登录".equals(response.getMessage())||"51".equals(response.getReturn_code())){
                        // 未登录时用保存的账号静默重新登录
                        loginWithEncryptedPwd(MKStorage.getStringValue(LOGIN_MOBILE,""), MKStorage.getStringValue(LOGIN_PASSWORD,""), new MKBusinessListener() {
                            @Override
                            public void onSuccess(MKBaseObject baseObject) {
                                // After the silent login succeeds, the whole customerCenter
                                // request runs again with the caller's listener. The caller is
                                // then answered by that repeated call, which carries the token and
                                // sessionId saved by the login.
                                getMineCenterData(mkBusinessListener);
                            }
                            @Override
                            public void onFail(MKBaseObject baseObject) {
                                // A failed silent login reports the original customerCenter
                                // response, not the login reply, so the caller sees the
                                // not-logged-in message and return code.
                                mkBusinessListener.onFail(response);
                            }
                            @Override
                            public void onError() {
                                mkBusinessListener.onError();
                            }
                        });
                    } else{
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

    /**
     * 修改个人信息
     *
     * @param nickName
     * @param sex
     * @param birthday
     * @param mkBusinessListener
     */
    public static void updateMineInfo(final String nickName, final String sex, final String birthday, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        // Null or empty fields are left out of the request, so the server receives only what
        // changes. For example, updateMineInfo("newNick", "", null, l) sends nickName alone. The
        // sex argument is sent under the key gender.
        if(!TextUtils.isEmpty(nickName))   hashMap.put("nickName", nickName);
        if(!TextUtils.isEmpty(sex))   hashMap.put("gender", sex);
        if(!TextUtils.isEmpty(birthday))  hashMap.put("birthday", birthday);

        MKNetworkWrap.getInstance().post("updateCustomerInfo", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                L.i("jsonObject = "+jsonObject);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    // On success, the same non-empty values are merged into the cached
                    // UserInfoModel and written back, so the cache matches without a new
                    // customerCenter request. If nothing is cached yet, the merge is skipped and
                    // only the listener is told.
                    UserInfoModel model = UserDataCenter.getUserInfoModel();

                    if(model!=null){
                        if(!TextUtils.isEmpty(sex)){
                            model.setSex(sex);
                        }
                        if(!TextUtils.isEmpty(nickName)){
                            model.setNickName(nickName);
                        }
                        if(!TextUtils.isEmpty(birthday)){
                            model.setBirthday(birthday);
                        }
                        UserDataCenter.setUserInfoModel(model);
                    }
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


    //获取收藏的商品列表

    public static void getCollectionProductList(int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {

        // nowPage and pageShow are sent as decimal strings; for example, page 2 with 10 rows
        // becomes nowPage=2 and pageShow=10. The other paged list calls in this class follow the
        // same pattern.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getProductFavorite", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_PRODUCT_FAVORITE = " + jsonObject.toString());
                final CollectProductResponse response = CollectProductResponse.parseModel(jsonObject.toString(), CollectProductResponse.class);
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

    //添加商品到收藏夹
    public static void collectAddProduct(String productUuid, final MKBusinessListener mkBusinessListener) {

        // The product is identified by productUuid, and on success the reply is parsed as
        // DetailCollectResponse so the new favourite's uuid can be read.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("productUuid", productUuid);
        MKNetworkWrap.getInstance().post("addProductFavorite", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                DetailCollectResponse response = DetailCollectResponse.parseModel(jsonObject.toString(), DetailCollectResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    // The add event carries the uuid from the reply and is posted before onSuccess
                    // is called.
                    EventBus.getDefault().post(new PublicEvent(ADDPRODUCT, response.getUuid()));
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

    //为商品创建分享信息
    public static void createShareInfo(String productUuid, final MKBusinessListener mkBusinessListener) {
        // Asks the server to build share data for one product. The ShareInfoResponse is passed to
        // the listener, and nothing is stored or posted.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("productUuid", productUuid);
        MKNetworkWrap.getInstance().post("createShareInfo", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response+ CREATE_SHARE_INFO = " + jsonObject.toString());
                final ShareInfoResponse response = ShareInfoResponse.parseModel(jsonObject.toString(), ShareInfoResponse.class);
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

    //删除收藏的商品
    public static void collectDeleteProduct(String productFavoriteUuid, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        // The productFavoriteUuid argument is sent under the key productUuid, the same key
        // collectAddProduct uses.
        hashMap.put("productUuid", productFavoriteUuid);
        MKNetworkWrap.getInstance().post("deleteProductFavorite", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    // The delete event has no payload, so subscribers learn that a product
                    // favourite was removed but not which one.
                    EventBus.getDefault().post(new PublicEvent(DELETEPRODUCT));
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

    //获取收藏的店铺列表
    public static void getCollectionStoreList(long nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        // nowPage is a long here rather than the int used elsewhere; String.valueOf gives the same
        // decimal text either way.
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getStoreFavorite", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response" + "Store" + " GET_STORE_FAVORITE = " + jsonObject.toString());
                final CollectStoreResponse response = CollectStoreResponse.parseModel(jsonObject.toString(), CollectStoreResponse.class);
                // A null parse result is reported as onError, because onFail has no response
                // object to pass. A parsed reply then follows the usual success or fail split.
                if (response == null) {
                    mkBusinessListener.onError();
                } else if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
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

    //删除收藏的店铺

    public static void collectDeleteStore(String storeFavoriteUuid, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        // The storeFavoriteUuid argument is sent under the key storeUuid, the same key
        // collectAddStore uses.
        hashMap.put("storeUuid", storeFavoriteUuid);
        MKNetworkWrap.getInstance().post("deleteStoreFavorite", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    // Like the product delete, this event carries no uuid, so subscribers cannot
                    // tell which store was removed.
                    EventBus.getDefault().post(new PublicEvent(DELETESTORE));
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

    //添加店铺到收藏夹
    public static void collectAddStore(String storeUuid, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("storeUuid", storeUuid);
        MKNetworkWrap.getInstance().post("addStoreFavorite", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response ADD_STORE_FAVORITE = " + jsonObject.toString());
                DetailCollectResponse response = DetailCollectResponse.parseModel(jsonObject.toString(), DetailCollectResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    // The add-store event carries the uuid from the DetailCollectResponse and is
                    // posted before onSuccess.
                    EventBus.getDefault().post(new PublicEvent(ADDSTORE, response.getUuid()));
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
     * 获取用户优惠券列表
     *
     * @param mkBusinessListener
     */
    public static void getCouponList(int nowPage, int pageShow, int state, final MKBusinessListener
            mkBusinessListener) {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        // state is always sent, even when it is 0, whereas the order list calls below leave it out
        // for 0.
        hashMap.put("state", String.valueOf(state));
        MKNetworkWrap.getInstance().post("getCouponList", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_COUPON_LIST = " + jsonObject.toString());
                final CouponseResponse response = CouponseResponse.parseModel(jsonObject.toString(), CouponseResponse.class);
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
     * 领取优惠券
     */
    public static void addCouponNew(String couponDetailUuid,final MKBusinessListener mkBusinessListener){

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("couponDetailUuid", couponDetailUuid);
        MKNetworkWrap.getInstance().post("receiveCoupon", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response = "+jsonObject.toString());
                final MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    // A received coupon posts refresh_mine_center before onSuccess;
                    // addStoreAndProductApp posts the same event name after a review is saved.
                    EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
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
    // 验证优惠券
    public static void verifyCoupon(String couponDetailUuid, String totalPrice, final MKBusinessListener mkBusinessListener) {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        // The caller's couponDetailUuid goes out as couponDetailNo and totalPrice as totalMoney.
        // The price string is forwarded unchanged, so its format is whatever the caller built.
        hashMap.put("couponDetailNo", couponDetailUuid);
        hashMap.put("totalMoney", totalPrice);


        MKNetworkWrap.getInstance().post("checkCouponDetail", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                L.i("response = " + jsonObject.toString());
                final MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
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
     * 获取订单的列表
     */
    public static void getOrderListByCustomerUuid(int nowPage, int pageShow, int state, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        // A state of 0 leaves the filter out entirely. For example, state 0 sends only paging and
        // common parameters, while state 3 also adds state=3.
        if(state!=0) hashMap.put("state", String.valueOf(state));
        MKNetworkWrap.getInstance().post("getOrderListByCustomerUuid", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_ORDER_LIST state "+String.valueOf(state)+"  =  " + jsonObject.toString());
                final OrderResponse response = OrderResponse.parseModel(jsonObject.toString(), OrderResponse.class);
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
     * 获取服务订单的列表
     */
    public static void getServerOrderListByCustomerUuid(int nowPage, int pageShow, int state, final MKBusinessListener mkBusinessListener) {
        // Same request shape and zero-state rule as getOrderListByCustomerUuid, but posted to the
        // service-order endpoint. The reply is parsed into the same OrderResponse model.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        if(state!=0) hashMap.put("state", String.valueOf(state));
        MKNetworkWrap.getInstance().post("getServerOrderListByCustomerUuid", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_SERVE_ORDER_LIST state "+String.valueOf(state)+"  =  " + jsonObject.toString());
                final OrderResponse response = OrderResponse.parseModel(jsonObject.toString(), OrderResponse.class);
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
     * 获取团购活动列表
     */
    public static void getGrouponPromotionList(int nowPage, int pageShow, String productName, final MKBusinessListener mkBusinessListener) {
        // No common parameters are merged here, so only paging and productName are sent.
        // productName is put in even when it is null or empty.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        hashMap.put("productName",productName);
        MKNetworkWrap.getInstance().post("getGrouponPromotionList", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_GROUPON_PROMOTION_LIST  =  " + jsonObject.toString());
                final GrouponPromotionListResponse response = GrouponPromotionListResponse.parseModel(jsonObject.toString(), GrouponPromotionListResponse.class);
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
     * Sends grouponNo and skuNo with the common parameters. The reply is parsed as
     * AddGroupResponse and passed on, with no storage or events touched.
     */
    public static void toJoinGroupon(String grouponNo, String skuNo,final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("grouponNo", grouponNo);
        hashMap.put("skuNo",skuNo);
        MKNetworkWrap.getInstance().post("toJoinGroupon", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response TO_JOIN_GROUPON  =  " + jsonObject.toString());
                final AddGroupResponse response = AddGroupResponse.parseModel(jsonObject.toString(), AddGroupResponse.class);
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
     * 获取积分首页数据
     *
     * @param mkBusinessListener
     */
    public static void getJFIndex(final MKBusinessListener mkBusinessListener) {
        // Takes only the common parameters. The reply is parsed as JFIndexResponse and handed to
        // the listener unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        MKNetworkWrap.getInstance().post("getJFIndex", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_JF_INDEX  =  " + jsonObject.toString());
                final JFIndexResponse response = JFIndexResponse.parseModel(jsonObject.toString(), JFIndexResponse.class);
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

    //获取团购列表（第一页，每页3条）
    public static void getPromotionGrouponsTypeIsNot(String promotionUuid,  final MKBusinessListener mkBusinessListener){
        // Page and size are fixed to the first page of three rows, whatever the caller wants. As
        // in getGrouponPromotionList, no common parameters are added.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("nowPage", "1");
        hashMap.put("pageShow", "3");
        hashMap.put("promotionUuid", promotionUuid);
        MKNetworkWrap.getInstance().post("getPromotionGrouponsTypeIsNot", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_PROMOTION_GROUPONS_TYPE_IS_NOT  =  " + jsonObject.toString());
                final PromotionGrouponsTypeIsNotResponse response = PromotionGrouponsTypeIsNotResponse.parseModel(jsonObject.toString(), PromotionGrouponsTypeIsNotResponse.class);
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
     * A paged request whose reply is parsed as CardBagResponse. nowPage and pageShow are sent as
     * decimal strings.
     */
    public static void getMyCards(int nowPage, int pageShow,final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getMyCards", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_MY_CARDS  =  " + jsonObject.toString());
                final CardBagResponse response = CardBagResponse.parseModel(jsonObject.toString(), CardBagResponse.class);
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

    //getJFProductListRecord
    public static void getJFProductListRecord(int nowPage, int pageShow,final MKBusinessListener mkBusinessListener){
        // A paged request to getJFProductListRecord whose reply is parsed as
        // RecordExchangeResponse.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getJFProductListRecord", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_JF_PRODUCT_LIST_RECORD  =  " + jsonObject.toString());
                final RecordExchangeResponse response = RecordExchangeResponse.parseModel(jsonObject.toString(), RecordExchangeResponse.class);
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

    //getJFProductList
    public static void getJFProductList(int nowPage, int pageShow,final MKBusinessListener mkBusinessListener){
        // A paged request whose reply uses the same JFProductListByCategoryResponse model as
        // getJFProductListByCategory. The only request difference is that no categoryUuid is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getJFProductList", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_JF_PRODUCT_LIST  =  " + jsonObject.toString());
                final JFProductListByCategoryResponse response = JFProductListByCategoryResponse.parseModel(jsonObject.toString(), JFProductListByCategoryResponse.class);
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
     * Same as getJFProductList plus a categoryUuid field that narrows the list. The categoryUuid
     * is put in as given, even if null.
     */
    public static void getJFProductListByCategory(String categoryUuid,int nowPage, int pageShow,final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("categoryUuid", categoryUuid);
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getJFProductListByCategory", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_JF_PRODUCT_LIST_BY_CATEGORY  =  " + jsonObject.toString());
                final JFProductListByCategoryResponse response = JFProductListByCategoryResponse.parseModel(jsonObject.toString(), JFProductListByCategoryResponse.class);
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

    //getCardDetail
    public static void getCardDetail(String cardUuid,  final MKBusinessListener mkBusinessListener){
        // Looks up one card by cardUuid and passes the CardDetailResponse to the listener.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("cardUuid", cardUuid);
        MKNetworkWrap.getInstance().post("getCardDetail", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_CARD_DETAIL   =  " + jsonObject.toString());
                final CardDetailResponse response = CardDetailResponse.parseModel(jsonObject.toString(), CardDetailResponse.class);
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
     * A paged list of consultations, parsed as ProductConsultListReponse.
     */
    public static void getProductConsultList(int nowPage, int pageShow,  final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getProductConsultList", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_PRODUCT_CONSULT_LIST   =  " + jsonObject.toString());
                final ProductConsultListReponse response = ProductConsultListReponse.parseModel(jsonObject.toString(), ProductConsultListReponse.class);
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
     * Fetches one consultation by productConsultUuid and parses it into
     * ProductConsultDetailResponse.
     */
    public static void getProductConsultDetails(String productConsultUuid,final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("productConsultUuid", productConsultUuid);
        MKNetworkWrap.getInstance().post("getProductConsultDetails", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_PRODUCT_CONSULT_LIST   =  " + jsonObject.toString());
                final ProductConsultDetailResponse response = ProductConsultDetailResponse.parseModel(jsonObject.toString(), ProductConsultDetailResponse.class);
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
     * Copies five fields out of consultModel, so consultModel must not be null. A getter that
     * returns null puts a null value into the map.
     */
    public static void addProductConsult(ConsultModel consultModel,  final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("skuNo", consultModel.getSkuNo());
        hashMap.put("productUuid", consultModel.getProductUuid());
        hashMap.put("consultTitle", consultModel.getConsultTitle());
        hashMap.put("consultContent", consultModel.getConsultContent());
        hashMap.put("storeUuid", consultModel.getStoreUuid());
        MKNetworkWrap.getInstance().post("addProductConsult", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response ADD_PRODUCT_CONSULT   =  " + jsonObject.toString());
                final MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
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
     * Paged list posted to the servicingList endpoint and parsed as ServreingListResponse.
     */
    public static void getServicingList(int nowPage, int pageShow,final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("servicingList", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response SERVICING_LIST   =  " + jsonObject.toString());
                final ServreingListResponse response = ServreingListResponse.parseModel(jsonObject.toString(), ServreingListResponse.class);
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
     * Cancels one repair application, identified by productRepairApplyUuid. Only the base response
     * is parsed.
     */
    public static void cancelServicing(String productRepairApplyUuid,final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("productRepairApplyUuid",productRepairApplyUuid);
        MKNetworkWrap.getInstance().post("cancelServicing", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("responsecancelServicing="+jsonObject.toString());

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
     * Fetches one repair application by the same productRepairApplyUuid key that cancelServicing
     * uses, and parses the reply as ServicingDetailResponse.
     */
    public static void viewServicing(String productRepairApplyUuid,   final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("productRepairApplyUuid",productRepairApplyUuid);
        MKNetworkWrap.getInstance().post("viewServicing", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("responseviewServicing="+jsonObject.toString());

                ServicingDetailResponse response = ServicingDetailResponse.parseModel(jsonObject.toString(), ServicingDetailResponse.class);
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
     * 获取积分详情
     *
     * @param mkBusinessListener
     */
    public static void getIntegralData(int nowPage, int pageShow, final MKBusinessListener mkBusinessListener) {
        // A paged points history request posted to the getVipclubIntegralDetail endpoint and
        // parsed as IntegralResponse.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("pageShow", String.valueOf(pageShow));
        MKNetworkWrap.getInstance().post("getVipclubIntegralDetail", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                L.i("response GET_INTEGRAL = " + jsonObject.toString());
                final IntegralResponse response = IntegralResponse.parseModel(jsonObject.toString(), IntegralResponse.class);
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

    //判断用户是否登录
    public static boolean isLogin(){
        UserModel userModel = (UserModel) MKStorage.getObjectValue(MockuaiLib.CONTEXT, "userModel");
        // A stored UserModel alone is not enough: its uuid must also be non-empty, so a model
        // saved with an empty uuid still reads as logged out. After clearUserAllData nulls the
        // entry, this returns false.
        if(userModel==null || TextUtils.isEmpty(userModel.getUuid())){
            return false;
        }else{
            return true;
        }
    }
    //用户model
    public static UserModel getUserModel(){
        // Returns the UserModel saved by a successful login, or null when none is stored. The cast
        // relies on the userModel key only ever being written with a UserModel.
        UserModel userModel = (UserModel) MKStorage.getObjectValue(MockuaiLib.CONTEXT, "userModel");
        if(userModel==null){
            userModel=null;
        }
        return userModel;
    }

    //用户信息model
    public static UserInfoModel getUserInfoModel() {
        // Returns the cached UserInfoModel written by getMineCenterData or updateMineInfo, or null
        // if neither has stored one.
        UserInfoModel userModel = (UserInfoModel) MKStorage.getObjectValue(MockuaiLib.CONTEXT, "userInfoModel");
        if(userModel==null){
            userModel=null;
        }
        return userModel;
    }
    //设置用户信息model
    public static void setUserInfoModel(UserInfoModel userModel) {
        // Overwrites the cached entry. clearUserAllData writes null under this same key.
        MKStorage.setObjectValue(MockuaiLib.CONTEXT, "userInfoModel", userModel);
    }


    /**
     * Resets the token to empty, nulls both cached models and sets the cart count to 0. sessionId,
     * wap_url and the saved login mobile and password keys are not touched here.
     */
    public static void clearUserAllData(){
        clearToken();
        MKStorage.setObjectValue(MockuaiLib.CONTEXT, "userModel", null);
        MKStorage.setObjectValue(MockuaiLib.CONTEXT, "userInfoModel", null);
        DataUtil.setCartNum(MockuaiLib.CONTEXT, 0);
    }
    /**
     * Returns an empty string when no token has been stored or after clearToken.
     */
    public static String getToken(){
        return MKStorage.getStringValue("token","");
    }

    /**
     * Writes an empty string rather than removing the key, which getToken reports the same way as
     * a missing token.
     */
    public static void clearToken(){
        MKStorage.setStringValue("token","");
    }

    /**
     * 获取评论列表
     *
     * @param hasShowPic
     * @param nowPage 当前请求页
     * @param pageShow 每页列表个数
     * @param mkBusinessListener
     */
    public static void getOrderAppList(String hasShowPic, final int nowPage, final int pageShow,
                                       final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("hasShowPic",hasShowPic);
        hashMap.put("nowPage",String.valueOf(nowPage));
        hashMap.put("pageShow",String.valueOf(pageShow));
        // Here the common parameters are merged after the method's own keys, so if
        // ApiUtils.getCommonParams() has a key such as nowPage, its value wins. Most other methods
        // merge in the reverse order.
        hashMap.putAll(ApiUtils.getCommonParams());
        MKNetworkWrap.getInstance().post("getOrderAppList", hashMap, new
                MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        L.i("responsegetOrderAppList="+jsonObject.toString());

                        AllEvaluationResponse response = AllEvaluationResponse.parseModel(jsonObject.toString(), AllEvaluationResponse.class);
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
     * 提交评论
     *
     * @param appScore 评分
     * @param content 内容
     * @param orderDetailUuid
     * @param mkBusinessListener
     */

    public static void addProductApp(int appScore, String content, String orderDetailUuid,
                                     final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("appScore",String.valueOf(appScore));
        hashMap.put("content",content);
        hashMap.put("orderDetailUuid",orderDetailUuid);
        // As in getOrderAppList, common parameters are added last and override same-named entries.
        // appScore goes out as a decimal string; for example, 5 becomes "5".
        hashMap.putAll(ApiUtils.getCommonParams());
        MKNetworkWrap.getInstance().post("addProductApp", hashMap, new
                MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        L.i("responseaddProductApp="+jsonObject.toString());

                        AllEvaluationResponse response = AllEvaluationResponse.parseModel(jsonObject.toString(), AllEvaluationResponse.class);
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
     * 商品及店铺评价
     *
     * @param orderMainUuid
     * @param publishCommentModels
     * @param storeAppParamModels
     * @param mkBusinessListener
     * @throws JSONException
     */

    public static void addStoreAndProductApp(String orderMainUuid, List<PublishCommentModel> publishCommentModels,
                                             List<StoreAppParamModel> storeAppParamModels,
                                             final MKBusinessListener mkBusinessListener) throws JSONException {
        // Both lists must be non-null because size() is called on them; an empty list is sent as
        // the text []. JSONException is declared because JSONObject.put declares it.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("orderMainUuid",orderMainUuid);
        JSONArray jsonArr = new JSONArray();
        // Each PublishCommentModel becomes one JSON object, and null or empty string fields are
        // written as "" so every key is present. For example, appScore "5" with a null content
        // yields {"appScore":"5","content":"",...}.
        for(int i=0; i< publishCommentModels.size(); i++){
            JSONObject jsonObject = new JSONObject();

            PublishCommentModel publishCommentModel = publishCommentModels.get(i);
            // showpics is put as whatever getJsonObjectImage returns, without the empty-string
            // fallback. org.json drops the key when the value put is null, so such an entry has no
            // showpics field.
            jsonObject.put("showpics",publishCommentModel.getJsonObjectImage());
            if(publishCommentModel.getAppScore()!=null&&publishCommentModel.getAppScore().length()>0){
                jsonObject.put("appScore",publishCommentModel.getAppScore());
            }else{
                jsonObject.put("appScore","");
            }
            if(publishCommentModel.getContent()!=null&&publishCommentModel.getContent().length()>0){
                jsonObject.put("content",publishCommentModel.getContent());
            }else{
                jsonObject.put("content","");
            }
            if(publishCommentModel.getCustomerName()!=null&&publishCommentModel.getCustomerName().length()>0){
                jsonObject.put("customerName",publishCommentModel.getCustomerName());
            }else{
                jsonObject.put("customerName","");
            }

            if(publishCommentModel.getCustomerUuid()!=null&&publishCommentModel.getCustomerUuid().length()>0){
                jsonObject.put("customerUuid",publishCommentModel.getCustomerUuid());
            }else{
                jsonObject.put("customerUuid","");
            }

            if(publishCommentModel.getOrderDetailUuid()!=null&&publishCommentModel.getOrderDetailUuid().length()>0){
                jsonObject.put("orderDetailUuid",publishCommentModel.getOrderDetailUuid());
            }else{
                jsonObject.put("orderDetailUuid","");
            }
            jsonArr.put(jsonObject);
        }
        // The arrays are serialised to text and sent as ordinary form fields named productApp and
        // storeApp.
        hashMap.put("productApp",jsonArr.toString());
        //商家数据

        JSONArray jsonStoreArr = new JSONArray();
        // Store entries use the same "" fallback for each of their seven fields. Each entry also
        // carries its own orderMainUuid, in addition to the top-level orderMainUuid field.
        for(int i=0; i<storeAppParamModels.size(); i++){
            JSONObject jsonObject = new JSONObject();
            StoreAppParamModel storeAppParamModel = storeAppParamModels.get(i);
            if(storeAppParamModel.getCustomerUuid()!=null&&storeAppParamModel.getCustomerUuid().length()>0){
                jsonObject.put("customerUuid",storeAppParamModel.getCustomerUuid());
            }else{
                jsonObject.put("customerUuid","");
            }
            if(storeAppParamModel.getContent()!=null&&storeAppParamModel.getContent().length()>0){
                jsonObject.put("content",storeAppParamModel.getContent());
            }else{
                jsonObject.put("content","");
            }
            if(storeAppParamModel.getServiceScore()!=null&&storeAppParamModel.getServiceScore().length()>0){
                jsonObject.put("serviceScore",storeAppParamModel.getServiceScore());
            }else{
                jsonObject.put("serviceScore","");
            }
            if(storeAppParamModel.getDescScore()!=null&&storeAppParamModel.getDescScore().length()>0){
                jsonObject.put("descScore",storeAppParamModel.getDescScore());
            }else{
                jsonObject.put("descScore","");
            }
            if(storeAppParamModel.getSpeedScore()!=null&&storeAppParamModel.getSpeedScore().length()>0){
                jsonObject.put("speedScore",storeAppParamModel.getSpeedScore());
            }else{
                jsonObject.put("speedScore","");
            }
            if(storeAppParamModel.getStoreScore()!=null&&storeAppParamModel.getStoreScore().length()>0){
                jsonObject.put("storeScore",storeAppParamModel.getStoreScore());
            }else{
                jsonObject.put("storeScore","");
            }
            if(storeAppParamModel.getOrderMainUuid()!=null&&storeAppParamModel.getOrderMainUuid().length()>0){
                jsonObject.put("orderMainUuid",storeAppParamModel.getOrderMainUuid());
            }else{
                jsonObject.put("orderMainUuid","");
            }

            jsonStoreArr.put(jsonObject);
        }
        hashMap.put("storeApp",jsonStoreArr.toString());


        MKNetworkWrap.getInstance().post("addStoreAndProductApp", hashMap, new
                MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        L.i("responseaddStoreAndProductApp="+jsonObject.toString());

                        AllEvaluationResponse response = AllEvaluationResponse.parseModel(jsonObject.toString(), AllEvaluationResponse.class);
                        if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                            // A saved review posts refresh_mine_center before onSuccess, the same
                            // event addCouponNew posts.
                            EventBus.getDefault().post(new PublicEvent("refresh_mine_center"));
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
     * 保存维修信息
     *
     * @param applyModel
     * @param mkBusinessListener
     */
    public static void saveServicing(MainTainApplyModel applyModel,final MKBusinessListener mkBusinessListener){
        // Copies ten text fields from applyModel, so applyModel must not be null. imgName is sent
        // as a string like the other fields, and null getter results go into the map as null.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(ApiUtils.getCommonParams());
        hashMap.put("servicingName",applyModel.getServicingName());
        hashMap.put("servicingPhone",applyModel.getServicingPhone());
        hashMap.put("servicingContxt",applyModel.getServicingContxt());

        hashMap.put("orderId",applyModel.getOrderId());
        hashMap.put("orderDetailsUuid",applyModel.getOrderDetailsUuid());
        hashMap.put("productName",applyModel.getProductName());
        hashMap.put("skuNo",applyModel.getSkuNo());
        hashMap.put("storeUuid",applyModel.getStoreUuid());
        hashMap.put("storeName",applyModel.getStoreName());
        hashMap.put("imgName",applyModel.getImgName());


        MKNetworkWrap.getInstance().post("saveServicing", hashMap, new
                MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        L.i("responsesaveServicing="+jsonObject.toString());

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
     * 获取当前wapsitURL
     */
    public static void getWapSite(final MKBusinessListener mkBusinessListener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(ApiUtils.getCommonParams());

        MKNetworkWrap.getInstance().post("getWapSiteUrl", hashMap, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The wap URL is read from the raw reply before parsing. A missing wapSiteUrl
                // throws JSONException, which is caught, so the stored wap_url keeps its old value
                // and the return code is still checked.
                try {
                    String hostUrl = jsonObject.getString("wapSiteUrl");
                    // Saved before the return code is checked, so a reply that is not a success
                    // but still has wapSiteUrl updates the stored URL.
                    MKStorage.setStringValue("wap_url", hostUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(),MKBaseResponse.class);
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
