/*
 * Shows the details of one complaint. onCreate reads the complaint id from the launching intent,
 * binds the views and attaches click listeners to the three proof images, then requests the
 * details asynchronously. The success callback fills the text fields from the complaint model and
 * from the first chat entry. It also loads the proof images in order and appends each URL to
 * picLists, which the click handler later reads. Tapping a proof image opens a full-screen viewer
 * over all collected URLs, starting at that image's index.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Complaint.ComplaintDataCenter;
import com.garrovia.sdk.DataCenter.Complaint.Model.ChatsListModel;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintDetailResponse;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintModel;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：投诉详情
 */
public class ComplaintActivity extends BaseFragmentActivity {

    private static final String STATE_ZERO = "0";
    private static final String STATE_ONE = "1";
    private static final String STATE_TWO = "2";

    /**
     * Set in initView and used as the start context for the viewer intent in showBigPicture.
     */
    private Context context;
    private TextView txtProgress; // 投诉处理进度
    private TextView txtName; // 投诉人
    private TextView txtPhone; // 投诉人电话
    private TextView txtTime; // 投诉时间
    private TextView txtReason; // 投诉原因
    private TextView txtSuggestion; // 投诉处理意见
    private TextView txtHandleTime; // 投诉处理时间
    private TextView txtOrderNum;// 投诉订单号

    /**
     * Holds the handling suggestion; this code only ever makes it visible, when the first chat
     * entry has non-empty content, so otherwise it keeps the visibility given in the layout.
     */
    private LinearLayout lLaySuggestion;

    private ImageView imgOne; // 投诉凭证1
    private ImageView imgSecond; // 投诉凭证2
    private ImageView imgThird; // 投诉凭证3

    /**
     * Taken from the intent extra "serviceUuid" and passed unchanged to the request, even if the
     * extra is absent.
     */
    private String complaintsUuid; // 投诉单号
    /**
     * Proof image URLs in display order; entry i belongs to the i-th image view, because images
     * are added only as an unbroken run starting from the first.
     */
    private ArrayList<EvaluationPictureModel> picLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        // The extra key must match the one the launching screen uses; a missing extra yields null.
        complaintsUuid = getIntent().getStringExtra("serviceUuid");

        // initView must run before initListener and before the request, since both the listeners
        // and the callback use the view fields it assigns.
        initView();
        initListener();

