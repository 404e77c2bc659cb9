package com.garrovia.sdk.Utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.garrovia.sdk.DataCenter.Order.Model.SignOrderInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Pay {

    /**
     * Runs the Alipay SDK off the main thread; its result text reaches handler as what 1, obj String.
     */
    public static void toAliPay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Hands the request to the WeChat SDK, which answers at wxapi.WXPayEntryActivity.
     */
    public static void toWechatPay(Activity activity, SignOrderInfo signOrderInfo, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        api.sendReq(req);
    }
}
