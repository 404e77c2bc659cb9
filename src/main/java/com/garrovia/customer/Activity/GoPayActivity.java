/*
 * Lets the user pay for an order whose id and total arrive in the intent. Alipay and WeChat first
 * request a signed order from the server and then hand it to the Pay helper. The Huiyintong option
 * opens a web page whose URL carries the session credentials. Alipay results come back through the
 * handler, which either opens the success screen or shows a toast and returns to the unpaid-order
 * list. The back key and the title bar's back button also go to that list.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.OrderSuccessResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderSuccessWechatResponse;
import com.garrovia.sdk.DataCenter.Order.Model.SignOrderInfo;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.Utils.Pay;
import com.garrovia.sdk.Utils.PayResult;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;

/**
 * 去支付的界面
 */
public class GoPayActivity extends BaseFragmentActivity {

    private TextView cart_order_text_count;
    private RelativeLayout alipay_layout, weixin_layout, hyt_pay_layout, union_pay_layout;
    /**
     * Public extra keys for callers. The intent is actually read only with INTENT_PAY_TOTAL and
     * INTENT_PAY_ORDER_ID.
     */
    public static final String INTENT_PAY_KEY = "pay_info";
    public static final String INTENT_PAY_TOTAL = "total";
    public static final String INTENT_PAY_ORDER_ID = "orderId";
    private String totalMoney;
    private String orderId;
    /**
     * The values for Message.what in the handler. Only ALIPAY leads to any action.
     */
    private static final int ALIPAY = 1;
    private static final int WEIXIN = 2;
    private static final int UNIONPAY = 3;
    private TitleBar pay_title_bar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_pay);
        initView();
        initListener();
        // This runs after initView because it writes the total into cart_order_text_count. The
        // click listeners read orderId and totalMoney only when clicked, so setting them after
        // initListener is fine.
        getIntentData();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            totalMoney = getIntent().getStringExtra(INTENT_PAY_TOTAL);
            // A missing total is shown as "￥null", because string concatenation turns the null
            // into that text.
            cart_order_text_count.setText("￥" + totalMoney);
            orderId = getIntent().getStringExtra(INTENT_PAY_ORDER_ID);
        }
    }

    private void initListener() {
        alipay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSignOrderInfo(orderId);
            }
        });
        weixin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for WeChat before any server call, so no signing request is made when the
                // app cannot take the payment.
                if (!ApiUtils.isWxAppInstalledAndSupported(GoPayActivity.this)) {
                    //没安装
                    UIUtil.toast(GoPayActivity.this, "请安装微信客户端");
                } else {
                    getSignOrderInfoByWechat(orderId);
                }
            }
        });
        //银联
        union_pay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //汇银通
        hyt_pay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoPayActivity.this, PayWebViewActivity.class);
                // The token and sessionId are taken from the shared request parameters and joined
                // into the query string without encoding, together with the order id.
                String token = (String) ApiUtils.getCommonParams().get("token");
                String sessionId = (String) ApiUtils.getCommonParams().get("sessionId");
                String webActionUrl = com.garrovia.sdk.Business.MKUrl.Base_Host + "/api/app/huiytPay?token=" + token
                        + "&sessionId=" + sessionId + "&payOrderId=" + orderId;
                intent.putExtra("webActionUrl", webActionUrl);
                // The order id and price go along with the URL so the web screen can report the
                // payment afterwards.
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_price", totalMoney);
                startActivity(intent);
            }
        });

        pay_title_bar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                goOrderList();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order list is opened first, and then the key is still passed to the default
        // handling, so the normal back action also takes place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goOrderList();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goOrderList() {
        Intent intent = new Intent(GoPayActivity.this, MyOrderActivity.class);
        // The value "1" selects the unpaid tab and is sent as a string, so MyOrderActivity must
        // read it as a string extra.
        intent.putExtra("order_type", String.valueOf(1));//待付款列表
        startActivity(intent);
    }

    private void initView() {
        alipay_layout = (RelativeLayout) findViewById(R.id.alipay_layout);
        weixin_layout = (RelativeLayout) findViewById(R.id.weixin_layout);
        union_pay_layout = (RelativeLayout) findViewById(R.id.union_pay_layout);
        cart_order_text_count = (TextView) findViewById(R.id.cart_order_text_count);
        hyt_pay_layout = (RelativeLayout) findViewById(R.id.hyt_layout);
        pay_title_bar = (TitleBar) findViewById(R.id.pay_title_bar);
    }

    //调汇银通接口
    private void getSignOrderInfoByHuiyintong(String orderGroupId) {
        showLoading(false);
        OrderDataCenter.getSignOrderInfoByHyt(orderGroupId, totalMoney, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                OrderSuccessResponse response = (OrderSuccessResponse) baseObject;
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(GoPayActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(GoPayActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    //支付宝获取签名接口
    private void getSignOrderInfo(String orderGroupId) {
        showLoading(false);
        OrderDataCenter.getSignOrderInfo(orderGroupId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // The server response is assumed to be an OrderSuccessResponse. Its signed string
                // goes straight to the Alipay SDK call.
                OrderSuccessResponse response = (OrderSuccessResponse) baseObject;
                gotoPay(response.getSignOrderInfo());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(GoPayActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(GoPayActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * This handler is given to Pay.toAliPay, and the payment result is delivered to it as a
     * Message. It expects msg.obj to be the raw result string for what ALIPAY.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case ALIPAY: {//支付宝支付回调

                    // PayResult parses the raw string. Only the status code is used below, and the
                    // value from getResult is discarded.
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        UIUtil.toast(GoPayActivity.this, "支付成功");
                        Intent intent = new Intent(GoPayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("order_id", orderId);
                        intent.putExtra("pay_now", "1");
                        intent.putExtra("order_price", totalMoney);
                        startActivity(intent);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIUtil.toast(GoPayActivity.this, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            //支付取消
                            UIUtil.toast(GoPayActivity.this, "支付取消");
                        } else {
                            // 其他值判断为支付失败
                            UIUtil.toast(GoPayActivity.this, "支付失败");
                        }
                        // Every non-success status, including pending 8000 and cancel 6001, sends
                        // the user back to the unpaid-order list after the toast.
                        goOrderList();
                    }
                    break;
                }
                // WeChat results do not reach this handler, because gotoPayByWechat never passes
                // it to the Pay helper.
                case WEIXIN: {//微信支付回调
                    break;
                }
                case UNIONPAY://银联支付回调
                default:
                    break;
            }
        }
    };

    private void gotoPay(String sign) {
        // This activity is passed as the context and the handler as the result target. The result
        // then returns through handleMessage.
        Pay.toAliPay(this, sign, handler);
    }

    /**
     * 微信支付接口
     */
    private void getSignOrderInfoByWechat(String orderGroupId) {
        showLoading(false);
        // Unlike the Alipay call, the WeChat signing request also sends the total amount.
        OrderDataCenter.getSignOrderInfoByWechat(orderGroupId, totalMoney, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                OrderSuccessWechatResponse response = (OrderSuccessWechatResponse) baseObject;
                // Only an explicit "FAIL" return code stops the payment. Any other code, including
                // a missing one, goes on to launch WeChat.
                if ("FAIL".equals(response.getSignOrderInfo().getReturn_code())) {
                    UIUtil.toast(GoPayActivity.this, response.getSignOrderInfo().getReturn_msg());
                } else {
                    // The "wxpay_flag" value is stored before WeChat is launched, so the flag is
                    // already set when control leaves for the other app.
                    MKStorage.setStringValue("wxpay_flag", "1");
                    gotoPayByWechat(response.getSignOrderInfo());
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(GoPayActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(GoPayActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * The signed order fields from the server are handed to the WeChat SDK together with an app
     * id.
     */
    private void gotoPayByWechat(SignOrderInfo sign) {
        Pay.toWechatPay(this, sign, "YOUR_WECHAT_APP_ID");
    }

}
