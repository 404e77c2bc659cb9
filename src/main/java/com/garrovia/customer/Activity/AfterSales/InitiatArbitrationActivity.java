/*
 * Shows an after-sales service record passed in by intent and lets the customer file an
 * arbitration against it with a chosen reason, a written description and up to three new pictures.
 * onCreate finds the views, wires the listeners, builds the reason dialog and only then reads the
 * intent, because getIntentData writes into views that initView must already have found. On
 * commit, chosen pictures are uploaded on a background thread through uploadFile. Its callback
 * posts a Message with an "error" flag and image names to handler, which calls arbitrateSave with
 * those names. With no picture chosen, arbitrateSave is called directly with null names.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterSaleServiceMainModel;
import com.garrovia.sdk.DataCenter.User.Image.UploadImageResponse;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;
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

/**
 * 发起仲裁
 */
public class InitiatArbitrationActivity extends BaseFragmentActivity {
    /**
     * Set in initView and used by showBigPicture as the source of its Intent.
     */
    private Context context;
    private TitleBar mTitleBar;
    /**
     * Added to the reason wheel as a changing listener, but its callback is empty; the chosen
     * reason is read from the wheel's current item only when the dialog is confirmed.
     */
    private MyWheelChangeListener myWheelChangeListener;
    private Dialog reasonDialog;
    private WheelView reasonWheel;
    private TextView cancelTv;
    private TextView commitTv;
    private TextView reasonTv;
    private EditText descEt;
    private TextView returnPrice;
    private TextView returnMethod;
    private TextView afterSalesReason;
    private TextView afterSalesNum;
    private TextView applyTime;
    private ImageView evidenceIv1;
    private ImageView evidenceIv2;
    private ImageView evidenceIv3;
    /**
     * Read from the "refundType" extra and used only to pick the header labels: -1, 1, 2 and 3
     * have their own text and any other value, including the default 0, gets the generic text.
     */
    private int type = 0;
    private TextView tv_tip_detail;
    private TextView tv_tip_reason;
    /**
     * Null until getIntentData reads it. arbitrateSave dereferences it, including the first
     * element of its detail model list, so a submit needs this extra to be present.
     */
    private OrderAfterSaleServiceMainModel serviceMainModel;
    /**
     * The reason wheel's adapter is built from this array and the confirm button indexes it by the
     * wheel's current item, so both must stay the same array for the chosen text to match.
     */
    private String[] reasons = new String[]{"产品瑕疵", "多买了,错买了", "质量问题", "配送慢", "客服态度不好", "穿着不合适"};
    /**
     * Holds the record's existing evidence URLs in order 1, 2, 3, so a list index equals the
     * position that each evidence image's click listener passes to showBigPicture.
     */
    private ArrayList<EvaluationPictureModel> picLists = new ArrayList<EvaluationPictureModel>();
    /**
     * Holds the new pictures the user picks; its selection list feeds the upload, the picker's
     * remaining limit and the delete positions.
     */
    private IncludeAfterChooseView asrs_choose_picture;
    // Collects the selected images and uploads them off the UI thread
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {

            try {
                // Builds one File per selected image path, in selection order, so uploaded names
                // come back in that order. Any exception here or in uploadFile is only printed,
                // and no Message is posted to handler for it.
                List<File> files = new ArrayList<>();
                ArrayList<ImageItem> choose_images;
                choose_images = asrs_choose_picture.getSelImageList();
                for (int i = 0; i < choose_images.size(); i++) {
                    choose_images = asrs_choose_picture.getSelImageList();
                    File file = new File(choose_images.get(i).path);
                    files.add(file);
                }
                // uploadFile only starts the request; its result arrives later through the
                // listener, which hands it to handler as a Message.
                uploadFile(files);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Created by the no-argument constructor while the activity is constructed, so it is bound to
     * that thread's Looper and its handleMessage runs there. It receives the upload outcome from
     * uploadFile's listener.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // Example: two pictures upload and both have names, so the Bundle holds error "0" and
            // a two-element imgNames and arbitrateSave gets those two names. With error "0" but
            // null or empty names, neither branch acts.
            if (data != null && data.getString("error").equals("0")) {
                String[] imageNames = data.getStringArray("imgNames");
                if (imageNames != null && imageNames.length > 0) {
                    arbitrateSave(imageNames);
                }
            } else {
                UIUtil.toast(InitiatArbitrationActivity.this, "上传失败");
                hideLoading();
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiat_arbitration);
        // initView must run before initListener and getIntentData, since both use the view fields
        // it assigns.
        initView();
        initListener();
        initReasonView();
        getIntentData();
    }

    /**
     * The header labels are set from type even when the record extra is missing; updateData runs
     * only when the record is present.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            serviceMainModel = (OrderAfterSaleServiceMainModel) getIntent().getSerializableExtra("orderAfterSaleServiceMainModel");
            type = getIntent().getIntExtra("refundType", 0);
            if (serviceMainModel != null) {
                updateData();
            }
            // Example: refundType 3 gives the exchange labels; an intent without the extra yields
            // 0 and falls to the default labels.
            switch (type) {
                case -1:
                    tv_tip_detail.setText("投诉服务明细");
                    tv_tip_reason.setText("投诉原因");
                    break;
                case 1:
                    tv_tip_detail.setText("退货服务明细");
                    tv_tip_reason.setText("退货原因");
                    break;
                case 2:
                    tv_tip_detail.setText("退款服务明细");
                    tv_tip_reason.setText("退款货原因");
                    break;
                case 3:
                    tv_tip_detail.setText("换货服务明细");
                    tv_tip_reason.setText("换货原因");
                    break;
                default:
                    tv_tip_detail.setText("退换货服务明细");
                    tv_tip_reason.setText("退换货原因");
                    break;
            }
        }
    }

    /**
     * Copies the record's text fields into the detail views, then shows its evidence images in a
     * cascade: the second URL is only checked when the first is non-empty, and the third only when
     * the second is. Example: URLs 1 and 3 set and URL 2 empty shows only the first image and
     * leaves picLists with one entry.
     */
    private void updateData() {
        returnPrice.setText(serviceMainModel.getMoney());
        returnMethod.setText(serviceMainModel.getBackTypeName());
        afterSalesNum.setText(serviceMainModel.getAfterServiceNo());
        afterSalesReason.setText(serviceMainModel.getReason());
        applyTime.setText(serviceMainModel.getApplyTime());
        // Built before the check but added to picLists only when the first URL is non-empty.
        EvaluationPictureModel evaluationPictureModel = new EvaluationPictureModel();
        if (serviceMainModel.getEvidence1Url() != null && serviceMainModel.getEvidence1Url().length() > 0) {
            findViewById(R.id.apply_include_proof).setVisibility(View.VISIBLE);
            evidenceIv1.setVisibility(View.VISIBLE);
            MKImage.getInstance().getImage(serviceMainModel.getEvidence1Url(), evidenceIv1);
            evaluationPictureModel.setPicUrl(serviceMainModel.getEvidence1Url());
            picLists.add(evaluationPictureModel);
            if (serviceMainModel.getEvidence2Url() != null && serviceMainModel.getEvidence2Url().length() > 0) {
                evidenceIv2.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(serviceMainModel.getEvidence2Url(), evidenceIv2);
                EvaluationPictureModel evaluationPictureModel1 = new EvaluationPictureModel();
                evaluationPictureModel1.setPicUrl(serviceMainModel.getEvidence2Url());
                picLists.add(evaluationPictureModel1);
                if (serviceMainModel.getEvidence3Url() != null && serviceMainModel.getEvidence3Url().length() > 0) {
                    evidenceIv3.setVisibility(View.VISIBLE);
                    MKImage.getInstance().getImage(serviceMainModel.getEvidence3Url(), evidenceIv3);
                    EvaluationPictureModel evaluationPictureModel2 = new EvaluationPictureModel();
                    evaluationPictureModel2.setPicUrl(serviceMainModel.getEvidence3Url());
                    picLists.add(evaluationPictureModel2);
                } else {
                    evidenceIv3.setVisibility(View.GONE);
                }
            } else {
                evidenceIv2.setVisibility(View.GONE);
                evidenceIv3.setVisibility(View.GONE);
            }
        } else {
            // With no first evidence URL the whole proof block is hidden, whatever the other two
            // URLs hold.
            findViewById(R.id.apply_include_proof).setVisibility(View.GONE);
            evidenceIv3.setVisibility(View.GONE);
            evidenceIv2.setVisibility(View.GONE);
            evidenceIv1.setVisibility(View.GONE);

        }
    }


    /**
     * Wires cancel, commit, reason, picture-slot and evidence-image clicks; must run after
     * initView, since every listener is set on a field that initView assigns.
     */
    private void initListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InitiatArbitrationActivity.this.finish();
            }
        });
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        reasonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the wheel's starting item before the dialog opens: with the six reasons
                // here, it starts at index 3. The adapter is then rebuilt from reasons each time.
                if (reasons.length > 3) {
                    reasonWheel.setCurrentItem(3);
                } else {
                    reasonWheel.setCurrentItem(reasons.length);
                }
                reasonWheel.setViewAdapter(new ArrayWheelAdapter<String>(InitiatArbitrationActivity.this, reasons));
                reasonDialog.show();
            }
        });
        // All three callbacks are empty; the description is only read by commitData and
        // arbitrateSave.
        descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        asrs_choose_picture.setRightText("上传图片格式为jpg、png格式");
        asrs_choose_picture.setOnItemClickListener(new IncludeAfterChooseView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Lets the picker add only what is left of three: with one picture already chosen
                // it allows two more. Request code 110 is the one onActivityResult accepts.
                ImagePicker.getInstance().setSelectLimit(3-asrs_choose_picture.getSelImageList().size());
                Intent intent = new Intent(InitiatArbitrationActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 110);
            }

            // Slot clicks map to a selection index by how many pictures are chosen: with three,
            // left, center and right are 0, 1 and 2; with two, center is 0 and right is 1; with
            // one, right is 0. Other cases do nothing.
            @Override
            public void onPictureLeftClick() {
                if (asrs_choose_picture.getSelImageList().size() == 3) {
                    showDeleteDialog(0);
                }

            }

            @Override
            public void onPictureCenterClick() {
                // Both checks run before anything is removed, because removal waits for the
                // dialog's confirm, so only one dialog opens per click.
                if (asrs_choose_picture.getSelImageList().size() == 3) {
                    showDeleteDialog(1);
                }
                if (asrs_choose_picture.getSelImageList().size() == 2) {
                    showDeleteDialog(0);

                }
            }

            @Override
            public void onPictureRightClick() {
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
        // The three evidence images open the full-screen viewer at 0, 1 and 2, matching their
        // order in picLists.
        evidenceIv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBigPicture(0);
            }
        });
        evidenceIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBigPicture(1);
            }
        });
        evidenceIv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBigPicture(2);
            }
        });

    }

    /**
     * Assigns context and every view field; the other set-up methods and updateData rely on these
     * being non-null.
     */
    private void initView() {
        context = this;
        myWheelChangeListener = new MyWheelChangeListener();
        mTitleBar = (TitleBar) findViewById(R.id.title_bar_deliver_goods);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        commitTv = (TextView) findViewById(R.id.commit_tv);
        reasonTv = (TextView) findViewById(R.id.tv_reason);
        descEt = (EditText) findViewById(R.id.et_desc);
        returnPrice = (TextView) findViewById(R.id.return_price_value);
        returnMethod = (TextView) findViewById(R.id.return_method_value);
        afterSalesReason = (TextView) findViewById(R.id.after_sales_reason);
        afterSalesNum = (TextView) findViewById(R.id.after_sales_num);
        applyTime = (TextView) findViewById(R.id.apply_time);
        evidenceIv1 = (ImageView) findViewById(R.id.include_ap_iv1);
        evidenceIv2 = (ImageView) findViewById(R.id.include_ap_iv2);
        evidenceIv3 = (ImageView) findViewById(R.id.include_ap_iv3);
        tv_tip_detail = (TextView) findViewById(R.id.tv_tip_detail);
        tv_tip_reason = (TextView) findViewById(R.id.tv_tip_reason);
        asrs_choose_picture = (IncludeAfterChooseView) findViewById(R.id.asrs_choose_picture);
    }

    /**
     * The null check builds the bottom dialog only once, and both the reason wheel and its
     * listener are attached here. Close and a tap on the root view dismiss without changing the
     * reason; only confirm writes it.
     */
    private void initReasonView() {
        if (reasonDialog == null) {
            reasonDialog = new Dialog(this, R.style.DialogStyleBottom);
            final View view = LayoutInflater.from(this).inflate(
                    R.layout.view_cancel_order_reason, null);
            reasonDialog.setContentView(view);
            reasonDialog.setCancelable(true);
            reasonDialog.setCanceledOnTouchOutside(true);
            reasonWheel = (WheelView) view.findViewById(R.id.reason_wheel);
            reasonWheel.addChangingListener(myWheelChangeListener);

            TextView confirm = (TextView) view.findViewById(R.id.ok);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reasonDialog.dismiss();
                    // Fills reasonTv with the chosen text; commitData treats an empty reasonTv as
                    // no reason chosen.
                    reasonTv.setText(reasons[reasonWheel.getCurrentItem()]);
                }
            });
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText("选择退货原因");
            ImageView close = (ImageView) view.findViewById(R.id.iv_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reasonDialog.dismiss();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reasonDialog.dismiss();
                }
            });
        }
    }

    /**
     * Removes the picture at the given selection index only when the positive button is pressed,
     * then redraws the slots through showPicture; the negative button has no listener and just
     * closes the dialog.
     */
    private void showDeleteDialog(final int mCurrentPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                asrs_choose_picture.getSelImageList().remove(mCurrentPosition);
                asrs_choose_picture.showPicture();
            }
        });
        builder.show();
    }

    /**
     * Accepts only the picker's item result code for request 110, and appends the returned items
     * to the current selection rather than replacing it.
     */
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
     * Checks the reason first and the description second; the first empty one shows a toast and
     * stops. Both submit paths show loading first, and it is hidden by arbitrateSave's callbacks
     * or by handler's failure branch.
     */
    private void commitData() {
        if (reasonTv.getText().toString().length() == 0) {
            UIUtil.toast(this, "请选择原因");
        } else if (descEt.getText().toString().length() == 0) {
            UIUtil.toast(this, "请输入维权描述");
        } else {
            if (asrs_choose_picture.getSelImageList().size() > 0) {
                showLoading(false);
                new Thread(networkTask).start();
            } else {
                showLoading(false);
                arbitrateSave(null);
            }
        }
    }

    /**
     * Sends the first detail's uuid, the uploaded image names (null when no pictures were chosen),
     * the service uuid, the customer uuid, the reason text and the description. Each callback
     * hides loading; success shows a toast and closes the activity, failure shows the server
     * message and error shows the shared network error text.
     */
    private void arbitrateSave(String[] imageNames) {
        AfterSalesDataCenter.arbitrateSave(serviceMainModel.getDetailModelList()[0].getDetailUuid(),
                imageNames, serviceMainModel.getUuid(), serviceMainModel.getCustomerUuid(), reasonTv.getText().toString(),
                descEt.getText().toString(), new MKBusinessListener() {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        hideLoading();
                        UIUtil.toast(InitiatArbitrationActivity.this, "申请成功");
                        finish();
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        hideLoading();
                        UIUtil.toast(InitiatArbitrationActivity.this, baseObject.getMessage());
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                        UIUtil.toast(InitiatArbitrationActivity.this, getResources().getString(
                                R.string.http_error));
                    }
                });
    }

    /**
     * Registered on the reason wheel by initReasonView; its change callback is empty.
     */
    public class MyWheelChangeListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    }

    /**
     * Sends the common API parameters with each file in its own map under the "imageFile" key,
     * posted to the upload URL. Every listener callback hides loading and turns the outcome into a
     * Message with an "error" flag for handler.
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
        MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, paramters, fileList,
                new MKBusinessListener() {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        hideLoading();
                        UploadImageResponse imageResponse = (UploadImageResponse) baseObject;
                        L.i("publish response success =", imageResponse.toString());
                        // Only a non-empty pictures array gives error "0"; anything else falls
                        // through to the error "1" message below.
                        if (imageResponse.toString() != null && imageResponse.toString().length() > 0) {
                            if (imageResponse.getPics() != null && imageResponse.getPics().length > 0) {
                                // The name array has one slot per returned picture, and a slot
                                // whose name is null or empty stays null. Example: three pictures
                                // with the second unnamed give a first name, null and a third
                                // name.
                                String[] imageNames = new String[imageResponse.getPics().length];
                                Bundle bundle = new Bundle();
                                for (int i = 0; i < imageResponse.getPics().length; i++) {
                                    if (imageResponse.getPics()[i].getImgName() != null && imageResponse.getPics()[i].getImgName().length() > 0) {
                                        imageNames[i] = imageResponse.getPics()[i].getImgName();
                                    }
                                }
                                bundle.putStringArray("imgNames", imageNames);
                                Message msg = new Message();
                                bundle.putString("error", "0");
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                                // Returns so the error "1" message below is not also sent after a
                                // success.
                                return;
                            }
                        }
                        // Reached when the response holds no pictures.
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("error", "1");
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        // Failure and error are reported the same way, as error "1", so handler
                        // shows one toast for both.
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

    /**
     * Copies the record's evidence URLs, at most nine, into image items for the viewer and opens
     * it at the clicked index. picLists is filled only by updateData, which adds at most three.
     */
    private void showBigPicture(int position) {
        ArrayList<com.garrovia.sdk.DataCenter.Image.ImageItem> chooseImages = new ArrayList<>();
        for (int i = 0; i < picLists.size() && i < 9; i++) {
            com.garrovia.sdk.DataCenter.Image.ImageItem imageItem = new com.garrovia.sdk.DataCenter.Image.ImageItem();
            imageItem.setPath(picLists.get(i).getPicUrl());
            chooseImages.add(imageItem);
        }
        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        intent.putExtra("extra_image_items", chooseImages);
        intent.putExtra("selected_image_position", position);
        startActivity(intent);
    }
}
