/*
 * Presents a sheet of payment methods for one order and starts the chosen payment. The order id
 * and amount come from getInstance's arguments. Its views are looked up in the host activity's
 * layout rather than the fragment's own view. Tapping a method row sets payType and swaps the
 * check icons. The pay button removes this fragment and then branches. Alipay fetches a signed
 * order string and calls Pay.toAliPay with handler. WeChat checks that the app is installed,
 * fetches sign info and calls Pay.toWechatPay. The remaining method opens PayWebViewActivity on a
 * URL built from the shared token and sessionId. The public activity and handler fields are read
 * here but not assigned in this class.
 */
package com.garrovia.customer.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.Activity.OrderDetailActivity;
import com.garrovia.customer.Activity.PayWebViewActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.OrderSuccessResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderSuccessWechatResponse;
import com.garrovia.sdk.DataCenter.Order.Model.SignOrderInfo;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.Utils.Pay;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * 支付方式Fragment
 */

public class PayTypeFragment extends BaseFragment implements View.OnClickListener{
    private ImageView alipaySelect;
    private ImageView weixinSelect;
    private ImageView unionSelect;
    private ImageView hytSelect;

    //支付方式: 10001 - 支付宝  3 - 云闪付   10002 微信  10003 惠易通
    private int payType = 10001;
    /**
     * payType starts as ALIPAY, so pressing pay without tapping a row takes the Alipay path.
     */
    private static final int ALIPAY = 10001;
    private static final int UNIONPAY = 3;
    private static final int WEIXIN = 10002;
    private static final int HYTPAY = 10003;

    private String orderUid;
    private String sumOfMoney;
    private TextView sumTextView;

    /**
     * hidePayFragment checks this field's type to pick the host's backLayout, and gotoPayByWechat
     * uses it as the context. handler receives the Alipay result through Pay.toAliPay.
     */
    public Activity activity;
    public Handler handler;

    /**
     * Arguments are keyed "order_uid" and "sum_money", which initView reads back; the amount is
     * kept as a string for display and the WeChat request.
     */
    public static PayTypeFragment getInstance(String orderUid, String sumMoney){
        PayTypeFragment payTypeFragment = new PayTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_uid",orderUid);
        bundle.putString("sum_money",sumMoney);
        payTypeFragment.setArguments(bundle);
        return payTypeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_type,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        orderUid = getArguments().getString("order_uid");
        sumOfMoney = getArguments().getString("sum_money");
        // getActivity().findViewById is used, so these ids must already be in the host's view
        // hierarchy when onActivityCreated runs.
        alipaySelect = (ImageView) getActivity().findViewById(R.id.alipay_select);
        weixinSelect = (ImageView) getActivity().findViewById(R.id.weixin_select);
        unionSelect = (ImageView) getActivity().findViewById(R.id.union_select);
        hytSelect = (ImageView) getActivity().findViewById(R.id.hyt_select);

        sumTextView = (TextView) getActivity().findViewById(R.id.pay_type_price);
        sumTextView.setText(sumOfMoney);
    }

    private void initListener() {
        getActivity().findViewById(R.id.alipay_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.weixin_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.union_pay_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.go_to_pay).setOnClickListener(this);
        getActivity().findViewById(R.id.hyt_layout).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each row sets payType and marks its own icon selected with the other three unselected,
        // so exactly one method shows as chosen.
        switch (view.getId()){
            case R.id.alipay_layout:
                payType = ALIPAY;
                alipaySelect.setImageResource(R.mipmap.selected);
                weixinSelect.setImageResource(R.mipmap.unselect);
                unionSelect.setImageResource(R.mipmap.unselect);
                hytSelect.setImageResource(R.mipmap.unselect);
                break;
            case R.id.weixin_layout:
                payType = WEIXIN;
                alipaySelect.setImageResource(R.mipmap.unselect);
                weixinSelect.setImageResource(R.mipmap.selected);
                unionSelect.setImageResource(R.mipmap.unselect);
                hytSelect.setImageResource(R.mipmap.unselect);
                break;
            case R.id.hyt_layout:
                payType = HYTPAY;
                alipaySelect.setImageResource(R.mipmap.unselect);
                weixinSelect.setImageResource(R.mipmap.unselect);
                unionSelect.setImageResource(R.mipmap.unselect);
                hytSelect.setImageResource(R.mipmap.selected);
                break;
            case R.id.union_pay_layout:
                payType = UNIONPAY;
                alipaySelect.setImageResource(R.mipmap.unselect);
                weixinSelect.setImageResource(R.mipmap.unselect);
                unionSelect.setImageResource(R.mipmap.selected);
                hytSelect.setImageResource(R.mipmap.unselect);
                break;
            case R.id.go_to_pay:
                // The sheet is removed before any payment starts, including when WeChat turns out
                // not to be installed; payType stays readable because only the transaction
                // changes.
                hidePayFragment();
                if (payType == ALIPAY){
                    //跳转支付宝支付
                    showLoading(false);
                    getSignOrderInfo(orderUid);
                }else if (payType == WEIXIN){
                    //微信支付
                    if (ApiUtils.isWxAppInstalledAndSupported(mActivity)) {
                        showLoading(false);
                        getSignOrderInfoByWechat(orderUid);
                    }else{
                        UIUtil.toast(mActivity,"请安装微信客户端");
                    }
                }else if (payType == HYTPAY){
                    //惠易通支付
                    Intent intent= new Intent(getActivity(),PayWebViewActivity.class);
                    // token and sessionId come from ApiUtils' common params. For token t,
                    // sessionId s and order 42 the URL is Base_Host +
                    // "/api/app/huiytPay?token=t&sessionId=s&payOrderId=42".
                    String token = (String) ApiUtils.getCommonParams().get("token");
                    String sessionId = (String) ApiUtils.getCommonParams().get("sessionId");
                    String url = com.garrovia.sdk.Business.MKUrl.Base_Host + "/api/app/huiytPay?token="+ token +
                            "&sessionId="+ sessionId +"&payOrderId=" + orderUid;
                    intent.putExtra("webActionUrl",url);
                    startActivity(intent);
                }
                break;
        }


    }

