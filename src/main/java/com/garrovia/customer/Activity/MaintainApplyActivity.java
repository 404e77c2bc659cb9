/*
 * Collects an after-sales service request for one order line. It shows the ordered product, lets
 * the user pick up to three photos, uploads them and then submits the applicant's name, phone and
 * description. Callers start it through startMaintainApplyActivity, and getIntentData copies the
 * supplied models into applyModel. Submit runs networkTask on a new thread: with photos,
 * uploadFile's callback passes the result to handler on the main thread, which calls
 * saveServicing; without photos saveServicing is called from that thread directly. saveServicing
 * validates the form and sends applyModel through UserDataCenter.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Adapter.ApplyImagePickerAdapter;
import com.garrovia.customer.Custome.PhotoLayoutManager;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.GlideImageLoader;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.CommentModel.MainTainApplyModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderMainModel;
import com.garrovia.sdk.DataCenter.User.Image.UploadImageResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintainApplyActivity extends BaseFragmentActivity {
    private TextView tvOrderNumber;
    private ImageView ivProductImg;
    private TextView tvProductName;
    private TextView tvProductPrice;
    private TextView tvProductNum;

    private EditText etApplyName;
    private EditText etApplyPhone;
    private EditText etApplyDesc;

    private RecyclerView mRecyclerView;// 图片选择的可滑动列表框

    private TextView tvApply;

    /**
     * The order line being serviced and its parent order, both read from intent extras in
     * getIntentData.
     */
    private OrderDetailModel detailModel;
    private OrderMainModel orderMain;

    private ApplyImagePickerAdapter imageAdapter;  // 图片适配器
    /**
     * Passed to imageAdapter when it is created; the upload reads the images back through
     * imageAdapter.getImages, which onActivityResult refreshes.
     */
    public ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Limit given both to the adapter and to the ImagePicker select limit, so at most three
     * photos.
     */
    private int maxImgCount = 3;  // 允许选择的图片数量
    /**
     * Maps the order id to the comma-joined uploaded image names, or to an empty string when no
     * photo was chosen.
     */
    private Map<String,String> uploadAppImageData = new HashMap<>();
    /**
     * Request body filled in stages: order fields in getIntentData, image paths after the upload,
     * applicant fields in saveServicing.
     */
    private MainTainApplyModel applyModel = new MainTainApplyModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_apply);

        // initView must run first, because getIntentData writes into the text views and
        // initListener needs imageAdapter.
        initView();

        getIntentData();

        // Configures the shared picker before the listeners make it possible to open it.
        initImagePicker();

        initListener();
    }

    private void getIntentData() {
        // Both extras must be present, as startMaintainApplyActivity sets them, because they are
        // dereferenced right away.
        detailModel = (OrderDetailModel) getIntent().getSerializableExtra("detail_model");
        orderMain = (OrderMainModel) getIntent().getSerializableExtra("order_main");

        tvOrderNumber.setText("订单编号："+orderMain.getOrderId());
        // The product image is requested only when a URL is present; otherwise the view keeps its
        // layout default.
        if(!TextUtils.isEmpty(detailModel.getProductMainImageUrl())){
            MKImage.getInstance().getImage(detailModel.getProductMainImageUrl(),ivProductImg);
        }

        tvProductName.setText(detailModel.getProductName());
        // Example: a payMoney of 99.5 shows as "¥ 99.5" and a buyNum of 2 as "x2".
        tvProductPrice.setText("¥ "+ detailModel.getPayMoney());
        tvProductNum.setText("x"+ detailModel.getBuyNum());

        //售后用的实体类赋值
        applyModel.setOrderId(orderMain.getOrderId());
        applyModel.setOrderDetailsUuid(detailModel.getUuid());
        applyModel.setProductName(detailModel.getProductName());
        applyModel.setSkuNo(detailModel.getSkuNo());
        // Store fields come from the order main model and product fields from the order line.
        applyModel.setStoreUuid(orderMain.getStoreUuid());
        applyModel.setStoreName(orderMain.getStoreName());
    }

    /**
     * The keys here must match those read in getIntentData; both models travel as Serializable
     * extras.
     */
    public static void startMaintainApplyActivity(Context context,OrderDetailModel model,OrderMainModel orderMain){
        Intent intent = new Intent(context,MaintainApplyActivity.class);
        intent.putExtra("detail_model",model);
        intent.putExtra("order_main",orderMain);
        context.startActivity(intent);
    }

    private void initListener() {
        // 选择图片的监听
        imageAdapter.setOnItemClickListener(new ApplyImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // choosePicture treats position -1 as a request to add images and any other
                // position as a preview of that image.
                choosePicture(position);
            }
        });
        // 图片上传
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload and submit run off the main thread; results return through handler or the
                // UserDataCenter callbacks.
                new Thread (networkTask).start();  // 线程跑
            }
        });
    }

    private void initView() {
        tvOrderNumber = findViewById(R.id.tv_maintain_apply_product_order_number);
        ivProductImg = findViewById(R.id.iv_maintain_apply_product);
        tvProductName = findViewById(R.id.tv_maintain_apply_product_name);
        tvProductPrice = findViewById(R.id.tv_maintain_apply_product_price);
        tvProductNum = findViewById(R.id.tv_maintain_apply_product_num);

        etApplyName = findViewById(R.id.et_maintain_apply_name);
        etApplyPhone = findViewById(R.id.et_maintain_apply_phone);
        etApplyDesc = findViewById(R.id.et_maintain_apply_desc);

        mRecyclerView = findViewById(R.id.rcv_maintain_apply_img);
        tvApply = findViewById(R.id.tv_maintain_apply);

        mRecyclerView.setLayoutManager(new PhotoLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        imageAdapter = new ApplyImagePickerAdapter(this, selImageList, maxImgCount);
        mRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * 初始化图片选择器
     */
    //=============================图片选择器=====================================
    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings hold for every picker screen opened
        // after this call.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * 选择图片
     */
    private void choosePicture(int position) {
        // default is listed first, but the switch still matches case -1 exactly, so only -1 opens
        // the grid.
        switch (position) {
            default:
                // 查看选中的图片
                Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                // The current images are passed as a new list, and the preview returns its own
                // list to onActivityResult.
                intent.putExtra("extra_image_items", new ArrayList<>(imageAdapter.getImages()));
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                // Request code 101 marks a preview; onActivityResult accepts its result only with
                // RESULT_CODE_BACK.
                startActivityForResult(intent, 101);
                break;

            case -1:
                // The limit is applied again on the shared picker right before opening, so the
                // grid uses this screen's limit of three.
                ImagePicker.getInstance().setSelectLimit(maxImgCount);
                // 打开选择图片的界面
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                // Request code 110 marks a new selection, accepted only with RESULT_CODE_ITEMS.
                startActivityForResult(intent1, 110);
                break;
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views and call saveServicing.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // An error value of "0" means uploadFile succeeded; the "1" sent by its failure
            // callbacks leads to the upload-failed toast.
            if(bundle!=null&&bundle.getString("error").equals("0")){
                int position = bundle.getInt("position");
                String names = bundle.getString("names");
                String paths = bundle.getString("paths");

                // names and paths are joined in the same order in uploadFile, so index j pairs
                // them; example: "a,b" and "x/a.jpg,x/b.jpg" pair a with x/a.jpg.
                String[] nameArray = names.split(",");
                String[] pathArray = paths.split(",");

                JSONObject jsonObject = new JSONObject();

                if(nameArray!=null&&nameArray.length>0){
                    for(int j=0; j<nameArray.length; j++){
                        String name = nameArray[j];
                        String path = pathArray[j];

                        try {
                            jsonObject.put(name,path);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only the joined names are stored here; uploadFile already put the paths into
                // applyModel.
                uploadAppImageData.put(orderMain.getOrderId(),names);
                // With photos, the form is submitted only after the upload has succeeded.
                saveServicing();
            }else {
                UIUtil.toast(MaintainApplyActivity.this,"上传失败");
                hideLoading();
            }
            super.handleMessage(msg);
        }
    };

    // 上传选中的图片，没有图片时直接提交申请
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Each selected image becomes a File built from its local path, and all of them go
                // in one upload call.
                List<File> files = new ArrayList<>();
                List<ImageItem> chooseImages = imageAdapter.getImages();
                if (chooseImages.size() > 0) {
                    for (int j=0; j<chooseImages.size(); j++) {
                        File file = new File(chooseImages.get(j).path);
                        files.add(file);
                    }
                    // The position argument 0 is carried through to the handler message.
                    uploadFile(files,0);
                } else {
                    // With no photos the entry is empty and the form is submitted from this worker
                    // thread; saveServicing shows its loading indicator through runOnUiThread, so
                    // it can run here.
                    uploadAppImageData.put(orderMain.getOrderId(),"");
                    saveServicing();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 上传图片
     */
    private void uploadFile(List<File> pic, final int position) throws Exception {
        // The upload carries the common API parameters and no fields specific to this request.
        HashMap<String, String> paramters = new HashMap<>();
        paramters.putAll(ApiUtils.getCommonParams());

        List<Map<String, File>> listFiles = new ArrayList<>();
        // Each file goes into its own map under the imageFile key, one map per image.
        for (int i = 0; i < pic.size(); i++) {
            HashMap<String, File> files = new HashMap<>();
            files.put("imageFile", pic.get(i));
            listFiles.add(files);
        }

        L.i("UP_LOAD   = " + paramters.toString());
        // Success and both failure callbacks report to handler as a Message carrying an error
        // flag.
        MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, paramters, listFiles, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                UploadImageResponse imageResponse = (UploadImageResponse) baseObject;
                L.i("publish response success =", imageResponse.toString());
                if(imageResponse !=null){
                    String names = "";
                    String paths = "";
                    // Names and paths are joined in the order the server returns them; with no
                    // pics both stay empty and handler still submits.
                    if(imageResponse.getPics()!=null && imageResponse.getPics().length>0){
                        StringBuffer nameSb = new StringBuffer("");
                        StringBuffer pathSb = new StringBuffer("");
                        for(int i=0; i<imageResponse.getPics().length; i++){
                            String name = imageResponse.getPics()[i].getImgName();
                            String path = imageResponse.getPics()[i].getImgPath();
                            // Keeps only the part after /fileserver/image/; example: a path ending
                            // in /fileserver/image/abc/1.jpg becomes abc/1.jpg.
                            path = path.split("/fileserver/image/")[1];
                            // The first entry is appended bare and each later one after a comma;
                            // example: names a and b give "a,b".
                            if(i==0){
                                nameSb.append(name);
                                pathSb.append(path);
                            }else {
                                nameSb.append(",");
                                nameSb.append(name);
                                pathSb.append(",");
                                pathSb.append(path);
                            }
                        }
                        names = nameSb.toString();
                        paths = pathSb.toString();
                    }
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putString("names",names);
                    data.putString("paths",paths);
                    // applyModel's image field gets the trimmed paths, not the names.
                    applyModel.setImgName(paths);
                    data.putString("error","0");
                    data.putInt("position",position);
                    msg.setData(data);
                    // sendMessage moves the result from the network callback onto handler's
                    // thread.
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // Failure sends error "1", so handler shows the upload-failed toast and hides
                // loading as well.
                hideLoading();
                L.i("publish response failed =", "失败");
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("error","1");
                msg.setData(data);
                handler.sendMessage(msg);
            }

            @Override
            public void onError() {
                hideLoading();
                L.i("publish response failed =", "失败");
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("error","1");
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 选择图片之后的接受
     */
    //=============================图片选择器回调进行事件判断===========================
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are matched on both result code and request code, so a picker result that comes
        // back under the other request code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 110) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageAdapter.setImages(images);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // The preview returns its list after any deletions, and that list is passed back
                // to the adapter.
                imageAdapter.setImages(images);
            }
        }
    }

    /**
     * Trims the three fields and checks them in order (name, phone, description), toasting the
     * first problem and sending nothing; applyModel is completed and sent only when all three
     * pass.
     */
    private void saveServicing() {
        String servicingName = etApplyName.getText().toString().trim();
        String servicingPhone = etApplyPhone.getText().toString().trim();
        String servicingContxt = etApplyDesc.getText().toString().trim();

        if(TextUtils.isEmpty(servicingName)){
            UIUtil.toast(this,"请填写申请人姓名");
        }else {
            // The name is stored before the phone is checked, so when a later check fails the
            // earlier fields stay set for the next attempt.
            applyModel.setServicingName(servicingName);
            if(TextUtils.isEmpty(servicingPhone)){
                UIUtil.toast(this,"请填写申请人号码");
            }else if (!isMobileNO(servicingPhone)){  //判断手机号是否合法
                UIUtil.toast(this,"号码不合法");
            }else {
                applyModel.setServicingPhone(servicingPhone);
                if(TextUtils.isEmpty(servicingContxt)){
                    UIUtil.toast(this,"请填写申请内容");
                }else {
                    applyModel.setServicingContxt(servicingContxt);
                    // showLoading is posted to the UI thread because this method can be reached
                    // from networkTask's worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading(false);
                        }
                    });
                    // On success the screen closes; on failure or error it stays open with the
                    // form filled, and tapping submit again reruns the whole upload.
                    UserDataCenter.saveServicing(applyModel, new MKBusinessListener() {
                        @Override
                        public void onSuccess(MKBaseObject baseObject) {
                            hideLoading();
                            UIUtil.toast(MaintainApplyActivity.this,"提交申请成功");
                            finish();
                        }

                        @Override
                        public void onFail(MKBaseObject baseObject) {
                            UIUtil.toast(MaintainApplyActivity.this, baseObject.getMessage());
                            hideLoading();
                        }

                        @Override
                        public void onError() {
                            UIUtil.toast(MaintainApplyActivity.this, getResources().getString(R.string.http_error));
                            hideLoading();
                        }
                    });
                }
            }
        }
    }

    //验证手机号合法
    public static boolean isMobileNO(String mobileNums){
        // matches needs the whole string to fit: one of the listed prefixes from 13 to 19, then
        // eight digits, eleven characters in all.
        String telRegex = "^((13[0-9])|(14[5,7,9])|(15[^4])|(16[0-9])|(18[0-9])|(17[0,1,3,5,6,7,8])|(19[0-9]))\\d{8}$";

        if (mobileNums.matches(telRegex)) return true;
        else return false;
    }
}
