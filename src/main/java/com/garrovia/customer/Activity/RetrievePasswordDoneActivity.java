/*
 * Final step of password recovery. It takes the phone and code extras, requires the new password
 * to be entered twice, and sends phone, code and the confirmed password to
 * UserDataCenter.forgetPassword. On success it toasts, returns to LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes itself. On failure it shows the server message or the
 * generic http_error string, and the typed input is kept. Intent data is read before the views are
 * bound and the listener is attached.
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
import com.garrovia.sdk.Utils.UIUtil;

public class RetrievePasswordDoneActivity extends BaseFragmentActivity {

    private EditText password, confirmPassword;
    private TextView saveTv;
    /**
     * Null when the launching intent lacks the extras; passed to forgetPassword as received.
     */
    private String phone, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password_done);
        getIntentData();
        initView();
        initListener();

    }

    private void getIntentData() {
        if (getIntent() != null) {
            phone  = getIntent().getStringExtra("phone" );
            code  = getIntent().getStringExtra("code") ;
        }
    }

    private void initListener() {
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPassword();
            }
        });
    }

    private void initView() {
        password = (EditText) findViewById(R.id.password);
        saveTv = (TextView) findViewById(R.id.save);
        confirmPassword = (EditText) findViewById(R.id.password_confirm);
    }

    private void findPassword() {
        // The chain stops at the first failing check: empty password, fewer than 6 characters,
        // empty confirmation, then mismatch. For example, "abc12" (5 characters) is rejected and
        // "abc123" passes the length check.
        if (TextUtils.isEmpty(password.getText().toString())) {
            UIUtil.toast(this,"请输入密码");
        } else if (password.getText().toString().length() < 6) {
            UIUtil.toast(this,"请输入6-20位数字、字母和符号的字符");
        } else if (TextUtils.isEmpty(confirmPassword.getText().toString())) {
            UIUtil.toast(this,"请输入确认密码");
        } else if (password.getText().toString().length() < 6) {
            UIUtil.toast(this,"请输入6-20位数字、字母和符号的字符");
        }else if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
            UIUtil.toast(this,"两次密码输入不一致");
        }else {
            showLoading(false);
            // The confirmation text is sent. At this point it equals the password field, because
            // the mismatch branch above has already been ruled out.
            UserDataCenter.forgetPassword(phone, code, confirmPassword.getText().toString(), "1", new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(RetrievePasswordDoneActivity.this, "密码修改成功");
                    Intent intent = new Intent(RetrievePasswordDoneActivity.this,LoginActivity.class);
                    // With CLEAR_TOP, if a LoginActivity is already in the task, the activities
                    // above it, including the recovery screens, are removed and it is brought
                    // forward. finish() then closes this screen in either case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(RetrievePasswordDoneActivity.this, baseObject.getMessage());
                }

                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(RetrievePasswordDoneActivity.this, getResources().getString(R.string.http_error));
                }
            });
        }
    }

}