        // 获取投诉详情
        getComplaintsDetail(complaintsUuid);

    }

    private void initView() {
        context = this;
        txtProgress = (TextView) findViewById(R.id.txt_complaint_progress);
        txtName = (TextView) findViewById(R.id.txt_complaint_name);
        txtPhone = (TextView) findViewById(R.id.txt_complaint_phone);
        txtTime = (TextView) findViewById(R.id.txt_complaint_time);
        txtReason = (TextView) findViewById(R.id.txt_complaint_reason);
        txtSuggestion = (TextView) findViewById(R.id.txt_complaint_handling_suggestion);
        txtHandleTime = (TextView) findViewById(R.id.txt_complaint_handling_time);
        txtOrderNum = (TextView) findViewById(R.id.txt_complaint_order_number);

        imgOne = (ImageView) findViewById(R.id.include_ap_iv1);
        imgSecond = (ImageView) findViewById(R.id.include_ap_iv2);
        imgThird = (ImageView) findViewById(R.id.include_ap_iv3);

        lLaySuggestion = (LinearLayout) findViewById(R.id.lLay_complaint_handling_suggestion);


    }

    /**
     * Each listener passes a fixed index that lines up with the same position in picLists.
     */
    private void initListener() {
        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(0);
            }
        });

        imgSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(1);
            }
        });

        imgThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPicture(2);
            }
        });
    }

    private void getComplaintsDetail(String complaintUuid) {
        // The loading indicator is hidden again in each of the three callback paths: success,
        // failure and error.
        showLoading(false);
        ComplaintDataCenter.getComplaintsDetail(complaintUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // The cast relies on the data center delivering a ComplaintDetailResponse for this
                // request.
                ComplaintDetailResponse response = (ComplaintDetailResponse) baseObject;
                if (response != null) {
                    // 获取对话列表model集合
                    List<ChatsListModel> chatsList = response.getChatsList();
                    // Only the first chat entry is used as the handling suggestion and time; with
                    // two entries, the one at index 0 is shown and the other is ignored.
                    if (chatsList != null && chatsList.size() > 0) {
                        String suggestion = chatsList.get(0).getContent();
                        String handleTime = chatsList.get(0).getCreateOpeTime();
                        // An empty suggestion leaves both the text and its container untouched.
                        if (!TextUtils.isEmpty(suggestion)) {
                            lLaySuggestion.setVisibility(View.VISIBLE);
                            txtSuggestion.setText(suggestion);
                        }
                        if (!TextUtils.isEmpty(handleTime)) {
                            txtHandleTime.setText(handleTime);
                        }
                    }

                    // 获取投诉model
                    ComplaintModel complaintModel = response.getComplaint();
                    if (complaintModel != null) {
                        String complaintState = complaintModel.getState();
                        String name = complaintModel.getPersonName();
                        String phone = complaintModel.getMobile();
                        String time = complaintModel.getComplainTime();
                        String reason = complaintModel.getComplainReason();
                        String pic1 = complaintModel.getImage1Url();
                        String pic2 = complaintModel.getImage2Url();
                        String pic3 = complaintModel.getImage3Url();
                        String orderNum = complaintModel.getOrderId();

                        // Unlike the fields below, the progress text is set without an empty
                        // check, so a null or empty state name replaces whatever the layout
                        // showed.
                        txtProgress.setText(complaintModel.getComplainStateName());

                        // Empty values keep the text already in the view rather than clearing it.
                        if (!TextUtils.isEmpty(name)) {
                            txtName.setText(name);
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            txtPhone.setText(phone);
                        }
                        if (!TextUtils.isEmpty(time)) {
                            txtTime.setText(time);
                        }
                        if (!TextUtils.isEmpty(reason)) {
                            txtReason.setText(reason);
                        }
                        if (!TextUtils.isEmpty(orderNum)) {
                            txtOrderNum.setText(orderNum);
                        }

                        // Created before the check but added to picLists only when the first URL
                        // is present.
                        EvaluationPictureModel pictureModel = new EvaluationPictureModel();
                        // The nesting shows images only as a prefix: the second is considered only
                        // if the first exists, and the third only if the second does. For example,
                        // with image 1 and image 3 set but image 2 empty, only imgOne appears and
                        // picLists holds one entry. This keeps view index and list index equal for
                        // showBigPicture.
                        if (!TextUtils.isEmpty(pic1)) {
                            findViewById(R.id.item_show_proof).setVisibility(View.VISIBLE);
                            imgOne.setVisibility(View.VISIBLE);
                            MKImage.getInstance().getImage(pic1, imgOne);

                            pictureModel.setPicUrl(pic1);
                            picLists.add(pictureModel);

                            if (!TextUtils.isEmpty(pic2)) {
                                imgSecond.setVisibility(View.VISIBLE);
                                MKImage.getInstance().getImage(pic2, imgSecond);

                                EvaluationPictureModel model2 = new EvaluationPictureModel();
                                model2.setPicUrl(pic2);
                                picLists.add(model2);

                                if (!TextUtils.isEmpty(pic3)) {
                                    imgThird.setVisibility(View.VISIBLE);
                                    MKImage.getInstance().getImage(pic3, imgThird);

                                    EvaluationPictureModel model3 = new EvaluationPictureModel();
                                    model3.setPicUrl(pic3);
                                    picLists.add(model3);
                                } else {
                                    imgThird.setVisibility(View.GONE);
                                }
                            } else {
                                imgSecond.setVisibility(View.GONE);
                                imgThird.setVisibility(View.GONE);
                            }
                        } else {
                            // With no first image, the whole proof section and all three image
                            // views are hidden.
                            findViewById(R.id.item_show_proof).setVisibility(View.GONE);
                            imgOne.setVisibility(View.GONE);
                            imgSecond.setVisibility(View.GONE);
                            imgThird.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ComplaintActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                // Error shows a generic network error string from resources.
                hideLoading();
                UIUtil.toast(ComplaintActivity.this, getResources().getString(R.string.http_error));
            }
        });

    }


    /**
     * Copies each collected URL into an ImageItem path, up to nine entries; with at most three
     * proof images, the cap does not apply here. currentItem is passed through as the starting
     * position in that list.
     */
    private void showBigPicture(int currentItem) {

        ArrayList<ImageItem> chooseImages = new ArrayList<>();

        for (int i = 0; i < picLists.size() && i < 9; i++) {
            ImageItem imageItem = new ImageItem();
            String url = picLists.get(i).getPicUrl();
            imageItem.setPath(url);
            chooseImages.add(imageItem);
        }

        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        // These extra keys must match the ones ShowBigPictureActivity reads.
        intent.putExtra("extra_image_items", chooseImages);
        intent.putExtra("selected_image_position", currentItem);
        startActivity(intent);
    }
}
