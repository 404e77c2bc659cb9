/*
 * Shows the full detail of one order, taken by the "order_id" intent extra, and offers the actions
 * that fit its current state. Depending on currentType, the data comes from either the
 * service-order request or the normal-order request. Each success stores the result in
 * orderResponse, which showOrderInfo and the button setup methods then read. The cancel, receive,
 * confirm, delete and payment-countdown paths, plus the "after_sales_success" event, all end by
 * fetching the detail again, so the screen redraws from fresh data. Most click handlers read
 * orderResponse directly, so they rely on at least one fetch having succeeded.
 */
package com.garrovia.customer.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Activity.AfterSales.AftersaleRefundActivity;
import com.garrovia.customer.Activity.AfterSales.ApplyForComplaintActivity;
import com.garrovia.customer.Activity.AfterSales.RefundMoneyServiceEditActivity;
import com.garrovia.customer.Activity.PublishComment.PublishCommentActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Adapter.OrderProductAdapter;
import com.garrovia.customer.Fragment.PayTypeFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.OrderCancelResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderSuccessResponse;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.Pay;
import com.garrovia.sdk.Utils.PayResult;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.ChildListView;
import com.garrovia.sdk.View.FlowLayout;
import com.garrovia.sdk.View.wheel.OnWheelChangedListener;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.View.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Calls such as showLoading, hideLoading and initEventBus are not declared here, so they come from
 * the BaseFragmentActivity chain.
 */
public class OrderDetailActivity extends BaseFragmentActivity {

    private TextView numView;
    private TextView daTextView;
    private TextView expressView;
    private TextView totalView;
    private TextView addressView;
    private TextView userView;
    private TextView phoneView;
    private TextView statusView;
    /**
     * The three bottom-bar buttons are shared by initButton and initServeButton. Their text,
     * visibility and listeners are set again on every refresh. States that only hide them leave
     * the old listeners in place.
     */
    private TextView rightButton;
    private TextView leftButton;
    private TextView centerButton;
    private ChildListView listView;
    private OrderProductAdapter adapter;
    /**
     * This is the dimmed overlay shown behind PayTypeFragment. Tapping it, or pressing back while
     * the fragment is visible, removes the fragment and fades the overlay out.
     */
    public FrameLayout backLayout;
    private TextView close_type;
    private TextView close_reason;
    private TextView close_time;
    private TextView services_phone;
    private ScrollView scrollView;
    private RelativeLayout bottom;
    private RelativeLayout linear_store;
    private TextView store_name;
    private TextView use_integral_content;
    /**
     * Holds one inflated TextView per discount entry. It is cleared before each fill, so a refetch
     * never duplicates entries.
     */
    private FlowLayout store_coupon_content;
    //卖家留言
    private RelativeLayout rl_words;
    private TextView words_content;


    //配送方式
    private TextView ship_resource;
    private TextView ship_num;
    private TextView ship_mobile;

    //发票内容
    private RelativeLayout rl_receipt;
    private TextView receipt_name;

    private TextView product_promotion;
    private LinearLayout product_promotion_relative;

    /**
     * This is the payment countdown row. Only the pending-payment branches can show it, and only
     * when the remaining seconds are non-zero.
     */
    private LinearLayout statusViewTime;
    private TextView server_time;
    private TextView tv_after_sale_orde_day;
    private TextView tv_after_sale_orde_hour;
    private TextView tv_after_sale_orde_minute;
    private TextView tv_after_sale_orde_second;

    private RelativeLayout rl_services_phone;

    //预约服务时间倒计时
    private int second ;
    private int minute ;
    private int hour1 ;
    private int day1 ;
    /**
     * Runs the countdown ticks. It receives message 1 when the countdown reaches zero, then drops
     * any queued ticks and refetches the detail with the request that matches currentType, so the
     * expired order shows its new state.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clears the queue first, so no stale tick keeps decrementing the fields while
                    // the refetch is running.
                    this.removeCallbacksAndMessages(null);
                    if (order_id != null && order_id.length() > 0){
                        if(currentType==MyOrderActivity.ORDER_SERVE_TYPE){
                            getServeOrderDetail();
                        }else{
                            getOrderDetail();
                        }


                    }
                    break;

            }
        }
    };

    private RelativeLayout rl_ship;
    private TextView total_free;

    private RelativeLayout rl_store_coupon;//店铺优惠券
    private RelativeLayout rl_integral;//积分抵扣

    private TextView back_coupon;
    private LinearLayout back_coupon_linear;

    /**
     * Filled from the intent in onCreate. A null or empty value skips both the first fetch and the
     * event-driven refetch.
     */
    private String order_id;
    /**
     * Holds -1 when the intent has no extras, and 0 when extras exist without this key, because
     * Bundle.getInt defaults to 0. Only a positive value makes the back key reopen
     * MyOrderActivity.
     */
    private int fragmentTag = -1;
    /**
     * Compared with MyOrderActivity.ORDER_SERVE_TYPE everywhere to choose between the service and
     * normal request and button set. It defaults to 100 when extras exist without "type", and
     * stays 0 when there are no extras.
     */
    private int currentType;//102：服务订单，其他：普通订单

    /**
     * Created anew on every pay click. The overlay listener and onKeyDown check isVisible before
     * removing it.
     */
    private PayTypeFragment payTypeFragment;
    /**
     * All four dialogs are built lazily and only once. callOrderDialog is built after the first
     * successful fetch, because its label needs the store phone.
     */
    private Dialog cancelOrderDialog;
    private Dialog deleteOrderDialog;
    private Dialog reasonDialog;
    private Dialog callOrderDialog;

