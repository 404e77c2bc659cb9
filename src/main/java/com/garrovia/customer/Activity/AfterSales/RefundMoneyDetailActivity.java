/*
 * Shows one after-sales refund record. onCreate binds the views and click handlers, then reads the
 * "serviceUuid" extra and asks AfterSalesDataCenter for the record. On success the response is
 * stored in a field, its main fields fill the text views, up to three evidence images are loaded
 * and collected into picLists, and the log entries are handed to AfterDetailAdapter. Tapping an
 * evidence image, or an image inside a log row, opens ShowBigPictureActivity with those picture
 * URLs and the tapped index.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Adapter.AfterDetailAdapter;
import com.garrovia.customer.Custome.AutoMeasureLayoutManager;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.AfterSales.AfterSalesDataCenter;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterServiceLogModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.ViewOrderAfterResponse;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundMoneyDetailActivity extends BaseFragmentActivity{
    private AfterDetailAdapter adapter;
    private RecyclerView recyclerView;
    //传递过来的售后单uuid
    private String serviceUuid;
    /**
     * Null until the first successful viewOrderAfter callback; updateInfo reads every field from
     * it.
     */
    private ViewOrderAfterResponse response;

    //订单号
    private TextView txt_money_detail_order_id;
    //售后单申请码
    private TextView apply_num;
    //售后单状态
    private TextView top_info_state;
    //商家名称
    private TextView store_name;
    //售后类型
    private TextView after_sales_type;
    //应退款
    private TextView refund_money;
    //退回方式
    private TextView refund_type;
    //原因
    private TextView refund_reason;
    //描述
    private TextView refund_desc;
    //申请编号
    private TextView after_sales_num;
    //申请时间
    private TextView apply_time;
    //用户上传的图片
    private LinearLayout ll_evidence;
    private ImageView evidence1;
    private ImageView evidence2;
    private ImageView evidence3;
    /**
     * Filled by updateInfo in evidence order, so index 0 is evidence1's URL whenever any evidence
     * exists; the evidence click listeners pass this list to showBigPicture.
     */
    private ArrayList<EvaluationPictureModel> picLists = new ArrayList<>();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_money_detail);
        // Order matters: initListener needs the views and the adapter created in initView, and
        // getIntentData starts the request whose callback writes into those views.
        initView();
        initListener();
        getIntentData();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            serviceUuid = getIntent().getStringExtra("serviceUuid");
            // A missing extra leaves serviceUuid null, and the request is still made with it.
            getData();
        }
    }

    private void initView() {
        context = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txt_money_detail_order_id = (TextView) findViewById(R.id.txt_money_detail_order_id);
        top_info_state = (TextView) findViewById(R.id.top_info_state);
        store_name = (TextView) findViewById(R.id.store_name);
        after_sales_type = (TextView) findViewById(R.id.after_sales_type);
        apply_num = (TextView) findViewById(R.id.apply_num);
        refund_money = (TextView) findViewById(R.id.refund_money);
        refund_type = (TextView) findViewById(R.id.refund_type);
        refund_reason = (TextView) findViewById(R.id.refund_reason);
        refund_desc = (TextView) findViewById(R.id.refund_desc);
        after_sales_num = (TextView) findViewById(R.id.after_sales_num);
        apply_time = (TextView) findViewById(R.id.apply_time);
        ll_evidence = (LinearLayout) findViewById(R.id.ll_evidence);
        evidence1 = (ImageView) findViewById(R.id.evidence1);
        evidence2 = (ImageView) findViewById(R.id.evidence2);
        evidence3 = (ImageView) findViewById(R.id.evidence3);
        adapter = new AfterDetailAdapter(this);
        recyclerView.setLayoutManager(new AutoMeasureLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        evidence1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit of 3 covers the whole of picLists, which never holds more than three
                // entries; with only two evidence images, the copy loop stops at size 2.
                showBigPicture(0, picLists, 3);
            }
        });
        evidence2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(1, picLists, 3);
            }
        });
        evidence3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(2, picLists, 3);
            }
        });
        adapter.setAfterDetailClick(new AfterDetailAdapter.AfterDetailClick() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onImageOneClick(int position) {
                // position indexes the adapter's log list; only the first getPicLength() pictures
                // of that log entry are shown, and the tapped slot becomes the selected index.
                showBigPicture(0, adapter.getLogLists().get(position).getPictureModels(), adapter.getLogLists().get(position).getPicLength());
            }

            @Override
            public void onImageTwoClick(int position) {
                showBigPicture(1, adapter.getLogLists().get(position).getPictureModels(), adapter.getLogLists().get(position).getPicLength());
            }

            @Override
            public void onImageThreeClick(int position) {
                showBigPicture(2, adapter.getLogLists().get(position).getPictureModels(), adapter.getLogLists().get(position).getPicLength());
            }
        });
    }

    private void getData() {
        AfterSalesDataCenter.viewOrderAfter(serviceUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // The cast assumes viewOrderAfter always delivers a ViewOrderAfterResponse on
                // success.
                ViewOrderAfterResponse afterResponse = (ViewOrderAfterResponse) baseObject;
                response = afterResponse;
                updateInfo();
                // With a null or empty log array the adapter is left untouched and keeps whatever
                // list it already had.
                if(response.getLogList() != null && response.getLogList().length > 0){
                    List<OrderAfterServiceLogModel> list = new ArrayList<>();
                    // Copies the log array element by element into a List, because setLogLists
                    // takes a List.
                    for (int i = 0; i < response.getLogList().length; i++) {
                        OrderAfterServiceLogModel logModel = response.getLogList()[i];
                        list.add(logModel);
                    }
                    adapter.setLogLists(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // A business failure shows the server's message, while onError below shows a fixed
                // network-error string instead.
                UIUtil.toast(RefundMoneyDetailActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(RefundMoneyDetailActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    private void updateInfo() {
        // Requires getAfterMain() to be non-null and getDetailList() to have at least one element;
        // otherwise these calls throw.
        store_name.setText(response.getAfterMain().getStoreName());
        top_info_state.setText(response.getAfterMain().getStatusName());
        after_sales_type.setText(response.getAfterMain().getServiceTypeName());
        // The application number comes from the first detail entry, unlike the other fields, which
        // all come from the main record.
        apply_num.setText(response.getDetailList()[0].getAfterServiceNum());
        // Prefixes the currency sign to getMoney() by string concatenation, so a money value of
        // 25.5 shows as "￥25.5".
        refund_money.setText("￥" + response.getAfterMain().getMoney());
        refund_reason.setText(response.getAfterMain().getReason());
        refund_type.setText(response.getAfterMain().getBackTypeName());
        refund_desc.setText(response.getAfterMain().getDescription());
        after_sales_num.setText(response.getAfterMain().getAfterServiceNo());
        apply_time.setText(response.getAfterMain().getApplyTime());
        txt_money_detail_order_id.setText(response.getAfterMain().getOrderId());

        // Created before the check but added to picLists only when evidence1 is present.
        EvaluationPictureModel evaluationPictureModel = new EvaluationPictureModel();
        // Each slot is shown only if every earlier slot is set. For example, if evidence1 is empty
        // but evidence2 is set, the whole block is hidden and nothing is added. If evidence1 and
        // evidence3 are set but evidence2 is empty, only evidence1 shows and picLists holds one
        // entry.
        if (response.getAfterMain().getEvidence1Url() != null && response.getAfterMain().getEvidence1Url().length() > 0) {
            ll_evidence.setVisibility(View.VISIBLE);
            evidence1.setVisibility(View.VISIBLE);
            MKImage.getInstance().getImage(response.getAfterMain().getEvidence1Url(), evidence1);
            evaluationPictureModel.setPicUrl(response.getAfterMain().getEvidence1Url());
            picLists.add(evaluationPictureModel);
            if (response.getAfterMain().getEvidence2Url() != null && response.getAfterMain().getEvidence2Url().length() > 0) {
                evidence2.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(response.getAfterMain().getEvidence2Url(), evidence2);
                EvaluationPictureModel evaluationPictureModel1 = new EvaluationPictureModel();
                evaluationPictureModel1.setPicUrl(response.getAfterMain().getEvidence2Url());
                picLists.add(evaluationPictureModel1);
                if (response.getAfterMain().getEvidence3Url() != null && response.getAfterMain().getEvidence3Url().length() > 0) {
                    evidence3.setVisibility(View.VISIBLE);
                    MKImage.getInstance().getImage(response.getAfterMain().getEvidence3Url(), evidence3);
                    EvaluationPictureModel evaluationPictureModel2 = new EvaluationPictureModel();
                    evaluationPictureModel2.setPicUrl(response.getAfterMain().getEvidence3Url());
                    picLists.add(evaluationPictureModel2);
                } else {
                    evidence3.setVisibility(View.GONE);
                }
            } else {
                evidence2.setVisibility(View.GONE);
                evidence3.setVisibility(View.GONE);
            }
        } else {
            ll_evidence.setVisibility(View.GONE);
            evidence1.setVisibility(View.GONE);
            evidence2.setVisibility(View.GONE);
            evidence3.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the first min(pictureModels.size(), picPosition) pictures into ImageItems and opens
     * the viewer at position. For example, with position 1, three models and picPosition 2, two
     * items are sent and the second is selected. position is not checked against the number of
     * items sent.
     */
    private void showBigPicture(int position, ArrayList<EvaluationPictureModel> pictureModels, int picPosition) {
        ArrayList<ImageItem> chooseImages = new ArrayList<>();
        for (int i = 0; i < pictureModels.size() && i < picPosition; i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.setPath(pictureModels.get(i).getPicUrl());
            chooseImages.add(imageItem);
        }
        // context is the activity itself, assigned in initView.
        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        intent.putExtra("extra_image_items", chooseImages);
        intent.putExtra("selected_image_position", position);
        startActivity(intent);
    }
}
