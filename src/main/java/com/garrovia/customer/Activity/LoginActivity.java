/*
 * Signs a customer in with an account (phone, email or name) and a password, then hands control
 * back to the screen that asked for the login. Two TextWatchers keep the login button enabled only
 * while both fields hold text. onClick checks the fields again and calls login, whose
 * UserDataCenter callback stores the cart count and posts a PublicEvent naming the screen to
 * return to before finishing. The caller may pass that screen's tag as the loginContext extra;
 * without it the home tab tag is posted. Both back paths go through goBack, which always starts
 * MainActivity and finishes.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Set to this activity in initView and used as the Context for toasts and intents.
     */
    private Context context;

    private Button login_tv_login;
    private EditText et_phone;
    private EditText et_pwd;
    private TextView login_tv_register;
    private RelativeLayout login_iv_back;
    private TextView login_tv_retrieve;

    /**
     * Tag of the screen that opened the login, read from the loginContext extra; null or empty
     * means the home tab is targeted after a successful login.
     */
    private String loginContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before anything reads them, so initView runs right after
        // setContentView and before the extra is read.
        initView();
        if(getIntent()!=null){
            loginContext = getIntent().getStringExtra("loginContext");
        }
    }

    private void initView() {
        context = this;

        login_tv_login = findViewById(R.id.login_tv_login);
        login_tv_login.setOnClickListener(this);

        et_phone = findViewById(R.id.login_et_phone);
        // Both fields get a watcher, so editing either one decides again whether the login button
        // may be used.
        et_phone.addTextChangedListener(phoneWatcher);
        et_pwd = findViewById(R.id.login_et_password);
        et_pwd.addTextChangedListener(passwordWatcher);

        login_tv_register = findViewById(R.id.login_tv_register);
        login_tv_register.setOnClickListener(this);

        login_iv_back = findViewById(R.id.login_iv_back);
        login_iv_back.setOnClickListener(this);

        login_tv_retrieve = findViewById(R.id.login_tv_retrieve);
        login_tv_retrieve.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.login_iv_back:
                goBack();
                break;

            //注册
            case R.id.login_tv_register:
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivity(registerIntent);
                break;

            //登录
            case R.id.login_tv_login:
                // Guards the request even if the button was clickable with an empty field; the
                // account is checked first, so with both empty only its toast appears.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    UIUtil.toast(context, "请输入手机号码/邮箱/名称");
                } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    UIUtil.toast(context, "请输入密码");
                } else {
                    // The loading indicator is shown here and hidden in each of login's three
                    // callbacks.
                    showLoading(false);
                    login();
                }
                break;

            //找回密码
            case R.id.login_tv_retrieve:
                Intent retrieveIntent = new Intent(this, ForgotPasswordActivity.class);
                startActivity(retrieveIntent);
                break;
            default:
                break;
        }
    }

    //返回
    public void goBack() {
        // With no stored user the home tab event is posted before MainActivity starts; with a
        // logged-in user only MainActivity is started.
        if (UserDataCenter.getUserModel() == null) {
            EventBus.getDefault().post(new PublicEvent(HomeFragment.TAG));
            Intent backIntent = new Intent(context, MainActivity.class);
            startActivity(backIntent);
            finish();
        } else {
            Intent backIntent = new Intent(context, MainActivity.class);
            startActivity(backIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then goBack also starts MainActivity and finishes
        // this screen.
        super.onBackPressed();
        goBack();
    }

    private void login() {
        // Sends the untrimmed text of both fields; the outcome arrives through one of the
        // listener's three callbacks below.
        UserDataCenter.login(et_phone.getText().toString(), et_pwd.getText().toString(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // Saves the cart count returned with the login through DataUtil before leaving
                // this screen.
                DataUtil.setCartNum(LoginActivity.this, baseObject.getCartCount());
                // Example: an opener that passed loginContext "cart" gets PublicEvent("cart"); a
                // missing or empty extra posts HomeFragment.TAG instead.
                if(!TextUtils.isEmpty(loginContext)){
                    //回到来源页面
                    EventBus.getDefault().post(new PublicEvent(loginContext));
                }else {
                    //回到首页
                    EventBus.getDefault().post(new PublicEvent(HomeFragment.TAG));
                }
                // No activity is started here, so the user returns to whatever screen lies beneath
                // the login.
                finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // Shows the server's message for a rejected login; the fields keep their text so
                // the user can retry.
                UIUtil.toast(LoginActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                // onError shows the generic http_error string because there is no server message
                // to show.
                UIUtil.toast(LoginActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * 账号输入框监听器
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // charSequence is this field's new text and the password is read from its view.
            // Example: password "a" with account "1" enables the button, and clearing either field
            // disables it again.
            String pwd = et_pwd.getText().toString();
            if (pwd != null && pwd.length() > 0 && charSequence.length() > 0) {
                // The red background marks the enabled state and the gray one below marks the
                // disabled state.
                login_tv_login.setClickable(true);
                login_tv_login.setEnabled(true);
                login_tv_login.setBackgroundResource(R.drawable.shape_ring_full_red);

            } else {
                login_tv_login.setClickable(false);
                login_tv_login.setEnabled(false);
                login_tv_login.setBackgroundResource(R.drawable.shape_login_ring_full_gray);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 密码输入框监听器
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Mirrors phoneWatcher: the account text is read from its view and the new password is
            // charSequence.
            String phone = et_phone.getText().toString();
            if (phone != null && phone.length() > 0 && charSequence.length() > 0) {
                login_tv_login.setClickable(true);
                login_tv_login.setEnabled(true);
                login_tv_login.setBackgroundResource(R.drawable.shape_ring_full_red);
            } else {
                login_tv_login.setClickable(false);
                login_tv_login.setEnabled(false);
                login_tv_login.setBackgroundResource(R.drawable.shape_login_ring_full_gray);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