    /**
     * Receives the payment result. OnPayListener gives this handler to PayTypeFragment, and
     * gotoPay passes it on too. For case 1, msg.obj must be the raw result String that PayResult
     * parses.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 1://支付回调

                    // PayResult wraps the raw string; only getResultStatus drives the branches
                    // below.
                    PayResult payResult = new PayResult((String) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        UIUtil.toast(OrderDetailActivity.this,"支付成功");
                        // The success screen gets the current order id, pay_now "0" and the pay
                        // money from the last fetched orderResponse. This screen is not refreshed
                        // here.
                        Intent intent=new Intent(OrderDetailActivity.this,PaySuccessActivity.class);
                        intent.putExtra("order_id",order_id);
                        intent.putExtra("pay_now","0");
                        intent.putExtra("order_price",orderResponse.getOrderMainModel().getPayMoney());
                        startActivity(intent);

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIUtil.toast(OrderDetailActivity.this,"支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "6001")) {
                                UIUtil.toast(OrderDetailActivity.this,"支付取消");
                            }else{
                                UIUtil.toast(OrderDetailActivity.this,"支付失败");
                            }
                        }
                    }
                    break;

            }
        }
    };

    /**
     * Filled asynchronously by getCancelOrderReson. It stays null until that request succeeds, and
     * while it is null the cancel button does nothing.
     */
    private String[] reasons;
    /**
     * Lives inside reasonDialog. The chosen reason is read only on confirm, through
     * getCurrentItem, as an index into reasons.
     */
    private WheelView reasonWheel;
    private MyWheelChangeListener myWheelChangeListener;
    /**
     * The last successful detail response, replaced on every fetch. Views, dialogs and almost
     * every listener read it without a null check.
     */
    private OrderDetailResponse orderResponse;
    /**
     * Read again from the intent at the start of each fetch, instead of reusing order_id.
     */
    private String order_uid;

