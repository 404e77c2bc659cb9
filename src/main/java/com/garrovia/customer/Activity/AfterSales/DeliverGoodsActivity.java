/*
 * Lets a customer record the shipment of returned goods for an after-sales service. The service
 * model from the launching intent fills the detail views and the existing evidence thumbnails, and
 * a request loads the store's return address and the list of logistics companies. On commit, the
 * courier name and waybill number are checked. If pictures are selected, a worker thread uploads
 * them and the upload callback posts a Message to handler, which stores the returned names in
 * imgNames and then calls saveBackgoods; with no pictures, saveBackgoods is called directly. The
 * click listener fills the shipment fields and saveBackgoods later reads them, so they must be set
 * before any submission path starts.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Custome.view.IncludeAfterChooseView;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.AfterSales.AfterSalesDataCenter;
import com.garrovia.sdk.DataCenter.AfterSales.Model.DeliverGoodsResponse;
import com.garrovia.sdk.DataCenter.AfterSales.Model.LogisticsCompanyModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterSaleServiceMainModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.StoreAddressModel;
import com.garrovia.sdk.DataCenter.User.Image.UploadImageResponse;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.Network.MKImage;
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

/**
 * @功能描述:发货
 */
public class DeliverGoodsActivity extends BaseFragmentActivity
{
    /**
     * Set to the activity itself in initView; showBigPicture uses it to build the viewer intent.
     */
    private Context                                context;

    private TextView                               tvStroeName;                         //店铺名称
    private TextView                               tvType;                              //售后类型
    private TextView                               tvMoney;                             //售后金额
    private TextView                               tvRefundType;                        //退款方式
    private TextView                               tvReason;                            //售后原因
    private TextView                               tvServiceId;                         //售后编号
    private TextView                               tvApplyTime;                         //申请时间
    private EditText                               edtLogistics;                        //物流公司
    private EditText                               edtWaybill;                          //运单号码
    private EditText                               edtRemarks;                          //备注信息
    private Button                                 btnCommit;                           //提交
    private ImageView                              imgOne;                              //打开凭证1
    private ImageView                              imgSecond;                           //打开凭证2
    private ImageView                              imgThird;                            //打开凭证3
    /**
     * Holds up to three pictures the user has picked. Its getSelImageList is changed in place by
     * the delete dialog and by onActivityResult, and each change is followed by showPicture so the
     * view redraws.
     */
    private IncludeAfterChooseView                 asrs_choose_picture;                 //选择凭证图片
    private TextView                               tvAddress;                           //收货地址
    private TextView                               tvReceiver;                          //收货人
    private TextView                               tvPhone;                             //手机号码

    /**
     * Read from the intent extra in getIntentData; if it is null, the detail views stay empty and
     * both uuids stay unset.
     */
    private OrderAfterSaleServiceMainModel         serviceMainModel;                    //售后服务类

    /**
     * The commit listener fills this and the next two fields with spaces removed. saveBackgoods
     * reads them, possibly later, once an upload has finished.
     */
    private String                                 logisCompany;                        //物流公司
    private String                                 shipmentNote;                        //运单号
    private String                                 backGoodReason;                      //备注
    /**
     * Filled in the toBackGoods success callback with each non-empty company name in response
     * order; duplicates are not filtered.
     */
    private List<String>                           logisticsList = new ArrayList<>();   //物流公司列表
    private String                                 personUuid;                          //用户标识
    private String                                 afterServiceUuid;                    //售后服务标识
    /**
     * Null when no pictures are chosen. Otherwise it holds the image names returned by the upload,
     * assigned by handler just before saveBackgoods sends them.
     */
    private String[] imgNames;     //上传图片名称

