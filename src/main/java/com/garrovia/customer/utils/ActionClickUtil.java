/*
 * Turns an action description string into navigation. The string is first read as JSON into an
 * ActionTypeInfo, and if that fails it is read as a URI whose scheme, host, query and path are
 * mapped onto the same action codes. The resulting action code then selects which Activity to
 * start and which extras to pass, with startDetailActivity handling product pages. The ACTION_CODE
 * constants are the vocabulary shared by the JSON form, the qw URI host and the dispatch chain.
 * Codes that match nothing, and URIs with other schemes, start nothing.
 */
package com.garrovia.customer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.garrovia.customer.Activity.CollectionShopActivity;
import com.garrovia.customer.Activity.CouponManagerActivity;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.IntegralActivity;
import com.garrovia.customer.Activity.ProductListActivity;
import com.garrovia.customer.Activity.RecommendStoreActivity;
import com.garrovia.customer.Activity.SpecialFlashSaleActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Activity.Store.StoreInfoActivity;
import com.garrovia.customer.Activity.VoucherCenterActivity;
import com.garrovia.customer.Activity.OnLineSerWebActivity;
import com.garrovia.sdk.DataCenter.ActionTypeInfo;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.JSONUtil;
import com.garrovia.sdk.Utils.UIUtil;
import com.google.gson.JsonParseException;

import java.util.List;

public class ActionClickUtil {
    /**
     * h5链接
     */
    public static final String ACTION_CODE_A_0 = "A_0";
    /**
     * Same handling as A_0, except that OnLineSerWebActivity gets loadType -1 instead of 1.
     */
    public static final String ACTION_CODE_A_0_1 = "A_0_1";

    /**
     * 专题活动
     */
    public static final String ACTION_CODE_A_1 = "A_1";//专题活动
    /**
     * A_2 and A_3 are recognized by the dispatcher but start nothing.
     */
    public static final String ACTION_CODE_A_2 = "A_2";
    public static final String ACTION_CODE_A_3 = "A_3";
    /**
     * 商品
     */
    public static final String ACTION_CODE_P_0 = "P_0";
    /**
     * 分类
     */
    public static final String ACTION_CODE_P_L_C_0 = "P_L_C_0";
    /**
     * 品牌
     */
    public static final String ACTION_CODE_P_L_O_0 = "P_L_O_0";
    /**
     * 商店
     */
    public static final String ACTION_CODE_S_0 = "S_0";

    /**
     * Opens VoucherCenterActivity, but only when UserDataCenter reports a logged-in user;
     * otherwise a toast is shown.
     */
    public static final String ACTION_CODE_S_C_0 = "S_C_0";
    /**
     * 商店详情
     */
    public static final String ACTION_CODE_S_1 = "S_1";
    /**
     * 搜索商品
     */
    public static final String ACTION_CODE_Q_P_0 = "Q_P_0";
    /**
     * 搜索商店
     */
    public static final String ACTION_CODE_Q_S_0 = "Q_S_0";
    /**
     * 积分
     */
    public static final String ACTION_CODE_M_I_0 = "M_I_0";
    /**
     * 卡券
     */
    public static final String ACTION_CODE_M_C_0 = "M_C_0";
    //收藏商店
    public static final String ACTION_CODE_M_S_0 = "M_S_0";
    //收藏商品
    public static final String ACTION_CODE_M_P_0 = "M_P_0";
    /**
     * Recognized by the dispatcher but starts nothing.
     */
    public static final String ACTION_CODE_P_SC_0 = "P_SC_0";
    //推荐商店
    public static final String ACTION_CODE_S_RM_0 = "S_RM_0";



