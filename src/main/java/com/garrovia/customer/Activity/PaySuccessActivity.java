/*
 * Shows the amount of a finished payment and sends the user on from four places: the title bar's
 * left button, the back key and two order text views all make the same choice based on the pay_now
 * flag extra, while the evaluation view opens EvaluateActivity. onCreate has to read the intent
 * extras before it builds the views, because initView puts the amount straight into its TextView
 * and every listener reads the order id and flag fields.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.View.TitleBar;

public class PaySuccessActivity extends BaseFragmentActivity{

    /**
     * Amount text taken from the order_price extra. It is displayed exactly as received, with no
     * formatting.
     */
    private String sumOfMoney;
    private String orderUid;
    /**
     * Flag string from the pay_now extra. Only the exact value "1" chooses the order-list route;
     * any other value chooses the detail screen for this single order.
     */
    private String pay_flag;
    private TextView payMoney;

    private TextView orderDetail;
    private TextView evlauation;
    private TextView look_order_detail;

    public static final String INTENT_ORDER_PRICE = "order_price";
    public static final String INTENT_ORDER_ID = "order_id";
    public static final String INTENT_ORDER_FLAG = "pay_now";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        // The order matters here. The fields filled by this call are read by initView and by every
        // listener set in initListener, and initListener needs the views that initView finds.
        getIntentData();
        initView();
        initListener();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            sumOfMoney = getIntent().getStringExtra(INTENT_ORDER_PRICE);
            orderUid = getIntent().getStringExtra(INTENT_ORDER_ID);
            pay_flag = getIntent().getStringExtra(INTENT_ORDER_FLAG);
        }
    }

    private void initView() {
        orderDetail = (TextView) findViewById(R.id.pay_success_order);
        evlauation = (TextView) findViewById(R.id.pay_success_evaluation);
        payMoney = (TextView) findViewById(R.id.pay_money);
        payMoney.setText(sumOfMoney);
        look_order_detail = (TextView) findViewById(R.id.look_order_detail);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // When the flag is "1", this opens MyOrderActivity and passes order_type as the
                // string "2". Otherwise it opens OrderDetailActivity with the order id and an int
                // fragmentTag of 2. The same branch is repeated in onKeyDown and in both text-view
                // listeners, so a change to this routing has to be made in all four places.
                if (pay_flag.equals("1")) {
                Intent intent = new Intent(PaySuccessActivity.this, MyOrderActivity.class);
                intent.putExtra("order_type",String.valueOf(2));
                startActivity(intent);
                } else {
                    Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_id",orderUid);
                    intent.putExtra("fragmentTag",2);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the "1" branch returns true and consumes the back key. The other branch starts
            // the detail screen and then falls through to super.onKeyDown, so the base handling of
            // back still runs. Keys other than back go straight to super.
            if (pay_flag.equals("1")) {
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("order_type",String.valueOf(2));
                startActivity(intent);
                return true;
            } else {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_id",orderUid);
                intent.putExtra("fragmentTag",2);
                startActivity(intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListener() {
        orderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pay_flag.equals("1")) {
                    Intent intent = new Intent(PaySuccessActivity.this, MyOrderActivity.class);
                    intent.putExtra("order_type",String.valueOf(2));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderUid);
                    intent.putExtra("fragmentTag", 2);
                    startActivity(intent);
                }
            }
        });

        evlauation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Evaluation needs only the order id and does not depend on the flag.
                Intent intent = new Intent(PaySuccessActivity.this, EvaluateActivity.class);
                intent.putExtra("order_id",orderUid);
                startActivity(intent);
            }
        });

        look_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pay_flag.equals("1")) {
                    Intent intent = new Intent(PaySuccessActivity.this, MyOrderActivity.class);
                    intent.putExtra("order_type",String.valueOf(2));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderUid);
                    intent.putExtra("fragmentTag", 2);
                    startActivity(intent);
                }
            }
        });
    }

}
