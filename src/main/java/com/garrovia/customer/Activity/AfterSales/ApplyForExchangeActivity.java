/*
 * Lets a customer file a new exchange request for one order line, or resubmit an existing
 * after-sale record. getIntentData reads the intent extras, fills the shared saveOrderAfterModel
 * and picks saveType: a main order plus an order detail means a first application, and an
 * after-sale record means a resubmission. The user sets a quantity, picks a consignee in
 * ConsigneeManagerActivity and picks up to three pictures. On commit, newly picked pictures are
 * uploaded on a worker thread, and the handler then runs saveExchangeIfo. With no new pictures,
 * saveExchangeIfo runs at once. It validates the form and calls the save or the update endpoint
 * depending on saveType.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.ConsigneeManagerActivity;
import com.garrovia.customer.Custome.view.IncludeAfterChooseView;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.AfterSales.AfterSalesDataCenter;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterSaleServiceMainModel;
import com.garrovia.sdk.DataCenter.AfterSales.Model.SaveOrderAfterModel;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeModel;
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

public class ApplyForExchangeActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Request code for the consignee picker. onActivityResult accepts the result only when this
     * code comes back with result code 0.
     */
    private static final int INTENT_TYPE = 3;
    /**
     * Type code sent with both the save and the update calls.
     */
    private static final String APPLY_TYPE = "3";
    /**
     * saveType holds one of these two values. getIntentData sets it, and saveExchangeIfo branches
     * on it.
     */
    private static final String SAVE_TYPE_FIRST = "first";
    private static final String SAVE_TYPE_SECONE = "second";
    private EditText edtDescription;//问题描述
    private  TextView edtName;
    private  TextView edtPhone;
    private  TextView edtAddress;
    private Button btnCommit;//提交按钮
    private OrderDetailModel orderDetailModel;
    private ImageView imgSubtract;//减
    private ImageView imgAdd;//加
    private TextView txtMaxNumber;//最大
    private TextView txtNumber;//产品数量
    private RelativeLayout rLayUploadPic;
    private OrderMainModel orderMainModel;
    private OrderAfterSaleServiceMainModel serviceMainModel;
    /**
     * Set from the bought quantity in getIntentData. The plus button reads its limit from
     * txtMaxNumber's text, not from this field.
     */
    private String maxNum="1";
    private Context context;
    /**
     * Request body built up across several steps. getIntentData sets the ids, onActivityResult
     * sets the address uuid, onClick and the handler set the image names, and saveExchangeIfo sets
     * the form values just before sending.
     */
    private SaveOrderAfterModel saveOrderAfterModel=new SaveOrderAfterModel();
    private String saveType="first";
    /**
     * Picture widget used here for three things: the count and names of images already stored
     * (getImageCount, getImgNames), the newly picked local images (getSelImageList), and the
     * delete dialog.
     */
    private IncludeAfterChooseView asrs_choose_picture;//图片选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.activity_apply_for_exchange);
        // initView must run first, because getIntentData writes into the views it looks up and
        // initListener attaches to them.
        initView();
        getIntentData();
        initListener();
    }

    private void initView() {
        // Kept so the handler can show toasts with this activity as context.
        context=this;
        imgSubtract= (ImageView) findViewById(R.id.item_return_minus);
        imgSubtract.setOnClickListener(this);
        imgAdd= (ImageView) findViewById(R.id.item_return_plus);
        imgAdd.setOnClickListener(this);
        txtMaxNumber= (TextView) findViewById(R.id.item_return_max_num);
        txtNumber= (TextView) findViewById(R.id.item_return_number);
        edtDescription= (EditText) findViewById(R.id.edt_apply_exchange_pb_desp);
        edtName= (TextView) findViewById(R.id.edt_apply_exchange_name);
        edtPhone= (TextView) findViewById(R.id.edt_apply_exchange_phone);
        edtAddress= (TextView) findViewById(R.id.edt_apply_exchange_address);
        btnCommit= (Button) findViewById(R.id.btn_apply_exchange_commit);
        btnCommit.setOnClickListener(this);
        asrs_choose_picture= (IncludeAfterChooseView) findViewById(R.id.custom_choose_picture);
    }

    /**
     * 获取intent传递
     */
    private void getIntentData() {
        Intent intent=getIntent();
        orderMainModel= (OrderMainModel) intent.getSerializableExtra("orderMainModel");//主订单，得到主订单uuid,customerUUid
        orderDetailModel= (OrderDetailModel) intent.getSerializableExtra("orderModel");//订单详情，提供商品数量，商品uuid
        serviceMainModel= (OrderAfterSaleServiceMainModel) intent.getSerializableExtra("orderAfterSaleServiceMainModel");//重新发起售后 实体类
        // First application: ids come from the order, and the ceiling is the detail's bought
        // quantity.
        if(orderMainModel!=null && orderDetailModel!=null){
            saveType=SAVE_TYPE_FIRST;
            maxNum= orderDetailModel.getBuyNum();
            String orderUuid=orderMainModel.getUuid();
            String detailUuid=orderDetailModel.getUuid();
            String customerUuid=orderMainModel.getCustomerUuid();
            if(!TextUtils.isEmpty(maxNum)){
                txtMaxNumber.setText(maxNum);
            }
            if(!TextUtils.isEmpty(orderUuid)){saveOrderAfterModel.setOrderUuid(orderUuid);}
            if(!TextUtils.isEmpty(detailUuid)){saveOrderAfterModel.setDetailUuid(detailUuid);}
            if(!TextUtils.isEmpty(customerUuid)){saveOrderAfterModel.setCustomerUuid(customerUuid);}
        }
        // Resubmission path. It runs after the block above, so if both kinds of extras arrive,
        // saveType ends as second and every non-empty value here overwrites the one set above.
        if(serviceMainModel!=null){
            saveType=SAVE_TYPE_SECONE;
            String orderUuid=serviceMainModel.getOrderUuid();
            // Only the first entry of the detail list is read, for the detail uuid, the bought
            // quantity and the previously requested quantity.
            String detailUuid=serviceMainModel.getDetailModelList()[0].getDetailUuid();
            String customerUuid=serviceMainModel.getCustomerUuid();
            String uuid=serviceMainModel.getUuid();
            String afterServiceNo=serviceMainModel.getAfterServiceNo();
            maxNum=serviceMainModel.getDetailModelList()[0].getOd().getBuyNum();
            String num=serviceMainModel.getDetailModelList()[0].getAfterServiceNum();
            String description=serviceMainModel.getDescription();
            String name=serviceMainModel.getCustomerName();
            String tel=serviceMainModel.getCustomerTel();
            String address=serviceMainModel.getCustomerAddress();
            if(!TextUtils.isEmpty(orderUuid)){saveOrderAfterModel.setOrderUuid(orderUuid);}
            if(!TextUtils.isEmpty(detailUuid)){saveOrderAfterModel.setDetailUuid(detailUuid);}
            if(!TextUtils.isEmpty(customerUuid)){saveOrderAfterModel.setCustomerUuid(customerUuid);}
            // uuid and afterServiceNo are set only on this path, and they go to the update call.
            if(!TextUtils.isEmpty(uuid)){saveOrderAfterModel.setUuid(uuid);}
            if(!TextUtils.isEmpty(afterServiceNo)){saveOrderAfterModel.setAfterServiceNo(afterServiceNo);}

            if(!TextUtils.isEmpty(maxNum)){txtMaxNumber.setText(maxNum);}
            if(!TextUtils.isEmpty(num)){txtNumber.setText(num);}
            if(!TextUtils.isEmpty(description)){edtDescription.setText(description);}
            if(!TextUtils.isEmpty(name)){edtName.setText(name);}
            if(!TextUtils.isEmpty(tel)){edtPhone.setText(tel);}
            if(!TextUtils.isEmpty(address)){edtAddress.setText(address);}
            // Count of evidence images already stored for this record. It is parsed to an int and
            // later reduces the number of new pictures the picker allows.
            if(serviceMainModel.getImageCount()!=null && serviceMainModel.getImageCount().length()>0){
                asrs_choose_picture.setImageCount(Integer.parseInt(serviceMainModel.getImageCount()));
            }
            // Evidence 2 is read only if evidence 1 has a URL, and evidence 3 only if evidence 2
            // has one, so the first missing URL stops the chain.
            if(serviceMainModel.getEvidence1Url()!=null && serviceMainModel.getEvidence1Url().length()>0){
                asrs_choose_picture.setImageUrl1(serviceMainModel.getEvidence1Url());
                asrs_choose_picture.setImageName1(serviceMainModel.getEvidence1());
                if(serviceMainModel.getEvidence2Url()!=null && serviceMainModel.getEvidence2Url().length()>0){
                    asrs_choose_picture.setImageUrl2(serviceMainModel.getEvidence2Url());
                    asrs_choose_picture.setImageName2(serviceMainModel.getEvidence2());
                    if(serviceMainModel.getEvidence3Url()!=null && serviceMainModel.getEvidence3Url().length()>0) {
                        asrs_choose_picture.setImageUrl3(serviceMainModel.getEvidence3Url());
                        asrs_choose_picture.setImageName3(serviceMainModel.getEvidence3());
                    }
                }
            }
            asrs_choose_picture.showPicture();
        }
    }

    private void initListener(){
        // All three consignee fields open the same picker with enter_type 1 under INTENT_TYPE, and
        // onActivityResult fills all three from its result.
        edtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyForExchangeActivity.this, ConsigneeManagerActivity.class);
                intent.putExtra("enter_type", 1);
                startActivityForResult(intent, INTENT_TYPE);
            }
        });
        edtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ApplyForExchangeActivity.this,ConsigneeManagerActivity.class);
                intent.putExtra("enter_type", 1);
                startActivityForResult(intent, INTENT_TYPE);
            }
        });
        edtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ApplyForExchangeActivity.this,ConsigneeManagerActivity.class);
                intent.putExtra("enter_type", 1);
                startActivityForResult(intent, INTENT_TYPE);
            }
        });
        //图片选择
        asrs_choose_picture.setRightText("上传图片格式为jpg、png格式");
        asrs_choose_picture.setOnItemClickListener(new IncludeAfterChooseView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(3 - asrs_choose_picture.getSelImageList().size() - asrs_choose_picture.getImageCount());
                Intent intent = new Intent(ApplyForExchangeActivity.this, ImageGridActivity.class);
                // Request code 110 is matched in onActivityResult to append the returned images.
                startActivityForResult(intent, 110);
            }

            @Override
            public void onPictureLeftClick() {
                // Pictures fill the slots from the right, so the left slot holds a picture only
                // when three are shown. The first argument equals the slot number (0 left, 1
                // center, 2 right) minus the number of empty slots. The third argument repeats the
                // stored count, and a stored count outside 0–3 opens no dialog.
                if((asrs_choose_picture.getSelImageList().size()+asrs_choose_picture.getImageCount())==3){
                    if(asrs_choose_picture.getImageCount()==0){
                        asrs_choose_picture.showDeleteDialog(0,0,0);
                    }else if(asrs_choose_picture.getImageCount()==1){
                        asrs_choose_picture.showDeleteDialog(0,0,1);
                    }else if(asrs_choose_picture.getImageCount()==2){
                        asrs_choose_picture.showDeleteDialog(0,0,2);
                    }else if(asrs_choose_picture.getImageCount()==3){
                        asrs_choose_picture.showDeleteDialog(0,0,3);
                    }
                }
            }

            @Override
            public void onPictureCenterClick() {
                // With three pictures shown, the center slot is picture 1.
                if((asrs_choose_picture.getSelImageList().size()+asrs_choose_picture.getImageCount())==3){
                    if(asrs_choose_picture.getImageCount()==0){
                        asrs_choose_picture.showDeleteDialog(1,1,0);
                    }else if(asrs_choose_picture.getImageCount()==1){
                        asrs_choose_picture.showDeleteDialog(1,1,1);
                    }else if(asrs_choose_picture.getImageCount()==2){
                        asrs_choose_picture.showDeleteDialog(1,1,2);
                    }else if(asrs_choose_picture.getImageCount()==3){
                        asrs_choose_picture.showDeleteDialog(1,1,3);
                    }
                }
                // With two pictures shown, only center and right are filled, so the center slot is
                // picture 0 (1 minus 1 empty slot).
                if((asrs_choose_picture.getSelImageList().size()+asrs_choose_picture.getImageCount())==2){
                    if(asrs_choose_picture.getImageCount()==0){
                        asrs_choose_picture.showDeleteDialog(0,1,0);
                    }else if(asrs_choose_picture.getImageCount()==1){
                        asrs_choose_picture.showDeleteDialog(0,1,1);
                    }else if(asrs_choose_picture.getImageCount()==2){
                        asrs_choose_picture.showDeleteDialog(0,1,2);
                    }
                }
            }

            @Override
            public void onPictureRightClick() {
                // With three shown, the right slot is picture 2, with two it is picture 1, and
                // with one it is picture 0.
                if((asrs_choose_picture.getSelImageList().size()+asrs_choose_picture.getImageCount())==3){
                    if(asrs_choose_picture.getImageCount()==0){
                        asrs_choose_picture.showDeleteDialog(2,2,0);
                    }else if(asrs_choose_picture.getImageCount()==1){
                        asrs_choose_picture.showDeleteDialog(2,2,1);
                    }else if(asrs_choose_picture.getImageCount()==2){
                        asrs_choose_picture.showDeleteDialog(2,2,2);
                    }else if(asrs_choose_picture.getImageCount()==3){
                        asrs_choose_picture.showDeleteDialog(2,2,3);
                    }
                }
                if((asrs_choose_picture.getSelImageList().size()+asrs_choose_picture.getImageCount())==2){
                    if(asrs_choose_picture.getImageCount()==0){
                        asrs_choose_picture.showDeleteDialog(1,2,0);
                    }else if(asrs_choose_picture.getImageCount()==1){
                        asrs_choose_picture.showDeleteDialog(1,2,1);
                    }else if(asrs_choose_picture.getImageCount()==2){
                        asrs_choose_picture.showDeleteDialog(1,2,2);
                    }
                }
                // A single picture sits in the right slot, which gives first argument 2 minus 2
                // empty slots = 0.
                if((asrs_choose_picture.getSelImageList().size()+asrs_choose_picture.getImageCount())==1){
                    if(asrs_choose_picture.getImageCount()==0){
                        asrs_choose_picture.showDeleteDialog(0,2,0);
                    }else if(asrs_choose_picture.getImageCount()==1){
                        asrs_choose_picture.showDeleteDialog(0,2,1);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_apply_exchange_commit:
                // The names are cleared first, then names of already-stored images are copied into
                // slots 1–3 in order. This keeps an earlier attempt's names from being sent again.
                // Loop indexes above 2 match no case.
                ArrayList<ImageItem> chooseImages =asrs_choose_picture.getSelImageList();
                saveOrderAfterModel.setImgName1("");
                saveOrderAfterModel.setImgName2("");
                saveOrderAfterModel.setImgName3("");
                for(int i=0;i<asrs_choose_picture.getImageCount();i++){
                    switch (i){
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
                // New pictures must be uploaded before saving, so saving moves to the handler once
                // the upload answers. Without new pictures, the form is validated and sent
                // directly.
                if(chooseImages!=null && chooseImages.size()>0){
                    showLoading(false);
                    new Thread(networkTask).start();
                }else{
                    saveExchangeIfo();
                }
                break;
            case R.id.item_return_minus:
                // The displayed quantity is parsed each time. The minus button refuses to go below
                // 1, and text that is not a number throws NumberFormatException.
                int tempShow= Integer.parseInt(txtNumber.getText().toString());
                if(tempShow==1){
                    UIUtil.toast(this,"已经是最小的数量,不能减少!");
                }else{
                   --tempShow;
                    txtNumber.setText(tempShow+"");
                }
                break;
            case R.id.item_return_plus:
                int tempShow1= Integer.parseInt(txtNumber.getText().toString());
                // The ceiling comes from the label set in getIntentData. For example, a bought
                // quantity of 3 allows 1→2→3, and the next press shows the maximum toast.
                int maxNum= Integer.parseInt(txtMaxNumber.getText().toString());
                if(tempShow1<maxNum){
                    ++tempShow1;
                    txtNumber.setText(tempShow1+"");
                }else{
                    UIUtil.toast(this,"已经是最大的数量,不能增加!");
                }
                break;
        }
    }


    /**
     * 上传图片
     */
    private void uploadFile(List<File> files) throws Exception{

        // The common request parameters from ApiUtils go into the multipart upload.
        HashMap<String, String> paramters = new HashMap<String, String>();
        paramters.putAll(ApiUtils.getCommonParams());
        List<Map<String, File>> fileList = new ArrayList<Map<String, File>>();
        for (int i = 0; i < files.size(); i++) {
            Map<String, File> fileMap = new HashMap<String, File>();
            // Each file gets its own map under the same form key "imageFile", one map per uploaded
            // file.
            fileMap.put("imageFile", files.get(i));
            fileList.add(fileMap);
        }
        // Every outcome is passed to the handler as a Message whose bundle carries "error": "0"
        // with names, or "1".
        MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, paramters, fileList, new MKBusinessListener() {

            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UploadImageResponse imageResponse = (UploadImageResponse) baseObject;
                L.i("publish response success =", imageResponse.toString());
                if(imageResponse.toString()!=null && imageResponse.toString().length()>0){
                    if(imageResponse.getPics()!=null && imageResponse.getPics().length>0){
                        int tag=0;
                        // Stored names come first, then the names the server returned. For
                        // example, 1 stored and 2 uploaded give [stored0, new0, new1].
                        String[] imageNames=new String[imageResponse.getPics().length+asrs_choose_picture.getImageCount()];
                        Bundle bundle=new Bundle();
                        for(int j=0;j<asrs_choose_picture.getImageCount();j++){
                            imageNames[j]=asrs_choose_picture.getImgNames()[j];
                        }
                        // tag both indexes the returned pics and counts the names accepted. It
                        // advances only when a name is non-empty.
                        for(int i=asrs_choose_picture.getImageCount();i<imageResponse.getPics().length+asrs_choose_picture.getImageCount();i++){
                            if(imageResponse.getPics()[tag].getImgName()!=null && imageResponse.getPics()[tag].getImgName().length()>0){
                                imageNames[i]=imageResponse.getPics()[tag].getImgName();
                                tag++;
                            }
                        }
                        // The handler compares tag with the number of local picks to decide
                        // whether every upload produced a name.
                        bundle.putInt("tag",tag);
                        bundle.putStringArray("imgNames",imageNames);
                        Message msg=new Message();
                        bundle.putString("error", "0");
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }else{
                        Message msg=new Message();
                        Bundle bundle=new Bundle();
                        bundle.putString("error", "1");
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // Failure and error both report "1", so the handler shows the same upload toast
                // for either.
                hideLoading();
                L.i("publish response failed =", "失败");
                Message msg=new Message();
                Bundle bundle=new Bundle();
                bundle.putString("error", "1");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onError() {
                hideLoading();
                L.i("publish response failed =", "失败");
                Message msg=new Message();
                Bundle bundle=new Bundle();
                bundle.putString("error", "1");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    /** 上传图片网络请求*/
    Runnable networkTask=new Runnable() {
        @Override
        public void run() {
            try{
                List<File> files = new ArrayList<>();
                ArrayList<ImageItem> chooseImages =asrs_choose_picture.getSelImageList();
                if (chooseImages != null && chooseImages.size()>0) {
                    for(int i=0;i < chooseImages.size();i++){
                        chooseImages =asrs_choose_picture.getSelImageList();
                        File file = new File(chooseImages.get(i).path);
                        files.add(file);
                    }
                    uploadFile(files);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle=msg.getData();
            // Every message sent here sets "error", so "0" means names arrived and anything else
            // ends in the failure toast.
            if(bundle!=null && bundle.getString("error").equals("0")){
                String[] imgNames=bundle.getStringArray("imgNames");
                int tag=  bundle.getInt("tag");
                if(imgNames!=null && imgNames.length>0){
                    // The full name array, stored images plus new uploads, replaces the image
                    // names on the model before saving.
                    saveOrderAfterModel.setImgName(imgNames);
                    // For example, with 2 local picks and both names returned, tag is 2, so saving
                    // proceeds.
                    if(tag>=asrs_choose_picture.getSelImageList().size()){
                        saveExchangeIfo();
                    }else{
                        UIUtil.toast(ApplyForExchangeActivity.this.context,"上传失败");
                    }
                }
            }else{
                UIUtil.toast(ApplyForExchangeActivity.this.context,"上传失败");
                hideLoading();
            }
            super.handleMessage(msg);
        }
    };

    /**图片选择和收货人选择回显*/
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 110) {
                ArrayList<ImageItem> images=(ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Returned images are appended to the current selection rather than replacing it.
                // The limit set before opening the picker bounds the total.
                asrs_choose_picture.getSelImageList().addAll(images);
                asrs_choose_picture.showPicture();
            }
        }

        // Result code 0 is Activity.RESULT_CANCELED, and that is the code under which the
        // consignee result is accepted here.
        if (requestCode == INTENT_TYPE && resultCode == 0 && null != data) {
            ConsigneeModel consignee = (ConsigneeModel) data.getSerializableExtra("consignee");

            if (consignee != null) {
                edtName.setText(consignee.getConsignee());
                edtPhone.setText(consignee.getMobile());
                // Province, city, region and street are joined with no separator into one address
                // string.
                edtAddress.setText(consignee.getProvinceName() + consignee.getCityName() + consignee.getRegionName()
                        + consignee.getAddress());
                // The consignee's uuid goes on the model alongside the address text, which
                // saveExchangeIfo sets later.
                saveOrderAfterModel.setCustomerAddressUuid(consignee.getUuid());
            }
        }
    }

    /**保存售后信息*/
    private void saveExchangeIfo() {
        // The quantity is taken as shown. The other fields have every space removed, including
        // inner ones, so "a b" becomes "ab".
        String number = txtNumber.getText().toString();
        String description = edtDescription.getText().toString().replaceAll(" ", "");;
        String name = edtName.getText().toString().replaceAll(" ", "");
        String phone = edtPhone.getText().toString().replaceAll(" ", "");
        String address=edtAddress.getText().toString().replaceAll(" ", "");
        //数量
        if(!TextUtils.isEmpty(number)){
            saveOrderAfterModel.setAfterServiceNum(number);
            if(!TextUtils.isEmpty(description)){//问题描述
                saveOrderAfterModel.setDescription(description);
                //售后人姓名
                if(!TextUtils.isEmpty(name)){
                    saveOrderAfterModel.setCustomerName(name);
                    if(!TextUtils.isEmpty(phone)){
                        if (Tools.verifyPhone(phone)) {
                            saveOrderAfterModel.setCustomerTel(phone);
                            if(!TextUtils.isEmpty(address)){
                                saveOrderAfterModel.setCustomerAddress(address);
                                // saveType picks the create call for a first application and the
                                // update call for a resubmission.
                                if(saveType.equals(SAVE_TYPE_FIRST)){
                                    saveOrderAfter(saveOrderAfterModel);
                                }else if(saveType.equals(SAVE_TYPE_SECONE)){
                                    updateAfterServiceApply(saveOrderAfterModel);
                                }
                            }else{UIUtil.toast(this,"请输入收获地址");}
                        }else {
                            UIUtil.toast(this,"请输入正确的电话号码");
                        }
                    }else{
                        UIUtil.toast(this,"请输入电话号码");
                    }
                }else {
                    UIUtil.toast(this,"请输入售后人姓名");
                }
            }else{
                UIUtil.toast(this,"请输入问题描述信息");
            }
        }else {
            UIUtil.toast(this,"请输入商品数量");
        }
    }

    /**首次申请，保存售后信息*/
    private void saveOrderAfter(SaveOrderAfterModel model) {
        // The commit button is disabled while the request runs, and each of the three callbacks
        // re-enables it and hides the loading view.
        showLoading(false);
        btnCommit.setClickable(false);
        AfterSalesDataCenter.saveOrderAfter(APPLY_TYPE, model, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                btnCommit.setClickable(true);
                hideLoading();
                UIUtil.toast(ApplyForExchangeActivity.this, baseObject.getMessage());
                // A successful first application opens AfterSaleAndRefundActivity with refundType
                // 3 and closes this screen.
                Intent intent=new Intent(ApplyForExchangeActivity.this, AfterSaleAndRefundActivity.class);
                intent.putExtra("refundType",3);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                btnCommit.setClickable(true);
                hideLoading();
                UIUtil.toast(ApplyForExchangeActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                btnCommit.setClickable(true);
                hideLoading();
                // onError has no server message, so a fixed network-error string resource is shown
                // instead.
                UIUtil.toast(ApplyForExchangeActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**再次申请，修改售后信息*/
    private void updateAfterServiceApply(SaveOrderAfterModel model){
        showLoading(false);
        btnCommit.setClickable(false);
        AfterSalesDataCenter.updateAfterServiceApply(APPLY_TYPE, model, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                btnCommit.setClickable(true);
                hideLoading();
                UIUtil.toast(ApplyForExchangeActivity.this, baseObject.getMessage());
                // A successful resubmission closes this screen and opens no other activity.
                finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                btnCommit.setClickable(true);
                hideLoading();
                UIUtil.toast(ApplyForExchangeActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                btnCommit.setClickable(true);
                hideLoading();
                UIUtil.toast(ApplyForExchangeActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
