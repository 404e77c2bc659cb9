/*
 * Holds the server address and the names of its operations. Base_Host comes from a system property
 * with a fallback, and the image, call and upload URLs are built from it. Every other constant is
 * a bare operation name of the kind MKNetworkWrap.post puts in the opetype field of the jsonParam
 * it sends to Base_Url. Some operation names appear under more than one constant, so renaming a
 * server operation can mean editing several fields.
 */
package com.garrovia.sdk.Business;

public class MKUrl {
    /**
     * Read once from the garrovia.host system property when the class is initialised, falling back
     * to a built-in default; the URLs below are fixed from it at that point, so changing the
     * property later has no effect.
     */
    public static final String Base_Host = System.getProperty("garrovia.host", "http://203.0.113.10:80");
    /**
     * Ends in a slash, so a relative image path can be appended directly.
     */
    public static final String IMG_URL = Base_Host + "/fileserver/image/";
    /**
     * The single endpoint that MKNetworkWrap.post and refreshSessionToken send every operation to;
     * the operation itself travels in opetype, not in the URL.
     */
    public static final String Base_Url = Base_Host + "/api/app/appCall";
    /**
     * A full URL of its own, unlike the operation names below, and not routed through Base_Url.
     */
    public static final String UP_LOAD = Base_Host + "/api/app/upload";
    /**
     * From here on the values are operation names, not URLs; they fit the url argument of
     * MKNetworkWrap.post, which wraps it into opetype, not get(), which requests its url as given.
     */
    public static final String USER_REGISTER = "customerRegister";
    public static final String USER_SEND_SMS = "getMobileCode";
    public static final String USER_REGISTER_AUTH_VERCODE = "validateCode";
    /**
     * Same name that refreshSessionToken sends as a literal when it logs in again; changing this
     * constant does not change that request.
     */
    public static final String USER_LOGIN = "customerToLogin";
    public static final String USER_LOGOUT = "";
    public static final String USER_CHANGE_PASSWORD = "updateCustomerPwd";
    public static final String USER_GET_SMS_CHANGE_PASSWORD = "";
    public static final String USER_FORGET_PASSWORD = "resetCustomerPwd";
    public static final String USER_GET_SMS_FIND_PASSWORD = "getMobileCodeForFindPwd";
    public static final String UPDATE_MINE_INFO = "updateCustomerInfo";
    public static final String GET_MINE_INFO = "getCustomerInfo";
    public static final String UP_LOAD_HEAD_IMAGE = "uploadHeadImage";
    /**
     * 获取我的会员卡页面数据
     */
    public static final String GET_MY_CARDS = "getMyCards";
    /**
     * 获取卡详情页面数据
     */
    public static final String GET_CARD_DETAIL = "getCardDetail";
    /**
     * 获取用户中心页面数据
     */
    public static final String GET_MINE_CENTER = "customerCenter";
    /**
     * 获取商品详情页面数据
     */
    public static final String GET_PRODUCT_DETAIL_PAGE = "getProductDetailPage";
    /**
     * 获取选择规格订单页面信息
     */
    public static final String GET_SELECT_SPESC = "selectSpec";
    /**
     * 立即购买进行下单
     */
    public static final String FAST_BUY = "fastbuy";
    /**
     * 获取促销活动列表
     */
    public static final String GET_PRODUCT_PROMOTION_ORDER = "chooseProductPromotion";
    /**
     * 获取门店促销列表
     */
    public static final String GET_STORE_PROMOTION_ORDER = "chooseStorePromotion";
    /**
     * 获取订单ID--立即购买
     */
    public static final String GET_ORDER_ID_FOR_FAST_BUY = "saveOrderForFastBuy";
    /**
     * 获取订单ID--购物车管理
     */
    public static final String GET_ORDER_ID_FOR_CART_MANAGER = "saveOrder";
    /**
     * 获取首页首页数据
     */
    public static final String GET_HOME_DATA = "getIndex";
    /**
     * 获取支付宝签名数据
     */
    public static final String GET_SIGN_ORDER_INFO_ALIPAY = "getAlipaySignOrderInfo";
    /**
     * 获取会员积分情况
     */
    public static final String GET_INTEGRAL = "getVipclubIntegralDetail";
    /**
     * 搜索
     */
    public static final String SEARCH = "search";
    /**
     * Same value as GET_STORE_ALL_PRODUCTS further down, so both constants name one server
     * operation.
     */
    public static final String STORE_SEARCH = "storeSearch";
    /**
     * 获取分类
     */
    public static final String GET_CATEGORY = "getFrontCategorys";