    /**
     * Registered on reasonWheel as its changing listener. Its onChanged has no body, so the wheel
     * position matters only when confirm reads it.
     */
    public class MyWheelChangeListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

        }
    }


    /**
     * initView must run after setContentView and before initListener, whose listeners attach to
     * the views it finds. The reason dialog needs myWheelChangeListener, which initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Extras are read only when a bundle is present. Otherwise order_id stays null and no
        // detail request is made.
        if (getIntent() != null && getIntent().getExtras() != null) {
            fragmentTag = getIntent().getExtras().getInt("fragmentTag");
            order_id = getIntent().getStringExtra("order_id");
            currentType=getIntent().getIntExtra("type",100);
        }
        initView();
        initEventBus(this);
        initDialog();
        initReasonView();
        initListener();


        // Sends the first detail request through the service or normal endpoint, based on
        // currentType.
        if (order_id != null && order_id.length() > 0){
            if(currentType==MyOrderActivity.ORDER_SERVE_TYPE){
                getServeOrderDetail();
            }else{
                getOrderDetail();
            }
        }
        // Cancel reasons load in parallel and do not depend on order_id, so they are ready before
        // any cancel button is pressed.
        getCancelOrderReson();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks and the expiry message, so the Runnable stops touching
        // views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * EventBus subscriber, registered through initEventBus in onCreate. It refetches only when
     * loginCotext equals "after_sales_success" and an order id is present.
     */
    @Subscribe
    public void onEvent(PublicEvent event) {
        if (event.loginCotext.equals("after_sales_success")) {
            if (order_id != null && order_id.length() > 0)
                if(currentType==MyOrderActivity.ORDER_SERVE_TYPE){
                    getServeOrderDetail();
                }else{
                    getOrderDetail();
                }
        }
    }

    /**
     * Binds every view field from activity_order_detail and creates the wheel listener that
     * initReasonView needs. The three action views are cast to Button but kept in TextView fields.
     */
    private void initView() {
        myWheelChangeListener = new MyWheelChangeListener();
        close_type = (TextView) findViewById(R.id.close_type);
        close_reason = (TextView) findViewById(R.id.close_reason);
        close_time = (TextView) findViewById(R.id.close_time);
        server_time= (TextView) findViewById(R.id.server_time);

        statusView = (TextView) findViewById(R.id.order_status);

        statusViewTime= (LinearLayout) findViewById(R.id.order_status_time);
        tv_after_sale_orde_day = (TextView) findViewById(R.id.tv_after_sale_orde_day);
        tv_after_sale_orde_hour = (TextView) findViewById(R.id.tv_after_sale_orde_hour);
        tv_after_sale_orde_minute = (TextView) findViewById(R.id.tv_after_sale_orde_minute);
        tv_after_sale_orde_second = (TextView) findViewById(R.id.tv_after_sale_orde_second);

        numView = (TextView) findViewById(R.id.num);
        daTextView = (TextView) findViewById(R.id.date);
        expressView = (TextView) findViewById(R.id.express);
        totalView = (TextView) findViewById(R.id.total);


        addressView = (TextView) findViewById(R.id.address);
        userView = (TextView) findViewById(R.id.user);
        phoneView = (TextView) findViewById(R.id.phone);
        listView = (ChildListView) findViewById(R.id.list);
        scrollView= (ScrollView) findViewById(R.id.scrollView1);
        leftButton = (Button) findViewById(R.id.btn_left_detail);
        centerButton = (Button) findViewById(R.id.btn_center_detail);
        rightButton = (Button) findViewById(R.id.btn_right_detail);
        backLayout = (FrameLayout) findViewById(R.id.black_background);
        linear_store= (RelativeLayout) findViewById(R.id.linear_store_name);
        store_name= (TextView) findViewById(R.id.store_name);
        bottom= (RelativeLayout) findViewById(R.id.bottom);
        services_phone= (TextView) findViewById(R.id.services_phone);
        //卖家留言
        rl_words= (RelativeLayout) findViewById(R.id.rl_words);
        words_content= (TextView) findViewById(R.id.words_content);
        rl_receipt= (RelativeLayout) findViewById(R.id.rl_receipt);
        receipt_name= (TextView) findViewById(R.id.receipt_name);
        rl_ship= (RelativeLayout) findViewById(R.id.rl_ship);
        ship_resource= (TextView) findViewById(R.id.ship_resource_content);
        ship_num= (TextView) findViewById(R.id.ship_num_content);
        ship_mobile= (TextView) findViewById(R.id.ship_mobile_content);

        product_promotion_relative= (LinearLayout) findViewById(R.id.product_promotion_relative);
        product_promotion= (TextView) findViewById(R.id.product_promotion);

        back_coupon_linear= (LinearLayout) findViewById(R.id.back_coupon_relative);
        back_coupon= (TextView) findViewById(R.id.back_coupon);

        use_integral_content= (TextView) findViewById(R.id.use_integral_content);
        store_coupon_content= (FlowLayout) findViewById(R.id.store_coupon_content);
        rl_store_coupon= (RelativeLayout) findViewById(R.id.rl_store_coupon);

        rl_integral= (RelativeLayout) findViewById(R.id.rl_integral);
        rl_services_phone= (RelativeLayout) findViewById(R.id.rl_services_phone);
        total_free= (TextView) findViewById(R.id.total_free);

    }

    /**
     * Builds the bottom reason picker once. Only OnCancelOrderListener opens it. The close icon
     * and the root view dismiss it with no action, and confirm dismisses it and then cancels the
     * order.
     */
    private void initReasonView() {
        if (reasonDialog == null) {
            reasonDialog = new Dialog(this, R.style.DialogStyleBottom);
            View view = LayoutInflater.from(this).inflate(R.layout.view_cancel_order_reason, null);
            reasonDialog.setContentView(view);
            reasonDialog.setCancelable(true);
            reasonDialog.setCanceledOnTouchOutside(true);
            reasonWheel = (WheelView) view.findViewById(R.id.reason_wheel);
            reasonWheel.addChangingListener(myWheelChangeListener);
            TextView confirm = (TextView) view.findViewById(R.id.ok);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reasonDialog.dismiss();
                    // When this runs, reasons is non-null and orderResponse is set, because the
                    // only opener returns early on null reasons and is attached only after a
                    // successful fetch.
                    cancelOrder(orderResponse.getOrderMainModel().getUuid(), reasons[reasonWheel.getCurrentItem()]);
                }
            });
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText("选择取消原因");

            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reasonDialog.dismiss();

                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reasonDialog.dismiss();

                }
            });
        }
    }

    /**
     * Two confirmation dialogs share the dialog_choose layout. On each, method_one goes to
     * OnDialogCancelListener and method_two to the dialog's own action listener.
     */
    private void initDialog() {
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new Dialog(this, R.style.dialog_loaing);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            TextView label = (TextView) view.findViewById(R.id.pay_type_label);
            label.setText("这么好的店铺，确定不要了吗？");
            cancelOrderDialog.setContentView(view);
            cancelOrderDialog.setCancelable(true);
            cancelOrderDialog.setCanceledOnTouchOutside(true);
            // Dialog.findViewById works here only because setContentView ran just above; swapping
            // the two would return null.
            Button buttonOne = (Button) cancelOrderDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) cancelOrderDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(new OnDialogCancelOrderListener());
        }

        if (deleteOrderDialog == null) {
            deleteOrderDialog = new Dialog(this, R.style.dialog_loaing);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            TextView label = (TextView) view.findViewById(R.id.pay_type_label);
            label.setText("确定要删除吗？");
            deleteOrderDialog.setContentView(view);
            deleteOrderDialog.setCancelable(true);
            deleteOrderDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) deleteOrderDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) deleteOrderDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(new OnDialogDeleteListener());
        }

    }

    /**
     * Called after each successful fetch, but the null guard builds it only once. The label keeps
     * the phone from the first response, even if later fetches change it.
     */
    private void initCallDialog() {
        if (callOrderDialog == null) {
            callOrderDialog = new Dialog(this, R.style.dialog_loaing);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            TextView label = (TextView) view.findViewById(R.id.pay_type_label);
            // Falls back to an empty string when the company model is missing, so the label reads
            // "呼叫  ?".
            label.setText("呼叫 " + (orderResponse.getStoreComppanyInfoModel() != null ? orderResponse.getStoreComppanyInfoModel().getCustomerService() : "") + " ?");
            callOrderDialog.setContentView(view);
            callOrderDialog.setCancelable(true);
            callOrderDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) callOrderDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) callOrderDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(new OnCallOrderListener());
        }

    }

    private void initListener() {
        // Only acts while the pay fragment is visible. It removes the fragment with the slide
        // animation, fades the overlay out, and hides it.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeFragment != null && payTypeFragment.isVisible()) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(payTypeFragment).commitAllowingStateLoss();
                    Animation fadeout = AnimationUtils.loadAnimation(OrderDetailActivity.this, R.anim.fast_fade_out);
                    backLayout.startAnimation(fadeout);
                    backLayout.setVisibility(View.GONE);
                }
            }
        });

        rl_services_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the call dialog only when a detail is loaded, the dialog exists and the
                // company phone is non-empty. Otherwise it shows a toast.
                if (orderResponse != null && callOrderDialog != null && orderResponse.getCompanyInfo() != null && orderResponse.getCompanyInfo().getCustomerService() != null && orderResponse.getCompanyInfo().getCustomerService().length() > 0) {
                    callOrderDialog.show();
                } else {
                    UIUtil.toast(OrderDetailActivity.this, "电话号码不能为空");
                }
            }
        });
        linear_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OrderDetailActivity.this, StoreHomeActivity.class);
                // Opens the store home for the loaded order's store uuid, so a tap before the
                // first fetch would find orderResponse null.
                intent.putExtra("store_id",orderResponse.getOrderMainModel().getStoreUuid());
                startActivity(intent);
            }
        });


    }
    /**
     * Pays by order id through virtualPay. On success it opens PaySuccessActivity with the order's
     * total money. Failures hide loading and show the server message or the generic network error.
     */
    private void payNow() {
        showLoading(false);
        OrderDataCenter.virtualPay(orderResponse.getOrderMainModel().getOrderId(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                Intent intent=new Intent(OrderDetailActivity.this,PaySuccessActivity.class);
                intent.putExtra("order_id",orderResponse.getOrderMainModel().getOrderId());
                intent.putExtra("order_price",orderResponse.getOrderMainModel().getTotalMoney());
                intent.putExtra("pay_now","0");
                startActivity(intent);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, baseObject.getMessage());

            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

            }
        });
    }
    /**
     * Loads the cancel reasons as one string split on ";". For example, "A;B;C" gives three
     * reasons. Failures are only logged, so reasons stays null.
     */
    private void getCancelOrderReson() {
        OrderDataCenter.getOrderCancelReason(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                OrderCancelResponse response = (OrderCancelResponse) baseObject;
                reasons = response.getCancelRespons().split(";");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                L.i("msg = " + baseObject.getMessage());
            }

            @Override
            public void onError() {
                L.i("msg = error");
            }
        });
    }

    /**
     * Normal-order fetch. An empty id sends no request and shows no loading.
     */
    private void getOrderDetail() {

        //获取订单UUID
        if (getIntent() != null) {
            order_uid = getIntent().getStringExtra("order_id");
        }
        if (order_uid.length() > 0) {
            //加载各种提示框
            showLoading(false);
            //调取网络请求
            OrderDataCenter.getOrderDetail(order_uid, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    //解析获取到的责任对象
                    OrderDetailResponse response = (OrderDetailResponse) baseObject;
                    if (response != null) {
                        // orderResponse must be assigned before showOrderInfo and initCallDialog,
                        // because both read it.
                        orderResponse = response;
                        showOrderInfo();
                        initCallDialog();
                    }
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(OrderDetailActivity.this, baseObject.getMessage());

                }

                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

                }
            });
        }
    }
    /**
     * Same flow as getOrderDetail, but against the service-order endpoint. The result is cast to
     * the same OrderDetailResponse, so rendering is shared.
     */
    private void getServeOrderDetail() {
        //获取订单UUID
        if (getIntent() != null) {
            order_uid = getIntent().getStringExtra("order_id");
        }
        if (order_uid.length() > 0) {
            //加载各种提示框
            showLoading(false);
            //调取网络请求
            OrderDataCenter.getServerOrderDetail(order_uid, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    //解析获取到的责任对象
                    OrderDetailResponse response = (OrderDetailResponse) baseObject;
                    if (response != null) {
                        orderResponse = response;
                        showOrderInfo();
                        initCallDialog();
                    }
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(OrderDetailActivity.this, baseObject.getMessage());

                }

                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

                }
            });
        }
    }
    /**
     * Renders every section from orderResponse. Optional sections are switched between VISIBLE and
     * GONE on each call, so a refetch with different data updates them. The product adapter is
     * rebuilt each time.
     */
    private void showOrderInfo() {
        if(!TextUtils.isEmpty(orderResponse.getOrderMainModel().getServerTime())){
            server_time.setText("预约服务时间："+orderResponse.getOrderMainModel().getServerTime());
        }else{
            server_time.setVisibility(View.GONE);
        }
        numView.setText(orderResponse.getOrderMainModel().getOrderId());
        daTextView.setText(orderResponse.getOrderMainModel().getOrderTime());
        statusView.setText(orderResponse.getOrderMainModel().getOrderStatusName());
        // The shipping fee string is parsed as a double. Exactly zero shows the free-shipping
        // label: "0.00" parses to 0.0 and shows 包邮, while "12.5" shows "￥12.5".
        if( 0.0 == Double.valueOf(orderResponse.getOrderMainModel().getAffixation())){
            expressView.setText("包邮");
        }else{
            expressView.setText("￥"+orderResponse.getOrderMainModel().getAffixation());
        }
        //卖家留言
        if(orderResponse.getOrderMainModel().getNote()!=null&&orderResponse.getOrderMainModel().getNote().length()>0){
            rl_words.setVisibility(View.VISIBLE);
            words_content.setText(orderResponse.getOrderMainModel().getNote());
        }else{
            rl_words.setVisibility(View.GONE);
        }

        //发票信息
        if(orderResponse.getInvoice()!=null) {
            rl_receipt.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(orderResponse.getInvoice().getInvoiceTitle())){
                receipt_name.setText(orderResponse.getInvoice().getInvoiceCate() + " " + orderResponse.getInvoice().getInvoiceTitle());
            }else{
                receipt_name.setText(orderResponse.getInvoice().getInvoiceCate() + " " + orderResponse.getInvoice().getInvoiceTitle());
            }
        }else{
            rl_receipt.setVisibility(View.GONE);
        }
        //配送方式
        if(orderResponse.getDeliveryOrderModel()!=null&&orderResponse.getDeliveryOrderModel().getDeliveryUuid().length()>0){
            rl_ship.setVisibility(View.VISIBLE);
            ship_mobile.setText(orderResponse.getDeliveryOrderModel().getLogisCompanyTel());
            ship_num.setText(orderResponse.getDeliveryOrderModel().getLogicNo());
            ship_resource.setText(orderResponse.getDeliveryOrderModel().getLogisCompany());
        }else{
            rl_ship.setVisibility(View.GONE);
        }
        //商家联系方式
        if (orderResponse.getStoreComppanyInfoModel()!=null&&orderResponse.getStoreComppanyInfoModel().getCustomerService().length() > 0) {
            services_phone.setText(orderResponse.getStoreComppanyInfoModel().getCustomerService());
        }
        if(currentType==MyOrderActivity.ORDER_SERVE_TYPE){
            initServeButton();
        }else{
            initButton();
        }

        // The close details appear for service orders in state "6", or for any order in state "0".
        // A service order in another state falls through to the "0" check.
        if (orderResponse.getColoseData() == null) {
            close_type.setVisibility(View.GONE);
            close_reason.setVisibility(View.GONE);
            close_time.setVisibility(View.GONE);
        } else {
            if(currentType==MyOrderActivity.ORDER_SERVE_TYPE&&"6".equals(orderResponse.getOrderMainModel().getOrderState())){
                close_type.setVisibility(View.VISIBLE);
                close_reason.setVisibility(View.VISIBLE);
                close_time.setVisibility(View.VISIBLE);

                close_type.setText("关闭类型 ：" + orderResponse.getColoseData().getCancelManName());
                close_reason.setText("取消原因 ：" + orderResponse.getColoseData().getCancelReason());
                close_time.setText("关闭时间 ：" + orderResponse.getColoseData().getCreateOpeTime());
            }else{
                if ("0".equals(orderResponse.getOrderMainModel().getOrderState())) {
                    close_type.setVisibility(View.VISIBLE);
                    close_reason.setVisibility(View.VISIBLE);
                    close_time.setVisibility(View.VISIBLE);

                    close_type.setText("关闭类型 ：" + orderResponse.getColoseData().getCancelManName());
                    close_reason.setText("取消原因 ：" + orderResponse.getColoseData().getCancelReason());
                    close_time.setText("关闭时间 ：" + orderResponse.getColoseData().getCreateOpeTime());
                } else {
                    close_type.setVisibility(View.GONE);
                    close_reason.setVisibility(View.GONE);
                    close_time.setVisibility(View.GONE);
                }

            }

        }
        store_name.setText(orderResponse.getOrderMainModel().getStoreName());
        totalView.setText("￥" + orderResponse.getOrderMainModel().getPayMoney());
        total_free.setText("￥"+orderResponse.getOrderMainModel().getTotalFreePrice());
        if(orderResponse.getOrderMainAddressModel()!=null){
            phoneView.setText(orderResponse.getOrderMainAddressModel().getMobile());
        }
        if(orderResponse.getOrderMainAddressModel()!=null){
            addressView.setText(orderResponse.getOrderMainAddressModel().getAddress());
        }
        if(orderResponse.getOrderMainAddressModel()!=null&&!TextUtils.isEmpty(orderResponse.getOrderMainAddressModel().getName())){
            userView.setText(orderResponse.getOrderMainAddressModel().getName() );
        }

        // getDiscountList must be non-null here. Each entry gets an inflated TextView, added at
        // index i with weight 1, after the container is cleared.
        if (orderResponse.getDiscountList().length > 0) {
            rl_store_coupon.setVisibility(View.VISIBLE);
            store_coupon_content.removeAllViews();
            for(int i=0;i<orderResponse.getDiscountList().length;i++){
                TextView content= (TextView) LayoutInflater.from(this).inflate(R.layout.view_content_single,null);
                content.setText(orderResponse.getDiscountList()[i].getDesc());
                store_coupon_content.addView(content,i,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1));
            }
        }else{
            rl_store_coupon.setVisibility(View.GONE);
        }

        // The adapter receives the order state and order type so it can decide which per-item
        // actions to show. A row click opens DetailActivity for that row's product uuid.
        adapter = new OrderProductAdapter(currentType, this, orderResponse.getDetailList(), orderResponse.getOrderMainModel().getOrderState(), orderResponse.getOrderMainModel().getOrderType(), new OrderProductAdapter.ItemOnClick() {
            @Override
            public void onClick(int position) {
                String productUuid = orderResponse.getDetailList()[position].getProductUuid();
                Intent intent = new Intent(OrderDetailActivity.this, DetailActivity.class);
                intent.putExtra("item_uid", productUuid);
                startActivity(intent);
            }
        });

        adapter.setOnItemSalesClickListener(new OrderProductAdapter.OnItemSalesClickListener() {
            @Override
            public void onItemSalesClickListener(View view, int type, int positon, String productId) {
                // positon indexes the same detail array the adapter was built from.
                final OrderDetailModel orderDetailModel = orderResponse.getDetailList()[positon];
                // The type comes from the adapter. 1 opens the service refund editor, 0 opens the
                // after-sale refund, and any other value goes to the complaint path.
                if (type == 1) {
                    Intent intent = new Intent(OrderDetailActivity.this, RefundMoneyServiceEditActivity.class);
                    intent.putExtra("orderMainModel",orderResponse.getOrderMainModel());
                    intent.putExtra("orderModel", orderDetailModel);
                    startActivity(intent);
                } else if (type == 0) {
                    Intent intent = new Intent(OrderDetailActivity.this, AftersaleRefundActivity.class);
                    intent.putExtra("orderModel", orderDetailModel);
                    intent.putExtra("orderMainModel",orderResponse.getOrderMainModel());
                    startActivity(intent);
                } else {
                    //判断是否投诉过了
                    showLoading(false);
                    // Asks the server whether this item already has a complaint. State "1" means
                    // yes, so only a toast is shown. Any other state opens
                    // ApplyForComplaintActivity.
                    OrderDataCenter.checkOrderIsComplainted(orderDetailModel.getUuid(), new MKBusinessListener() {
                        @Override
                        public void onSuccess(MKBaseObject object) {
                            hideLoading();
                            if (object.getState().equals("1"))
                                UIUtil.toast(OrderDetailActivity.this, "您已提交过投诉申请");
                            else {
                                Intent intent = new Intent(OrderDetailActivity.this, ApplyForComplaintActivity.class);
                                intent.putExtra("orderModel", orderDetailModel);
                                intent.putExtra("orderMainModel",orderResponse.getOrderMainModel());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFail(MKBaseObject object) {
                            hideLoading();
                            UIUtil.toast(OrderDetailActivity.this, object.getMessage());
                        }

                        @Override
                        public void onError() {
                            hideLoading();
                            UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

                        }
                    });
                }
            }

            @Override
            public void onMainTainApplyClickListener(int positon, OrderDetailModel detailModel) {
                // Passes the item and the order's main model to MaintainApplyActivity through its
                // static starter.
                MaintainApplyActivity.startMaintainApplyActivity(OrderDetailActivity.this, detailModel, orderResponse.getOrderMainModel());

            }
        });
        // setAdapter is followed by notifyDataSetChanged so the ChildListView lays out the fresh
        // list.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets up the bar for normal orders from the numeric order state; a non-numeric state makes
     * Integer.valueOf throw. States 1, 4, 6 and 7 are handled, and any other state hides the bar
     * and the countdown.
     */
    private void initButton() {
        switch (Integer.valueOf(orderResponse.getOrderMainModel().getOrderState())) {
            case 1://待支付
                bottom.setVisibility(View.VISIBLE);
                statusViewTime.setVisibility(View.VISIBLE);
                // Zero remaining seconds hides the countdown. Otherwise showTime starts it from
                // the day, hour, minute and second parts in the response.
                if(Integer.parseInt(orderResponse.getTime().getRemindSeconds())==0){
                    statusViewTime.setVisibility(View.GONE);
                }else{
                    showTime(orderResponse.getTime().getDay(), orderResponse.getTime().getHour(), orderResponse.getTime().getMinute(), orderResponse.getTime().getSecond());
                }

                // Only cancel and pay stay visible. The complaint listener is attached to the
                // hidden left button.
                leftButton.setVisibility(View.GONE);
                centerButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);

                leftButton.setText("投诉");
                centerButton.setText("取消订单");
                rightButton.setText("立即支付");

                leftButton.setOnClickListener(new OnComplaintOrderListener());
                centerButton.setOnClickListener(new OnCancelOrderListener());
                rightButton.setOnClickListener(new OnPayListener());
                break;
            case 4://待发货
                // In this state the whole bar is hidden, so the visible buttons inside it cannot
                // be seen.
                bottom.setVisibility(View.GONE);
                statusViewTime.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                break;
            case 6://待收货
                bottom.setVisibility(View.VISIBLE);
                statusViewTime.setVisibility(View.GONE);
                leftButton.setVisibility(View.GONE);
                centerButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);

                leftButton.setText("投诉");
                centerButton.setText("查看物流号");
                rightButton.setText("确认收货");

                leftButton.setOnClickListener(new OnComplaintOrderListener());
                centerButton.setOnClickListener(new OnDeliveryListener());
                rightButton.setOnClickListener(new OnReceiveListener());
                break;
            case 7://已完成
                // When the comment state is "1", only the right "评价订单" button shows. Otherwise the
                // bar is hidden.
                if(orderResponse.getOrderMain().getCommentState().equals("1")){
                    bottom.setVisibility(View.VISIBLE);
                    statusViewTime.setVisibility(View.GONE);
                    leftButton.setVisibility(View.GONE);
                    centerButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    leftButton.setText("投诉");
                    rightButton.setText("评价订单");

                    leftButton.setOnClickListener(new OnComplaintOrderListener());
                    rightButton.setOnClickListener(new OnCommentListener());
                }else{
                    bottom.setVisibility(View.GONE);
                    statusViewTime.setVisibility(View.GONE);
                }

                break;
            default:
                bottom.setVisibility(View.GONE);
                statusViewTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets up the bar for service orders. An empty state skips the switch completely, leaving the
     * previous bar as it was.
     */
    private void initServeButton() {
        if(!TextUtils.isEmpty(orderResponse.getOrderMainModel().getOrderState())) {
            switch (Integer.valueOf(orderResponse.getOrderMainModel().getOrderState())) {
                // Cancel is the only visible action. It opens the reason picker once the reasons
                // have loaded.
                case 0:
                    bottom.setVisibility(View.VISIBLE);
                    statusViewTime.setVisibility(View.GONE);
                    leftButton.setVisibility(View.GONE);
                    centerButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                    centerButton.setText("取消订单");
                    centerButton.setOnClickListener(new OnCancelOrderListener());
                    break;
                case 1://待支付
                    bottom.setVisibility(View.VISIBLE);
                    statusViewTime.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(orderResponse.getTime().getRemindSeconds()) == 0) {
                        statusViewTime.setVisibility(View.GONE);
                    } else {
                        showTime(orderResponse.getTime().getDay(), orderResponse.getTime().getHour(), orderResponse.getTime().getMinute(), orderResponse.getTime().getSecond());
                    }

                    leftButton.setVisibility(View.GONE);
                    centerButton.setVisibility(View.VISIBLE);
                    // For pay type "3" the pay button is hidden, leaving only cancel visible.
                    if(TextUtils.equals("3",orderResponse.getOrderMain().getPayType())){//货到付款
                        rightButton.setVisibility(View.GONE);
                    }else{
                        rightButton.setVisibility(View.VISIBLE);
                    }
                    leftButton.setText("投诉");
                    centerButton.setText("取消订单");
                    rightButton.setText("立即支付");

                    leftButton.setOnClickListener(new OnComplaintOrderListener());
                    centerButton.setOnClickListener(new OnCancelOrderListener());
                    rightButton.setOnClickListener(new OnPayListener());
                    break;
                // Completed service orders follow the same comment-state rule as completed normal
                // orders.
                case 5://已完成
                    if (orderResponse.getOrderMain().getCommentState().equals("1")) {
                        bottom.setVisibility(View.VISIBLE);
                        statusViewTime.setVisibility(View.GONE);
                        leftButton.setVisibility(View.GONE);
                        centerButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.VISIBLE);
                        leftButton.setText("投诉");
                        rightButton.setText("评价订单");
                        leftButton.setOnClickListener(new OnComplaintOrderListener());
                        rightButton.setOnClickListener(new OnCommentListener());
                    } else {
                        bottom.setVisibility(View.GONE);
                        statusViewTime.setVisibility(View.GONE);
                    }

                    break;
                case 7:
                    bottom.setVisibility(View.GONE);
                    statusViewTime.setVisibility(View.GONE);

                    leftButton.setVisibility(View.VISIBLE);
                    centerButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                    break;
                // Only "确认服务" is visible. It confirms the service by order uuid, and the confirm
                // path then refetches the detail.
                case 8:
                    bottom.setVisibility(View.VISIBLE);
                    statusViewTime.setVisibility(View.GONE);

                    leftButton.setVisibility(View.GONE);
                    centerButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                    centerButton.setText("确认服务");
                    centerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serverOrderConfirmFinish(orderResponse.getOrderMainModel().getUuid());
                        }
                    });
                    break;
                // Everything is hidden, so the complaint listener set here cannot be reached from
                // the bar.
                case 9:
                    bottom.setVisibility(View.GONE);
                    statusViewTime.setVisibility(View.GONE);

                    leftButton.setVisibility(View.GONE);
                    centerButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);
                    leftButton.setText("投诉");
                    leftButton.setOnClickListener(new OnComplaintOrderListener());
                    break;
                default:
                    bottom.setVisibility(View.GONE);
                    statusViewTime.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Opens PublishCommentActivity with the order uuid and an ArrayList of the order's items. Each
     * new OrderDetailModel is replaced at once by the array element, so the list holds the same
     * objects as the array.
     */
    private class OnCommentListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(OrderDetailActivity.this, PublishCommentActivity.class);
            intent.putExtra("order_id", orderResponse.getOrderMainModel().getUuid());
            OrderDetailModel[] orderDetailModels = orderResponse.getDetailList();
            ArrayList<OrderDetailModel> models = new ArrayList<>();
            for (int i = 0; i < orderDetailModels.length; i++) {
                OrderDetailModel orderDetailModel = new OrderDetailModel();
                orderDetailModel = orderDetailModels[i];
                models.add(orderDetailModel);
            }
            intent.putExtra("order_model", models);
            startActivity(intent);

        }
        /**
         * Maps 1, 4, 6 and 7 to their status labels; any other number gives an empty string.
         */
        private String getOrderStatus(int status_no) {
            String status = "";
            switch (status_no) {
                case 1:
                    status = "待付款";
                    break;
                case 4:
                    status = "待发货";
                    break;
                case 6:
                    status = "待收货";
                    break;
                case 7:
                    status = "已完成";
                    break;
            }
            return status;
        }
    }

    /**
     * Confirms receipt by order id with a null second argument. The confirm path then refetches
     * the normal-order detail.
     */
    private class OnReceiveListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            confirmReceivedOrder(orderResponse.getOrderMainModel().getOrderId(), null);
        }
    }

    /**
     * Opens ExpressActivity for the order id to show logistics.
     */
    private class OnDeliveryListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(OrderDetailActivity.this, ExpressActivity.class);
            intent.putExtra("order_id", orderResponse.getOrderMainModel().getOrderId());
            startActivity(intent);
        }
    }

    private class OnDeleteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            deleteOrderDialog.show();
            deleteOrder(orderResponse.getOrderMainModel().getUuid());
        }
    }

    /**
     * Fades in the overlay and adds a new PayTypeFragment for this order id and pay money. The
     * fragment gets the activity and handler so it can post its result to case 1.
     */
    private class OnPayListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Animation fadeIn = AnimationUtils.loadAnimation(OrderDetailActivity.this, R.anim.fast_fade_in);
            backLayout.setAnimation(fadeIn);
            backLayout.setVisibility(View.VISIBLE);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
            payTypeFragment = PayTypeFragment.getInstance(orderResponse.getOrderMainModel().getOrderId(), orderResponse.getOrderMainModel().getPayMoney());
            payTypeFragment.activity = OrderDetailActivity.this;
            payTypeFragment.handler = handler;
            fragmentTransaction.add(R.id.pay_type_fragment_layout, payTypeFragment, "pay_type").commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing until reasons have loaded. With more than three reasons the wheel starts at
     * index 3, so five reasons start on the fourth. Otherwise it is set to reasons.length.
     */
    private class OnCancelOrderListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (reasons == null) {
                return;
            }
            if (reasons.length > 3) {
                reasonWheel.setCurrentItem(3);
            } else {
                reasonWheel.setCurrentItem(reasons.length);
            }
            reasonWheel.setViewAdapter(new ArrayWheelAdapter<String>(OrderDetailActivity.this, reasons));
            reasonDialog.show();

        }
    }

    /**
     * Always files the complaint against the first detail item, so the detail list must be
     * non-empty.
     */
    private class OnComplaintOrderListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(OrderDetailActivity.this, ApplyForComplaintActivity.class);
            intent.putExtra("orderModel", orderResponse.getDetailList()[0]);
            intent.putExtra("orderMainModel", orderResponse.getOrderMainModel());
            startActivity(intent);
        }
    }

    /**
     * Closes the delete dialog and shows loading; no request is sent from this listener.
     */
    private class OnDialogDeleteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            deleteOrderDialog.dismiss();
            showLoading(false);
        }
    }

    private class OnDialogCancelOrderListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Opens RefundActivity with the order's main model under "orderModel".
     */
    private class OnDialogRefundListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(OrderDetailActivity.this, RefundActivity.class);
            intent.putExtra("orderModel", orderResponse.getOrderMainModel());
            startActivity(intent);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the store number filled in, without placing the call. It
     * reads the same company model that initCallDialog used for its label.
     */
    private class OnCallOrderListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderResponse.getStoreComppanyInfoModel().getCustomerService()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Shared by the negative button of all three dialogs. It dismisses all of them, whichever one
     * is showing.
     */
    private class OnDialogCancelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cancelOrderDialog.dismiss();
            deleteOrderDialog.dismiss();
            callOrderDialog.dismiss();
        }
    }
    /**
     * Fetches the signed payment string for an order group and passes it straight to gotoPay.
     * Failures hide loading and show a toast.
     */
    private void getSignOrderInfo(String orderGroupId){
        showLoading(false);
        OrderDataCenter.getSignOrderInfo(orderGroupId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                OrderSuccessResponse response= (OrderSuccessResponse) baseObject;
                gotoPay(response.getSignOrderInfo());

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, baseObject.getMessage());

            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

            }
        });
    }
    /**
     * Starts the external payment with the signed string and this activity's handler, so the
     * result arrives in handler case 1.
     */
    private void gotoPay(String sign){
        Pay.toAliPay(this,sign,handler);
    }
    /**
     * Marks a service order as finished. On success it shows a toast and refetches with the
     * request that matches currentType, which redraws the bar for the new state.
     */
    private void serverOrderConfirmFinish(String orderId){
        showLoading(false);
        OrderDataCenter.serverOrderConfirmFinish(orderId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, "确认成功");
                if(currentType==MyOrderActivity.ORDER_SERVE_TYPE){
                    getServeOrderDetail();
                }else{
                    getOrderDetail();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open pay fragment first and consumes the key. Otherwise a positive
        // fragmentTag reopens MyOrderActivity with it as a string (2 becomes "2") before finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (payTypeFragment != null && payTypeFragment.isVisible()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(payTypeFragment).commitAllowingStateLoss();
                Animation fadeout = AnimationUtils.loadAnimation(OrderDetailActivity.this, R.anim.fast_fade_out);
                backLayout.startAnimation(fadeout);
                backLayout.setVisibility(View.GONE);
                return true;
            }
            if (fragmentTag > 0) {
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(fragmentTag));
                startActivity(intent);
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the cancel with the chosen reason text. On success it refetches, so the close details
     * and the new state are drawn.
     */
    private void cancelOrder(String orderId, String reason) {
        showLoading(false);
        OrderDataCenter.cancelOrder(orderId, reason, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, "取消订单成功");
                if(currentType==MyOrderActivity.ORDER_SERVE_TYPE){
                    getServeOrderDetail();
                }else{
                    getOrderDetail();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

            }
        });
    }

    /**
     * Seeds and starts the once-a-second countdown. Null or empty parts become "0" before display
     * and parsing. If parsing fails, the fields keep their earlier values.
     */
    private void showTime(String day,String hour,String min,String sec){

            statusViewTime.setVisibility(View.VISIBLE);
            if (day == null || day.equals("")) {
                day = "0";
            }
            if (hour == null || hour.equals("")) {
                hour = "0";
            }
            if (min == null || min.equals("")) {
                min = "0";
            }
            if (sec == null || sec.equals("")) {
                sec = "0";
            }
            tv_after_sale_orde_day.setText(day);
            tv_after_sale_orde_hour.setText(hour);
            tv_after_sale_orde_minute.setText(min);
            tv_after_sale_orde_second.setText(sec);

            try {
                second = Integer.parseInt(sec);
                minute = Integer.parseInt(min);
                hour1 = Integer.parseInt(hour);
                day1 = Integer.parseInt(day);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Drops any earlier ticks, so calling this on each refresh never runs two countdowns
            // at once.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each tick borrows from the next unit when the current one is zero. For
                    // example, 0d 1h 0m 0s becomes 0d 0h 59m 59s.
                    if (second != 0) {
                        second--;
                        tv_after_sale_orde_second.setText(second + "");
                    } else {
                        second = 59;
                        if (minute != 0) {
                            minute--;
                            tv_after_sale_orde_second.setText(second + "");
                            tv_after_sale_orde_minute.setText(minute + "");
                        } else {
                            minute = 59;
                            if (hour1 != 0) {
                                hour1--;
                                tv_after_sale_orde_hour.setText(hour1 + "");
                            } else {
                                // hour1 is reset to 23 before the day check, so a day borrow shows
                                // 23 hours.
                                hour1 = 23;
                                if (day1 == 0) {
                                    //时间到的时候的逻辑处理
                                    mHandler.sendEmptyMessage(1);
                                    return;
                                } else {
                                    day1--;
                                    tv_after_sale_orde_day.setText(day1 + "");
                                    tv_after_sale_orde_hour.setText(hour1 + "");
                                }
                            }
                            tv_after_sale_orde_minute.setText(minute + "");
                        }
                        tv_after_sale_orde_second.setText(second + "");
                    }
                    // Re-posts the same Runnable one second ahead. Only the zero case and
                    // removeCallbacksAndMessages stop it.
                    mHandler.postDelayed(this, 1000);
                }
            }, 1000);

    }

    /**
     * Deletes by order uuid. On success it shows a toast and refetches with the request that
     * matches currentType.
     */
    private void deleteOrder(String orderId) {
        showLoading(false);
        OrderDataCenter.deleteOrder(orderId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, "删除订单成功");
                if(currentType==MyOrderActivity.ORDER_SERVE_TYPE){
                    getServeOrderDetail();
                }else{
                    getOrderDetail();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

            }
        });
    }

    /**
     * Passes the password argument to the request unchanged. On success it refetches through
     * getOrderDetail whatever currentType is.
     */
    private void confirmReceivedOrder(String orderId, String pwd) {
        showLoading(false);
        OrderDataCenter.confirmReceivedOrder(orderId, pwd, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, "收货成功");
                getOrderDetail();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderDetailActivity.this, getResources().getString(R.string.http_error));

            }
        });
    }

}
