/*
 * Registers an account by mobile number or by email. Two tabs switch resigetNameType between
 * "mobile" and "email", which changes the hints and decides how the address is validated and which
 * code-sending call is used. Requesting a code validates the address, starts a 60-second countdown
 * on the send button, then asks for an SMS or email code. Registering validates the address, the
 * code and both password fields before finishRegister runs, which opens the success screen.
 * Session and token are requested on every resume and again after a code request fails, and
 * onDestroy cancels any running countdown.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.CountTimerUtils;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.Tools;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;

/**
 * 注册
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Context context;
    /**
     * Holds "mobile" or "email". It starts empty, is set to "mobile" in onCreate and is changed by
     * the tab taps; any value other than "mobile" takes the email paths.
     */
    private String resigetNameType = "";
    /**
     * Stays null until the first code request, which is why onDestroy checks it before cancelling.
     */
    private CountTimerUtils countTimer;
    private TitleBar titleBar;
    /**
     * One input field serves as either the phone number or the email address, depending on
     * resigetNameType.
     */
    private EditText register_et_phone;
    private EditText register_et_code;
    private TextView register_send_msg;
    private TextView register_tv_register;
    private TextView register_phone_tv;
    private TextView register_email_tv;
    private View register_phone_line;
    private View register_email_line;
    private EditText pwd_code;
    private EditText aginpwd_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Registration starts in mobile mode, so verifyInput checks the phone format until the
        // email tab is tapped.
        resigetNameType = "mobile";
        initView();

        initListener();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume requests session and token again every time the screen returns
        // to the foreground; the callbacks ignore the result.
        getRegisterData();

    }

    private void getRegisterData() {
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
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The right-hand title bar action closes the screen.
                finish();
            }
        });

        register_send_msg.setOnClickListener(this);
        register_tv_register.setOnClickListener(this);
        register_email_tv.setOnClickListener(this);
        register_phone_tv.setOnClickListener(this);

    }

    private void initView() {
        context = this;
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        register_et_phone = (EditText) findViewById(R.id.register_et_phone);
        register_et_code = (EditText) findViewById(R.id.register_et_code);
        register_send_msg = (TextView) findViewById(R.id.register_send_msg);
        register_tv_register = (TextView) findViewById(R.id.register_tv_register);
        register_phone_tv = (TextView) findViewById(R.id.register_phone_tv);
        register_email_tv = (TextView) findViewById(R.id.register_email_tv);
        register_phone_line = findViewById(R.id.register_phone_line);
        register_email_line = findViewById(R.id.register_email_line);
        pwd_code = (EditText) findViewById(R.id.pwd_code);
        aginpwd_code = (EditText) findViewById(R.id.aginpwd_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_phone_tv:
                resigetNameType = "mobile";
                // The selected tab gets the darker text colour and a visible underline, and the
                // other tab is dimmed. The shared input field's hint and the send button's label
                // follow the selected mode.
                register_phone_tv.setTextColor(Color.parseColor("#4D4D4D"));
                register_email_tv.setTextColor(Color.parseColor("#999999"));
                register_email_line.setVisibility(View.INVISIBLE);
                register_phone_line.setVisibility(View.VISIBLE);
                register_et_phone.setHint("请输入手机号");
                register_send_msg.setText("获取验证码");
                break;
            case R.id.register_email_tv:
                resigetNameType = "email";
                register_phone_tv.setTextColor(Color.parseColor("#999999"));
                register_email_tv.setTextColor(Color.parseColor("#4D4D4D"));
                register_email_line.setVisibility(View.VISIBLE);
                register_phone_line.setVisibility(View.INVISIBLE);
                register_et_phone.setHint("请输入您的邮箱");
                register_send_msg.setText("获取邮箱验证码");
                break;
            case R.id.register_send_msg:
                if (verifyInput(resigetNameType)) {
                    // The countdown runs 60000 ms in 1000 ms steps on the send button. It starts
                    // once the address is valid, before the request's result is known.
                    countTimer = new CountTimerUtils(60000, 1000, register_send_msg);
                    countTimer.start();
                    if ("mobile".equals(resigetNameType)) {
                        sendMsg(register_et_phone.getText().toString());
                    } else {
                        getEmailCode(register_et_phone.getText().toString());
                    }
                }
                break;
            case R.id.register_tv_register:
                if (verifyInput(resigetNameType)) {
                    // Checks run in order: code present, password present, confirmation passing
                    // Tools.verifyPassword, then both fields matching. Only the confirmation is
                    // format-checked, but because the two must match, the password passes the same
                    // check whenever registration proceeds.
                    if (TextUtils.isEmpty(register_et_code.getText().toString())) {
                        UIUtil.toast(this, "请输入验证码");
                    } else if (TextUtils.isEmpty(pwd_code.getText().toString())) {
                        UIUtil.toast(this, "请输入密码");
                    } else if (!Tools.verifyPassword(aginpwd_code.getText().toString())) {
                        UIUtil.toast(this, "请输入6-12位字母和数字等组合密码");
                    } else if (!aginpwd_code.getText().toString().equals(pwd_code.getText().toString())) {
                        UIUtil.toast(this, "两次密码输入不一致");
                    } else {
                        finishRegister(register_et_phone.getText().toString(), register_et_code.getText().toString(), pwd_code.getText().toString(), resigetNameType);
                    }
                }
                break;

        }

    }

    /**
     * Returns true only when the shared field is non-empty and passes Tools.verifyPhone in mobile
     * mode or Tools.isEmail otherwise. Each failure shows its own toast and returns false.
     */
    private Boolean verifyInput(String resigetNameType) {
        Boolean isClicked = false;
        if ("mobile".equals(resigetNameType)) {
            if (TextUtils.isEmpty(register_et_phone.getText().toString())) {
                UIUtil.toast(context, "请输入联系电话");
            } else if (!Tools.verifyPhone(register_et_phone.getText().toString())) {
                UIUtil.toast(context, "请输入正确的联系方式");
            } else {
                isClicked = true;
            }

        } else {
            if (TextUtils.isEmpty(register_et_phone.getText().toString())) {
                UIUtil.toast(context, "请输入您的邮箱地址");
            } else if (!Tools.isEmail(register_et_phone.getText().toString())) {
                UIUtil.toast(context, "请输入正确的邮箱地址");
            } else {
                isClicked = true;
            }
        }
        return isClicked;
    }

    private void finishRegister(String mobileOrEmail, String code, String password, String mResigetNameType) {
        // The loading indicator opened here is closed in each of the three callbacks.
        showLoading(false);

        UserDataCenter.finishRegister(mobileOrEmail, code, password, "2", mResigetNameType, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();

                // A successful registration opens the success screen without finishing this one.
                Intent _intent = new Intent(RegisterActivity.this, RegisterSuccessActivity.class);
                startActivity(_intent);

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // Failure shows the server's message; a network error shows the shared http_error
                // string.
                UIUtil.toast(RegisterActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(RegisterActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * 获取邮箱验证码
     * @param email 邮箱地址
     */
    private void getEmailCode(String email) {
        UserDataCenter.getEmailCode(email, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                UIUtil.toast(RegisterActivity.this, "发送邮箱验证码成功");

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(RegisterActivity.this, baseObject.getMessage());
                // A failed email code request shows the server's message and requests session and
                // token again before the user retries.
                getRegisterData();
            }

            @Override
            public void onError() {
                UIUtil.toast(RegisterActivity.this, getResources().getString(R.string.http_error));

            }
        });
    }

    /**
     * 短信获取验证码
     * @param phone 手机号
     */
    public void sendMsg(String phone) {
        UserDataCenter.getSms(phone, 1, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                UIUtil.toast(RegisterActivity.this, "发送验证码成功");

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(RegisterActivity.this, baseObject.getMessage());
                // A failed SMS request is handled the same way as a failed email request: a toast
                // with the server's message, then a new session and token request.
                getRegisterData();
            }

            @Override
            public void onError() {
                UIUtil.toast(RegisterActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * 校验短信验证码
     */
    public void confirmVerifyCode(String phone, String code) {
        // A successful check does nothing; a failure shows the server's message and a network
        // error shows the http_error string.
        UserDataCenter.confirmVerifyCode(phone, code, "1", new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(RegisterActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                UIUtil.toast(RegisterActivity.this, getResources().getString(R.string.http_error));

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The countdown exists only after a code was requested, so the null check covers screens
        // closed before that.
        if(countTimer!=null){
            countTimer.cancel();
        }
        super.onDestroy();
    }
}
