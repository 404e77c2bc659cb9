/*
 * Shows the detail screen for one after-sales return request, identified by the "serviceUuid"
 * intent extra. onCreate inflates the layout, binds the views, attaches click handlers and then
 * requests the record from AfterSalesDataCenter. The success callback fills several parts of the
 * screen: the adapter's log list, the summary text fields, up to three evidence thumbnails, the
 * service item count, and the store address and return logistics block. Evidence URLs collect in
 * picLists, which the thumbnail click handlers pass to showBigPicture. Clicks on images in a log
 * entry use that entry's own pictures instead. showBigPicture turns the pictures into ImageItem
 * objects and opens ShowBigPictureActivity.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Adapter.AfterDetailAdapter;
import com.garrovia.customer.Custome.AutoMeasureLayoutManager;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.AfterSales.AfterSalesDataCenter;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterSaleServiceMainModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterServiceDetailModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterServiceLogModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.ViewOrderAfterResponse;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货单详情
 */
public class SalesReturnDetailActivity extends BaseFragmentActivity {

    /**
     * Holds the activity itself once initView has run; it is used for the layout manager, the
     * adapter and the Intent built in showBigPicture.
     */
    private Context context;
    /**
     * Read from the intent in initView and passed as the only key to
     * AfterSalesDataCenter.viewOrderAfter.
     */
    private String serviceUuid;

    private LinearLayout asrd_ll_logistics;
    private TextView asrd_tv_explain;
    private TextView asrd_tv_logistics;
    private TextView asrd_tv_waybill;

    private TextView txt_sales_detail_order_id;//总订单号
    private ImageView asrd_iv_evidence1, asrd_iv_evidence2, asrd_iv_evidence3;
    // 申请凭证
    private LinearLayout asrd_ll_ecidence;
    private TextView asrd_tv_statusName;
    private TextView asrd_tv_storeName;
    private TextView asrd_tv_serviceTypeName;
    private TextView asrd_tv_money;
    private TextView asrd_tv_backTypeName;
    private TextView asrd_tv_reason;
    private TextView asrd_tv_description;
    private TextView asrd_tv_packageNote;
    private TextView asrd_tv_afterServiceNo;
    private TextView asrd_tv_applyTime;
    private TextView asrd_tv_reName;
    private TextView asrd_tv_rePhone;
    private TextView asrd_tv_reAddress;
    private TextView asrd_tv_afterServiceNum;
    private RecyclerView asrd_rv;
    private TextView asrd_rv_tip;
    private AfterDetailAdapter adapter;
    /**
     * Cleared and refilled on every successful response, then handed to the adapter; the click
     * handlers later read entries back through adapter.getLogLists().
     */
    private List<OrderAfterServiceLogModel> logLists = new ArrayList<OrderAfterServiceLogModel>();
    /**
     * Evidence pictures in evidence1, evidence2, evidence3 order, so list index 0, 1, 2 lines up
     * with the index each thumbnail passes to showBigPicture.
     */
    private ArrayList<EvaluationPictureModel> picLists = new ArrayList<EvaluationPictureModel>();
    private RelativeLayout rl_store_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById call there needs
        // it.
        setContentView(R.layout.activity_sales_return_detail);
        // Order matters: initListener uses the views and adapter that initView creates.
        // viewOrderAfter comes last so its callback finds every view already bound.
        initView();
        initListener();
        viewOrderAfter();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        context = this;

        // If the extra is missing, this stays null and is still sent to the request unchanged.
        serviceUuid = getIntent().getStringExtra("serviceUuid");

        asrd_rv_tip = (TextView) findViewById(R.id.asrd_rv_tip);
        asrd_rv = (RecyclerView) findViewById(R.id.asrd_rv);
        asrd_rv.setLayoutManager(new AutoMeasureLayoutManager(context));
        adapter = new AfterDetailAdapter(context);
        asrd_rv.setHasFixedSize(true);
        asrd_rv.setAdapter(adapter);

