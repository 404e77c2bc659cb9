/*
 * Handles WeChat payment results. onCreate and onNewIntent pass each incoming intent to an IWXAPI
 * with this activity as handler, so the SDK calls onResp. onResp reads the order id, amount and
 * pay flag saved earlier in MKStorage. It then opens the success screen or, on failure, may open
 * the order list, and finishes in both cases.
 */
package com.garrovia.customer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.Activity.PaySuccessActivity;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.Utils.UIUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
	// APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // api is created only here; onNewIntent relies on it already existing.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

        // Each value falls back to "0" when nothing was stored.
        String mOrderId = MKStorage.getStringValue("order_uid", "0");
        String mOrderPrice = MKStorage.getStringValue("sum_money", "0");
        String mPayFlag = MKStorage.getStringValue("wxpay_flag", "0");

		// code 为 0 表示支付成功
		if (resp.errCode == 0 && mPayFlag != null) {
			UIUtil.toast(this, "支付成功");
			Intent OrderDetailsIntent = new Intent(this, PaySuccessActivity.class);
            OrderDetailsIntent.putExtra("order_id", mOrderId);
            OrderDetailsIntent.putExtra("pay_now", mPayFlag);
            OrderDetailsIntent.putExtra("order_price", mOrderPrice);
            startActivity(OrderDetailsIntent);
		} else {
			UIUtil.toast(this, "支付失败");
            // Only a pay flag of "1" leads to the order list after a failure.
            if ("1".equals(mPayFlag)) {
                goOrderList();
            }
		}
		// Finishing removes this activity from the back stack after either branch.
		this.finish();
	}

    private void goOrderList() {
        Intent mIntent = new Intent(this, MyOrderActivity.class);
        mIntent.putExtra("order_type", String.valueOf(1));
        startActivity(mIntent);
    }

}
