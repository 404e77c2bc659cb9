/*
 * Builds and submits an after-sales return request for one ordered item, either as a new request
 * from an order (order and detail extras) or as an edit of an existing after-sales record.
 * onCreate wires the views, fills them and the shared SaveOrderAfterModel from the intent, then
 * attaches listeners that keep that model in step with quantity, money, reason, packaging and
 * description edits. On commit, newly picked pictures are uploaded on a background thread through
 * uploadFile. The upload result is posted to the Handler, which stores the image names and calls
 * saveOrderAfter or updateAfterServiceApply depending on editMethod. Without new pictures, commit
 * calls one of those two methods directly.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Custome.view.IncludeAfterChooseView;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ArithUtil;
import com.garrovia.customer.utils.ImageRotateUtil;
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
import com.garrovia.sdk.Utils.Tools;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.wheel.OnWheelChangedListener;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.View.wheel.adapters.ArrayWheelAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesReturnServiceEditActivity extends BaseFragmentActivity {
    private Context context;

    private LinearLayout asrs_back;
    private TextView item_return_max_num, item_return_number, asrs_max_money;
    private ImageView item_return_minus, item_return_plus, asrs_iv_appearance_packaging_good, asrs_iv_appearance_packaging_bad;
    private EditText asrs_et_edit_money, asrs_tv_edit_description;
    private RelativeLayout asrs_rl_reason, asrs_rl_appearance_packaging_good, asrs_rl_appearance_packaging_bad;
    private TextView asrs_commit, asrs_tv_show_reason;
    private IncludeAfterChooseView asrs_choose_picture;
    /**
     * Stays 0 unless an existing after-sales model is passed, in which case it takes the
     * "edit_method" extra; 1 routes commits to updateAfterServiceApply, any other value to
     * saveOrderAfter.
     */
    private int editMethod = 0;

    // 选择原因
    private Dialog reasonDialog;
    private WheelView reasonWheel;
    private MyWheelChangeListener myWheelChangeListener;
    /**
     * Six choices shown in the reason wheel; the confirm button reads an entry by the wheel's
     * current index, so the wheel adapter and this array must stay the same length.
     */
    private String[] reasons = new String[]{"产品瑕疵", "多买了,错买了", "质量问题", "配送慢", "客服态度不好", "穿着不合适"};

    private OrderMainModel orderMainModel;
    private OrderDetailModel orderDetailModel;
    /**
     * Price per item, derived in initData as pay money divided by bought quantity; the minus and
     * plus buttons multiply it by the new count to refill the money field. It stays null if
     * neither initData branch runs.
     */
    private Double unitPrice;
    /**
     * The single request object that initData fills, every listener updates, the Handler adds
     * image names to, and both submit methods send.
     */
    private SaveOrderAfterModel saveOrderAfterModel = new SaveOrderAfterModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_return_service_edit);
        // initView must run first because initData and initListener use the views it looks up, and
        // it creates myWheelChangeListener, which initReasonView attaches to the wheel.
        initView();
        initData();
        initListener();
        // Running after initListener is enough because the reason row's click handler only reads
        // reasonWheel and reasonDialog when tapped, by which time this has created them.
        initReasonView();
    }

    private void initView() {
        context = this;
        myWheelChangeListener = new MyWheelChangeListener();
        asrs_back = (LinearLayout) findViewById(R.id.asrs_back);
        item_return_max_num = (TextView) findViewById(R.id.item_return_max_num);
        item_return_minus = (ImageView) findViewById(R.id.item_return_minus);
        item_return_plus = (ImageView) findViewById(R.id.item_return_plus);
        item_return_number = (TextView) findViewById(R.id.item_return_number);
        asrs_max_money = (TextView) findViewById(R.id.asrs_max_money);
        asrs_et_edit_money = (EditText) findViewById(R.id.asrs_et_edit_money);
        asrs_rl_reason = (RelativeLayout) findViewById(R.id.asrs_rl_reason);
        asrs_tv_show_reason = (TextView) findViewById(R.id.asrs_tv_show_reason);
        asrs_commit = (TextView) findViewById(R.id.asrs_commit);
        asrs_rl_appearance_packaging_good = (RelativeLayout) findViewById(R.id.asrs_rl_appearance_packaging_good);
        asrs_iv_appearance_packaging_good = (ImageView) findViewById(R.id.asrs_iv_appearance_packaging_good);
        asrs_rl_appearance_packaging_bad = (RelativeLayout) findViewById(R.id.asrs_rl_appearance_packaging_bad);
        asrs_iv_appearance_packaging_bad = (ImageView) findViewById(R.id.asrs_iv_appearance_packaging_bad);
        asrs_tv_edit_description = (EditText) findViewById(R.id.asrs_tv_edit_description);
        asrs_choose_picture = (IncludeAfterChooseView) findViewById(R.id.asrs_choose_picture);
    }

    private void initData() {
        Intent intent = getIntent();
        // These locals share names with the orderMainModel and orderDetailModel fields; this
        // method reads only the locals.
        OrderMainModel orderMainModel = (OrderMainModel) intent.getSerializableExtra("orderMainModel");
        OrderDetailModel orderDetailModel = (OrderDetailModel) intent.getSerializableExtra("orderModel");
        OrderAfterSaleServiceMainModel model = (OrderAfterSaleServiceMainModel) intent.getSerializableExtra("orderAfterSaleServiceMainModel");
        // Edit path: only the first entry of the detail list is read, so the screen handles one
        // item per after-sales record.
        if (model != null) {
            editMethod = intent.getIntExtra("edit_method", 0);
            item_return_number.setText(model.getDetailModelList()[0].getAfterServiceNum());
            saveOrderAfterModel.setUuid(model.getUuid());
            saveOrderAfterModel.setAfterServiceNo(model.getAfterServiceNo());
            saveOrderAfterModel.setDetailUuid(model.getDetailModelList()[0].getDetailUuid());
            saveOrderAfterModel.setOrderUuid(model.getOrderUuid());
            saveOrderAfterModel.setPackageGoodOrNot(model.getPackageGoodOrNot());
            saveOrderAfterModel.setAfterServiceNum(model.getDetailModelList()[0].getAfterServiceNum());
            saveOrderAfterModel.setCustomerUuid(model.getCustomerUuid());
            saveOrderAfterModel.setReason(model.getReason());
            asrs_tv_show_reason.setText(model.getReason());
            asrs_tv_edit_description.setText(model.getDescription());
            saveOrderAfterModel.setDescription(model.getDescription());
            item_return_max_num.setText(model.getDetailModelList()[0].getOd().getBuyNum());
            asrs_max_money.setText(model.getDetailModelList()[0].getOd().getPayMoney());
            // Example: pay money "90" and buy number "3" give a unit price of 30.0, used later
            // when the returned quantity changes.
            unitPrice = ArithUtil.div(Double.parseDouble(model.getDetailModelList()[0].getOd().getPayMoney()), Double.parseDouble(model.getDetailModelList()[0].getOd().getBuyNum()));
            asrs_et_edit_money.setText(model.getMoney());
            // Places the caret after the restored amount.
            asrs_et_edit_money.setSelection(model.getMoney().length());
            // The amount sent is overwritten at commit by whatever the money field holds, so this
            // only matters if the model is sent some other way.
            saveOrderAfterModel.setMoney(model.getDetailModelList()[0].getOd().getPayMoney());
            // "2" is the value the bad-packaging row writes; any other value, including null,
            // shows the good-packaging tick.
            if (model.getPackageGoodOrNot() != null && model.getPackageGoodOrNot().equals("2")) {
                asrs_iv_appearance_packaging_bad.setVisibility(View.VISIBLE);
                asrs_iv_appearance_packaging_good.setVisibility(View.GONE);
            } else {
                asrs_iv_appearance_packaging_bad.setVisibility(View.GONE);
                asrs_iv_appearance_packaging_good.setVisibility(View.VISIBLE);
            }
            // The record's count of pictures already on the server; the picker limit, the delete
            // dialogs and the commit loop all subtract or iterate over this count.
            if (model.getImageCount() != null && model.getImageCount().length() > 0) {
                asrs_choose_picture.setImageCount(Integer.parseInt(model.getImageCount()));
            }
            // Each URL is read only when the one before it is present, so stored pictures fill the
            // slots from the first without gaps.
            if (model.getEvidence1Url() != null && model.getEvidence1Url().length() > 0) {
                asrs_choose_picture.setImageUrl1(model.getEvidence1Url());
                asrs_choose_picture.setImageName1(model.getEvidence1());
                if (model.getEvidence2Url() != null && model.getEvidence2Url().length() > 0) {
                    asrs_choose_picture.setImageUrl2(model.getEvidence2Url());
                    asrs_choose_picture.setImageName2(model.getEvidence2());
                    if (model.getEvidence3Url() != null && model.getEvidence3Url().length() > 0) {
                        asrs_choose_picture.setImageUrl3(model.getEvidence3Url());
                        asrs_choose_picture.setImageName3(model.getEvidence3());
                    }
                }
            }
            asrs_choose_picture.showPicture();
        }
        // New-request path; it defaults to returning the full bought quantity for the full paid
        // amount. If the edit extra is also present, this block runs second and its values replace
        // the shared ones.
        if (orderMainModel != null && orderDetailModel != null) {
            item_return_max_num.setText(orderDetailModel.getBuyNum());
            item_return_number.setText(orderDetailModel.getBuyNum());
            unitPrice = ArithUtil.div(Double.parseDouble(orderDetailModel.getPayMoney()), Double.parseDouble(orderDetailModel.getBuyNum()));
            asrs_max_money.setText(orderDetailModel.getPayMoney());
            saveOrderAfterModel.setMoney(orderDetailModel.getPayMoney());
            asrs_et_edit_money.setText(orderDetailModel.getPayMoney());
            // The max-money text was just set to the same pay money, so this puts the caret at the
            // end of the prefilled amount.
            asrs_et_edit_money.setSelection(asrs_max_money.getText().toString().length());
            String orderUuid, detailUuid, customerUuid;
            orderUuid = orderMainModel.getUuid();
            detailUuid = orderDetailModel.getUuid();
            customerUuid = orderMainModel.getCustomerUuid();
            saveOrderAfterModel.setUuid(orderMainModel.getUuid());
            saveOrderAfterModel.setAfterServiceNum(orderDetailModel.getBuyNum());
            saveOrderAfterModel.setDetailUuid(orderDetailModel.getUuid());
            saveOrderAfterModel.setOrderUuid(orderMainModel.getUuid());
            // Defaults the request to the good-packaging value, the same value the good-packaging
            // row writes.
            saveOrderAfterModel.setPackageGoodOrNot("1");
            saveOrderAfterModel.setCustomerUuid(orderMainModel.getCustomerUuid());
            // A default reason is written only into the model; the on-screen reason text is left
            // as it is.
            saveOrderAfterModel.setReason("多买了，错买了！");
            // These guarded assignments set the same three ids already assigned above, so with a
            // non-empty id the result is unchanged.
            if (!TextUtils.isEmpty(orderUuid)) {
                saveOrderAfterModel.setOrderUuid(orderUuid);
            }
            if (!TextUtils.isEmpty(detailUuid)) {
                saveOrderAfterModel.setDetailUuid(detailUuid);
            }
            if (!TextUtils.isEmpty(customerUuid)) {
                saveOrderAfterModel.setCustomerUuid(customerUuid);
            }
        }
    }

    private void initListener() {
        asrs_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        asrs_choose_picture.setRightText("上传图片格式为jpg、png格式");
        asrs_choose_picture.setOnItemClickListener(new IncludeAfterChooseView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // 限制图片选择个数
                ImagePicker.getInstance().setSelectLimit(3 - asrs_choose_picture.getSelImageList().size() - asrs_choose_picture.getImageCount());
                Intent intent = new Intent(SalesReturnServiceEditActivity.this, ImageGridActivity.class);
                // Request code 110 is the value onActivityResult checks before accepting picked
                // images.
                startActivityForResult(intent, 110);
            }

            @Override
            public void onPictureLeftClick() {
                // A left-slot tap opens the dialog only when all three slots are filled; the last
                // argument passes the count of stored pictures.
                if (asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount() == 3) {
                    // 删除图片
                    if (asrs_choose_picture.getImageCount() == 0) {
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
                // For the centre slot, the first argument is 1 when three pictures are shown and 0
                // when two are, the second is the slot number 1, and the third is the stored
                // count.
                if (asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount() == 3) {
                    // 删除图片
                    if (asrs_choose_picture.getImageCount() == 0) {
                        asrs_choose_picture.showDeleteDialog(1, 1, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(1, 1, 1);
                    } else if (asrs_choose_picture.getImageCount() == 2) {
                        asrs_choose_picture.showDeleteDialog(1, 1, 2);
                    } else if (asrs_choose_picture.getImageCount() == 3) {
                        asrs_choose_picture.showDeleteDialog(1, 1, 3);
                    }
                }
                // With two pictures the centre slot holds the last one, hence first argument 0.
                if (asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount() == 2) {
                    // 删除图片
                    if (asrs_choose_picture.getImageCount() == 0) {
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
                // Right-slot taps use slot number 2; the first argument is one less than the
                // number of pictures shown. Example: one stored plus one new picture makes a total
                // of 2, so the call is showDeleteDialog(1, 2, 1).
                if (asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount() == 3) {
                    // 删除图片
                    if (asrs_choose_picture.getImageCount() == 0) {
                        asrs_choose_picture.showDeleteDialog(2, 2, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(2, 2, 1);
                    } else if (asrs_choose_picture.getImageCount() == 2) {
                        asrs_choose_picture.showDeleteDialog(2, 2, 2);
                    } else if (asrs_choose_picture.getImageCount() == 3) {
                        asrs_choose_picture.showDeleteDialog(2, 2, 3);
                    }
                }
                if (asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount() == 2) {
                    // 删除图片
                    if (asrs_choose_picture.getImageCount() == 0) {
                        asrs_choose_picture.showDeleteDialog(1, 2, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(1, 2, 1);
                    } else if (asrs_choose_picture.getImageCount() == 2) {
                        asrs_choose_picture.showDeleteDialog(1, 2, 2);
                    }
                }
                // With a single picture, the first argument drops to 0.
                if (asrs_choose_picture.getSelImageList().size() + asrs_choose_picture.getImageCount() == 1) {
                    // 删除图片
                    if (asrs_choose_picture.getImageCount() == 0) {
                        asrs_choose_picture.showDeleteDialog(0, 2, 0);
                    } else if (asrs_choose_picture.getImageCount() == 1) {
                        asrs_choose_picture.showDeleteDialog(0, 2, 1);
                    }
                }
            }
        });

        item_return_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempShow = Integer.parseInt(item_return_number.getText().toString());
                // The quantity never goes below 1; the displayed number is the source of truth and
                // is parsed on every tap.
                if (tempShow == 1) {
                    UIUtil.toast(SalesReturnServiceEditActivity.this, "已经是最小的数量,不能减少!");
                } else {
                    tempShow += -1;
                    item_return_number.setText("" + tempShow);
                    saveOrderAfterModel.setAfterServiceNum(String.valueOf(tempShow));
                    // Example: a unit price of 30.0 and a new count of 2 write "60.0". Setting the
                    // text also fires the money watcher below, which caps it at the maximum.
                    asrs_et_edit_money.setText(String.valueOf(ArithUtil.mul(unitPrice, tempShow)));
                }
            }
        });
        item_return_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempShow = Integer.parseInt(item_return_number.getText().toString());
                int maxNum = Integer.parseInt(item_return_max_num.getText().toString());
                // The upper bound is the displayed bought quantity, so the count can rise to that
                // number but not beyond it.
                if (tempShow < maxNum) {
                    tempShow += 1;
                    item_return_number.setText("" + tempShow);
                    saveOrderAfterModel.setAfterServiceNum(String.valueOf(tempShow));
                    asrs_et_edit_money.setText(String.valueOf(ArithUtil.mul(unitPrice, tempShow)));
                } else {
                    UIUtil.toast(SalesReturnServiceEditActivity.this, "已经是最大的数量,不能增加!");
                }
            }
        });
        asrs_rl_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the six shown reasons this always preselects index 3; the adapter is
                // rebuilt from reasons on every open.
                if (reasons.length > 3) {
                    reasonWheel.setCurrentItem(3);
                } else {
                    reasonWheel.setCurrentItem(reasons.length);
                }
                reasonWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, reasons));
                reasonDialog.show();
            }
        });
        asrs_rl_appearance_packaging_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" marks the packaging as good and "2" as bad, and the ticks are toggled so
                // only one shows.
                saveOrderAfterModel.setPackageGoodOrNot("1");
                asrs_iv_appearance_packaging_bad.setVisibility(View.GONE);
                asrs_iv_appearance_packaging_good.setVisibility(View.VISIBLE);
            }
        });
        asrs_rl_appearance_packaging_bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrderAfterModel.setPackageGoodOrNot("2");
                asrs_iv_appearance_packaging_bad.setVisibility(View.VISIBLE);
                asrs_iv_appearance_packaging_good.setVisibility(View.GONE);
            }
        });
        asrs_tv_edit_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the model's description equal to the field, storing an empty string rather
                // than null when cleared.
                if (s != null && s.toString().length() > 0) {
                    saveOrderAfterModel.setDescription(s.toString());
                } else {
                    saveOrderAfterModel.setDescription("");
                }
            }
        });
        asrs_et_edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Tools.verifyMoney(s, asrs_et_edit_money);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or a lone "." is skipped so the parse below only runs once there is a
                // number to read.
                if (s != null && s.toString().length() > 0 && !(s.toString().trim().substring(0).equals("."))) {
                    Double editMoney = Double.valueOf(s.toString());
                    // Example: with a maximum of 90, typing 95 shows the toast and resets the
                    // field to 90. That reset fires this watcher again, but 90 is not greater than
                    // 90, so it stops.
                    if (editMoney > Double.valueOf(asrs_max_money.getText().toString())) {
                        UIUtil.toast(SalesReturnServiceEditActivity.this, "您已经超出退款的最大金额了！");
                        asrs_et_edit_money.setText(asrs_max_money.getText().toString());
                        asrs_et_edit_money.setSelection(asrs_max_money.getText().toString().length());
                    }
                }
            }
        });
        asrs_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is checked on the displayed text, then the description; both must be
                // non-empty before anything is sent.
                if (asrs_tv_show_reason.getText().toString().length() == 0) {
                    UIUtil.toast(SalesReturnServiceEditActivity.this, "请选择退货原因");
                } else if (asrs_tv_edit_description.getText().toString().length() == 0) {
                    UIUtil.toast(SalesReturnServiceEditActivity.this, "请输入问题描述");
                } else if (saveOrderAfterModel != null) {
                    ArrayList<ImageItem> tempImages = asrs_choose_picture.getSelImageList();
                    // Image names are cleared first so a name kept from an earlier attempt is not
                    // resent when fewer pictures remain.
                    saveOrderAfterModel.setImgName1("");
                    saveOrderAfterModel.setImgName2("");
                    saveOrderAfterModel.setImgName3("");
                    // The amount sent is taken from the money field at commit time, whatever the
                    // quantity buttons or initData last wrote.
                    saveOrderAfterModel.setMoney(asrs_et_edit_money.getText().toString());
                    // Copies the names of pictures already on the server into slots 1 to 3 in
                    // order; a stored count of 2 fills name 1 and name 2 only.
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
                    if (tempImages != null && tempImages.size() > 0) {
                        for (int i = 0; i < tempImages.size(); i++) {
                            int degree = ImageRotateUtil.readPictureDegree(tempImages.get(i).path);
                            Bitmap bitmap = BitmapFactory.decodeFile(tempImages.get(i).path);
                            ImageRotateUtil.rotateBitmap(bitmap, degree);
                        }
                        // With new pictures, the loading indicator stays up while networkTask
                        // uploads them off the main thread; the Handler later decides whether to
                        // submit.
                        showLoading(false);
                        new Thread(networkTask).start();
                    } else {
                        // With no new pictures, nothing needs uploading, so the request goes
                        // straight to update when editing (editMethod 1) or save otherwise.
                        if (editMethod == 1) {
                            updateAfterServiceApply();
                        } else {
                            saveOrderAfter();
                        }
                    }
                }
            }
        });
    }

    private void initReasonView() {
        // The null check means the dialog and its listeners are built once per activity, however
        // often this is called.
        if (reasonDialog == null) {
            // 创建对话框
            reasonDialog = new Dialog(this, R.style.DialogStyleBottom);
            // 获得dialog的view:
            View view = LayoutInflater.from(this).inflate(R.layout.view_cancel_order_reason, null);
            // 将布局设置给Dialog
            reasonDialog.setContentView(view);
            // The dialog can also be dismissed with the back key or by touching outside it; in
            // those cases no reason is written.
            reasonDialog.setCancelable(true);// 可以用“返回键”取消
            reasonDialog.setCanceledOnTouchOutside(true);
            reasonWheel = (WheelView) view.findViewById(R.id.reason_wheel);
            reasonWheel.addChangingListener(myWheelChangeListener);
            TextView confirm = (TextView) view.findViewById(R.id.ok);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reasonDialog.dismiss();
                    // The chosen reason goes into both the on-screen text, which the commit check
                    // reads, and the model that is sent.
                    asrs_tv_show_reason.setText(reasons[reasonWheel.getCurrentItem()]);
                    saveOrderAfterModel.setReason(reasons[reasonWheel.getCurrentItem()]);
                }
            });
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText("选择退货原因");
            ImageView close = (ImageView) view.findViewById(R.id.iv_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reasonDialog.dismiss();
                }
            });
            // A tap on the dialog's root view dismisses it without choosing a reason.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reasonDialog.dismiss();
                }
            });
        }
    }

    /**
     * Its callback does nothing; the chosen reason is read from the wheel's current item when the
     * confirm button is pressed.
     */
    public class MyWheelChangeListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    }

    /**
     * Runs on the thread started by the commit button, turning the paths of the newly picked
     * images into files in list order and passing them to uploadFile. Any exception is printed and
     * ignored.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            try {
                List<File> fileList = new ArrayList<File>();
                Bitmap bitmap;
                ArrayList<ImageItem> tempImages = asrs_choose_picture.getSelImageList();
                if (tempImages != null && tempImages.size() > 0) {
                    for (int i = 0; i < tempImages.size(); i++) {
                        int degree = ImageRotateUtil.readPictureDegree(tempImages.get(i).path);
                        bitmap = BitmapFactory.decodeFile(tempImages.get(i).path);
                        ImageRotateUtil.rotateBitmap(bitmap, degree);
                        tempImages = asrs_choose_picture.getSelImageList();
                        File file = new File(tempImages.get(i).path);
                        fileList.add(file);
                    }
                    uploadFile(fileList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 图片上传
     *
     * @param fileList
     * @throws Exception
     */
    private void uploadFile(List<File> fileList) throws Exception {
        // Every upload carries the shared API parameters; each file gets its own one-entry map
        // under the key "imageFile".
        HashMap<String, String> params = new HashMap<>();
        params.putAll(ApiUtils.getCommonParams());
        List<Map<String, File>> files = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            HashMap<String, File> stringFileHashMap = new HashMap<>();
            stringFileHashMap.put("imageFile", fileList.get(i));
            files.add(stringFileHashMap);
        }
        MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, params, files, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UploadImageResponse uploadImageResponse = (UploadImageResponse) baseObject;
                L.i("publish response success =", uploadImageResponse.toString());
                // The response is turned into a name list for the Handler. Example: one stored
                // picture "a" and two uploaded names "b" and "c" give ["a", "b", "c"] with tag 2.
                if (uploadImageResponse.toString() != null && uploadImageResponse.toString().length() > 0) {
                    if (uploadImageResponse.getPics() != null && uploadImageResponse.getPics().length > 0) {
                        // The array holds the stored names first, followed by one slot for each
                        // picture the server returned.
                        String[] result = new String[uploadImageResponse.getPics().length + asrs_choose_picture.getImageCount()];
                        Bundle data = new Bundle();
                        for (int i = 0; i < asrs_choose_picture.getImageCount(); i++) {
                            result[i] = asrs_choose_picture.getImgNames()[i];
                        }
                        // j advances only on a non-empty returned name, so tag counts the names
                        // accepted from this upload.
                        int j = 0;
                        for (int i = asrs_choose_picture.getImageCount(); i < uploadImageResponse.getPics().length + asrs_choose_picture.getImageCount(); i++) {
                            if (uploadImageResponse.getPics()[j].getImgName() != null && uploadImageResponse.getPics()[j].getImgName().length() > 0) {
                                result[i] = uploadImageResponse.getPics()[j].getImgName();
                                j++;
                            }
                        }
                        data.putInt("tag", j);
                        data.putStringArray("imgNames", result);
                        Message message = new Message();
                        // "0" tells the Handler the upload succeeded; every other path sends "1".
                        data.putString("error", "0");
                        message.setData(data);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        Bundle data = new Bundle();
                        data.putString("error", "1");
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                }
            }

            // Both failure callbacks hide the loader and post "1", so the Handler shows the
            // upload-failed toast.
            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                L.i("publish response failed =", "失败");
                Message message = new Message();
                Bundle data = new Bundle();
                data.putString("error", "1");
                message.setData(data);
                handler.sendMessage(message);
            }

            @Override
            public void onError() {
                hideLoading();
                L.i("publish response failed =", "失败");
                Message message = new Message();
                Bundle data = new Bundle();
                data.putString("error", "1");
                message.setData(data);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can touch
     * views. It receives the upload outcome from uploadFile.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (data != null && data.getString("error").equals("0")) {
                String[] temp = data.getStringArray("imgNames");
                int tag = data.getInt("tag");
                if (temp != null && temp.length > 0) {
                    // The full name array, stored plus new, replaces the model's images, in place
                    // of the per-slot names set at commit.
                    saveOrderAfterModel.setImgName(temp);
                }
                // Submission goes ahead only if at least as many names came back as new pictures
                // are selected; otherwise the upload-failed toast is shown.
                if (tag >= asrs_choose_picture.getSelImageList().size()) {
                    if (editMethod == 1) {
                        updateAfterServiceApply();
                    } else {
                        saveOrderAfter();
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

    /**
     * Sends the model as a new after-sales request. On success, an edit (editMethod 1) closes the
     * screen, and a new request (editMethod 0) opens the after-sale list with refundType 1 before
     * closing; any other editMethod value leaves the screen open.
     */
    private void saveOrderAfter() {
        showLoading(false);
        AfterSalesDataCenter.saveOrderAfter("1", saveOrderAfterModel, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, "提交成功！");
                if (editMethod == 1) {
                    finish();
                } else if (editMethod == 0) {
                    Intent intent = new Intent(context, AfterSaleAndRefundActivity.class);
                    intent.putExtra("refundType", 1);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // Shows the server's own message on a business failure; onError falls back to the
                // generic network error string.
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(context, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Sends the model as an update to the existing after-sales record and closes the screen on
     * success; failures keep the screen open for another try.
     */
    private void updateAfterServiceApply() {
        showLoading(false);
        AfterSalesDataCenter.updateAfterServiceApply("1", saveOrderAfterModel, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, "提交成功！");
                finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(context, getResources().getString(R.string.http_error));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only picker results from the request code 110 launch, adds them to the list
        // getSelImageList returns, and redraws the slots. The limit set before launching keeps the
        // total at three or fewer.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {        //添加图片返回
            if (data != null && requestCode == 110) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                asrs_choose_picture.getSelImageList().addAll(images);
                asrs_choose_picture.showPicture();
            }
        }
    }
}
