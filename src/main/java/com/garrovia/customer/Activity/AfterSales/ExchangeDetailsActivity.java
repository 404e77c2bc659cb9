/*
 * Displays one after-sales exchange request, fetched by the "serviceUuid" string passed in the
 * launching Intent. onCreate binds the views, attaches the click handlers and then, if the id is
 * non-empty, calls viewOrderAfter. Its success callback fills the text fields, loads up to three
 * evidence images into imgOne–imgThird and picLists, and shows the store address block. It also
 * copies the service log into logLists and hands that list to the adapter. Taps on an evidence
 * image or on a log row's image all go through showBigPicture, which builds an ImageItem list and
 * opens ShowBigPictureActivity at the tapped index.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterServiceReturnnoteModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.StoreAddressModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.ViewOrderAfterResponse;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.Tools;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the response only in its views, picLists and logLists; nothing is saved across
 * configuration changes here.
 */
public class ExchangeDetailsActivity extends BaseFragmentActivity {
    /**
     * Set to this activity in initView and used by showBigPicture as the Intent's source context.
     */
    private Context context;

    /**
     * Evidence pictures in the order they are shown, filled by the success callback and read by
     * the three evidence image click handlers.
     */
    private ArrayList<EvaluationPictureModel> picLists = new ArrayList<>();

    //服务记录
    private List<OrderAfterServiceLogModel> logLists = new ArrayList<>();
    /**
     * Created in initView but attached to rvRecord only after the log list arrives, in
     * viewOrderAfter's success callback.
     */
    private AfterDetailAdapter adapter;

    /**
     * Identifies which after-sales record to load; when it is null or empty no request is made.
     */
    private String serviceUuid;

    // 退款进度
    private TextView tvProgress;
    // 店铺名
    private TextView tvStoreName;
    // 服务类型
    private TextView tvServiceType;
    //商品数量
    private TextView tvGoodsNum;
    // 问题描述
    private TextView tvDescription;
    // 商品包装
    private TextView tvPackaging;
    // 售后编号
    private TextView tvAfterSalesId;
    // 申请时间
    private TextView tvTime;
    // 物流单号
    private TextView tvWaybill;
    // 物流公司
    private TextView tvLogistics;
    // 退货/退款说明
    private TextView tvExplain;
    // 寄货人姓名
    private TextView tvCustomerName;
    // 寄货人手机号
    private TextView tvCustomerTel;
    // 寄货人地址
    private TextView tvCustomerAddress;
    // 订单编号
    private TextView tvOrderId;
    // 收货人姓名
    private TextView tvReceiverName;
    // 收货人手机号
    private TextView tvReceiverTel;
    // 收货人地址
    private TextView tvReceiverAddress;
    //服务记录tip
    private TextView tvRecordTip;