    /**
     * 商品列表
     */
    public static final String GET_PRODUCT_LIST = "getProductGroup";
    /**
     * 商品品牌列表
     */
    public static final String GET_BRAND = "getPNames";

    public static final String GET_COMMENT_LIST = "getComments";

    /*
     * 获取购物车列表
     */
    public static final String GET_SHOPPING_CAR_LIST = "getCart";
    /**
     * 删除购物车中的商品
     */
    public static final String DELETE_SHOPPING_CAR_PRODUCT = "removeCart";

    /**
     * 修改购物车商品个数
     */
    public static final String MODIFY_SHOPPING_CAR_PRODUCT_NUMS = "changeCartNums";

    public static final String CHANGE_CHOOSE = "changeChoose";

    public static final String GET_SERVE_ORDER_LIST = "getServerOrderListByCustomerUuid";

    public static final String GET_ORDER_LIST = "getOrderListByCustomerUuid";


    public static final String SAVE_ORDER_AFTER = "saveOrderAfter";

    /**
     * The session refresh in MKNetworkWrap does not use this operation; it logs in again with
     * customerToLogin instead.
     */
    public static final String GET_SESSION_TOKEN = "getTokenAndSessionId";
    public static final String CONFIRM_PAY = "confirmPay";
    public static final String CONFIRM_RECEIVED_ORDER = "orderConfirmReceive";
    /**
     * 取消订单
     */
    public static final String CANCEL_ORDER = "cancelOrder";
    /**
     * 取消售后订单
     */
    public static final String CANCEL_ORDER_AFTER = "cancelOrderAfter";
    /**
     * 删除订单
     */
    public static final String DELETE_ORDER = "deleteOrder";
    /**
     * 删除投诉订单
     */
    public static final String DELETE_CPMPLAINT = "deleteComplaint";
    /**
     * 订单确认
     */
    public static final String TO_ORDER_CONFIRM = "toOrderConfirm";
    /**
     * 服务订单列表
     */
    public static final String SERVICING_LIST = "servicingList";
    /**
     * 服务确认完成
     */
    public static final String SERVER_ORDER_CONFIRM_FINISH = "serverOrderConfirmFinish";
    /**
     * 获取服务单具体的信息
     */

    public static final String GET_SERVER_ORDER_DETAIL = "getServerOrderDetail";

    public static final String GET_ORDER_APP_LIST = "getOrderAppList";