    /**
     * URLs of the existing evidence pictures, added in order with no gaps, so index 0..2 matches
     * imgOne..imgThird and the index given to showBigPicture.
     */
    private ArrayList<EvaluationPictureModel>      picLists = new ArrayList<>();        //售后凭证图片列表

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView can find views, and initView must run before
        // getIntentData, because getIntentData writes to those views and starts a request whose
        // callback also writes to them.
        setContentView(R.layout.activity_deliver_goods);
        initView();
        getIntentData();
        initListener();
    }

    private void initView()
    {
        context = this;
        edtLogistics         = (EditText)findViewById(R.id.edt_deliver_logistics);
        edtWaybill           = (EditText)findViewById(R.id.edt_deliver_waybill);
        edtRemarks           = (EditText)findViewById(R.id.edt_deliver_remarks);
        tvStroeName          = (TextView)findViewById(R.id.tv_deliver_store_name);
        tvType               = (TextView)findViewById(R.id.tv_deliver_after_sales_type);
        tvMoney              = (TextView)findViewById(R.id.tv_deliver_money);
        tvRefundType         = (TextView)findViewById(R.id.tv_deliver_refund_type);
        tvReason             = (TextView)findViewById(R.id.tv_deliver_reason);
        tvServiceId          = (TextView)findViewById(R.id.tv_deliver_service_id);
        tvApplyTime          = (TextView)findViewById(R.id.tv_deliver_apply_time);
        asrs_choose_picture  = (IncludeAfterChooseView)findViewById(R.id.deliver_custom_choose_picture);
        btnCommit            = (Button)findViewById(R.id.btn_deliver_commit);
        imgOne               = (ImageView)findViewById(R.id.include_ap_iv1);
        imgSecond            = (ImageView)findViewById(R.id.include_ap_iv2);
        imgThird             = (ImageView)findViewById(R.id.include_ap_iv3);
        tvAddress            = (TextView)findViewById(R.id.tv_deliver_address);
        tvReceiver           = (TextView)findViewById(R.id.tv_deliver_receiver);
        tvPhone              = (TextView)findViewById(R.id.tv_deliver_phone);
    }

    private void initListener()
    {
        btnCommit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only plain space characters are removed, both inside and around the text; for
                // example "SF 12 34" becomes "SF1234". Tabs and other whitespace are kept.
                logisCompany = edtLogistics.getText().toString().replaceAll(" ","");
                shipmentNote = edtWaybill.getText().toString().replaceAll(" ","");
                backGoodReason = edtRemarks.getText().toString().replaceAll(" ","");
                // Checks run in order: logistics company first, then waybill number. The first one
                // that is empty gets focus and a toast. The remark is optional.
                if (!TextUtils.isEmpty(logisCompany))
                {
                    if (!TextUtils.isEmpty(shipmentNote))
                    {
                        ArrayList<ImageItem> chooseImages = asrs_choose_picture.getSelImageList();
                        // With pictures selected, the upload runs first on a new thread. The
                        // loading indicator shown here is hidden in the upload callbacks, and
                        // saveBackgoods shows it again for the submission.
                        if (chooseImages != null && chooseImages.size() > 0)
                        {
                            showLoading(false);
                            new Thread(networkTask).start();
                        }
                        else
                        {
                            // Reset before submitting without pictures so that names from an
                            // earlier upload are not sent again.
                            imgNames = null;
                            saveBackgoods();
                        }
                    }
                    else
                    {
                        edtWaybill.requestFocus();
                        UIUtil.toast(DeliverGoodsActivity.this, "请填写运单号码");
                    }
                }
                else
                {
                    edtLogistics.requestFocus();
                    UIUtil.toast(DeliverGoodsActivity.this, "请填写物流公司");
                }

            }
        });

        asrs_choose_picture.setRightText("上传图片格式为jpg、png格式");
        asrs_choose_picture.setOnItemClickListener(new IncludeAfterChooseView.OnItemClickListener()
        {
            @Override
            public void onItemClick()
            {
                // 设置还可选择的数量
                ImagePicker.getInstance().setSelectLimit(3-asrs_choose_picture.getSelImageList().size());
                // 打开选择
                Intent intent = new Intent(DeliverGoodsActivity.this, ImageGridActivity.class);
                // Request code 110 is the one onActivityResult checks for before accepting the
                // picked items.
                startActivityForResult(intent, 110);
            }

            @Override
            public void onPictureLeftClick()
            {
                // These handlers map the tapped slot to a list index as if selected pictures sit
                // in the rightmost slots. With three, left, center and right are 0, 1 and 2; with
                // two, center is 0 and right is 1; with one, only right (0) counts.
                if (asrs_choose_picture.getSelImageList().size() == 3)
                {
                    showDeleteDialog(0);
                }
            }

            @Override
            public void onPictureCenterClick()
            {
                if (asrs_choose_picture.getSelImageList().size() == 3)
                {
                    showDeleteDialog(1);
                }
                // The dialog does not block and removes the picture only on confirm, so the list
                // size is unchanged when this second check runs, and only one of the checks
                // matches.
                if (asrs_choose_picture.getSelImageList().size() == 2)
                {
                    showDeleteDialog(0);
                }
            }

            @Override
            public void onPictureRightClick()
            {
                if (asrs_choose_picture.getSelImageList().size() == 3)
                {
                    showDeleteDialog(2);
                }
                if (asrs_choose_picture.getSelImageList().size() == 2)
                {
                    showDeleteDialog(1);
                }
                if (asrs_choose_picture.getSelImageList().size() == 1)
                {
                    showDeleteDialog(0);
                }
            }
        });

        // Each existing evidence thumbnail opens the full-size viewer at its own index in
        // picLists.
        imgOne.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showBigPicture(0);
            }
        });

        imgSecond.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showBigPicture(1);
            }
        });

        imgThird.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showBigPicture(2);
            }
        });
    }

    private void getIntentData()
    {
        // The extra key must match the one the launching screen uses; any other key gives null,
        // and the whole block is skipped.
        serviceMainModel = (OrderAfterSaleServiceMainModel)this.getIntent().getSerializableExtra("orderAfterSaleServiceMainModel");
        if (serviceMainModel != null)
        {
            afterServiceUuid = serviceMainModel.getUuid();
            personUuid = serviceMainModel.getCustomerUuid();
            // Starts the address and logistics request before the detail views are filled. Its
            // callback updates separate views, so the order between the two does not matter.
            toBackGoods(afterServiceUuid);
            String strStroeName = serviceMainModel.getStoreName();
            String strType = serviceMainModel.getApplyType();
            String strMoney = serviceMainModel.getMoney();
            String strRefundType = serviceMainModel.getReturnType();
            String strReason = serviceMainModel.getReason();
            serviceMainModel.getDescription();
            String strServiceId = serviceMainModel.getAfterServiceNo();
            String strApplyTime = serviceMainModel.getApplyTime();
            String img1Url = serviceMainModel.getEvidence1Url();
            String img2Url = serviceMainModel.getEvidence2Url();
            String img3Url = serviceMainModel.getEvidence3Url();
            if (!TextUtils.isEmpty(strStroeName))
            {
                tvStroeName.setText(strStroeName);
            }
            if (!TextUtils.isEmpty(strType))
            {
                // Tools converts the stored type code into display text; the refund type below is
                // converted the same way.
                tvType.setText(Tools.getAfterSalesType(strType));
            }
            if (!TextUtils.isEmpty(strMoney))
            {
                tvMoney.setText(strMoney);
            }
            if (!TextUtils.isEmpty(strRefundType))
            {
                tvRefundType.setText(Tools.getReturnType(strRefundType));
            }
            if (!TextUtils.isEmpty(strReason))
            {
                tvReason.setText(strReason);
            }
            if (!TextUtils.isEmpty(strServiceId))
            {
                tvServiceId.setText(strServiceId);
            }
            if (!TextUtils.isEmpty(strApplyTime))
            {
                tvApplyTime.setText(strApplyTime);
            }
            // Evidence pictures are handled as a chain: the second is checked only if the first
            // exists, and the third only if the second exists. For example, with URLs 1 and 3 set
            // and 2 empty, only one picture shows and picLists holds one entry.
            EvaluationPictureModel pictureModel = new EvaluationPictureModel();
            if (!TextUtils.isEmpty(img1Url))
            {
                // The proof container is shown only when at least the first evidence URL exists;
                // otherwise the else branch hides it along with all three thumbnails.
                findViewById(R.id.item_show_proof).setVisibility(View.VISIBLE);
                imgOne.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(img1Url, imgOne);
                pictureModel.setPicUrl(img1Url);
                picLists.add(pictureModel);
                if (!TextUtils.isEmpty(img2Url))
                {
                    imgSecond.setVisibility(View.VISIBLE);
                    MKImage.getInstance().getImage(img2Url, imgSecond);
                    EvaluationPictureModel pictureModel1 = new EvaluationPictureModel();
                    pictureModel1.setPicUrl(img2Url);
                    picLists.add(pictureModel1);
                    if (!TextUtils.isEmpty(img3Url))
                    {
                        imgThird.setVisibility(View.VISIBLE);
                        MKImage.getInstance().getImage(img3Url, imgThird);
                        EvaluationPictureModel pictureModel2 = new EvaluationPictureModel();
                        pictureModel2.setPicUrl(img3Url);
                        picLists.add(pictureModel2);
                    }
                    else
                    {
                        imgThird.setVisibility(View.GONE);
                    }
                }
                else
                {
                    imgSecond.setVisibility(View.GONE);
                    imgThird.setVisibility(View.GONE);
                }
            }
            else
            {
                findViewById(R.id.item_show_proof).setVisibility(View.GONE);
                imgOne.setVisibility(View.GONE);
                imgSecond.setVisibility(View.GONE);
                imgThird.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs off the main thread and turns the selected pictures into File objects before starting
     * the upload. Any exception is printed, and in that case no message reaches handler.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            try {
                List<File> files = new ArrayList<File>();
                ArrayList<ImageItem> chooseImages = asrs_choose_picture.getSelImageList();
                // Builds one File per selected picture path, in selection order, so the upload
                // order matches the view.
                for (int i=0;i<chooseImages.size();i++)
                {
                    chooseImages = asrs_choose_picture.getSelImageList();
                    File file = new File(chooseImages.get(i).path);
                    files.add(file);
                }
                uploadFile(files);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each file is sent in its own map under the part name "imageFile", together with the shared
     * request parameters from ApiUtils. The outcome is passed to handler as a Message whose
     * "error" value is "0" for success and "1" for failure.
     */
    private void uploadFile(List<File> files) throws Exception {

        HashMap<String, String> paramters = new HashMap<>();
        paramters.putAll(ApiUtils.getCommonParams());

        List<Map<String, File>> fileList = new ArrayList<Map<String,File>>();
        for (int i=0;i<files.size();i++)
        {
            Map<String, File> fileMap = new HashMap<String, File>();
            fileMap.put("imageFile", files.get(i));
            fileList.add(fileMap);
        }

        MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, paramters, fileList, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UploadImageResponse response = (UploadImageResponse)baseObject;
                L.i("publish response success =",response.toString());

                // Success needs a non-empty pics array. Names are copied index by index, and an
                // entry with an empty name leaves its slot null, so the array length always equals
                // the number of returned pics.
                if (response.toString() != null && response.toString().length() > 0 && response.getPics() != null && response.getPics().length > 0)
                {
                    String[] sArray = new String[response.getPics().length];
                    Bundle bundle = new Bundle();
                    for (int i=0;i<response.getPics().length;i++)
                    {
                        if (response.getPics()[i].getImgName() != null && response.getPics()[i].getImgName().length() > 0)
                        {
                            sArray[i] = response.getPics()[i].getImgName();
                        }
                    }
                    bundle.putStringArray("imgNames", sArray);
                    Message msg = new Message();
                    // "0" tells handler the upload succeeded and that "imgNames" holds the
                    // returned names.
                    bundle.putString("error", "0");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
                else
                {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    // Any response without pictures is treated the same as a failure: "1" makes
                    // handler show the upload-failed toast.
                    bundle.putString("error", "1");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                L.i("publish response failed =","失败");
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("error", "1");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onError() {
                hideLoading();
                L.i("publish response failed =","失败");
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("error", "1");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Receives the upload result. It accepts the names only if at least one came back and there
     * are as many as the pictures still selected; for example, three selected and two returned
     * counts as a failure.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();
            if (bundle != null && bundle.getString("error").equals("0"))
            {
                String[] strNames = bundle.getStringArray("imgNames");
                // The count is compared with the current selection, so removing a picture while
                // the upload runs changes what is accepted.
                if (strNames != null && strNames.length > 0 && strNames.length >= asrs_choose_picture.getSelImageList().size())
                {
                    imgNames = strNames;
                    saveBackgoods();
                }
                else
                {
                    UIUtil.toast(DeliverGoodsActivity.this, "上传失败");
                }
            }else{
                UIUtil.toast(DeliverGoodsActivity.this, "上传失败");
                hideLoading();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The index is the position in the selection list, as mapped by the slot handlers. Nothing is
     * removed until the user confirms, and then the view is redrawn.
     */
    private void showDeleteDialog(final int mCurrentPosition)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                asrs_choose_picture.getSelImageList().remove(mCurrentPosition);
                asrs_choose_picture.showPicture();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result code, together with request code 110 and non-null data, is
        // accepted; anything else is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS)
        {
            if (data != null && requestCode == 110)
            {
                // The picked items are appended to the existing selection, which the select limit
                // set before opening keeps at three or fewer.
                ArrayList<ImageItem> images =(ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                asrs_choose_picture.getSelImageList().addAll(images);
                asrs_choose_picture.showPicture();
            }
        }
    }

    private void saveBackgoods()
    {
        // The button stays unclickable while the request is pending and is enabled again in every
        // callback, which blocks repeat submissions.
        btnCommit.setClickable(false);
        showLoading(false);
        // imgNames is null when no pictures were chosen; otherwise it holds the names returned by
        // the upload, in selection order.
        AfterSalesDataCenter.saveBackgoods(imgNames, afterServiceUuid, personUuid, logisCompany, shipmentNote, backGoodReason, new MKBusinessListener()
        {
            @Override
            public void onSuccess(MKBaseObject baseObject)
            {
                btnCommit.setClickable(true);
                hideLoading();
                UIUtil.toast(DeliverGoodsActivity.this, "发货成功");
                // On success the activity closes. On failure or error it stays open with the
                // entered values so the user can try again.
                finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject)
            {
                btnCommit.setClickable(true);
                hideLoading();
                UIUtil.toast(DeliverGoodsActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError()
            {
                btnCommit.setClickable(true);
                hideLoading();
                UIUtil.toast(DeliverGoodsActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Fetches the store's return address and the logistics companies for the given service id.
     * Failures only show a toast and leave the address views unchanged.
     */
    private void toBackGoods(String strAfterId)
    {
        AfterSalesDataCenter.toBackGoods(strAfterId, new MKBusinessListener()
        {
            @Override
            public void onSuccess(MKBaseObject baseObject)
            {
                DeliverGoodsResponse response = (DeliverGoodsResponse)baseObject;
                StoreAddressModel storeAddressModel =  response.getStoreAddress();
                LogisticsCompanyModel[] logisticsCompanyModels = response.getLogisticsCompanyModels();
                if (storeAddressModel != null)
                {
                    String strArea = storeAddressModel.getArea();
                    String strAddress = storeAddressModel.getAddress();
                    String strMobile = storeAddressModel.getMobile();
                    String strReceiver = storeAddressModel.getConsignee();
                    // The address appears only when both area and street are present, joined with
                    // no separator; for example, an area and an address become one continuous
                    // string.
                    if (!TextUtils.isEmpty(strArea) && !TextUtils.isEmpty(strAddress))
                    {
                        tvAddress.setText(strArea+strAddress);
                    }
                    if (!TextUtils.isEmpty(strMobile))
                    {
                        tvPhone.setText(strMobile);
                    }
                    if (!TextUtils.isEmpty(strReceiver))
                    {
                        tvReceiver.setText(strReceiver);
                    }
                }

                // A null or empty company array leaves logisticsList unchanged, and each success
                // adds to it again without clearing it first.
                if (logisticsCompanyModels != null && logisticsCompanyModels.length > 0)
                {
                    for (int i=0;i<logisticsCompanyModels.length;i++)
                    {
                        String strCompanyName = logisticsCompanyModels[i].getCompanyName();
                        if (!TextUtils.isEmpty(strCompanyName))
                        {
                            logisticsList.add(strCompanyName);
                        }
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject)
            {
                UIUtil.toast(DeliverGoodsActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError()
            {
                UIUtil.toast(DeliverGoodsActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
    /**
     * Builds the viewer's list from at most the first nine evidence URLs. The position is an index
     * into that list, so it must be smaller than picLists.size().
     */
    private void showBigPicture(int position)
    {
        ArrayList<com.garrovia.sdk.DataCenter.Image.ImageItem> images = new ArrayList<>();
        for (int i = 0; i < picLists.size() && i < 9; i++)
        {
            com.garrovia.sdk.DataCenter.Image.ImageItem item = new com.garrovia.sdk.DataCenter.Image.ImageItem();
            item.setPath(picLists.get(i).getPicUrl());
            images.add(item);
        }
        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        // The extra keys must match the ones ShowBigPictureActivity reads; the list holds the
        // SDK's ImageItem type, not the picker's.
        intent.putExtra("extra_image_items", images);
        intent.putExtra("selected_image_position", position);
        startActivity(intent);
    }
}
