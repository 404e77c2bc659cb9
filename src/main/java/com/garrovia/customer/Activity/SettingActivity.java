/*
 * Shows the settings screen: the customer-service number, which the user can tap to open the
 * dialer, and the current cache size, which the user can clear. It also keeps an image-download
 * preference in MKStorage under "wifichecked" and logs out after a confirmation dialog. onCreate
 * binds the widgets first, then builds the dialog, attaches listeners and fills the cache label,
 * because each later step uses the widgets found in initView. The App Indexing client is built in
 * onCreate, connected and started in onStart, and ended and disconnected in onStop.
 */
package com.garrovia.customer.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.DataCleanManager;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.dataprovider.DataHelper;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 *
 * 设置
 */

public class SettingActivity extends BaseFragmentActivity{

    /**
     * Tapping this row dials whatever number tv_airlines shows at that moment.
     */
    private LinearLayout airlinesLinearLayout;//联系客服
    private LinearLayout wifiLinearLayout;//非WIFI下自动下载图片
    /**
     * The checked state is loaded from and saved to the "wifichecked" flag in MKStorage.
     */
    private ToggleButton toggle_btn_wifi;
    private LinearLayout clearLinearLayout;//清除缓存
    private LinearLayout feedbackLinearLayout;//意见反馈
    private LinearLayout aboutLinearLayout;//关于我们
    private TextView logoutTv;//退出登录
    TextView tv_airlines;//联系客服的电话
    /**
     * Holds the string returned by DataCleanManager.getTotalCacheSize; it is set in loadData and
     * again after each clear.
     */
    TextView tv_clear;//清除缓存的大小

    /**
     * Built once in initDialog and reused every time the logout text is tapped.
     */
    private Dialog logoutDialog;//提示弹出框

    /**
     * App Indexing API 客户端
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // initView must run before the other init steps, because they dereference the fields it
        // assigns; otherwise they would hit null widgets.
        initView();
        initDialog();
        initListener();
        loadData();
        // Only built here; onStart connects it, which relies on onCreate having run first in the
        // activity lifecycle.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void initDialog() {
        // The null check keeps the dialog and its listeners from being built twice.
        if (logoutDialog==null){
            logoutDialog = new Dialog(this,R.style.dialog_loaing);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_choose, null);



            TextView tv_show = (TextView) view.findViewById(R.id.pay_type_label);
            tv_show.setText("确定要退出吗？");
            logoutDialog.setContentView(view);
            logoutDialog.setCancelable(true);//设置可以取消
            logoutDialog.setCanceledOnTouchOutside(true);
            // The buttons are looked up through the dialog, which finds them only because
            // setContentView(view) ran just above.
            Button btn_one = (Button) logoutDialog.findViewById(R.id.method_one);
            Button btn_two = (Button) logoutDialog.findViewById(R.id.method_two);

            // method_one only closes the dialog; method_two closes it and then logs out.
            btn_one.setOnClickListener(new OnDialogCancelListener());
            btn_two.setOnClickListener(new OnDialogLogoutListener());
        }
    }

    private class  OnDialogCancelListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            logoutDialog.dismiss();
        }
    }

    private class OnDialogLogoutListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before logout() finishes the activity, so it is not left
            // attached to a finishing window.
            logoutDialog.dismiss();
            logout();
        }
    }
    private void initListener() {
        wifiLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        clearLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared first and then measured again, so the label shows the size
                // left after clearing.
                DataCleanManager.clearAllCache(SettingActivity.this);
                String count = "";
                // If measuring throws, count stays "" and the label is blanked instead of keeping
                // the old size.
                try {
                    count = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                    MKImage.getInstance().getImageCacheCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tv_clear.setText(count);
            }
        });
        feedbackLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.toast(SettingActivity.this,"反馈");
            }
        });
        aboutLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.show();
            }
        });

        // Defaults to true when nothing is stored. The state is applied before the listener is
        // attached, so this initial set does not write back to storage.
        toggle_btn_wifi.setChecked(MKStorage.getBooleanValue("wifichecked",true));
        //设置按钮开关状态改变监听器
        toggle_btn_wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved immediately, so the stored value always matches the switch.
                MKStorage.setBooleanValue("wifichecked",isChecked);
            }
        });
        airlinesLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops surrounding spaces, so a label " 400 " dials "tel:400".
                String phoneNum = tv_airlines.getText().toString().trim();
                callPhone(phoneNum);
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public void callPhone(String phoneNum){
        Intent intent= new Intent(Intent.ACTION_DIAL);
        Uri data= Uri.parse("tel:"+phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private void initView() {
        tv_airlines = (TextView) findViewById(R.id.tv_airlines);
        airlinesLinearLayout = (LinearLayout) findViewById(R.id.linear_airlines);
        wifiLinearLayout = (LinearLayout) findViewById(R.id.linear_wifi);
        toggle_btn_wifi = (ToggleButton) findViewById(R.id.toggle_btn_wifi);
        clearLinearLayout = (LinearLayout) findViewById(R.id.linear_clear);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        feedbackLinearLayout = (LinearLayout) findViewById(R.id.linear_feedback);
        aboutLinearLayout = (LinearLayout) findViewById(R.id.linear_about);
        logoutTv = (TextView) findViewById(R.id.logout);
    }
    private void loadData() {
        String count = "";
        try {
            // If measuring throws, setText is skipped and the label keeps the text from the
            // layout.
            count = DataCleanManager.getTotalCacheSize(this);
            tv_clear.setText(count);
            MKImage.getInstance().getImageCacheCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the product history, clears the stored user data and sets the cart badge count to 0,
     * then opens the login screen.
     */
    private void logout() {
        //清除商品历史记录
        DataHelper.deleteProductHistoryList(this);
        //清除用户信息
        UserDataCenter.clearUserAllData();
        //角标清零
        DataUtil.setCartNum(this,0);

        //跳转到登录页
        Intent intent = new Intent(this,LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task; finish()
        // then closes this screen in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * 构建 App Indexing 的页面浏览动作
     */
    public Action getIndexApiAction() {
        // A fresh Action is built on every call, so onStart and onStop report the same page
        // description.
        Thing object = new Thing.Builder()
                .setName("Setting Page") // TODO: Define a title for the content shown.
                // TODO: Make sure this URL is correct.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connect comes before start, and onStop reverses the order (end, then disconnect), so the
        // indexing call always runs on a connected client.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
