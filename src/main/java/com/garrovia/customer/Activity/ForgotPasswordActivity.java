/*
 * Starts the password-reset flow by sending an SMS code to a phone number the user enters. Each
 * time the screen resumes, the session and token are refreshed, and they are refreshed again after
 * any failed SMS request. On success the phone number is passed to RetrievePasswordActivity, where
 * the reset continues. The refresh callbacks are empty, so this screen never acts on their
 * outcome.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * The save view acts as the "get code" button, and phone holds the number that is sent for the
 * SMS.
 */
public class ForgotPasswordActivity extends BaseFragmentActivity {

    private TextView saveTv, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than onCreate repeats the refresh whenever the user comes
        // back to this screen, for example back from the reset page.
        getRegisterData();
    }

    // 刷新会话和令牌
    private void getRegisterData() {

        // All three callbacks are empty, so a failed refresh is silent and does not stop the user
        // from requesting a code.
        UserDataCenter.getSessionAndToken(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void initListener() {
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Only an empty field is rejected. The number's format is not checked here, and a number
        // with only spaces still passes.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            UIUtil.toast(this, "请输入手机号码");
        } else {
            showLoading(false);
            // The field is read again at each use, so the number sent and the number passed in the
            // intent match only if the user does not edit the field during the request.
            UserDataCenter.getSms(phone.getText().toString(), 2, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    Intent intent = new Intent(ForgotPasswordActivity.this, RetrievePasswordActivity.class);//获取验证码成功，进入重置密码页面
                    intent.putExtra("phone", phone.getText().toString());
                    startActivity(intent);
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(ForgotPasswordActivity.this, baseObject.getMessage());
                    // A failed request triggers a new session and token refresh, so the next
                    // attempt starts with fresh credentials.
                    getRegisterData();
                }

                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(ForgotPasswordActivity.this, getResources().getString(R.string.http_error));
                    getRegisterData();
                }
            });
        }
    }


    private void initView() {
        // The button is looked up by the id save. initListener relies on this view already being
        // bound.
        saveTv = (TextView) findViewById(R.id.save);
        phone = (TextView) findViewById(R.id.phone);
    }
}
