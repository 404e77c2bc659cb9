/*
 * Collects an order complaint (contact name, phone, reason and up to three photos) and submits it.
 * onCreate finds the views, copies order identifiers from the intent extras into complaintModel,
 * and wires the listeners. When the commit button is tapped, the inputs are checked in order. If
 * photos are selected, a background thread uploads them through MKNetwork, and the upload callback
 * posts a Message to handler. handler writes the returned image names into complaintModel and then
 * calls saveComplaintIfo. Without photos, saveComplaintIfo runs directly, and on success it opens
 * the after-sale list and finishes this screen.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.garrovia.customer.Custome.view.IncludeAfterChooseView;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Complaint.ComplaintDataCenter;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderMainModel;
import com.garrovia.sdk.DataCenter.User.Image.UploadImageResponse;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.Tools;
import com.garrovia.sdk.Utils.UIUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyForComplaintActivity extends BaseFragmentActivity {

    /**
     * Passed as the first argument to ComplaintDataCenter.addOrderComplaint in saveComplaintIfo.
     */
    private static final String COMPLAIN_TYPE = "1";//订单投诉
    /**
     * Sent as the "refundType" extra to AfterSaleAndRefundActivity after a successful submission.
     */
    private static final int INTENT_TYPE = -1;//退出投诉提交后返回标志

    private EditText edtName;//联系人姓名
    private EditText edtPhone;//联系人电话
    private EditText edtReason;//投诉原因
    private Button btnCommit;//确认提交按钮

    private OrderMainModel orderMainModel;//订单列表model
    private OrderDetailModel orderDetailModel;//订单详情model
    /**
     * Shared request object filled in three stages: getIntentData adds the order fields, the
     * commit click adds contact and reason, and handler adds the image names. It is created
     * eagerly so every setter has a target even when the intent extras are missing.
     */
    private ComplaintModel complaintModel = new ComplaintModel();

    /**
     * Its getSelImageList() is the one selection list that the picker limit, delete dialogs,
     * upload thread and showPicture all read and change.
     */
    private IncludeAfterChooseView asrs_choose_picture;
    private RelativeLayout rLayPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_complaint);

        // initView must run before initListener, because the listeners are attached to the views
        // it looks up.
        initView();//初始化view
        getIntentData();//获取页面传递数据
        initListener();//初始化监听
    }

    private void initView() {
        edtName = (EditText) findViewById(R.id.edt_complaint_name);
        edtPhone = (EditText) findViewById(R.id.edt_complaint_phone);
        edtReason = (EditText) findViewById(R.id.edt_complaint_reason);
        asrs_choose_picture = (IncludeAfterChooseView) findViewById(R.id.complaint_custom_choose_picture);
        btnCommit = (Button) findViewById(R.id.btn_complaint_commit);
    }

    /**
     * 获取页面传递数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        orderMainModel = (OrderMainModel) intent.getSerializableExtra("orderMainModel");
        orderDetailModel = (OrderDetailModel) intent.getSerializableExtra("orderModel");

        // Order fields are copied only when both extras are present; if either is missing, none of
        // them are set on complaintModel.
        if (orderMainModel != null && orderDetailModel != null) {
            String complainPerson = orderMainModel.getCustomerUuid();//投诉人
            String orderUuid = orderDetailModel.getUuid();//订单ID
            String orderId = orderMainModel.getOrderId();//订单编号
            String productUuid = orderDetailModel.getProductUuid();//商品ID
            String productNo = orderDetailModel.getProductNo();//商品编号
            String storeName = orderMainModel.getStoreName();//店铺名称

            // Empty or null values are skipped, so the model keeps whatever it held before for
            // that field.
            if (!TextUtils.isEmpty(complainPerson)) {
                complaintModel.setComplainPerson(complainPerson);
            }
            if (!TextUtils.isEmpty(orderUuid)) {
                complaintModel.setOrderUuid(orderUuid);
            }
            if (!TextUtils.isEmpty(orderId)) {
                complaintModel.setOrderId(orderId);
            }
            if (!TextUtils.isEmpty(productUuid)) {
                complaintModel.setProductUuid(productUuid);
            }
            if (!TextUtils.isEmpty(productNo)) {
                complaintModel.setProductNo(productNo);
            }
            if (!TextUtils.isEmpty(storeName)) {
                complaintModel.setStoreName(storeName);
            }
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //确定提交按钮
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取输入框内容
                String name = edtName.getText().toString().replaceAll(" ", "");
                // replaceAll removes every space, not just leading and trailing ones, so "138 0000
                // 0000" is checked as "13800000000".
                String phone = edtPhone.getText().toString().replaceAll(" ", "");
                String reason = edtReason.getText().toString().replaceAll(" ", "");

                // Checks run in order: name, phone present, phone format, reason. The first
                // failing field gets focus and a toast. Fields that passed earlier are already
                // written to complaintModel.
                if (!TextUtils.isEmpty(name)) {
                    complaintModel.setPersonName(name);

                    if (!TextUtils.isEmpty(phone)) {
                        if (Tools.verifyPhone(phone)) {
                            complaintModel.setMobile(phone);

                            if (!TextUtils.isEmpty(reason)) {
                                complaintModel.setComplainReason(reason);

                                // Image fields are cleared on every attempt, so names from an
                                // earlier upload are not resent when this attempt has fewer photos
                                // or none.
                                complaintModel.setImage1(null);
                                complaintModel.setImage2(null);
                                complaintModel.setImage3(null);
                                ArrayList<ImageItem> listTemp_1 = asrs_choose_picture.getSelImageList();
                                if (listTemp_1 != null && listTemp_1.size() > 0) {//上传图片

                                    // The upload runs on a separate thread because it is a network
                                    // call; the loading indicator is hidden in the upload
                                    // callbacks or in networkTask's catch block.
                                    showLoading(false);
                                    new Thread(networkTask).start();

                                } else {//直接提交
                                    saveComplaintIfo();
                                }

                            } else {
                                edtReason.requestFocus();
                                UIUtil.toast(ApplyForComplaintActivity.this, "请填写投诉原因");
                            }
                        } else {
                            edtPhone.requestFocus();
                            UIUtil.toast(ApplyForComplaintActivity.this, "请填写正确的手机号码");
                        }
                    } else {
                        edtPhone.requestFocus();
                        UIUtil.toast(ApplyForComplaintActivity.this, "请填写手机号码");
                    }
                } else {
                    edtName.requestFocus();
                    UIUtil.toast(ApplyForComplaintActivity.this, "请填写名称");
                }
            }
        });

        asrs_choose_picture.setRightText("上传图片格式为jpg、png格式");
        asrs_choose_picture.setOnItemClickListener(new IncludeAfterChooseView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The picker limit is the room left out of three: with one photo already chosen,
                // the picker allows two more. Request code 110 is the one onActivityResult checks.
                ImagePicker.getInstance().setSelectLimit(3 - asrs_choose_picture.getSelImageList().size());
                Intent intent1 = new Intent(ApplyForComplaintActivity.this, ImageGridActivity.class);
                startActivityForResult(intent1, 110);
            }

            @Override
            public void onPictureLeftClick() {
                // showPicture fills the slots from the right, so the left slot exists only when
                // three photos are shown and maps to index 0.
                if (asrs_choose_picture.getSelImageList().size() == 3) {
                    showDeleteDialog(0);
                }
            }

            @Override
            public void onPictureCenterClick() {
                // With three photos the center slot is index 1; with two it is index 0. The dialog
                // removes an item only after the user confirms, so the second size check still
                // sees the same size and only one dialog opens.
                if (asrs_choose_picture.getSelImageList().size() == 3) {
                    showDeleteDialog(1);
                }
                if (asrs_choose_picture.getSelImageList().size() == 2) {
                    showDeleteDialog(0);
                }
            }

            @Override
            public void onPictureRightClick() {
                // The right slot always shows the last photo: index 2, 1 or 0 for three, two or
                // one photos.
                if (asrs_choose_picture.getSelImageList().size() == 3) {
                    showDeleteDialog(2);
                }
                if (asrs_choose_picture.getSelImageList().size() == 2) {
                    showDeleteDialog(1);
                }
                if (asrs_choose_picture.getSelImageList().size() == 1) {
                    showDeleteDialog(0);
                }
            }
        });
    }

    /**
     * Builds a File for each selected path and hands the list to uploadFile. If an exception is
     * thrown, only the loading indicator is hidden; no message reaches handler, so no toast
     * appears.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            try {
                List<File> files = new ArrayList<File>();
                ArrayList<ImageItem> listTemp = null;

                for (int i = 0; i < asrs_choose_picture.getSelImageList().size(); i++) {
                    listTemp = asrs_choose_picture.getSelImageList();
                    File file = new File(listTemp.get(i).path);
                    files.add(file);
                }

                uploadFile(files);

            } catch (Exception e) {// 异常处理
                hideLoading();
                e.printStackTrace();
            }

        }
    };

    /**
     * Puts each file in its own map under the key "imageFile", adds the common API parameters, and
     * posts everything to MKUrl.UP_LOAD. All three callbacks hide the loading indicator and report
     * to handler through the bundle's "error" value, "0" for success and "1" for failure.
     */
    private void uploadFile(List<File> files) throws Exception {

        HashMap<String, String> paramters = new HashMap<>();
        paramters.putAll(ApiUtils.getCommonParams());

        List<Map<String, File>> fileList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            HashMap<String, File> fileMap = new HashMap<>();
            fileMap.put("imageFile", files.get(i));
            fileList.add(fileMap);
        }

        /**
         * 上传图片
         */
        MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, paramters, fileList, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {

                hideLoading();
                UploadImageResponse TemResponse = (UploadImageResponse) baseObject;
                L.i("publish response success =", TemResponse.toString());

                // A response with at least one picture posts its names to handler; any other
                // response posts a failure.
                if (TemResponse.toString() != null && TemResponse.toString().length() > 0 && TemResponse.getPics() != null && TemResponse.getPics().length > 0) {

                    // The array has one slot per returned picture. A picture with a null or empty
                    // name leaves its slot null, so three pictures with a blank second name give
                    // {a, null, c}, which still has length 3.
                    String[] names = new String[TemResponse.getPics().length];
                    Bundle bundle = new Bundle();

                    for (int i = 0; i < TemResponse.getPics().length; i++) {
                        if (TemResponse.getPics()[i].getImgName() != null && TemResponse.getPics()[i].getImgName().length() > 0) {
                            names[i] = TemResponse.getPics()[i].getImgName();
                        }
                    }
                    bundle.putStringArray("imgNames", names);

                    //上传成功
                    Message msg = new Message();
                    // "0" is the only value handler treats as success; the image names travel in
                    // the same bundle under "imgNames".
                    bundle.putString("error", "0");
                    msg.setData(bundle);
                    handler.sendMessage(msg);

                } else {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("error", "1");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                L.i("publish response failed =", "失败");

                //上传失败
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

                //上传失败
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("error", "1");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * Created during activity construction on the main thread, so handleMessage runs there. This
     * lets it show toasts and start saveComplaintIfo after an upload finished on another thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Bundle b = msg.getData();
            // A missing bundle or any "error" value other than "0" counts as an upload failure.
            if (b == null || !b.getString("error").equals("0")) {//上传失败
                UIUtil.toast(ApplyForComplaintActivity.this, "上传失败");
                hideLoading();

            } else {//上传成功
                String[] strTemp = b.getStringArray("imgNames");
                if (strTemp != null && strTemp.length > 0) {
                    // The length checks are exclusive. Lengths 1 to 3 fill image1 to image3 in
                    // order. A longer array sets no image fields but still passes the count check
                    // below.
                    if (strTemp.length == 1) {
                        complaintModel.setImage1(strTemp[0]);
                    }
                    if (strTemp.length == 2) {
                        complaintModel.setImage1(strTemp[0]);
                        complaintModel.setImage2(strTemp[1]);
                    }
                    if (strTemp.length == 3) {
                        complaintModel.setImage1(strTemp[0]);
                        complaintModel.setImage2(strTemp[1]);
                        complaintModel.setImage3(strTemp[2]);
                    }

                    // Submission goes ahead only when the server returned at least as many names
                    // as photos are selected. For example, three selected and two returned shows a
                    // failure toast and sends nothing.
                    if (strTemp.length >= asrs_choose_picture.getSelImageList().size()) {//图片上传完成
                        saveComplaintIfo();
                    } else {
                        UIUtil.toast(ApplyForComplaintActivity.this, "上传失败");
                    }
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 显示确认删除对话框
     */
    private void showDeleteDialog(final int mCurrentPosition) {
        // mCurrentPosition is an index into the selection list. It is removed only when the
        // positive button is pressed, and then showPicture redraws the slots.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                asrs_choose_picture.getSelImageList().remove(mCurrentPosition);
                showPicture();
            }
        });
        builder.show();
    }

    /**
     * 选择图片返回的结果回调方法
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results for request 110 are handled. The new items are appended to the
        // existing selection, so keeping the total at three depends on the selection limit set
        // before the picker opens.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (requestCode == 110) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    asrs_choose_picture.getSelImageList().addAll(images);
                    showPicture();
                }
            }
        }
    }

    /**
     * 显示图片
     */
    private void showPicture() {
        // Photos are right-aligned: one photo uses slot 3; two use slots 2 and 3; three or more
        // show the first three in slots 1 to 3. The "choose" text is visible only when nothing is
        // selected.
        if (asrs_choose_picture.getSelImageList() != null && asrs_choose_picture.getSelImageList().size() > 0) {
            if (asrs_choose_picture.getSelImageList().size() >= 3) {
                asrs_choose_picture.getTv_after_choose().setVisibility(View.GONE);
                asrs_choose_picture.getAfter_fl1().setVisibility(View.VISIBLE);
                asrs_choose_picture.getAfter_fl2().setVisibility(View.VISIBLE);
                asrs_choose_picture.getAfter_fl3().setVisibility(View.VISIBLE);
                ImagePicker.getInstance().getImageLoader().displayImage(this, asrs_choose_picture.getSelImageList().get(0).path, asrs_choose_picture.getAfter_iv1(), 0, 0);
                ImagePicker.getInstance().getImageLoader().displayImage(this, asrs_choose_picture.getSelImageList().get(1).path, asrs_choose_picture.getAfter_iv2(), 0, 0);
                ImagePicker.getInstance().getImageLoader().displayImage(this, asrs_choose_picture.getSelImageList().get(2).path, asrs_choose_picture.getAfter_iv3(), 0, 0);
            } else if (asrs_choose_picture.getSelImageList().size() == 2) {
                asrs_choose_picture.getTv_after_choose().setVisibility(View.GONE);
                asrs_choose_picture.getAfter_fl1().setVisibility(View.GONE);
                asrs_choose_picture.getAfter_fl2().setVisibility(View.VISIBLE);
                asrs_choose_picture.getAfter_fl3().setVisibility(View.VISIBLE);
                ImagePicker.getInstance().getImageLoader().displayImage(this, asrs_choose_picture.getSelImageList().get(0).path, asrs_choose_picture.getAfter_iv2(), 0, 0);
                ImagePicker.getInstance().getImageLoader().displayImage(this, asrs_choose_picture.getSelImageList().get(1).path, asrs_choose_picture.getAfter_iv3(), 0, 0);
            } else if (asrs_choose_picture.getSelImageList().size() == 1) {
                asrs_choose_picture.getTv_after_choose().setVisibility(View.GONE);
                asrs_choose_picture.getAfter_fl1().setVisibility(View.GONE);
                asrs_choose_picture.getAfter_fl2().setVisibility(View.GONE);
                asrs_choose_picture.getAfter_fl3().setVisibility(View.VISIBLE);
                ImagePicker.getInstance().getImageLoader().displayImage(this, asrs_choose_picture.getSelImageList().get(0).path, asrs_choose_picture.getAfter_iv3(), 0, 0);
            } else {
                asrs_choose_picture.getTv_after_choose().setVisibility(View.VISIBLE);
                asrs_choose_picture.getAfter_fl1().setVisibility(View.GONE);
                asrs_choose_picture.getAfter_fl2().setVisibility(View.GONE);
                asrs_choose_picture.getAfter_fl3().setVisibility(View.GONE);
            }
        } else {
            asrs_choose_picture.getTv_after_choose().setVisibility(View.VISIBLE);
            asrs_choose_picture.getAfter_fl1().setVisibility(View.GONE);
            asrs_choose_picture.getAfter_fl2().setVisibility(View.GONE);
            asrs_choose_picture.getAfter_fl3().setVisibility(View.GONE);
        }
    }

    /**
     * 确定提交订单投诉
     */
    private void saveComplaintIfo() {
        // The button stays unclickable while the request is in flight so repeated taps cannot
        // submit twice. Each of the three callbacks makes it clickable again.
        btnCommit.setClickable(false);
        showLoading(false);

        ComplaintDataCenter.addOrderComplaint(COMPLAIN_TYPE, complaintModel, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                btnCommit.setClickable(true);
                hideLoading();

                // The server message is shown, and the after-sale list is opened with INTENT_TYPE.
                // finish() removes this form, so Back does not return to it.
                UIUtil.toast(ApplyForComplaintActivity.this, baseObject.getMessage());
                //跳到我的退换货列表
                Intent intent = new Intent(ApplyForComplaintActivity.this, AfterSaleAndRefundActivity.class);
                intent.putExtra("refundType", INTENT_TYPE);
                startActivity(intent);

                finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                btnCommit.setClickable(true);
                hideLoading();

                // On failure the form stays open with its inputs and any image names kept, so the
                // user can tap commit again.
                UIUtil.toast(ApplyForComplaintActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                btnCommit.setClickable(true);
                hideLoading();

                // onError has no response object, so a local string resource supplies the message.
                UIUtil.toast(ApplyForComplaintActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
