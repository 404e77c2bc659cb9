/*
 * Loads one product consultation using the uuid extra and fills in its title, content and time,
 * plus the reply content and time when a reply exists. The static starter writes the same uuid key
 * that getIntentData reads, and the fetch starts from getIntentData, so the views must already be
 * found when it runs.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.ProductConsultDetailResponse;
import com.garrovia.sdk.DataCenter.Order.Model.ProductConsultModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

public class ProductConsultDetailActivity extends BaseFragmentActivity {
    private String productConsultUuid;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvReplyName;
    private TextView tvReplyContent;
    private TextView tvReplyTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_consult_detail);
        // initView has to come before getIntentData, because getIntentData starts the request
        // whose success writes into these views.
        initView();
        getIntentData();
    }

    //获取Intent传递过来的数据
    private void getIntentData() {
        productConsultUuid = getIntent().getStringExtra("uuid");
        // Fetches the single consultation for productConsultUuid and displays it through
        // setViewData.
        getProductConsultList();

    }

    public static void statrtProductConsultDetailActivity(Context context, String productConsultUuid) {
        // Puts the consultation id under the "uuid" key, which is the key getIntentData reads
        // back.
        Intent intent = new Intent(context, ProductConsultDetailActivity.class);
        intent.putExtra("uuid", productConsultUuid);
        context.startActivity(intent);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_product_consult_detail_title);
        tvContent = (TextView) findViewById(R.id.tv_product_consult_detail_content);
        tvTime = (TextView) findViewById(R.id.tv_product_consult_detail_time);
        tvReplyName = (TextView) findViewById(R.id.tv_product_consult_detail_reply_name);
        tvReplyContent = (TextView) findViewById(R.id.tv_product_consult_detail_reply_content);
        tvReplyTime = (TextView) findViewById(R.id.tv_product_consult_detail_reply_time);

    }

    //根据商品咨询UUID查询商品咨询详情
    public void getProductConsultList() {
        showLoading(false);
        UserDataCenter.getProductConsultDetails(productConsultUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject collectListReponse) {
                hideLoading();
                ProductConsultDetailResponse response = (ProductConsultDetailResponse) collectListReponse;
                // The reply's contxt model is what gets displayed. On failure or error the views
                // keep their layout contents and only a toast appears.
                setViewData(response.getContxt());
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(ProductConsultDetailActivity.this, mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ProductConsultDetailActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    //填充ViewData
    private void setViewData(ProductConsultModel model) {
        tvTitle.setText(model.getConsultTitle());
        tvContent.setText(model.getConsultContent());
        tvTime.setText(model.getCreateOpeTime());

        // A null or empty reply time is taken to mean there is no reply, and all three reply views
        // are hidden.
        if (TextUtils.isEmpty(model.getReplyTime())) {
            tvReplyTime.setVisibility(View.GONE);
            tvReplyContent.setVisibility(View.GONE);
            tvReplyName.setVisibility(View.GONE);
        } else {
            // When a reply exists, only its content and time are set from the model. tvReplyName
            // is never given text here, so it keeps whatever the layout holds.
            tvReplyContent.setText(model.getReplyContent());
            tvReplyTime.setText(model.getReplyTime());
        }

    }
}
