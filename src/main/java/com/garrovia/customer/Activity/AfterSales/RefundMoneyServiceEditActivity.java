/*
 * Builds a refund-only after-sales request from the order, or from an existing after-sales record,
 * passed in the launching intent, and sends it as a new application or as an update. onCreate
 * binds the views, fills saveOrderAfterModel and the quantity and money fields from the intent
 * extras, wires the controls, then builds the reason dialog. On commit, the amount, reason and
 * description are checked and copied into saveOrderAfterModel. If local pictures are selected,
 * they are uploaded first on a background thread, and the result is posted through handler to the
 * main thread, which then calls saveOrderAfter or updateAfterServiceApply depending on editMethod.
 * The quantity buttons recompute the amount from unitPrice, sometimes adding affixation.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Custome.view.IncludeAfterChooseView;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ArithUtil;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.AfterSales.AfterSalesDataCenter;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterSaleServiceMainModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.SaveOrderAfterModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderMainModel;
import com.garrovia.sdk.DataCenter.User.Image.UploadImageResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.wheel.OnWheelChangedListener;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.View.wheel.adapters.ArrayWheelAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 仅退款申请
 */
public class RefundMoneyServiceEditActivity extends BaseFragmentActivity {
    /**
     * Application context, used for the toasts shown from handler.
     */
    private Context context;
    private LinearLayout asrs_back;
    private IncludeAfterChooseView asrs_choose_picture;
    /**
     * asrs_et_edit_money holds the refund amount as text. Commit parses it with Double.parseDouble
     * and sends that same text as the money value, so it must hold a plain number.
     */
    private TextView asrs_commit, item_return_max_num, item_return_number, asrs_max_money, asrs_et_edit_money, asrs_tv_show_reason;
    private RelativeLayout asrs_rl_reason;
    private ImageView item_return_minus, item_return_plus, asrs_iv_appearance_packaging_good, asrs_iv_appearance_packaging_bad;
    private OrderDetailModel orderDetailModel;//订单
    private OrderMainModel orderMainModel;//订单
    private EditText asrs_tv_edit_description;
    /**
     * Created in initView so that it exists before initReasonView registers it on the reason
     * wheel.
     */
    private MyWheelChangeListener myWheelChangeListener;
    /**
     * Passed as the first argument to both AfterSalesDataCenter.saveOrderAfter and
     * updateAfterServiceApply.
     */
    private static final String APPLY_TYPE = "2";
    private static final int INTENT_TYPE = 2;
    /**
     * Set as payMoney divided by buyNum, for example "90" over "3" gives 30. The minus and plus
     * buttons multiply it by the chosen count to get the amount.
     */
    private Double unitPrice;//单价
    /**
     * Parsed only in the order-detail branch of getIntentData. The plus button adds it to the
     * amount only in order state "4" when the full quantity is chosen.
     */
    private Double affixation;//运费
    /**
     * Stays 0 unless an after-sales record is passed, in which case the "edit_method" extra is
     * read. The value 1 makes commit and handler call updateAfterServiceApply instead of
     * saveOrderAfter.
     */
    private int editMethod = 0;//修改售后
    /**
     * The wheel index picked in the reason dialog selects the entry from this array that is
     * written to the label and to the model.
     */
    private String[] reasons = {"产品瑕疵", "多买了,错买了", "质量问题", "配送慢",
            "客服态度不好", "穿着不合适"};
    /**
     * Built once by initReasonView, which checks for null; the reason row shows it and its buttons
     * dismiss it.
     */
    private Dialog reasonDialog;
    private WheelView reasonWheel;
    /**
     * Request payload filled step by step: the return type in initView, ids and money in
     * getIntentData, the reason on confirm, the rest on commit, and image names in handler.
     */
    private SaveOrderAfterModel saveOrderAfterModel = new SaveOrderAfterModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_money_service_edit);
        // initView must run first, because getIntentData writes into the bound views and
        // initReasonView registers the listener that initView creates.
        initView();
        getIntentData();
        initListener();
        initReasonView();
    }

    /**
     * Reads up to three serializable extras. The order-detail branch sets the defaults; when an
     * after-sales record is also passed, its branch runs later and overwrites the money,
     * unitPrice, ids and counts with the record's values.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            OrderAfterSaleServiceMainModel orderAfterSaleServiceMainModel = (OrderAfterSaleServiceMainModel) getIntent().getSerializableExtra("orderAfterSaleServiceMainModel");
            orderMainModel = (OrderMainModel) getIntent().getSerializableExtra("orderMainModel");
            orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("orderModel");
            if (orderDetailModel != null) {
                // This branch reads orderMainModel, so any caller that passes orderModel must also
                // pass orderMainModel. In state "4", the maximum, the payload money and the shown
                // amount are ArithUtil.add of payMoney and affixation instead of payMoney alone.
                if (TextUtils.equals("4", orderMainModel.getOrderState())) {
                    asrs_max_money.setText(String.valueOf(ArithUtil.add(Double.parseDouble(orderDetailModel.getPayMoney()), Double.parseDouble(orderMainModel.getAffixation()))));
                    saveOrderAfterModel.setMoney(String.valueOf(ArithUtil.add(Double.parseDouble(orderDetailModel.getPayMoney()), Double.parseDouble(orderMainModel.getAffixation()))));
                    asrs_et_edit_money.setText(String.valueOf(ArithUtil.add(Double.parseDouble(orderDetailModel.getPayMoney()), Double.parseDouble(orderMainModel.getAffixation()))));
                } else {
                    // In every other state, the detail's payMoney string is used unchanged for the
                    // maximum, the payload and the shown amount.
                    asrs_max_money.setText(orderDetailModel.getPayMoney());
                    saveOrderAfterModel.setMoney(orderDetailModel.getPayMoney());
                    asrs_et_edit_money.setText(orderDetailModel.getPayMoney());
                }
                // The counter starts at the full bought quantity, which is also its upper limit.
                item_return_max_num.setText(orderDetailModel.getBuyNum());
                item_return_number.setText(orderDetailModel.getBuyNum());
                // Both strings must parse as numbers, or parseDouble throws before the remaining
                // ids are set.
                unitPrice = ArithUtil.div(Double.parseDouble(orderDetailModel.getPayMoney()), Double.parseDouble(orderDetailModel.getBuyNum()));
                affixation = Double.parseDouble(orderMainModel.getAffixation());
                // For a new application, uuid and detailUuid are both the order detail's uuid. The
                // after-sales branch replaces uuid with the record's own uuid.
                saveOrderAfterModel.setUuid(orderDetailModel.getUuid());// uuid
                saveOrderAfterModel.setDetailUuid(orderDetailModel.getUuid());// 订单详情uuid
                // Fixed to "1" here and again in the after-sales branch; no code in this class
                // sets any other value.
                saveOrderAfterModel.setPackageGoodOrNot("1");//外包装是否完好
            }
            // These ids are kept only when no after-sales record is passed, because that branch
            // sets customerUuid and orderUuid again.
            if (orderMainModel != null) {
                saveOrderAfterModel.setCustomerUuid(orderMainModel.getCustomerUuid());
                saveOrderAfterModel.setOrderUuid(orderMainModel.getUuid());
            }
            // Only the first entry of getDetailModelList is read, so the record must carry at
            // least one detail.
            if (orderAfterSaleServiceMainModel != null) {
                editMethod = getIntent().getIntExtra("edit_method", 0);
                // Empty values leave the text set by the order-detail branch (or the layout) in
                // place.
                String buyNum = orderAfterSaleServiceMainModel.getDetailModelList()[0].getOd().getBuyNum();
                if (!TextUtils.isEmpty(buyNum)) {
                    item_return_max_num.setText(buyNum);
                }
                String afterServiceNum = orderAfterSaleServiceMainModel.getDetailModelList()[0].getAfterServiceNum();
                if (!TextUtils.isEmpty(afterServiceNum)) {
                    item_return_number.setText(afterServiceNum);
                }
                String reason = orderAfterSaleServiceMainModel.getReason();
                if (!TextUtils.isEmpty(reason)) {
                    asrs_tv_show_reason.setText(reason);
                }
                String description = orderAfterSaleServiceMainModel.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    asrs_tv_edit_description.setText(description);
                }
                // Here the maximum and the default amount are the detail's payMoney with no
                // affixation added, whatever the order state.
                asrs_max_money.setText(orderAfterSaleServiceMainModel.getDetailModelList()[0].getOd().getPayMoney());
                saveOrderAfterModel.setMoney(orderAfterSaleServiceMainModel.getDetailModelList()[0].getOd().getPayMoney());
                asrs_et_edit_money.setText(orderAfterSaleServiceMainModel.getDetailModelList()[0].getOd().getPayMoney());
                // unitPrice is recomputed from the record's detail, for example payMoney "60" over
                // buyNum "2" gives 30. affixation is not touched here.
                unitPrice = ArithUtil.div(Double.parseDouble(orderAfterSaleServiceMainModel.getDetailModelList()[0].getOd().getPayMoney()), Double.parseDouble(orderAfterSaleServiceMainModel.getDetailModelList()[0].getOd().getBuyNum()));
                saveOrderAfterModel.setCustomerUuid(orderAfterSaleServiceMainModel.getCustomerUuid());// 用户uuid
                saveOrderAfterModel.setAfterServiceNo(orderAfterSaleServiceMainModel.getAfterServiceNo());// 售后单号
                saveOrderAfterModel.setOrderUuid(orderAfterSaleServiceMainModel.getOrderUuid());// 订单uuid
                saveOrderAfterModel.setUuid(orderAfterSaleServiceMainModel.getUuid());// 售后单uuid
                saveOrderAfterModel.setDetailUuid(orderAfterSaleServiceMainModel.getDetailModelList()[0].getDetailUuid());// 订单详情uuid
                saveOrderAfterModel.setPackageGoodOrNot("1");//外包装是否完好
                // The number of pictures already stored on the server. It must be a decimal
                // integer string for Integer.parseInt.
                if (orderAfterSaleServiceMainModel.getImageCount() != null && orderAfterSaleServiceMainModel.getImageCount().length() > 0) {
                    asrs_choose_picture.setImageCount(Integer.parseInt(orderAfterSaleServiceMainModel.getImageCount()));
                }
                // Slot 2 is read only when slot 1 has a URL, and slot 3 only when slot 2 has one,
                // so server pictures fill the slots in order without gaps.
                if (orderAfterSaleServiceMainModel.getEvidence1Url() != null && orderAfterSaleServiceMainModel.getEvidence1Url().length() > 0) {
                    asrs_choose_picture.setImageUrl1(orderAfterSaleServiceMainModel.getEvidence1Url());
                    asrs_choose_picture.setImageName1(orderAfterSaleServiceMainModel.getEvidence1());

                    if (orderAfterSaleServiceMainModel.getEvidence2Url() != null && orderAfterSaleServiceMainModel.getEvidence2Url().length() > 0) {
                        asrs_choose_picture.setImageUrl2(orderAfterSaleServiceMainModel.getEvidence2Url());
                        asrs_choose_picture.setImageName2(orderAfterSaleServiceMainModel.getEvidence2());

                        if (orderAfterSaleServiceMainModel.getEvidence3Url() != null && orderAfterSaleServiceMainModel.getEvidence3Url().length() > 0) {
                            asrs_choose_picture.setImageUrl3(orderAfterSaleServiceMainModel.getEvidence3Url());
                            asrs_choose_picture.setImageName3(orderAfterSaleServiceMainModel.getEvidence3());
                        }
                    }
                }
                asrs_choose_picture.showPicture();
            }
        }
    }

    private void initView() {
        // Kept in the field so that handler can toast after an upload.
        context = getApplicationContext();
        asrs_back = (LinearLayout) findViewById(R.id.asrs_back);
        myWheelChangeListener = new MyWheelChangeListener();

        asrs_commit = (TextView) findViewById(R.id.asrs_commit);
        item_return_max_num = (TextView) findViewById(R.id.item_return_max_num);
        item_return_minus = (ImageView) findViewById(R.id.item_return_minus);
        item_return_plus = (ImageView) findViewById(R.id.item_return_plus);
        item_return_number = (TextView) findViewById(R.id.item_return_number);
        asrs_max_money = (TextView) findViewById(R.id.asrs_max_money);
        asrs_et_edit_money = (TextView) findViewById(R.id.asrs_et_edit_money);
        asrs_rl_reason = (RelativeLayout) findViewById(R.id.asrs_rl_reason);
        asrs_tv_show_reason = (TextView) findViewById(R.id.asrs_tv_show_reason);
        asrs_iv_appearance_packaging_good = (ImageView) findViewById(R.id.asrs_iv_appearance_packaging_good);
        asrs_iv_appearance_packaging_bad = (ImageView) findViewById(R.id.asrs_iv_appearance_packaging_bad);
        asrs_tv_edit_description = (EditText) findViewById(R.id.asrs_tv_edit_description);
        // inputFilter rejects any inserted text containing characters outside letters, digits,
        // underscore and the CJK range. LengthFilter caps the description at 120 characters.
        asrs_tv_edit_description.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(120)});
        asrs_choose_picture = (IncludeAfterChooseView) findViewById(R.id.asrs_choose_picture);
        // Set before getIntentData runs; no later step changes it.
        saveOrderAfterModel.setReturnType("2");// 2 仅退款
    }

    private void initListener() {
        asrs_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The checks run in order: amount greater than 0, then reason, then description. The first
        // that fails shows a toast and stops, so nothing is sent.
        asrs_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String af = item_return_number.getText().toString();//申请数量
                saveOrderAfterModel.setAfterServiceNum(af);//申请数量
                // The amount text must be numeric here, or parseDouble throws
                // NumberFormatException.
                double afterEditMoney = Double.parseDouble(asrs_et_edit_money.getText().toString());
                double afterEditMoneyZero = 0;
                BigDecimal bigDecimal1 = new BigDecimal(afterEditMoney);
                BigDecimal bigDecimal2 = new BigDecimal(afterEditMoneyZero);
                // BigDecimal.compareTo returns -1, 0 or 1. So 0.0 gives 0 and is rejected, while
                // 0.01 gives 1 and passes.
                if (bigDecimal1.compareTo(bigDecimal2) != 1) {
                    UIUtil.toast(RefundMoneyServiceEditActivity.this, "退款金额要大于0");
                } else {
                    String reasonStr = asrs_tv_show_reason.getText().toString();//退款原因
                    if (reasonStr.length() == 0) {
                        UIUtil.toast(RefundMoneyServiceEditActivity.this, "请选择退款原因");
                    } else {
                        saveOrderAfterModel.setReason(reasonStr);
                        String description = asrs_tv_edit_description.getText().toString();//问题描述
                        if (description.length() == 0) {
                            UIUtil.toast(RefundMoneyServiceEditActivity.this, "请输入问题描述");
                        } else {
                            saveOrderAfterModel.setDescription(description);
                            if (saveOrderAfterModel != null) {
                                // The typed or recomputed amount replaces the money value set in
                                // getIntentData.
                                saveOrderAfterModel.setMoney(asrs_et_edit_money.getText().toString());//申请退款金额
                                // The three names are cleared first, so any slot beyond the
                                // server-picture count is sent as an empty string.
                                saveOrderAfterModel.setImgName1("");
                                saveOrderAfterModel.setImgName2("");
                                saveOrderAfterModel.setImgName3("");
                                ArrayList<ImageItem> images = asrs_choose_picture.getSelImageList();//已选图片
                                // Copies the names of the server pictures into the slots in order.
                                // For example, with 2 server pictures imgName1 and imgName2 are
                                // set and imgName3 stays "". An index above 2 matches no case.
                                for (int i = 0; i < asrs_choose_picture.getImageCount(); i++) {
                                    switch (i) {
                                        case 0:
                                            saveOrderAfterModel.setImgName1(asrs_choose_picture.getImgNames()[i]);
                                            break;
                                        case 1:
                                            saveOrderAfterModel.setImgName2(asrs_choose_picture.getImgNames()[i]);
                                            break;
                                        case 2:
                                            saveOrderAfterModel.setImgName3(asrs_choose_picture.getImgNames()[i]);
                                            break;
                                    }
                                }

                                // With local pictures selected, the request is sent only after the
                                // upload reports back through handler. Loading is shown here for
                                // that path; saveOrderAfter does not show it itself.
                                if (images != null && images.size() > 0) {
                                    showLoading(false);
                                    new Thread(networkTask).start();
                                } else {
                                    if (editMethod == 1) {
                                        updateAfterServiceApply();
                                    } else {
                                        saveOrderAfter();//提交售后申请
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // The count never goes below 1. On each decrease the amount becomes unitPrice times the
        // new count without affixation, for example 30 with count 3 to 2 gives 60.
        item_return_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempShow = Integer.parseInt(item_return_number.getText().toString());
                if (tempShow == 1) {
                    UIUtil.toast(RefundMoneyServiceEditActivity.this, "已经是最小的数量,不能减少!");
                } else {
                    tempShow--;
                    item_return_number.setText(tempShow + "");
                    asrs_et_edit_money.setText(String.valueOf(ArithUtil.mul(unitPrice, tempShow)));
                }
            }
        });
        // The count is capped at the shown maximum. With unitPrice 30, a maximum of 3 and
        // affixation 10 in state "4", going from 2 to 3 gives 100 and going from 1 to 2 gives 60.
        item_return_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempShow = Integer.parseInt(item_return_number.getText().toString());
                int tempMax = Integer.parseInt(item_return_max_num.getText().toString());
                if (tempShow < tempMax) {
                    tempShow++;
                    item_return_number.setText(tempShow + "");
                    if (orderMainModel != null && TextUtils.equals("4", orderMainModel.getOrderState())) {
                        if (tempShow == tempMax) {
                            asrs_et_edit_money.setText(String.valueOf(ArithUtil.add(ArithUtil.mul(unitPrice, tempShow), affixation)));
                        } else {
                            asrs_et_edit_money.setText(String.valueOf(ArithUtil.mul(unitPrice, tempShow)));
                        }
                    } else {
                        asrs_et_edit_money.setText(String.valueOf(ArithUtil.mul(unitPrice, tempShow)));
                    }
                } else {
                    UIUtil.toast(RefundMoneyServiceEditActivity.this, "已经是最大的数量,不能增加!");
                }
            }
        });

        asrs_rl_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the six reasons defined here, the wheel always opens at index 3. The
                // adapter is set each time the row is tapped, and the dialog was built by
                // initReasonView.
                if (reasons.length > 3) {
                    reasonWheel.setCurrentItem(3);
                } else {
                    reasonWheel.setCurrentItem(reasons.length);
                }
                reasonWheel.setViewAdapter(new ArrayWheelAdapter<String>(RefundMoneyServiceEditActivity.this, reasons));
                reasonDialog.show();
            }
        });
        asrs_choose_picture.setRightText("上传图片格式为jpg、png格式");
        asrs_choose_picture.setOnItemClickListener(new IncludeAfterChooseView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The picker limit is three minus the local and server images already shown, so
                // repeated picks cannot push the total past three.
                ImagePicker.getInstance().setSelectLimit(3 - asrs_choose_picture.getSelImageList().size() - asrs_choose_picture.getImageCount());
                // Request code 110 is the one onActivityResult accepts for picked images.
                Intent intent = new Intent(RefundMoneyServiceEditActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 110);
            }

            @Override
            public void onPictureLeftClick() {
                // Acts only when server and local pictures total three. The chained checks pass
                // the server-picture count, 0 to 3, as the third argument; slot index 0 is the
                // second argument.
                if ((asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount()) == 3) {//选择的图片+已有的图片 = 3
                    if (asrs_choose_picture.getImageCount() == 0) {//服务器返回的图片数量
                        asrs_choose_picture.showDeleteDialog(0, 0, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(0, 0, 1);
                    } else if (asrs_choose_picture.getImageCount() == 2) {
                        asrs_choose_picture.showDeleteDialog(0, 0, 2);
                    } else if (asrs_choose_picture.getImageCount() == 3) {
                        asrs_choose_picture.showDeleteDialog(0, 0, 3);
                    }
                }
            }

            @Override
            public void onPictureCenterClick() {
                // When three pictures are shown, the first argument is 1. The check below handles
                // a total of two with a first argument of 0. The second argument is always this
                // slot's index, 1.
                if ((asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount()) == 3) {
                    if (asrs_choose_picture.getImageCount() == 0) {//服务器返回的图片数量
                        asrs_choose_picture.showDeleteDialog(1, 1, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(1, 1, 1);
                    } else if (asrs_choose_picture.getImageCount() == 2) {
                        asrs_choose_picture.showDeleteDialog(1, 1, 2);
                    } else if (asrs_choose_picture.getImageCount() == 3) {
                        asrs_choose_picture.showDeleteDialog(1, 1, 3);
                    }
                }

                if ((asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount()) == 2) {
                    if (asrs_choose_picture.getImageCount() == 0) {//服务器返回的图片数量
                        asrs_choose_picture.showDeleteDialog(0, 1, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(0, 1, 1);
                    } else if (asrs_choose_picture.getImageCount() == 2) {
                        asrs_choose_picture.showDeleteDialog(0, 1, 2);
                    }
                }
            }

            @Override
            public void onPictureRightClick() {
                // The right slot handles totals of three, two and one, passing total minus one as
                // the first argument and its index 2 as the second; the third is the
                // server-picture count.
                if ((asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount()) == 3) {
                    if (asrs_choose_picture.getImageCount() == 0) {//服务器返回的图片数量
                        asrs_choose_picture.showDeleteDialog(2, 2, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(2, 2, 1);
                    } else if (asrs_choose_picture.getImageCount() == 2) {
                        asrs_choose_picture.showDeleteDialog(2, 2, 2);
                    } else if (asrs_choose_picture.getImageCount() == 3) {
                        asrs_choose_picture.showDeleteDialog(2, 2, 3);
                    }
                }
                if ((asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount()) == 2) {
                    if (asrs_choose_picture.getImageCount() == 0) {//服务器返回的图片数量
                        asrs_choose_picture.showDeleteDialog(1, 2, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(1, 2, 1);
                    } else if (asrs_choose_picture.getImageCount() == 2) {
                        asrs_choose_picture.showDeleteDialog(1, 2, 2);
                    }
                }
                if ((asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount()) == 1) {
                    if (asrs_choose_picture.getImageCount() == 0) {
                        asrs_choose_picture.showDeleteDialog(0, 2, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(0, 2, 1);
                    }
                }
            }
        });
    }

    /**
     * Built once. The dialog closes on back, on an outside tap, on the close icon or on a tap on
     * its root view, and only the confirm button writes a reason.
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
                    // The label is what commit reads back. The model is set here too, and commit
                    // sets it again from the label.
                    asrs_tv_show_reason.setText(reasons[reasonWheel.getCurrentItem()]);
                    saveOrderAfterModel.setReason(reasons[reasonWheel.getCurrentItem()]);
                }
            });
            TextView soldOutId = (TextView) view.findViewById(R.id.title);
            soldOutId.setText("选择退款原因");
            ImageView close = (ImageView) view.findViewById(R.id.iv_close);
            close.setOnClickListener(new View.OnClickListener() {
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
     * Run on a new Thread from commit. It builds one File per selected local image path and passes
     * the list to uploadFile; any exception hides the loading indicator and is printed.
     */
    protected Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            try {
                List<File> fileArrs = new ArrayList<>();
                ArrayList<ImageItem> images = asrs_choose_picture.getSelImageList();
                for (int i = 0; i < images.size(); i++) {
                    images = asrs_choose_picture.getSelImageList();
                    File file = new File(images.get(i).path);
                    fileArrs.add(file);
                }
                uploadFile(fileArrs);
            } catch (Exception e) {
                hideLoading();
                e.printStackTrace();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle != null && bundle.getString("error").equals("0")) {
                String[] imgNames = bundle.getStringArray("imgNames");
                int tag = bundle.getInt("tag");
                if (imgNames != null && imgNames.length > 0) {
                    // Replaces the model's image names with the combined array built in
                    // uploadFile, with server names first and uploaded names after them.
                    saveOrderAfterModel.setImgName(imgNames);
                }
                // The apply or update request is sent only when every selected local image got a
                // name back from the upload. Otherwise the upload is reported as failed.
                if (tag >= asrs_choose_picture.getSelImageList().size()) {
                    if (editMethod == 1) {
                        updateAfterServiceApply();
                    } else {
                        saveOrderAfter();//提交售后申请
                    }
                } else {
                    UIUtil.toast(context, "上传失败");
                }
            } else {
                UIUtil.toast(context, "上传失败");
                hideLoading();
            }
            super.handleMessage(msg);
        }
    };

    // 上传图片
    private void uploadFile(List<File> path) throws Exception {
        // Each file goes in its own map under the key "imageFile", alongside the common API
        // parameters, and is posted to MKUrl.UP_LOAD. Every outcome is forwarded to handler as a
        // Message.
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        List<Map<String, File>> files = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            HashMap<String, File> fileMap = new HashMap<String, File>();
            fileMap.put("imageFile", path.get(i));
            files.add(fileMap);
        }
        MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, params, files, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject paramMKBaseObject) {
                hideLoading();
                UploadImageResponse uploadImageResponse = (UploadImageResponse) paramMKBaseObject;
                L.i("publish response success =", uploadImageResponse.toString());
                // If the upload succeeds but returns no pictures, the handler is told it failed.
                if (uploadImageResponse.toString() != null && uploadImageResponse.toString().length() > 0 && uploadImageResponse.getPics() != null && uploadImageResponse.getPics().length > 0) {
                    // Sized as server pictures plus returned pictures. For example, 1 server
                    // picture and 2 uploads give length 3: index 0 holds the existing name and
                    // indexes 1 and 2 hold the new names.
                    String[] imgNamesArr = new String[uploadImageResponse.getPics().length + asrs_choose_picture.getImageCount()];
                    Bundle bundle = new Bundle();
                    for (int i = 0; i < asrs_choose_picture.getImageCount();
                         i++) {
                        imgNamesArr[i] = asrs_choose_picture.getImgNames()[i];
                    }

                    // tag indexes getPics and counts the non-empty names taken. It moves forward
                    // only when a name is present, and handler compares it with the number of
                    // selected local images.
                    int tag = 0;
                    for (int i = asrs_choose_picture.getImageCount(); i < uploadImageResponse.getPics().length + asrs_choose_picture.getImageCount(); i++) {
                        if (uploadImageResponse.getPics()[tag].getImgName() != null && uploadImageResponse.getPics()[tag].getImgName().length() > 0) {
                            imgNamesArr[i] = uploadImageResponse.getPics()[tag].getImgName();
                            tag++;
                        }
                    }

                    bundle.putInt("tag", tag);
                    bundle.putStringArray("imgNames", imgNamesArr);//上传成功后的图片list
                    Message msg = new Message();
                    // "0" is the success marker that handler checks before it sends the request.
                    bundle.putString("error", "0");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    // A response without pictures is reported as "1", so handler shows the upload
                    // failure toast.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("error", "1");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(MKBaseObject paramMKBaseObject) {
                // Failure and error both send "1"; handler then toasts the failure and hides
                // loading again.
                hideLoading();
                L.i("publish response failed =", "失败");
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("error", "1");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onError() {
                hideLoading();
                L.i("publish response failed =", "失败");
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("error", "1");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 110) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                asrs_choose_picture.getSelImageList().addAll(images);
                asrs_choose_picture.showPicture();
            }
        }
    }

    /**
     * 提交售后申请
     */
    private void saveOrderAfter() {
        // Commit stays disabled until one of the three callbacks turns it back on. On success an
        // "after_sales" PublicEvent is posted, AfterSaleAndRefundActivity is opened with
        // refundType 2, and this screen finishes.
        asrs_commit.setClickable(false);
        AfterSalesDataCenter.saveOrderAfter(APPLY_TYPE, saveOrderAfterModel, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject paramMKBaseObject) {
                asrs_commit.setClickable(true);
                hideLoading();
                UIUtil.toast(RefundMoneyServiceEditActivity.this, "申请成功");
                PublicEvent publicEvent = new PublicEvent("after_sales");//售后刷新
                EventBus.getDefault().post(publicEvent);
                Intent intent = new Intent(RefundMoneyServiceEditActivity.this, AfterSaleAndRefundActivity.class);
                intent.putExtra("refundType", 2);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(MKBaseObject paramMKBaseObject) {
                asrs_commit.setClickable(true);
                hideLoading();
                // Shows the server's message from the failed response.
                UIUtil.toast(RefundMoneyServiceEditActivity.this, paramMKBaseObject.getMessage());
            }

            @Override
            public void onError() {
                asrs_commit.setClickable(true);
                hideLoading();
                UIUtil.toast(RefundMoneyServiceEditActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    private void updateAfterServiceApply() {
        // Shows loading itself, unlike saveOrderAfter. On success it only toasts and finishes,
        // with no event posted and no new screen opened.
        showLoading(false);
        asrs_commit.setClickable(false);
        AfterSalesDataCenter.updateAfterServiceApply(APPLY_TYPE, saveOrderAfterModel, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject paramMKBaseObject) {
                asrs_commit.setClickable(true);
                hideLoading();
                UIUtil.toast(RefundMoneyServiceEditActivity.this, "申请成功！");
                finish();
            }

            @Override
            public void onFail(MKBaseObject paramMKBaseObject) {
                asrs_commit.setClickable(true);
                hideLoading();
                UIUtil.toast(RefundMoneyServiceEditActivity.this, paramMKBaseObject.getMessage());
            }

            @Override
            public void onError() {
                asrs_commit.setClickable(true);
                hideLoading();
                UIUtil.toast(RefundMoneyServiceEditActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    int basePrice = 0;

    /**
     * onChanged has an empty body; the chosen reason is read from the wheel's current item only
     * when confirm is tapped.
     */
    public class MyWheelChangeListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    }

    InputFilter inputFilter = new InputFilter() {
        // Matches any character that is not an ASCII letter, digit or underscore and lies outside
        // the range 4E00 to 9FA5.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // One disallowed character drops the whole inserted chunk. Typing "a b" key by key
            // keeps "a" and "b", but pasting "a b" inserts nothing.
            if (matcher.find()) {
                UIUtil.toast(RefundMoneyServiceEditActivity.this, "只能输入中文,英文,数字");
                return "";
            }
            // Returning null tells the EditText to keep the input as typed.
            return null;
        }
    };
}
