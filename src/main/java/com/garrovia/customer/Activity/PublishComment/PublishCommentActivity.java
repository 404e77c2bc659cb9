/*
 * Lets the customer score an order and attach photos to each product, then sends everything in one
 * request. Product rows and one store-score record are built from the launching Intent. The
 * adapter shows the rows and reports star taps and image taps back here, and image-picker results
 * are stored on the selected row's model. On commit, a background Runnable uploads each row's
 * photos. A main-thread Handler then stores the returned names and paths on that row and counts
 * finished rows in a shared synchronized map, and once every row is counted the combined comment
 * request is sent.
 */
package com.garrovia.customer.Activity.PublishComment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garrovia.customer.Activity.MyEvaluationActivity;
import com.garrovia.customer.Adapter.PublishCommentAdapter;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.GlideImageLoader;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.CommentModel.PublishCommentModel;
import com.garrovia.sdk.DataCenter.Item.CommentModel.StoreAppParamModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderModel;
import com.garrovia.sdk.DataCenter.User.Image.UploadImageResponse;
import com.garrovia.sdk.DataCenter.User.Model.UserInfoModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * publishCommentModels is reassigned in several callbacks to the adapter's list.
 * storeAppParamModels holds the store record that getIntentData adds when the order has lines.
 * itemSelect ties an image-picker round trip to its product row.
 */
public class PublishCommentActivity extends BaseFragmentActivity {
    /**
     * Caps the images per product. choosePicture subtracts what the row already holds, so 9 minus
     * 4 chosen leaves a picker limit of 5.
     */
    public int maxImgCount = 9;               //允许选择图片最大数
    private RecyclerView rcv_publish_comment;
    private PublishCommentAdapter publishCommentAdapter;
    private Button btn_commit;
    private PublishCommentModel publishCommentModel = new PublishCommentModel();
    public static final String INTENT_KEY_ORDER_MODEL = "order_model";