    // 凭证图片
    private ImageView imgOne, imgSecond, imgThird;
    // 服务记录
    private RecyclerView rvRecord;
    // 物流单号
    private LinearLayout lLayWaybill;
    // 物流公司
    private LinearLayout lLayLogistics;
    // 退货说明
    private LinearLayout lLayExplain;
    // 换货
    private RelativeLayout rLayStoreAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_details);

        // Read before initView so the id is known before any request can start.
        serviceUuid = getIntent().getStringExtra("serviceUuid");

        // Must run before initListener, because initListener calls methods on the image views and
        // on adapter, which are only assigned here; swapping the order would throw a
        // NullPointerException.
        initView();
        initListener();
        // Without an id the screen keeps whatever text the layout defines and never shows the
        // loading indicator.
        if(!TextUtils.isEmpty(serviceUuid)){
            viewOrderAfter(serviceUuid);
        }
    }

    /**
     * Looks up every view from activity_exchange_details, so it must run after setContentView.
     */
    private void initView() {
        // Stored as a field so the anonymous click listeners can start the picture viewer through
        // showBigPicture.
        context = this;

        // 退货/退款进度
        tvProgress = (TextView)findViewById(R.id.txt_exchange_detail_progress);
        // 店铺名
        tvStoreName = (TextView)findViewById(R.id.txt_exchange_detail_store_name);
        // 服务类型
        tvServiceType = (TextView)findViewById(R.id.txt_exchange_detail_store_service_type);
        //商品数量
        tvGoodsNum = (TextView)findViewById(R.id.txt_exchange_detail_goods_number);
        // 问题描述
        tvDescription = (TextView)findViewById(R.id.txt_exchange_detail_problem);
        // 商品包装
        tvPackaging = (TextView)findViewById(R.id.txt_exchange_detail_packaging);
        // 售后编号
        tvAfterSalesId = (TextView)findViewById(R.id.txt_exchange_detail_after_sales_id);
        // 申请时间
        tvTime = (TextView)findViewById(R.id.txt_exchange_detail_time);
        // 物流单号
        tvWaybill = (TextView)findViewById(R.id.txt_exchange_detail_waybill);
        // 物流公司
        tvLogistics = (TextView)findViewById(R.id.txt_exchange_detail_logistics);
        // 退货/退款说明
        tvExplain = (TextView)findViewById(R.id.txt_exchange_detail_explain);
        // 寄货人姓名
        tvCustomerName = (TextView)findViewById(R.id.txt_exchange_detail_customer_name);
        // 寄货人手机号
        tvCustomerTel = (TextView)findViewById(R.id.txt_exchange_detail_customer_phone);
        // 寄货人地址
        tvCustomerAddress = (TextView)findViewById(R.id.txt_exchange_detail_customer_address);
        // 订单编号
        tvOrderId = (TextView)findViewById(R.id.txt_exchange_detail_order_id);
        // 收货人姓名
        tvReceiverName = (TextView)findViewById(R.id.txt_exchange_detail_receiver_name);
        // 收货人手机号
        tvReceiverTel = (TextView)findViewById(R.id.txt_exchange_detail_receiver_phone);
        // 收货人地址
        tvReceiverAddress = (TextView)findViewById(R.id.txt_exchange_detail_receiver_address);

        //凭证图片
        imgOne = (ImageView) findViewById(R.id.include_ap_iv1);
        imgSecond = (ImageView) findViewById(R.id.include_ap_iv2);
        imgThird = (ImageView) findViewById(R.id.include_ap_iv3);
        // 服务记录tip
        tvRecordTip = (TextView)findViewById(R.id.txt_exchange_detail_record_tip);

        //退货运单
        lLayWaybill = (LinearLayout)findViewById(R.id.lLay_exchange_detail_waybill);
        //退货物流
        lLayLogistics = (LinearLayout)findViewById(R.id.lLay_exchange_detail_logistics);
        //退货说明
        lLayExplain = (LinearLayout)findViewById(R.id.lLay_exchange_detail_explain);
        //换货说明
        rLayStoreAddress = (RelativeLayout)findViewById(R.id.rLay_exchange_detail_store_address) ;

        //服务记录
        rvRecord = (RecyclerView) findViewById(R.id.rv_exchange_detail_record);
        // Only the layout manager is set now; the adapter is attached once viewOrderAfter has data
        // for it.
        AutoMeasureLayoutManager layoutManager = new AutoMeasureLayoutManager(this);
        rvRecord.setLayoutManager(layoutManager);
        //初始化adapter
        adapter = new AfterDetailAdapter(this);
    }

    /**
     * Wires clicks for the three evidence images and for the images inside log rows; every handler
     * funnels into showBigPicture.
     */
    private void initListener() {
        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit 3 lets up to three evidence pictures be copied. For example, with two
                // URLs in picLists, tapping the second image opens the viewer at index 1 with both
                // pictures.
                showBigPicture(0, picLists, 3);
            }
        });
        imgSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(1, picLists, 3);
            }
        });
        imgThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(2, picLists, 3);
            }
        });

        // Log-row images use the tapped row's own picture list and its getPicLength as the copy
        // limit, not picLists.
        adapter.setAfterDetailClick(new AfterDetailAdapter.AfterDetailClick() {
            @Override
            public void onImageOneClick(int position) {
                // The row is looked up through adapter.getLogLists() at click time, so position
                // refers to the list last given to setLogLists.
                showBigPicture(0, adapter.getLogLists().get(position).getPictureModels(),adapter.getLogLists().get(position).getPicLength());
            }
            @Override
            public void onImageTwoClick(int position) {
                showBigPicture(1, adapter.getLogLists().get(position).getPictureModels(),adapter.getLogLists().get(position).getPicLength());
            }
            @Override
            public void onImageThreeClick(int position) {
                showBigPicture(2, adapter.getLogLists().get(position).getPictureModels(),adapter.getLogLists().get(position).getPicLength());
            }

            // Clicks elsewhere on a row do nothing on this screen.
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Shows a loading indicator, then requests the record; each of the three callbacks hides the
     * indicator before doing anything else.
     */
    private void viewOrderAfter(String serviceUuid) {
        showLoading(false);
        AfterSalesDataCenter.viewOrderAfter(serviceUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // The cast assumes this call always reports a ViewOrderAfterResponse; any other
                // subtype would throw ClassCastException here.
                ViewOrderAfterResponse response = (ViewOrderAfterResponse) baseObject;

                OrderAfterSaleServiceMainModel afterMain = response.getAfterMain();
                // Only the first detail entry is read; a null or empty array gives null, and the
                // goods number then keeps its layout text.
                OrderAfterServiceDetailModel detailList = (response.getDetailList() != null && response.getDetailList().length > 0) ? response.getDetailList()[0] : null;
                OrderAfterServiceReturnnoteModel returnModel = response.getReturnModel();
                StoreAddressModel storeAddressModel = response.getStoreAddress();

                // If the main model is missing, the whole header and the evidence block are left
                // as the layout defines them.
                if (afterMain != null) {
                    String strProgress = afterMain.getStatusName();
                    String strStoreName = afterMain.getStoreName();
                    String strDescription = afterMain.getDescription();
                    String strPackaging = afterMain.getPackageGoodOrNot();
                    String strAfterSalesId = afterMain.getAfterServiceNo();
                    String strServiceType = afterMain.getServiceTypeName();
                    String strTime = afterMain.getApplyTime();
                    String strOrderId = afterMain.getOrderId();
                    String strCustomerName = afterMain.getCustomerName();
                    String strCustomerTel = afterMain.getCustomerTel();
                    String strCustomerAddress = afterMain.getCustomerAddress();
                    String img1Url = afterMain.getEvidence1Url();
                    String img2Url = afterMain.getEvidence2Url();
                    String img3Url = afterMain.getEvidence3Url();

                    // Each field is written only when the server value is non-empty, so null or ""
                    // never overwrites the layout's default text.
                    if(!TextUtils.isEmpty(strProgress)){
                        tvProgress.setText(strProgress);
                    }
                    if(!TextUtils.isEmpty(strStoreName)){
                        tvStoreName.setText(strStoreName);
                    }
                    if(!TextUtils.isEmpty(strServiceType)){
                        tvServiceType.setText(strServiceType);
                    }
                    if(!TextUtils.isEmpty(strDescription)){
                        tvDescription.setText(strDescription);
                    }
                    if(!TextUtils.isEmpty(strPackaging)) {
                        // The raw packaging value is converted by Tools.getPackageGoodOrNot before
                        // display.
                        tvPackaging.setText(Tools.getPackageGoodOrNot(strPackaging));
                    }
                    if(!TextUtils.isEmpty(strAfterSalesId)){
                        tvAfterSalesId.setText(strAfterSalesId);
                    }
                    if(!TextUtils.isEmpty(strTime)) {
                        tvTime.setText(strTime);
                    }
                    if(!TextUtils.isEmpty(strOrderId)) {
                        tvOrderId.setText(strOrderId);
                    }
                    if (!TextUtils.isEmpty(strCustomerName)){
                        tvCustomerName.setText(strCustomerName);
                    }
                    if(!TextUtils.isEmpty(strCustomerTel)) {
                        tvCustomerTel.setText(strCustomerTel);
                    }
                    if(!TextUtils.isEmpty(strCustomerAddress)){
                        tvCustomerAddress.setText(strCustomerAddress);
                    }

                    //凭证
                    EvaluationPictureModel evaluationPictureModel = new EvaluationPictureModel();
                    // Evidence images are checked in a chain: the second is looked at only if the
                    // first exists, and the third only if the second does. For example, with img1
                    // set, img2 empty and img3 set, only imgOne is shown and picLists gains one
                    // entry.
                    if (TextUtils.isEmpty(img1Url)) {
                        findViewById(R.id.include_proof).setVisibility(View.GONE);
                        imgOne.setVisibility(View.GONE);
                        imgSecond.setVisibility(View.GONE);
                        imgThird.setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.include_proof).setVisibility(View.VISIBLE);
                        imgOne.setVisibility(View.VISIBLE);

                        MKImage.getInstance().getImage(img1Url, imgOne);
                        evaluationPictureModel.setPicUrl(img1Url);
                        // Entries are appended in the same order as imgOne, imgSecond and
                        // imgThird, so a tapped image's index 0, 1 or 2 matches its place in
                        // picLists.
                        picLists.add(evaluationPictureModel);

                        if (TextUtils.isEmpty(img2Url)) {
                            imgSecond.setVisibility(View.GONE);
                            imgThird.setVisibility(View.GONE);
                        } else {
                            imgSecond.setVisibility(View.VISIBLE);
                            MKImage.getInstance().getImage(img2Url, imgSecond);
                            EvaluationPictureModel evaluationPictureModel1 = new EvaluationPictureModel();
                            evaluationPictureModel1.setPicUrl(img2Url);
                            picLists.add(evaluationPictureModel1);

                            if (TextUtils.isEmpty(img3Url)) {
                                imgThird.setVisibility(View.GONE);
                            } else {
                                imgThird.setVisibility(View.VISIBLE);
                                MKImage.getInstance().getImage(img3Url, imgThird);
                                EvaluationPictureModel evaluationPictureModel2 = new EvaluationPictureModel();
                                evaluationPictureModel2.setPicUrl(img3Url);
                                picLists.add(evaluationPictureModel2);
                            }
                        }
                    }
                }

                if(detailList != null){
                    String strGoodsNum = detailList.getAfterServiceNum();
                    if(!TextUtils.isEmpty(strGoodsNum)){
                        tvGoodsNum.setText(strGoodsNum);
                    }
                }

                //退货的信息
                if(returnModel != null) {
                    returnModel.getShipmentNote();
                    returnModel.getLogisCompany();
                    returnModel.getBackGoodReason();
                }

                //换货的信息
                if(storeAddressModel != null){
                    //恢复可见
                    rLayStoreAddress.setVisibility(View.VISIBLE);

                    // This block is made visible only when a store address came back; otherwise it
                    // keeps its layout visibility.
                    String strReceiverName = storeAddressModel.getConsignee();
                    String strReceiverTel = storeAddressModel.getMobile();
                    // Area and address are joined with null treated as empty. For example, area
                    // "A" and a null address give "A"; if both are null the result is "", and the
                    // receiver address then stays unset.
                    String strReceiverAddress = (storeAddressModel.getArea() == null ? "" : storeAddressModel.getArea()) + (storeAddressModel.getAddress() == null ? "" : storeAddressModel.getAddress());

                    if(!TextUtils.isEmpty(strReceiverName)){
                        tvReceiverName.setText(strReceiverName);
                    }
                    if(!TextUtils.isEmpty(strReceiverTel)){
                        tvReceiverTel.setText(strReceiverTel);
                    }
                    if(!TextUtils.isEmpty(strReceiverAddress)){
                        tvReceiverAddress.setText(strReceiverAddress);
                    }
                }

                // Cleared first so the adapter holds only this response's log entries.
                logLists.clear();
                // A null or empty log array hides both the record list and its heading, so no
                // empty section is shown.
                if(response.getLogList()!=null && response.getLogList().length>0){
                    rvRecord.setVisibility(View.VISIBLE);
                    tvRecordTip.setVisibility(View.VISIBLE);
                    for (int i = 0; i < response.getLogList().length; i++) {
                        logLists.add(response.getLogList()[i]);
                    }
                }else {
                    rvRecord.setVisibility(View.GONE);
                    tvRecordTip.setVisibility(View.GONE);
                }

                // The list is set before the adapter is attached, so the RecyclerView's first
                // layout already has the rows.
                adapter.setLogLists(logLists);
                rvRecord.setAdapter(adapter);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // A business failure shows the message carried by the returned object.
                hideLoading();
                UIUtil.toast(ExchangeDetailsActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                // A transport error has no server message, so the generic http_error string is
                // shown instead.
                hideLoading();
                UIUtil.toast(ExchangeDetailsActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * position is the index the viewer opens at, and picPosition caps how many pictures are
     * passed. For example, a list of three with picPosition 2 sends two items.
     */
    private void showBigPicture(int position, ArrayList<EvaluationPictureModel> pictureModels,int picPosition) {
        ArrayList<ImageItem> chooseImages = new ArrayList<>();
        // The loop stops at whichever is smaller, the list size or picPosition, so a limit larger
        // than the list never reads past its end.
        for (int i=0;i<pictureModels.size() && i<picPosition;i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.setPath(pictureModels.get(i).getPicUrl());
            chooseImages.add(imageItem);
        }

        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        // The viewer gets the list under "extra_image_items" and the start index under
        // "selected_image_position".
        intent.putExtra("extra_image_items", chooseImages);
        intent.putExtra("selected_image_position", position);
        startActivity(intent);
    }
}