        asrd_tv_statusName = (TextView) findViewById(R.id.asrd_tv_statusName);
        asrd_tv_storeName = (TextView) findViewById(R.id.asrd_tv_storeName);
        asrd_tv_serviceTypeName = (TextView) findViewById(R.id.asrd_tv_serviceTypeName);
        asrd_tv_afterServiceNum = (TextView) findViewById(R.id.asrd_tv_afterServiceNum);
        asrd_tv_money = (TextView) findViewById(R.id.asrd_tv_money);
        asrd_tv_backTypeName = (TextView) findViewById(R.id.asrd_tv_backTypeName);
        asrd_tv_reason = (TextView) findViewById(R.id.asrd_tv_reason);
        asrd_tv_description = (TextView) findViewById(R.id.asrd_tv_description);
        asrd_tv_packageNote = (TextView) findViewById(R.id.asrd_tv_packageNote);
        asrd_tv_afterServiceNo = (TextView) findViewById(R.id.asrd_tv_afterServiceNo);
        asrd_tv_applyTime = (TextView) findViewById(R.id.asrd_tv_applyTime);

        rl_store_info = (RelativeLayout) findViewById(R.id.rl_store_info);
        asrd_tv_reName = (TextView) findViewById(R.id.asrd_tv_reName);
        asrd_tv_rePhone = (TextView) findViewById(R.id.asrd_tv_rePhone);
        asrd_tv_reAddress = (TextView) findViewById(R.id.asrd_tv_reAddress);

        asrd_ll_ecidence = (LinearLayout) findViewById(R.id.asrd_ll_ecidence);
        asrd_iv_evidence1 = (ImageView) findViewById(R.id.asrd_iv_evidence1);
        asrd_iv_evidence2 = (ImageView) findViewById(R.id.asrd_iv_evidence2);
        asrd_iv_evidence3 = (ImageView) findViewById(R.id.asrd_iv_evidence3);

        txt_sales_detail_order_id = (TextView) findViewById(R.id.txt_sales_detail_order_id);//总订单号

        asrd_tv_waybill = (TextView) findViewById(R.id.asrd_tv_waybill);

        asrd_tv_logistics = (TextView) findViewById(R.id.asrd_tv_logistics);

        asrd_tv_explain = (TextView) findViewById(R.id.asrd_tv_explain);