    /**
     * The host type is taken from the activity field, not getActivity(); if that field matches
     * neither activity, only the fragment removal runs. commitAllowingStateLoss lets the removal
     * go through even after the host has saved its state. The fragment must have been added with
     * the tag "pay_type".
     */
    private void hidePayFragment() {
        if (activity instanceof MyOrderActivity) {
            ((MyOrderActivity) getActivity()).backLayout.setVisibility(View.GONE);
            Animation disappearAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out);
            ((MyOrderActivity) getActivity()).backLayout.startAnimation(disappearAnimation);
        }else if (activity instanceof OrderDetailActivity){
            Animation disappearAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out);
            ((OrderDetailActivity) getActivity()).backLayout.startAnimation(disappearAnimation);
            ((OrderDetailActivity) getActivity()).backLayout.setVisibility(View.GONE);
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("pay_type"))
                .commitAllowingStateLoss();
    }

    /**
     * 惠易通
     */

    private void getSignOrderInfoByHuiyintong(String orderGroupId) {
        showLoading(false);
        // Sends null as the second argument. On failure the server message is toasted; on a
        // network error the http_error string is shown.
        OrderDataCenter.getSignOrderInfoByHyt(orderGroupId,null, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject o) {
                hideLoading();
                OrderSuccessResponse resp = (OrderSuccessResponse) o;
            }

            @Override
            public void onFail(MKBaseObject o) {
                hideLoading();
                UIUtil.toast(mActivity, o.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(mActivity, mActivity.getString(R.string.http_error));

            }
        });
    }



    /**
     * 支付宝
     * 用支付宝进行签名
     */
    private void getSignOrderInfo(String orderGroupId) {
        showLoading(false);
        // The spinner is hidden in all three callbacks. Only on success does the signed string
        // from the response go on to gotoPay.
        OrderDataCenter.getSignOrderInfo(orderGroupId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject o) {
                hideLoading();
                OrderSuccessResponse resp = (OrderSuccessResponse) o;
                gotoPay(resp.getSignOrderInfo());
            }

            @Override
            public void onFail(MKBaseObject o) {
                hideLoading();
                UIUtil.toast(mActivity, o.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(mActivity, mActivity.getString(R.string.http_error));

            }
        });
    }

    private void gotoPay(String sign) {
        // Alipay is launched from mActivity, and its outcome is reported to handler rather than
        // back to this method.
        Pay.toAliPay(mActivity, sign, handler);
    }
    private Activity mActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, which runs before onActivityCreated wires the clicks, so the toasts and
        // the WeChat check in later callbacks have a context.
        mActivity = (Activity) context;
    }

    /**
     * 微信支付
     */
    private void getSignOrderInfoByWechat(String orderGroupId){
        showLoading(false);
        // Unlike the Alipay request, this one also sends sumOfMoney, the amount string from the
        // arguments.
        OrderDataCenter.getSignOrderInfoByWechat(orderGroupId,sumOfMoney, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject o) {
                hideLoading();
                OrderSuccessWechatResponse resp = (OrderSuccessWechatResponse) o;
                // Comparing from the "FAIL" literal tolerates a null return code. Only an exact
                // "FAIL" shows return_msg; any other value, null included, stores wxpay_flag as
                // "0" and starts the WeChat payment.
                if ("FAIL".equals(resp.getSignOrderInfo().getReturn_code())){
                    UIUtil.toast(mActivity, resp.getSignOrderInfo().getReturn_msg());
                }else{
                    MKStorage.setStringValue("wxpay_flag", "0");
                    gotoPayByWechat(resp.getSignOrderInfo());
                }

            }

            @Override
            public void onFail(MKBaseObject o) {
                hideLoading();
                UIUtil.toast(mActivity, o.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(mActivity, mActivity.getString(R.string.http_error));
            }
        });
    }

    private void gotoPayByWechat(SignOrderInfo signOrderInfo) {
        // Uses the public activity field, not mActivity, as the context for Pay.toWechatPay.
        Pay.toWechatPay(activity, signOrderInfo,"YOUR_WECHAT_APP_ID");
    }

}