    /**
     * Parses str and starts at most one Activity from context. Nothing happens when the parsed
     * info is null, when its code matches no constant, or when the fallback URI has a scheme other
     * than qw, http or https. A JsonParseException is logged and absorbed; the try here catches no
     * other exception type.
     */
    public static final void onClickActionTyleComp(Context context, String str) {
        ActionTypeInfo actionTypeInfo = null;
        try {
            actionTypeInfo = JSONUtil.parse(str, ActionTypeInfo.class);
        } catch (JsonParseException e) {
            Log.e("ActionClickUtil", e.getMessage());
            e.printStackTrace();
            // In the fallback path the same string is treated as a URI. For the qw scheme the
            // authority is used directly as the action code.
            Uri uri = Uri.parse(str);
            String scheme = uri.getScheme();
            String host = uri.getAuthority();
            uri.getPath();
            if ("qw".equals(scheme)) {
                actionTypeInfo = new ActionTypeInfo();
                actionTypeInfo.setActionCode(host);
                String actionId = uri.getQueryParameter("actionId");
                String huodongId = uri.getQueryParameter("huodongId");
                String actionTitle = uri.getQueryParameter("title");
                if (!TextUtils.isEmpty(actionId)) {
                    actionTypeInfo.setActionId(actionId);
                    if (!TextUtils.isEmpty(huodongId)) {
                        actionTypeInfo.setActionId(actionId + "&" + huodongId);
                    }

                }
                // The title is set even when the parameter is absent, so the action title may be
                // null.
                actionTypeInfo.setActionTitle(actionTitle);
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                String keyword = uri.getQueryParameter("keyword");
                String categoryUuid = uri.getQueryParameter("categoryUuid");
                List<String> pathSegments = uri.getPathSegments();
                // For web links categoryUuid wins over keyword, and both win over the path; e.g. a
                // link carrying both parameters becomes a category list (P_L_C_0), not a search.
                if (!TextUtils.isEmpty(categoryUuid)) {
                    actionTypeInfo = new ActionTypeInfo();
                    actionTypeInfo.setActionCode(ACTION_CODE_P_L_C_0);
                    actionTypeInfo.setActionId(categoryUuid);
                } else if (!TextUtils.isEmpty(keyword)) {
                    actionTypeInfo = new ActionTypeInfo();
                    actionTypeInfo.setActionCode(ACTION_CODE_Q_P_0);
                    actionTypeInfo.setActionId(keyword);
                } else if (pathSegments != null && pathSegments.size() >= 3) {
                    if ("toShopPage".equals(pathSegments.get(1)) && pathSegments.size() >= 3) {
                        actionTypeInfo = new ActionTypeInfo();
                        actionTypeInfo.setActionCode(ACTION_CODE_S_0);
                        actionTypeInfo.setActionId(pathSegments.get(2));
                    } else if ("toProduct".equals(pathSegments.get(2)) && pathSegments.size() >= 4) {
                        actionTypeInfo = new ActionTypeInfo();
                        actionTypeInfo.setActionCode(ACTION_CODE_P_0);
                        actionTypeInfo.setActionId(pathSegments.get(3));
                    } else {
                        // Any other web link with three or more segments opens as an H5 page, with
                        // the whole original string as its URL.
                        actionTypeInfo = new ActionTypeInfo();
                        actionTypeInfo.setActionCode(ACTION_CODE_A_0);
                        actionTypeInfo.setActionId(str);
                    }

                } else {
                    // Web links with fewer than three path segments and neither query parameter
                    // also open as an H5 page.
                    actionTypeInfo = new ActionTypeInfo();
                    actionTypeInfo.setActionCode(ACTION_CODE_A_0);
                    actionTypeInfo.setActionId(str);
                }
            }
        }
        if (actionTypeInfo != null) {
            // The chain compares with constant.equals(actionCode), so a null code matches no
            // branch and nothing starts.
            String actionCode = actionTypeInfo.getActionCode();
            if (ACTION_CODE_S_0.equals(actionCode)) {
                Intent intent = new Intent(context, StoreHomeActivity.class);
                intent.putExtra("store_id", actionTypeInfo.getActionId());
                context.startActivity(intent);
            } else if (ACTION_CODE_S_C_0.equals(actionCode)) {
                if (UserDataCenter.isLogin()) {
                    Intent intent = new Intent(context, VoucherCenterActivity.class);
                    context.startActivity(intent);
                } else {
                    UIUtil.toast(context, "您还未登录,不能操作");
                }
            }else if (ACTION_CODE_S_1.equals(actionCode)) {
                Intent intent = new Intent(context, StoreInfoActivity.class);
                intent.putExtra("store_id", actionTypeInfo.getActionId());
                context.startActivity(intent);
            } else if (ACTION_CODE_P_L_C_0.equals(actionCode)) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("category_id", actionTypeInfo.getActionId());
                context.startActivity(intent);
            } else if (ACTION_CODE_P_L_O_0.equals(actionCode)) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("brand_name", actionTypeInfo.getActionId());
                context.startActivity(intent);
            } else if (ACTION_CODE_P_0.equals(actionCode)) {
                // An empty id starts nothing. Text before the first '&' is the product uuid and
                // the text after it is the promotion uuid; anything after a second '&' is ignored.
                // An id like abc& splits into one element, so the promotion stays empty and is not
                // passed on.
                if (!TextUtils.isEmpty(actionTypeInfo.getActionId())) {
                    int flagIndex = actionTypeInfo.getActionId().indexOf("&");
                    String uuid = actionTypeInfo.getActionId();
                    String promotionUuid = "";
                    if (flagIndex != -1) {
                        String[] tempSec = actionTypeInfo.getActionId().split("&");
                        uuid = tempSec[0];
                        if (tempSec.length > 1) {
                            promotionUuid = tempSec[1];
                        }
                    }
                    startDetailActivity(context, uuid, promotionUuid);
                }
            } else if (ACTION_CODE_A_0.equals(actionCode)) {
                Intent intent = new Intent(context, OnLineSerWebActivity.class);
                // The webTitle extra is added only for a non-empty title, so it is absent for
                // every http or https fallback, since that path never sets a title.
                intent.putExtra("loadType", 1);
                intent.putExtra("webActionUrl", actionTypeInfo.getActionId());
                if (!TextUtils.isEmpty(actionTypeInfo.getActionTitle())){
                    intent.putExtra("webTitle", actionTypeInfo.getActionTitle());
                }
                context.startActivity(intent);
            } else if (ACTION_CODE_A_0_1.equals(actionCode)) {
                Intent intent = new Intent(context, OnLineSerWebActivity.class);
                intent.putExtra("loadType", -1);
                intent.putExtra("webActionUrl", actionTypeInfo.getActionId());
                if (!TextUtils.isEmpty(actionTypeInfo.getActionTitle())){
                    intent.putExtra("webTitle", actionTypeInfo.getActionTitle());
                }
                context.startActivity(intent);
            } else if (ACTION_CODE_A_1.equals(actionCode)) {
                Intent intent = new Intent(context, SpecialFlashSaleActivity.class);
                // Both extras are passed as they are, so key_title may be null for a qw link
                // without a title.
                intent.putExtra("huodong_id", actionTypeInfo.getActionId());
                intent.putExtra("key_title", actionTypeInfo.getActionTitle());
                context.startActivity(intent);
            } else if (ACTION_CODE_A_2.equals(actionCode) || ACTION_CODE_A_3.equals(actionCode)) {
                //不处理
            } else if (ACTION_CODE_Q_P_0.equals(actionCode)) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("search_key", actionTypeInfo.getActionId());
                context.startActivity(intent);
            } else if (ACTION_CODE_Q_S_0.equals(actionCode)) {
                //不处理
            } else if (ACTION_CODE_M_I_0.equals(actionCode)) {
                //个人 积分
                Intent intent = new Intent(context, IntegralActivity.class);
                context.startActivity(intent);
            } else if (ACTION_CODE_M_C_0.equals(actionCode)) {
                //个人 卡券
                Intent intent = new Intent(context, CouponManagerActivity.class);
                context.startActivity(intent);
            }else if (ACTION_CODE_M_S_0.equals(actionCode)) {
                //收藏商店
                Intent intent = new Intent(context, CollectionShopActivity.class);
                // M_S_0 and M_P_0 open the same activity and differ only by checkIndex 1 versus 0.
                intent.putExtra("checkIndex",1);
                context.startActivity(intent);
            }else if (ACTION_CODE_M_P_0.equals(actionCode)) {
                //收藏商品
                Intent intent = new Intent(context, CollectionShopActivity.class);
                intent.putExtra("checkIndex",0);
                context.startActivity(intent);
            }else if (ACTION_CODE_P_SC_0.equals(actionCode)) {
                //不处理
            }else if (ACTION_CODE_S_RM_0.equals(actionCode)) {
                //推荐商店
                Intent intent = new Intent(context, RecommendStoreActivity.class);
                context.startActivity(intent);
            }
        }
    }



    /**
     * Starts DetailActivity for one product; promotion_item_uid is put only when promotionUuid is
     * non-empty, so a null or empty promotion leaves that extra out rather than storing an empty
     * value.
     */
    public static void startDetailActivity(Context context, String productUuid, String promotionUuid) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("item_uid", productUuid);
        if (!TextUtils.isEmpty(promotionUuid)) {
            intent.putExtra("promotion_item_uid", promotionUuid);
        }
        context.startActivity(intent);
    }
}