        asrd_ll_logistics = (LinearLayout) findViewById(R.id.asrd_ll_logistics);

    }

    /**
     * 初始化事件监听
     */
    private void initListener() {
        asrd_iv_evidence1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each evidence thumbnail opens the viewer at its own index, with a cap of 3
                // pictures. A slot only becomes visible once its URL has been added to picLists,
                // which keeps the index within the list.
                showBigPicture(0, picLists, 3);
            }
        });
        asrd_iv_evidence2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(1, picLists, 3);
            }
        });
        asrd_iv_evidence3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(2, picLists, 3);
            }
        });
        // The image callbacks receive the row position of the log entry, which is used to look up
        // that entry in the adapter's list.
        adapter.setAfterDetailClick(new AfterDetailAdapter.AfterDetailClick() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onImageOneClick(int position) {
                // Pictures and count come from the clicked log entry. getPicLength limits how many
                // of its pictures are copied into the viewer list, and the first one opens.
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

    /**
     * 查看售后服务单详细信息
     */
    private void viewOrderAfter() {
        // Each of the three callbacks below calls hideLoading, so the indicator is dismissed
        // whether the request succeeds, fails or errors.
        showLoading(false);
        AfterSalesDataCenter.viewOrderAfter(serviceUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                ViewOrderAfterResponse response = (ViewOrderAfterResponse) baseObject;

                // Clearing first keeps a repeated response from appending duplicate entries.
                logLists.clear();
                // A null or empty log array hides both the list and its tip label; otherwise the
                // array is copied element by element into logLists.
                if (response.getLogList() != null && response.getLogList().length > 0) {
                    asrd_rv.setVisibility(View.VISIBLE);
                    asrd_rv_tip.setVisibility(View.VISIBLE);
                    for (int i = 0; i < response.getLogList().length; i++) {
                        logLists.add(response.getLogList()[i]);
                    }
                } else {
                    asrd_rv.setVisibility(View.GONE);
                    asrd_rv_tip.setVisibility(View.GONE);
                }
                // The adapter receives the same list instance, and notifyDataSetChanged redraws
                // it, including the empty case.
                adapter.setLogLists(logLists);
                adapter.notifyDataSetChanged();
                OrderAfterSaleServiceMainModel saleServiceMainModel = response.getAfterMain();
                if (saleServiceMainModel != null) {
                    // 统一展示数据
                    asrd_tv_storeName.setText(saleServiceMainModel.getStoreName());
                    asrd_tv_applyTime.setText(saleServiceMainModel.getApplyTime());
                    asrd_tv_statusName.setText(saleServiceMainModel.getStatusName());
                    asrd_tv_serviceTypeName.setText(saleServiceMainModel.getServiceTypeName());
                    // The amount is prefixed with the yuan sign; for example, a money value of
                    // 12.5 displays as ￥12.5.
                    asrd_tv_money.setText("￥" + saleServiceMainModel.getMoney());
                    asrd_tv_backTypeName.setText(saleServiceMainModel.getBackTypeName());
                    asrd_tv_reason.setText(saleServiceMainModel.getReason());//售后原因
                    asrd_tv_description.setText(saleServiceMainModel.getDescription());
                    // The raw package-condition value goes through Tools.getPackageGoodOrNot
                    // before display instead of being shown directly.
                    asrd_tv_packageNote.setText(Tools.getPackageGoodOrNot(saleServiceMainModel.getPackageGoodOrNot()));
                    asrd_tv_afterServiceNo.setText(saleServiceMainModel.getAfterServiceNo());
                    txt_sales_detail_order_id.setText(saleServiceMainModel.getOrderId());
                    // 申请凭证
                    EvaluationPictureModel evaluationPictureModel = new EvaluationPictureModel();
                    if (saleServiceMainModel != null) {
                        // 1st
                        if (saleServiceMainModel.getEvidence1Url() != null && saleServiceMainModel.getEvidence1Url().length() > 0) {
                            // The evidence container is made visible only here, when at least the
                            // first picture exists.
                            asrd_ll_ecidence.setVisibility(View.VISIBLE);
                            asrd_iv_evidence1.setVisibility(View.VISIBLE);
                            MKImage.getInstance().getImage(saleServiceMainModel.getEvidence1Url(), asrd_iv_evidence1);
                            evaluationPictureModel.setPicUrl(saleServiceMainModel.getEvidence1Url());
                            // Added at index 0, matching the 0 that thumbnail 1 passes when
                            // clicked.
                            picLists.add(evaluationPictureModel);
                            // 2nd
                            if (saleServiceMainModel.getEvidence2Url() != null && saleServiceMainModel.getEvidence2Url().length() > 0) {
                                asrd_iv_evidence2.setVisibility(View.VISIBLE);
                                MKImage.getInstance().getImage(saleServiceMainModel.getEvidence2Url(), asrd_iv_evidence2);
                                EvaluationPictureModel evaluationPictureModel2 = new EvaluationPictureModel();
                                evaluationPictureModel2.setPicUrl(saleServiceMainModel.getEvidence2Url());
                                // Added at index 1, matching thumbnail 2.
                                picLists.add(evaluationPictureModel2);
                                // 3rd
                                if (saleServiceMainModel.getEvidence3Url() != null && saleServiceMainModel.getEvidence3Url().length() > 0) {
                                    asrd_iv_evidence3.setVisibility(View.VISIBLE);
                                    MKImage.getInstance().getImage(saleServiceMainModel.getEvidence3Url(), asrd_iv_evidence3);
                                    EvaluationPictureModel evaluationPictureModel3 = new EvaluationPictureModel();
                                    evaluationPictureModel3.setPicUrl(saleServiceMainModel.getEvidence3Url());
                                    // Added at index 2, matching thumbnail 3.
                                    picLists.add(evaluationPictureModel3);
                                } else {
                                    asrd_iv_evidence3.setVisibility(View.GONE);
                                }
                            } else {
                                // Without a second picture, the third slot is hidden as well,
                                // because the third URL is never checked.
                                asrd_iv_evidence2.setVisibility(View.GONE);
                                asrd_iv_evidence3.setVisibility(View.GONE);
                            }
                        } else {
                            // Without a first picture, the whole evidence block and all three
                            // slots are hidden.
                            asrd_ll_ecidence.setVisibility(View.GONE);
                            asrd_iv_evidence1.setVisibility(View.GONE);
                            asrd_iv_evidence2.setVisibility(View.GONE);
                            asrd_iv_evidence3.setVisibility(View.GONE);
                        }
                    }

                }
                // Only the first detail entry is used. A null or empty detail array leaves the
                // item count label as it was.
                OrderAfterServiceDetailModel orderAfterServiceDetailModel = (response.getDetailList() != null && response.getDetailList().length > 0) ? response.getDetailList()[0] : null;
                if (orderAfterServiceDetailModel != null) {
                    asrd_tv_afterServiceNum.setText(orderAfterServiceDetailModel.getAfterServiceNum());
                }
                // Store address and return logistics are shown or hidden together. When an address
                // is present, the waybill, carrier and explanation are read from the return model, if any.
                if (response.getStoreAddress() != null) {
                    asrd_ll_logistics.setVisibility(View.VISIBLE);
                    rl_store_info.setVisibility(View.VISIBLE);
                    asrd_tv_reName.setText(response.getStoreAddress().getConsignee());
                    asrd_tv_rePhone.setText(response.getStoreAddress().getMobile());
                    // Area and street address are joined with no separator, and a null part
                    // becomes empty text; for example, area "North District" with a null address
                    // shows just "North District".
                    asrd_tv_reAddress.setText((response.getStoreAddress().getArea() == null ? "" : response.getStoreAddress().getArea()) + (response.getStoreAddress().getAddress() == null ? "" : response.getStoreAddress().getAddress()));
                    // When there is no return model, the waybill, carrier and explanation labels
                    // keep whatever text the layout gives them.
                    if (response.getReturnModel() != null) {
                        asrd_tv_waybill.setText(response.getReturnModel().getShipmentNote());
                        asrd_tv_logistics.setText(response.getReturnModel().getLogisCompany());
                        asrd_tv_explain.setText(response.getReturnModel().getBackGoodReason());
                    }
                } else {
                    // The store block and the logistics block are hidden together when there is no
                    // address.
                    rl_store_info.setVisibility(View.GONE);
                    asrd_ll_logistics.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // Failure and error only dismiss the loading indicator. The fields keep their
                // layout defaults and no retry is made.
                hideLoading();
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }

    // 显示大图
    private void showBigPicture(int position, ArrayList<EvaluationPictureModel> pictureModels, int length) {
        // Copies only the first length pictures into ImageItem paths. For example, 5 pictures with
        // length 3 copies indexes 0 to 2, and a length of 0 or less gives an empty list. The
        // position is passed on as given and is not checked against the list size.
        ArrayList<ImageItem> chooseImages = new ArrayList<ImageItem>();
        for (int i = 0; i < pictureModels.size(); i++) {
            if (i < length) {
                ImageItem ii = new ImageItem();
                ii.setPath(pictureModels.get(i).getPicUrl());
                chooseImages.add(ii);
            }
        }
        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        // The extras extra_image_items and selected_image_position carry the image list and the
        // starting index to the viewer activity.
        intent.putExtra("extra_image_items", chooseImages);
        intent.putExtra("selected_image_position", position);
        startActivity(intent);

    }



}
