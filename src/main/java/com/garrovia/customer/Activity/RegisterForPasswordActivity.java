/*
 * Finishes a registration: it takes the phone number and verification code handed over by the
 * previous screen, asks for a password, and sends all three to UserDataCenter.finishRegister.
 * onCreate reads the intent extras first, then binds the views, then attaches the listeners,
 * because the click handlers need both the bound fields and the stored phone and code. A
 * successful call opens RegisterSuccessActivity. A rejected call shows the server's message, and a
 * transport error shows the generic http_error string resource.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.Tools;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;

public class RegisterForPasswordActivity extends BaseFragmentActivity {

    private TitleBar titleBar;
    private EditText passwordEt;
    private TextView commitTv;
    /**
     * Filled from the launching intent's "phone" and "code" extras. They stay null if the extras
     * are absent and are passed to finishRegister unchanged.
     */
    private String phone, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_for_password);
        getIntentData();
        initView();
        initListener();

    }


    private void initListener() {
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The title bar's right button only closes the screen, so no request is sent.
                finish();
            }
        });

        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty input first, then Tools.verifyPassword. Only text
                // that passes both reaches finishRegister, and the second toast states the
                // expected format.
                if (TextUtils.isEmpty(passwordEt.getText().toString())) {
                    UIUtil.toast(RegisterForPasswordActivity.this, "请输入密码");
                } else if (!Tools.verifyPassword(passwordEt.getText().toString())) {
                    UIUtil.toast(RegisterForPasswordActivity.this, "请输入6-20位字母和数字等组合密码");
                } else {
                    finishRegister(passwordEt.getText().toString());
                }
            }
        });


    }


    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        commitTv = (TextView) findViewById(R.id.regist_commit_password);
        passwordEt = (EditText) findViewById(R.id.register_et_password);
    }

    private void getIntentData() {
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
        }
    }


    private void finishRegister(String password) {
        // showLoading runs before the request, and each of the three callbacks calls hideLoading,
        // so the indicator is cleared on success, failure and error alike.
        showLoading(false);
        UserDataCenter.finishRegister(phone, code, password, "1", "", new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                Intent intent = new Intent(RegisterForPasswordActivity.this, RegisterSuccessActivity.class);
                // This activity is not finished here, so it stays on the back stack beneath
                // RegisterSuccessActivity.
                startActivity(intent);

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(RegisterForPasswordActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(RegisterForPasswordActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