    /**
     * onActivityResult appends picked images only for this code together with RESULT_CODE_ITEMS.
     * The preview screen uses the literal code 101.
     */
    public static final int REQUEST_CODE_SELECT = 110;        //选择照片再上传
    public static final int REQUEST_CODE_PREVIEW = 111;
    private Context context;
    /**
     * The four int scores start at 5 to match the "5" strings written into the store record in
     * getIntentData, and each star tap updates both copies.
     */
    private int shopScore = 5;                             //综合评分
    private int shipmentsScore = 5;                         //物流评分
    private int describeScore = 5;                            //描述评分
    private int serverScore = 5;                             //服务评分
    /**
     * Taken from the order_id extra or, when that is null or empty, from the OrderModel's uuid. It
     * is sent as the main order key in addStoreAndProductApp.
     */
    private String orderMainUuid = "";                       //订单号唯一标识
    /**
     * Index in the adapter list of the row whose images are being picked or previewed. It is set
     * in onImageChooseClickListener before choosePicture and read again in onActivityResult, so it
     * must not change during the round trip.
     */
    private int itemSelect = 0;          //记录当前选中选择图片的item
    private List<PublishCommentModel> publishCommentModels = new ArrayList<>();
    private List<StoreAppParamModel> storeAppParamModels = new ArrayList<>();
    private UserInfoModel userInfoModel = UserDataCenter.getUserInfoModel();
    /**
     * Maps an order detail uuid to that row's comma-joined uploaded image names, or "" for a row
     * without images. It is written from the upload thread and from the main-thread Handler, hence
     * the synchronized wrapper. Its size reaching the row count signals that every row is done,
     * and rows that share a uuid count as one entry.
     */
    private Map<String, String> uploadAppImageData = Collections.synchronizedMap(new HashMap<String, String>());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initView creates the adapter and finds btn_commit, and
        // initImagePicker, initListener and getIntentData all use them, so initView has to run
        // first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        initView();
        initImagePicker();
        initListener();
        getIntentData();

    }

    /**
     * Builds one PublishCommentModel per order line and one StoreAppParamModel with every score at
     * "5", then gives the rows to the adapter. Two launch forms are read. The first is an order_id
     * extra plus a list of OrderDetailModel under INTENT_KEY_ORDER_MODEL. The second, used when
     * there is no usable order_id, is an OrderModel under the same key, whose detail array
     * supplies the lines and whose uuid becomes orderMainUuid.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        List<OrderDetailModel> orderDetailModels = new ArrayList<>();
        orderMainUuid = intent.getStringExtra("order_id");
        // A non-empty order_id selects the list form, and null or "" falls through to the
        // OrderModel form.
        if (orderMainUuid != null && orderMainUuid.length() > 0) {
            orderDetailModels = (ArrayList<OrderDetailModel>) intent.getSerializableExtra(INTENT_KEY_ORDER_MODEL);
            // The store record is added only when there is at least one line, and star taps read
            // it back through storeAppParamModels.get(0).
            if (orderDetailModels != null && orderDetailModels.size() > 0) {
                for (int i = 0; i < orderDetailModels.size(); i++) {
                    PublishCommentModel publishCommentModel = new PublishCommentModel();
                    publishCommentModel.setProductImageUrl(orderDetailModels.get(i).getProductMainImageUrl());
                    // The order detail uuid set here later becomes this row's key in
                    // uploadAppImageData.
                    publishCommentModel.setOrderDetailUuid(orderDetailModels.get(i).getUuid());
                    publishCommentModel.setCustomerName(userInfoModel.getCustomerName());
                    publishCommentModel.setCustomerUuid(userInfoModel.getUuid());
                    publishCommentModels.add(publishCommentModel);
                }
                StoreAppParamModel storeAppParamModel = new StoreAppParamModel();
                storeAppParamModel.setCustomerUuid(userInfoModel.getUuid());
                storeAppParamModel.setOrderMainUuid(orderMainUuid);
                storeAppParamModel.setServiceScore("5"); //服务态度
                storeAppParamModel.setSpeedScore("5");       //物流评分
                storeAppParamModel.setDescScore("5");     //描述相符
                storeAppParamModel.setStoreScore("5");   //店铺评分
                storeAppParamModels.add(storeAppParamModel);
            }
        } else {
            // Fills the same fields as the branch above, read from the OrderModel's detail array.
            OrderModel orderModel = (OrderModel) intent.getSerializableExtra(INTENT_KEY_ORDER_MODEL);
            if (orderModel.getDetailList() != null && orderModel.getDetailList().length > 0) {
                for (int i = 0; i < orderModel.getDetailList().length; i++) {
                    PublishCommentModel publishCommentModel = new PublishCommentModel();
                    publishCommentModel.setProductImageUrl(orderModel.getDetailList()[i].getProductMainImageUrl());
                    publishCommentModel.setOrderDetailUuid(orderModel.getDetailList()[i].getUuid());
                    publishCommentModel.setCustomerName(userInfoModel.getCustomerName());
                    publishCommentModel.setCustomerUuid(userInfoModel.getUuid());
                    publishCommentModels.add(publishCommentModel);
                }
                orderMainUuid = orderModel.getUuid(); //订单唯一标识
                StoreAppParamModel storeAppParamModel = new StoreAppParamModel();
                storeAppParamModel.setCustomerUuid(userInfoModel.getUuid());   //用户唯一标识
                storeAppParamModel.setOrderMainUuid(orderModel.getUuid());   //主订单标识
                storeAppParamModel.setServiceScore("5");  //服务态度
                storeAppParamModel.setSpeedScore("5");     //物流评分
                storeAppParamModel.setDescScore("5");      //描述相符
                storeAppParamModel.setStoreScore("5");    //店铺评分
                storeAppParamModels.add(storeAppParamModel);
            }
        }
        // Rows reach the screen only after this hand-over and refresh, and both branches end up
        // here even when no rows were built.
        publishCommentAdapter.setCommentModelArrayList(publishCommentModels);
        publishCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Configures the shared ImagePicker singleton with the camera on and cropping off. The first
     * select limit comes from the adapter's maxImgCount, and choosePicture overwrites it for each
     * row before opening the picker.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);              //显示拍照按钮
        imagePicker.setCrop(false);                   //不允许裁剪
        imagePicker.setSaveRectangle(true);           //是否按矩形区域保存
        imagePicker.setSelectLimit(publishCommentAdapter.maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);               //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);              //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                 //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                 //保存文件的高度。单位像素
    }

    private void initView() {
        // context is this activity and is later used for the adapter, toasts and starting
        // activities.
        context = this;
        rcv_publish_comment = findViewById(R.id.rcv_publish_comment);
        rcv_publish_comment.setLayoutManager(new LinearLayoutManager(this));
        publishCommentAdapter = new PublishCommentAdapter(context);

        rcv_publish_comment.setAdapter(publishCommentAdapter);
        btn_commit = findViewById(R.id.btn_commit);
    }

    /**
     * Posts one product's files in a single multipart request with the common API parameters. Each
     * file goes in its own map under the same field name, imageFile. The listener turns the server
     * reply into a Message for handler that carries position, so each reply is written back to its
     * own row whatever order replies arrive in.
     */
    private void uploadFile(List<File> files, final int position) throws Exception {
        final HashMap<String, String> paramters = new HashMap<String, String>();
        paramters.putAll(ApiUtils.getCommonParams());                          //添加公共部分参数

        List<Map<String, File>> fileList = new ArrayList<Map<String, File>>();
        for (int i = 0; i < files.size(); i++) {
            HashMap<String, File> fileParams = new HashMap<String, File>();    //记录此文件参数，后面只能使用同一个名字：imageFile
            fileParams.put("imageFile", files.get(i));     //添加进去
            fileList.add(fileParams);                                                   //添加进去

        }
        L.i("UP_LOAD   = " + paramters.toString());

        MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, paramters, fileList, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject obj) {
                // Names and paths are joined with commas in the same order. For example, pics (a,
                // p1) and (b, p2) give "a,b" and "p1,p2", and handleMessage splits both strings
                // and pairs them again by index.
                UploadImageResponse uploadImageResponse = (UploadImageResponse) obj;
                L.i("publish response success =", uploadImageResponse.toString());
                if (uploadImageResponse != null) {
                    String imageNames = "";
                    String imagePaths = "";
                    if (uploadImageResponse.getPics() != null && uploadImageResponse.getPics().length > 0) {

                        StringBuffer Names = new StringBuffer("");   //拼接字符串需要使用可变的stringbuffer
                        StringBuffer Paths = new StringBuffer("");
                        for (int i = 0; i < uploadImageResponse.getPics().length; i++) {
                            String name = uploadImageResponse.getPics()[i].getImgName();
                            String path = uploadImageResponse.getPics()[i].getImgPath();

                            // The first element gets no leading comma, and every later one is
                            // prefixed with one.
                            if (i == 0) {
                                Names.append(name);
                                Paths.append(path);
                            } else {
                                Names.append(",");
                                Names.append(name);
                                Paths.append(",");
                                Paths.append(path);
                            }

                        }
                        imageNames = Names.toString();

                        imagePaths = Paths.toString();

                    }
                    // The reply goes through handler and is not applied here, so the row update
                    // and the completion check run on the thread that owns handler.
                    Message message = new Message();
                    Bundle data = new Bundle();
                    data.putString("names", imageNames);
                    data.putString("paths", imagePaths);
                    // An error value of "0" marks success. The failure messages below carry "1"
                    // and no position.
                    data.putString("error", "0");
                    data.putInt("position", position);
                    message.setData(data);
                    handler.sendMessage(message);

                }
            }

            @Override
            public void onFail(MKBaseObject obj) {
                // The failing row gets no entry in uploadAppImageData, so for this commit the
                // count cannot reach the row total and nothing is submitted.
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
     * Created in a field initializer while the activity is built on the main thread, so it binds
     * to the main looper and handles upload results there, one at a time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // On success it rebuilds a name-to-path JSON object from the two comma strings. For
            // example, "a,b" and "p1,p2" become {"a":"p1","b":"p2"}. It stores that object on the
            // row at position and records the row as done.
            if (data != null && data.getString("error").equals("0")) {
                int position = data.getInt("position");
                String imageNames = data.getString("names");
                String imagePaths = data.getString("paths");
                String[] names = imageNames.split(",");
                String[] paths = imagePaths.split(",");
                JSONObject objectImage = new JSONObject();
                if (names != null && names.length > 0) {
                    for (int i = 0; i < names.length; i++) {
                        String name = names[i];
                        String path = paths[i];
                        try {
                            objectImage.put(name, path); //拼接前台返回的json对象
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                PublishCommentModel publishCommentModel = publishCommentAdapter.getCommentModelArrayList().get(position);
                publishCommentModel.setJsonObjectImage(objectImage);
                publishCommentAdapter.getCommentModelArrayList().set(position, publishCommentModel);

                // Submitting happens once the map holds an entry for every row. With three rows of
                // which only one has images, the commit click fills two empty entries, this reply
                // adds the third, size 3 equals 3, and the combined request goes out.
                uploadAppImageData.put(publishCommentModel.getOrderDetailUuid(), imageNames);
                if (uploadAppImageData.size() == publishCommentAdapter.getCommentModelArrayList().size()) {
                    //表示所有产品评价 的相关图片已经上传完成
                    addStoreAndProductApp();
                }
            } else {
                // Any message whose error is not "0" lands here, including failures from any row's
                // upload.
                UIUtil.toast(PublishCommentActivity.this, "上传失败");
                hideLoading();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the thread started by the commit button. Each row with images gets an uploadFile
     * call with its index, and each row without gets an empty entry. If no row has images, no
     * upload reply will ever trigger submitting, so isNeedPost makes this thread submit directly.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (publishCommentAdapter.getCommentModelArrayList().size() > 0) {
                    Boolean isNeedPost = true; //是否需要post
                    for (int i = 0; i < publishCommentAdapter.getCommentModelArrayList().size(); i++) {
                        PublishCommentModel publishCommentModel = publishCommentAdapter.getCommentModelArrayList().get(i);
                        List<File> files = new ArrayList<>();
                        ArrayList<ImageItem> images = publishCommentAdapter.getCommentModelArrayList().get(i).getChooseImages();
                        if (images.size() > 0) {
                            isNeedPost = false;
                            for (int j = 0; j < images.size(); j++) {
                                images = publishCommentAdapter.getCommentModelArrayList().get(i).getChooseImages();
                                // Each ImageItem's local path becomes a File for the multipart
                                // upload.
                                File file = new File(images.get(j).path);
                                files.add(file);
                            }
                            uploadFile(files, i);
                        } else {
                            uploadAppImageData.put(publishCommentModel.getOrderDetailUuid(), "");
                        }
                    }
                    if (isNeedPost) {
                        addStoreAndProductApp();
                    }
                }
            } catch (Exception ex) {
                // An exception from uploadFile ends the loop for the remaining rows and is only
                // printed.
                ex.printStackTrace();
            }
        }
    };

    /**
     * Sends, in one call, the order uuid, every product row with the image JSON set by
     * handleMessage, and the store score record. Success shows a toast and opens
     * MyEvaluationActivity. Failure shows the server message, and an error shows the http_error
     * string. Every outcome hides the loading view that the commit click showed.
     */
    private void addStoreAndProductApp() {

        try {
            UserDataCenter.addStoreAndProductApp(orderMainUuid, publishCommentAdapter.getCommentModelArrayList(), storeAppParamModels, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject obj) {
                    hideLoading();
                    UIUtil.toast(context, "评论成功!");
                    Intent intent = new Intent(PublishCommentActivity.this, MyEvaluationActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void onFail(MKBaseObject obj) {
                    hideLoading();
                    UIUtil.toast(PublishCommentActivity.this, obj.getMessage());
                }

                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(PublishCommentActivity.this, getResources().getString(R.string.http_error));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        publishCommentAdapter.setOnPulishCommentListener(new PublishCommentAdapter.OnPulishCommentListener() {
            @Override
            public void onPulishItemStartClickListener(View view, int Startindex, int parentposition, ImageView[] starImageViews, int startstyle) {
                publishCommentModels = publishCommentAdapter.getCommentModelArrayList();
                if (startstyle > 0) {
                    publishCommentModels = publishCommentAdapter.commentModelArrayList;
                    for (int i = Startindex; i >= 0; i--) {
                        starImageViews[i].setImageResource(R.mipmap.comment_rate_selected);
                    }
                    for (int i1 = Startindex + 1; i1 < 5; i1++) {
                        starImageViews[i1].setImageResource(R.mipmap.comment_rate_unselected);
                    }
                    switch (startstyle) {
                        case 1:
                            shopScore = Startindex + 1;
                            storeAppParamModels.get(0).setStoreScore(String.valueOf(shopScore));
                            break;
                        case 2:
                            shipmentsScore = Startindex + 1;
                            storeAppParamModels.get(0).setSpeedScore(String.valueOf(shipmentsScore));
                            break;
                        case 3:
                            describeScore = Startindex + 1;
                            storeAppParamModels.get(0).setDescScore(String.valueOf(describeScore));
                            break;
                        case 4:
                            serverScore = Startindex + 1;
                            storeAppParamModels.get(0).setServiceScore(String.valueOf(serverScore));
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onImageChooseClickListener(View view, int position, int index) {
                // itemSelect must be set before choosePicture, which uses it to pick the row. A
                // position of -1 opens the picker, and any other value previews that image.
                itemSelect = index;
                choosePicture(position);
            }

            @Override
            public void onClick(View v) {

            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when there are no rows. It clears the results of any earlier attempt and
                // fills "" for rows without images, so only rows that upload remain outstanding,
                // then moves the work off the main thread.
                publishCommentModels = publishCommentAdapter.commentModelArrayList;
                if (publishCommentModels != null && publishCommentModels.size() > 0) {
                    showLoading(false);
                    uploadAppImageData.clear();
                    for (PublishCommentModel model : publishCommentModels) {
                        if (model.getChooseImages().size() == 0) {
                            uploadAppImageData.put(model.getOrderDetailUuid(), "");
                        }
                    }
                    Thread publishThread = new Thread(networkTask);
                    publishThread.start();
                }
            }
        });
    }

    /**
     * With -1, the picker limit is lowered to the room the row has left and new picks return under
     * REQUEST_CODE_SELECT. Otherwise the preview screen opens at the tapped index under code 101.
     * The row's image list is attached only when itemSelect is a valid row index.
     */
    private void choosePicture(int position) {
        publishCommentModels = publishCommentAdapter.getCommentModelArrayList();
        switch (position) {
            case -1:
                ImagePicker.getInstance().setSelectLimit(maxImgCount - publishCommentModels.get(itemSelect).getChooseImages().size());
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                Intent intentPreview = new Intent(context, ImagePreviewDelActivity.class);
                //预览界面同样根据每个产品选择的图片加载
                if (itemSelect >= 0 && itemSelect < publishCommentModels.size()) {
                    intentPreview.putExtra("extra_image_items", publishCommentModels.get(itemSelect).getChooseImages());
                }
                intentPreview.putExtra("selected_image_position", position);
                startActivityForResult(intentPreview, 101);//如果是预览，回调时传的值不同
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        publishCommentModels = publishCommentAdapter.getCommentModelArrayList();
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                publishCommentModels.get(itemSelect).getChooseImages().addAll(images);
                publishCommentAdapter.notifyDataSetChanged();
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                publishCommentModels.get(itemSelect).getChooseImages().clear();
                publishCommentModels.get(itemSelect).setChooseImages(images);
                publishCommentAdapter.notifyDataSetChanged();
            }
        }
    }


}
