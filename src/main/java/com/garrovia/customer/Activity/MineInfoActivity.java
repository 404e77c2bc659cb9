/*
 * Shows and edits the logged-in user's profile: avatar, nickname, sex and birthday, plus a link to
 * the consignee address screen. onCreate takes the cached UserInfoModel from UserDataCenter, binds
 * the views and their click listeners, then fetches the profile from the server to fill the
 * labels. Nickname and sex are edited in child activities; their results come back through
 * onActivityResult and update both the labels and the cached model. The birthday is chosen in a
 * DatePicker dialog and sent at once through birthDate. An avatar change runs from the picker
 * result to networkTask on a new thread, then uploadFile, then a handler message, then
 * UploadHeadImage, which registers the uploaded image name with the profile; selImageList carries
 * the picked image between these steps.
 */
package com.garrovia.customer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Custome.BirthDate.DatePicker;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.GlideImageLoader;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.Image.UploadImageResponse;
import com.garrovia.sdk.DataCenter.User.Model.UserInfoModel;
import com.garrovia.sdk.DataCenter.User.Model.UserInfoResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.Tools;
import com.garrovia.sdk.Utils.UIUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineInfoActivity extends BaseFragmentActivity {
  /**
   * Layout rows used as tap targets, each opening one editor; they are found in initView and wired
   * in initListener.
   */
  private LinearLayout linear_avatar, linear_nickname, linear_sex, linear_birth, linear_address, linear_safe;//头像设置,昵称修改,修改性别,修改生日,修改地址,修改安全信息
  private ImageView avatarImageView;//头像

  private TextView tv_nickname, tv_sex, tv_birth, userNameTv;
  /**
   * Cached profile from UserDataCenter, read when the nickname and birthday editors open and
   * updated after each successful edit on this screen; the server fetch in getUserInfoData fills
   * the labels but does not write into it.
   */
  private UserInfoModel userinfoModel;//用户信息
  /**
   * Captured once when the activity is created; it only supplies today's date as the picker
   * default when no birthday is stored.
   */
  private Calendar calendar = Calendar.getInstance();

  /**
   * Request codes for child screens; onActivityResult tells results apart by these, so each must
   * differ from the others and from REQUEST_CODE_SELECT and REQUEST_CODE_PREVIEW.
   */
  public static final int REQUEST_CODE_NICK_NAME = 100;
  public static final int REQUEST_CODE_SEX = 101;
  public static final int REQUEST_CODE_BIRTH = 102;

  // 从相册选取
  public static final int SELECT_PICTURE = 0;
  //拍照
  public static final int SELECT_CAMER = 1;
  //图片选择
  public static final int REQUEST_CODE_SELECT = 110;
  //图片预览
  public static final int REQUEST_CODE_PREVIEW = 111;

  /**
   * Images returned by the picker; networkTask reads it on a worker thread to build the upload
   * list, and the picker settings limit it to one image.
   */
  private ArrayList<ImageItem> selImageList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView must run before initListener, which sets listeners on the views it finds, and
    // before getUserInfoData, whose callback writes into those TextViews.
    setContentView(R.layout.activity_mine_info);
    //获取登录用户信息数据
    userinfoModel = UserDataCenter.getUserInfoModel();
    initView();
    initListener();
    getUserInfoData();
    // Configures the shared picker singleton before the user can tap the avatar row.
    initImagePicker();
    //接收时注意被拒绝后的处理
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
  }

  private void initImagePicker() {
    // ImagePicker is a shared singleton, so these settings stay in force for any later use of the
    // picker until they are changed again.
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
    imagePicker.setShowCamera(true);                      //显示拍照按钮
    imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
    imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
    imagePicker.setSelectLimit(1);                    //选中数量限制
    imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
    // The crop box is 800x800 px while the saved file is 200x200 px, so the cropped region is
    // scaled down by a factor of 4 on each side.
    imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
    imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
    imagePicker.setOutPutX(200);                          //保存文件的宽度。单位像素
    imagePicker.setOutPutY(200);                          //保存文件的高度。单位像素
  }

  /**
   * 从网络获取个人信息
   */
  private void getUserInfoData() {
    // Each of the three callbacks below calls hideLoading, so the spinner closes on success,
    // server failure or network error alike.
    showLoading(false);
    UserDataCenter.getMineInfoData(new MKBusinessListener() {
      @Override
      public void onSuccess(MKBaseObject baseObject) {
        hideLoading();
        UserInfoResponse userInfoResponse = (UserInfoResponse) baseObject;
        if (userInfoResponse != null) {
          // The image may be an absolute URL or a server-relative path; a relative path such as
          // "/img/a.png" gets MKUrl.Base_Host prepended before display. An empty or null image
          // leaves the avatar from initView in place.
          if (userInfoResponse.getCustomerInfo().getImage() != null && userInfoResponse.getCustomerInfo().getImage().length() > 0) {
            if (userInfoResponse.getCustomerInfo().getImage().startsWith("http://") || userInfoResponse.getCustomerInfo().getImage().startsWith("https://")) {
              MKImage.getInstance().displayCircleImage(userInfoResponse.getCustomerInfo().getImage(), avatarImageView, AndroidUtil.dpToPx(40, MineInfoActivity.this));
            } else {
              MKImage.getInstance().displayCircleImage(com.garrovia.sdk.Business.MKUrl.Base_Host + userInfoResponse.getCustomerInfo().getImage(), avatarImageView, AndroidUtil.dpToPx(40, MineInfoActivity.this));
            }
          }
          // Empty nickname or birthday clears the label instead of leaving the layout's
          // placeholder text.
          if (userInfoResponse.getCustomerInfo().getNickName() != null && userInfoResponse.getCustomerInfo().getNickName().length() > 0) {
            tv_nickname.setText(userInfoResponse.getCustomerInfo().getNickName());
          } else {
            tv_nickname.setText("");
          }
          // An empty sex value shows "未选择"; otherwise the stored code is passed through
          // Tools.getSex for display.
          if (TextUtils.isEmpty(userInfoResponse.getCustomerInfo().getSex())) {
            tv_sex.setText("未选择");
          } else {
            tv_sex.setText(Tools.getSex(userInfoResponse.getCustomerInfo().getSex()));
          }
          if (userInfoResponse.getCustomerInfo().getBirthday() != null && userInfoResponse.getCustomerInfo().getBirthday().length() > 0) {
            tv_birth.setText(userInfoResponse.getCustomerInfo().getBirthday());
          } else {
            tv_birth.setText("");
          }
          userNameTv.setText(userInfoResponse.getCustomerInfo().getCustomerName());
        }
      }

      @Override
      public void onFail(MKBaseObject baseObject) {
        hideLoading();
        // Shows the message the server returned with the failure.
        UIUtil.toast(MineInfoActivity.this, baseObject.getMessage());
      }

      @Override
      public void onError() {
        hideLoading();
        UIUtil.toast(MineInfoActivity.this, getResources().getString(R.string.http_error));
      }
    });
  }


  /**
   * 初始化监听
   */
  private void initListener() {
    linear_avatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        choosePicture();
      }
    });
    linear_nickname.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MineInfoActivity.this, ChangeNicknameActivity.class);
        // Always puts the "nickname" extra, with "" when the cached model or its nickname is
        // missing, so the child screen gets a non-null value.
        if (userinfoModel != null && userinfoModel.getNickName()!=null && userinfoModel.getNickName().length()>0){
          intent.putExtra("nickname", userinfoModel.getNickName());
        }else{
          intent.putExtra("nickname", "");
        }
        startActivityForResult(intent, REQUEST_CODE_NICK_NAME);
      }
    });
    linear_sex.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MineInfoActivity.this, ChangeGanderActivity.class);
        // Sends the displayed label text, not the stored code; the child returns label text, which
        // onActivityResult maps back to a code.
        intent.putExtra("sex", tv_sex.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_SEX);
      }
    });
    linear_birth.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DatePicker picker = new DatePicker(MineInfoActivity.this);
        // Years offered by the picker run from 1950 to 2050.
        picker.setRange(1950, 2050);
        // A stored birthday must be "year-month-day" with three numeric parts; e.g. "1990-05-20"
        // splits into 1990, 5 and 20 (parseInt drops the leading zero).
        String birthday = userinfoModel != null ? userinfoModel.getBirthday() : null;
        if (birthday != null && birthday.length()>0){
          String[] birth = birthday.split("-");
          picker.setSelectedItem(Integer.parseInt(birth[0]), Integer.parseInt(birth[1]), Integer.parseInt(birth[2]));
        }else{
          // Calendar.MONTH counts from zero, so +1 gives the 1-12 month the picker uses; March is
          // 2 and becomes 3.
          picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
          @Override
          public void onDatePicked(String year, String month, String day) {
            // Rebuilds the "year-month-day" form parsed above and sends only the birthday, passing
            // null for nickname and gender.
            birthDate(null, null, year + "-" + month + "-" + day);

          }
        });
        picker.show();
      }
    });
    linear_address.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MineInfoActivity.this, ConsigneeManagerActivity.class);
        // Started without a result, so address changes there do not refresh anything on this
        // screen.
        intent.putExtra("enter_type",0);
        startActivity(intent);
      }
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // Matches the request made in onCreate; a cancelled request gives empty grantResults and
      // falls into the toast branch just like a denial, while a grant does nothing.
      case 0: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {
          UIUtil.toast(MineInfoActivity.this, getResources().getString(R.string.address_is_not_grant));
        }
        return;
      }
    }
  }

  /**
   * 初始化view
   */
  private void initView() {
    linear_avatar = (LinearLayout) findViewById(R.id.linear_avatar);
    linear_nickname = (LinearLayout) findViewById(R.id.linear_nickname);
    linear_sex = (LinearLayout) findViewById(R.id.linear_sex);
    linear_birth = (LinearLayout) findViewById(R.id.linear_birth);
    linear_address = (LinearLayout) findViewById(R.id.linear_address);
    linear_safe = (LinearLayout) findViewById(R.id.linear_safe);
    avatarImageView = (ImageView) findViewById(R.id.img_avatar);


    // Shows the cached avatar at once; getUserInfoData may replace it when the server answers.
    if (userinfoModel != null) {
      MKImage.getInstance().getImage(userinfoModel.getImage(), avatarImageView);
    }

    tv_nickname = (TextView) findViewById(R.id.tv_nickname);
    tv_sex = (TextView) findViewById(R.id.tv_sex);
    tv_birth = (TextView) findViewById(R.id.tv_birth);

    userNameTv = (TextView) findViewById(R.id.tv_user_name);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every branch needs the returned Intent, so a child that finishes without setting data is
    // ignored here.
    if (data != null) {
      if (requestCode == REQUEST_CODE_NICK_NAME) {//用户昵称
        // -1 is Activity.RESULT_OK; cancelled edits leave label and model unchanged.
        if (resultCode == -1) {
          tv_nickname.setText(data.getStringExtra("nickname"));
          userinfoModel.setNickName(data.getStringExtra("nickname"));
        }
      } else if (requestCode == REQUEST_CODE_SEX) {//用户性别
        if (resultCode == -1) {
          tv_sex.setText(data.getStringExtra("sex"));

          // Maps the label back to the stored code: "男" becomes "1", "女" becomes "2", anything
          // else "".
          if (data.getStringExtra("sex").equals("男")) {
            userinfoModel.setSex("1");
          } else if (data.getStringExtra("sex").equals("女")) {
            userinfoModel.setSex("2");
          } else {
            userinfoModel.setSex("");
          }
        }
      } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
          ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
          selImageList.clear();
          selImageList.addAll(images);
          // Shows the local file right away as a preview while the server upload runs.
          MKImage.getInstance().displayCircleImage(selImageList.get(0).path, avatarImageView, AndroidUtil.dpToPx(40, this));
          showLoading(false);
          // The upload runs off the main thread through networkTask; the spinner shown here stays
          // until an upload callback calls hideLoading.
          new Thread(networkTask).start();
        }
      } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
        // A preview result only replaces the selection list; nothing is uploaded on this path.
        if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
          ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
          selImageList.clear();
          selImageList.addAll(images);
        }
      }
    }
  }

  /**
   * 选择图片
   */
  private void choosePicture() {
    // Re-applied before each launch so the picker returns a single image even if the shared
    // singleton's limit was altered after initImagePicker.
    ImagePicker.getInstance().setSelectLimit(1);

    Intent intent = new Intent(this, ImageGridActivity.class);
    startActivityForResult(intent, REQUEST_CODE_SELECT);
  }


  /**
   * 设置生日
   *
   * @param nickname
   * @param gender
   * @param birth
   */
  public void birthDate(String nickname, String gender, String birth) {
    showLoading(false);
    UserDataCenter.updateMineInfo(nickname, gender, birth, new MKBusinessListener() {
      @Override
      public void onSuccess(MKBaseObject baseObject) {
        hideLoading();
        if (birth != null) {
          userinfoModel.setBirthday(birth);
        }
        tv_birth.setText(birth);
        UIUtil.toast(MineInfoActivity.this, "修改成功");

      }

      @Override
      public void onFail(MKBaseObject baseObject) {
        hideLoading();
        UIUtil.toast(MineInfoActivity.this, baseObject.getMessage());
      }

      @Override
      public void onError() {
        hideLoading();
        UIUtil.toast(MineInfoActivity.this, getResources().getString(R.string.http_error));
      }
    });
  }

  /**
   * @Description: 更新头像
   */
  Runnable networkTask = new Runnable() {
    @Override
    public void run() {
      try {
        List<File> files = new ArrayList<>();
        if (selImageList.size() > 0) {
          for (int i = 0; i < selImageList.size(); i++) {
            File file = new File(selImageList.get(i).path);
            files.add(file);
          }
          uploadFile(files);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
  /**
   * Built while the activity is constructed on the main thread, so it is bound to the main looper
   * and handleMessage may touch views. Only a bundle with "error" set to "0" proceeds: it shows
   * the new avatar, writes its path into the UserDataCenter model and then calls UploadHeadImage
   * with the returned name.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      Bundle b = msg.getData();
      if (b != null && b.getString("error").equals("0")) {
        String headImgName = b.getString("image_name") ;
        String headImgPath = b.getString("image_path");
        //更新头像
        MKImage.getInstance().getImage(headImgPath, avatarImageView);
        UserInfoModel userInfoModel = UserDataCenter.getUserInfoModel();
        // The path is written back through setUserInfoModel so later reads of the cached model see
        // the new avatar.
        userInfoModel.setImage(headImgPath);
        UserDataCenter.setUserInfoModel(userInfoModel);
        //头像上传到服务器
        UploadHeadImage(headImgName);
      }
      super.handleMessage(msg);
    }
  };

  /**
   * 上传图片
   *
   * @param files
   */
  private void uploadFile(List<File> files) throws Exception {
    showLoading(false);
    HashMap<String, String> paramters = new HashMap<>();
    paramters.putAll(ApiUtils.getCommonParams());
    List<Map<String, File>> fileList = new ArrayList<>();
    for (int i = 0; i < files.size(); i++) {
      HashMap<String, File> fileMap = new HashMap<>();
      fileMap.put("imageFile", files.get(i));
      fileList.add(fileMap);
    }
    MKNetwork.getInstance().postFile(com.garrovia.sdk.Business.MKUrl.UP_LOAD, paramters, fileList, new MKBusinessListener() {
      @Override
      public void onSuccess(MKBaseObject baseObject) {
        hideLoading();
        UploadImageResponse imageResponse = (UploadImageResponse) baseObject;
        if (imageResponse != null) {
          Message msg = new Message();
          Bundle b = new Bundle();
          // Only the first entry of getPics is used, matching the single-image selection limit.
          b.putString("image_name", imageResponse.getPics()[0].getImgName());
          b.putString("image_path", imageResponse.getPics()[0].getImgPath());
          b.putString("error", "0");
          msg.setData(b);
          handler.sendMessage(msg);
        }
      }

      @Override
      public void onFail(MKBaseObject baseObject) {
        hideLoading();
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("error", "1");
        msg.setData(b);
        handler.sendMessage(msg);
        UIUtil.toast(MineInfoActivity.this, "头像上传失败");
      }

      @Override
      public void onError() {
        hideLoading();
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("error", "1");
        msg.setData(b);
        handler.sendMessage(msg);
        UIUtil.toast(MineInfoActivity.this, "头像上传失败");
      }
    });
  }


  /**
   * Second step of the avatar change: tells the profile service which uploaded image name to use,
   * then hides the spinner and toasts the outcome.
   */
  private void UploadHeadImage(String imageName) {
    UserDataCenter.uploadHeadImage(imageName, new MKBusinessListener() {
      @Override
      public void onSuccess(MKBaseObject baseObject) {
        hideLoading();
        UIUtil.toast(MineInfoActivity.this, "头像更新成功");
      }

      @Override
      public void onFail(MKBaseObject baseObject) {
        hideLoading();
        UIUtil.toast(MineInfoActivity.this, baseObject.getMessage());
      }

      @Override
      public void onError() {
        hideLoading();
        UIUtil.toast(MineInfoActivity.this, "头像更新失败");
      }
    });
  }

}
