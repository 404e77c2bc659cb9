/*
 * Repair detail screen. It reads the apply_uuid extra, requests that repair application through
 * UserDataCenter.viewServicing, and turns the returned model into a list of typed rows for
 * ServicingDetailAdapter. initView runs before the request because initData hands the rows to the
 * adapter that initView creates. startServicingDetailActivity is the matching way in: it puts the
 * id under the same extra key that getIntentData reads.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.garrovia.customer.Adapter.ServicingDetailAdapter;
import com.garrovia.customer.Model.ServicingDetailRecordModel;
import com.garrovia.customer.Model.ServicingDetailStateModel;
import com.garrovia.customer.Model.ServicingDetailTextModel;
import com.garrovia.customer.Model.ServicingDetailVoucherModel;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.ServicingDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.ServicingDetailResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修详情
 */
public class ServicingDetailActivity extends BaseFragmentActivity {
    private RecyclerView mRecyclerView;
    private ServicingDetailAdapter adapter;
    private String productRepairApplyUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicing_detail);
        initView();
        getIntentData();
    }

    /**
     * Builds the rows in display order: item type 0 for the state header, 1 for six label and
     * value lines, 2 for the evidence images and 3 for the log record. It then hands the whole
     * list to the adapter with setData.
     */
    private void initData(ServicingDetailModel contxt) {
        ArrayList models = new ArrayList<>();
        ServicingDetailStateModel stateModel = new ServicingDetailStateModel();
        stateModel.setItemType(0);
        stateModel.setState(contxt.getStateName());
        models.add(stateModel);

        int itemType = 1;
        ServicingDetailTextModel model1 = new ServicingDetailTextModel();
        model1.setItemType(itemType);
        model1.setName("申请人");
        model1.setContent(contxt.getCustomerName());
        models.add(model1);

        ServicingDetailTextModel model2 = new ServicingDetailTextModel();
        model2.setItemType(itemType);
        model2.setName("申请人电话");
        model2.setContent(contxt.getContactWay());
        models.add(model2);

        ServicingDetailTextModel model3 = new ServicingDetailTextModel();
        model3.setItemType(itemType);
        model3.setName("所属店铺");
        model3.setContent(contxt.getStoreName());
        models.add(model3);

        ServicingDetailTextModel model4 = new ServicingDetailTextModel();
        model4.setItemType(itemType);
        model4.setName("订单编号");
        model4.setContent(contxt.getOrderId());
        models.add(model4);

        ServicingDetailTextModel model5 = new ServicingDetailTextModel();
        model5.setItemType(itemType);
        model5.setName("申请时间");
        model5.setContent(contxt.getCreateOpeTime());
        models.add(model5);

        ServicingDetailTextModel model6 = new ServicingDetailTextModel();
        model6.setItemType(itemType);
        model6.setName("问题描述");
        model6.setContent(contxt.getNote());
        models.add(model6);

        ServicingDetailVoucherModel model7 = new ServicingDetailVoucherModel();
        model7.setItemType(2);
        // Only non-empty evidence paths are kept, so the list holds zero to three entries. For
        // example, with only evidence1 and evidence3 set it holds two paths.
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(contxt.getEvidence1())) {
            images.add(contxt.getEvidence1());
        }
        if (!TextUtils.isEmpty(contxt.getEvidence2())) {
            images.add(contxt.getEvidence2());
        }
        if (!TextUtils.isEmpty(contxt.getEvidence3())) {
            images.add(contxt.getEvidence3());
        }
        model7.setImagePaths(images);
        models.add(model7);

        ServicingDetailRecordModel model8 = new ServicingDetailRecordModel();
        model8.setItemType(3);
        // The log list is passed on as returned, without filtering.
        model8.setLogList(contxt.getLogList());
        models.add(model8);
        adapter.setData(models);
    }


    private void getIntentData() {
        // A missing extra gives a null id, which is sent to the request unchanged.
        productRepairApplyUuid = getIntent().getStringExtra("apply_uuid");
        viewServicing(productRepairApplyUuid);

    }

    public static void startServicingDetailActivity(Context context, String productRepairApplyUuid) {
        Intent intent = new Intent(context, ServicingDetailActivity.class);
        intent.putExtra("apply_uuid", productRepairApplyUuid);
        context.startActivity(intent);
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_servicing_detail);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServicingDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 维修详情
     * @param productRepairApplyUuid
     */
    public void viewServicing(final String productRepairApplyUuid) {

        // Each of the three callbacks hides the loading indicator. Only success fills the list; a
        // failure shows the server message in a toast, and a network error shows the http_error
        // string.
        showLoading(false);
        UserDataCenter.viewServicing(productRepairApplyUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                ServicingDetailResponse response = (ServicingDetailResponse) baseObject;
                initData(response.getContxt());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ServicingDetailActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ServicingDetailActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