    public static final String GET_ORDER_AFTER_LIST = "getOrderAfterList";
    public static final String ADD_ORDER_APP = "addOrderApp";
    /**
     * 获取城市数据
     */
    public static final String GET_CITY = "getCity";
    /**
     * 获取省份数据
     */
    public static final String GET_PROVINCE = "getProvince";
    /**
     * 获取区县数据
     */
    public static final String GET_DISTRICT = "getDistrict";
    /**
     * 添加商品到购物车
     */
    public static final String ADD_TO_SHOPING_CAR = "addCart";
    /**
     * 获取普通用户订单详情
     */
    public static final String GET_ORDER_DETAIL = "getOrderDetail";
    /**
     * 查看服务单
     */
    public static final String VIEW_SERVICING = "viewServicing";
    /**
     * 取消预约
     */
    public static final String CANCEL_SERVICING = "cancelServicing";
    /**
     * 获取促销首页数据
     */
    public static final String GET_PROMOTION_INDEX = "getPromotionIndex";
    /**
     * 积分商品立即购买
     */
    public static final String FAST_INTEGRAL_BUY = "fastIntegralBuy";
    /**
     * 生成积分订单
     */
    public static final String SAVE_INTEGRAL_ORDER_FOR_FAST_BUY = "saveIntegralOrderForFastBuy";
    /**
     * 获取物流信息
     */
    public static final String VIEW_LOGISTICS = "viewLogistics";
    /**
     * 提交售后信息
     */
    public static final String SAVE_SERVICING = "saveServicing";
    /**
     * 获取晒单列表
     */
    public static final String ORDER_SHOW_LIST = "getOrderShowList";
    /**
     * 获取微信签名数据
     */
    public static final String GET_SIGN_ORDER_INFO_WEIXIN = "getOpenWeixinSignOrderInfo";
    /**
     * 获取惠盈通的签名数据
     */
    public static final String GET_SIGN_ORDER_INFO_HUIYINTONG = "getHuiytWapOrderInfo";
    /**
     * 获取积分商品详情页面数据
     */
    public static final String GET_INTEGRAL_PRODUCT_DETAIL_PAGE = "getIntegralProductDetailPage";
    /**
     * 检查订单是否投诉
     */
    public static final String CHECK_ORDER_COMPLAINTED = "checkOrderIsComplainted";
    /**
     * 添加订单投诉
     */
    public static final String ADD_ORDER_COMPLAINT = "addOrderComplaint";
    /**
     * 更新售后申请
     */
    public static final String UPDATE_AFTER_SERVICE_APPLY = "updateAfterServiceApply";
    /**
     * 获取拼团商品详情页面数据
     */
    public static final String GET_GROUP_PRODUCT_DETAIL_PAGE = "getGroupProductDetailPage";
    /**
     * 虚拟支付
     */
    public static final String VIRTUALPAY = "virtualPay";
    /**
     * 将一组商品加入购物车
     */
    public static final String ADD_GROUP_PRODUCT_TO_CART = "addGroupProductTocart";
    /**
     * 获取WAP站点地址
     */
    public static final String GET_WAP_SITE_URL = "getWapSiteUrl";
    /**
     * 门店入口页
     */
    public static final String GET_STORE_INDEX = "getStoreIndex";
    /**
     * 获取门店产品
     */
    public static final String GET_STORE_PRODUCT = "getStoreProduct";
    /**
     * 获取门店分类
     */
    public static final String GET_STORE_CATEGORY = "getStoreCategory";
    /**
     * 添加商家收藏
     */
    public static final String ADD_STORE_FAVORITE = "addStoreFavorite";
    /**
     * 删除商家收藏
     */
    public static final String DELETE_STORE_FAVORITE = "deleteStoreFavorite";

    public static final String GET_STORE_FAVORITE = "getStoreFavorite";
    /**
     * 获取刷新商品
     */
    public static final String GET_REFRESH_PRODUCT = "getRefreshProduct";
    /**
     * 门店商品搜索
     */
    public static final String GET_STORE_ALL_PRODUCTS = "storeSearch";
    /**
     * 分享
     */
    public static final String CREATE_SHARE_INFO = "createShareInfo";
    /**
     * 获取门店搜索
     */
    public static final String SEARCH_FOR_STORE = "searchStore";
    /**
     * 插入询购表
     */
    public static final String ADD_STORE_AND_PRIDUCT_APP = "addStoreAndProductApp";

    public static final String ADD_PRODUCT_CONSULT = "addProductConsult";

    public static final String GET_PRODUCT_CONSULT_LIST = "getProductConsultList";

    public static final String DELETE_PRODUCT_CONSULT = "deleteProductConsult";

    public static final String GET_PRODUCT_CONSULT_DETAILS = "getProductConsultDetails";

    public static final String GET_LOGISTICS_SERVICE = "getLogisticsService";

    public static final String USER_MODIFY_PASSWORD_PAY = "updatePayPwd";

    public static final String USER_GET_SMS_MODIFY_PASSWORD_PAY = "getMobileCodeForPayPwd";
    /**
     * 收藏商品
     */
    public static final String ADD_PRODUCT_FAVORITE = "addProductFavorite";

    public static final String GET_PRODUCT_FAVORITE = "getProductFavorite";

    public static final String DELETE_PRODUCT_FAVORITE = "deleteProductFavorite";
    public static final String START_GROUPON = "startGroupon";
    /**
     * 领取平台优惠券
     */
    public static final String GET_COUPON_NEW = "receiveCoupon";
    /**
     * 获取优惠券列表
     */
    public static final String GET_COUPON_LIST = "getCouponList";
    public static final String VERIFY_COUPON = "checkCouponDetail";
    public static final String USE_COUPON = "useStoreCoupon";
    public static final String GET_ORDER_CANCEL_REASON = "getOrderCancelReason";
    public static final String ORDER_AFTER_RECEIVE = "orderAfterReceive";
    public static final String GET_CUSTOMER_ADDRESS = "getCustomerAddress";

    public static final String GET_STORE_COUPONS = "getStoreCoupons";

    public static final String DELETE_CUSTOMER_ADDRESS = "deleteCustomerAddress";

    public static final String ADD_CUSTOMER_ADDRESS = "addCustomerAddress";
    public static final String TO_APPLY_ORDER_AFTER = "toApplyOrderAfter";
    public static final String SAVE_BACK_GOODS = "saveBackgoods";

    public static final String GET_EMAIL_CODE = "getEmailCode";
    public static final String MODIFY_CUSTOMER_ADDRESS = "modifyCustomerAddress";
    public static final String VIEW_CUSTOMER_ADDRESS = "viewCustomerAddress";
    public static final String SAVE_SERVER_ORDER_FOR_FAST_BUY = "saveServerOrderForFastBuy";


    public static final String GET_COMPLAINTS_LIST = "getComplaintsList";
    public static final String GET_COMPLAINTS_DETAIL = "getComplaintsDetail";
    public static final String GET_PROMOTION_GROUPONS_TYPE_IS_NOT = "getPromotionGrouponsTypeIsNot";
    public static final String GET_GROUPON_PROMOTION_LIST = "getGrouponPromotionList";
    public static final String SAVE_GROUPON_ORDER_FOR_FAST_BUY_NEW = "saveGrouponOrderForFastBuyNew";
    public static final String GET_PLATE_COUPONS = "getPlateCoupons";
    public static final String USE_PLATECOUPON = "usePlateCoupon";

    public static final String GET_STORE_GROOM = "getStoreGroom";
    public static final String TO_JOIN_GROUPON = "toJoinGroupon";
    public static final String CONTRAST_PRODUCT = "contrastProduct";
    public static final String TO_BACK_GOODS = "toBackGoods";
    public static final String ADD_ORDER_SHOW = "addOrderShow";
    public static final String CANCEL_COMPLAINT = "cancelComplaint";
    public static final String NOTIFIER_STORE = "noticeStoreFh";
    public static final String GET_TM_SPECIAL_HOME_DATA = "getTMIndex";
    public static final String GET_TM_SPECIAL_DATA = "getTMProduct";
    /**
     * 聚分通 -- 查询商品数据列表
     */
    public static final String GET_JF_PRODUCT_LIST = "getJFProductList";
    /**
     * 聚分通 -- 查询商品列表根据分类
     */
    public static final String GET_JF_PRODUCT_LIST_BY_CATEGORY = "getJFProductListByCategory";

    /**
     * 聚分通 -- 获取聚分通首页数据
     */
    public static final String GET_JF_INDEX = "getJFIndex";
    /**
     * 聚分通 -- 查询商品记录列表
     */
    public static final String GET_JF_PRODUCT_LIST_RECORD = "getJFProductListRecord";
    /**
     * Differs from ADD_STORE_AND_PRIDUCT_APP only by the Store part of the name; the two are
     * distinct operations, not aliases.
     */
    public static final String ADD_PRODUCT_APP = "addProductApp";
    public static final String ARBITRATE_SAVE = "arbitrateSave";
    /**
     * Same values as GET_PRODUCT_PROMOTION_ORDER and GET_STORE_PROMOTION_ORDER above; either name
     * of each pair sends the same operation.
     */
    public static final String CHOOSE_PRODUCT_PROMOTION = "chooseProductPromotion";
    public static final String CHOOSE_STORE_PROMOTION = "chooseStorePromotion";
    public static final String GET_STORE_INFO = "getStroeInfo";
    /**
     * Shares the orderAfter stem with SAVE_ORDER_AFTER, CANCEL_ORDER_AFTER and
     * GET_ORDER_AFTER_LIST, which are separate operations on the server.
     */
    public static final String VIEW_ORDER_AFTER = "viewOrderAfter";
}
