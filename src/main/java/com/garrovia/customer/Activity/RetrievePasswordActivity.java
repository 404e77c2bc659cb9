/*
 * Second step of password recovery. It shows the phone number received from the previous screen,
 * lets the user request an SMS code, and checks the entered code with
 * UserDataCenter.confirmVerifyCode before forwarding phone and code to
 * RetrievePasswordDoneActivity. A 60-second TimeCount disables the resend button and shows the
 * remaining seconds; it is created and started in initView and restarted after each successful
 * getSms call. onDestroy cancels it so ticks stop updating a destroyed screen. initView must run
 * before getIntentData, because getIntentData writes into the phone TextView.
 */
package com.garrovia.customer.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class RetrievePasswordActivity extends BaseFragmentActivity {

    private TextView saveTv;
    private String phoneStr;
    private TextView phone, send_msg;
    private EditText sms_et;
    /**
     * The one timer instance is shared by initView, the getSms success callback and onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        initView();
        getIntentData();
        initListener();


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, which would otherwise keep changing
        // send_msg after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            phoneStr = getIntent().getStringExtra("phone");
            phone.setText(phoneStr);
        }
    }

    private void initListener() {
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode();
            }
        });

        send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMS();
            }
        });

    }

    private void initView() {
        // A total of 60000 ms with a 1000 ms interval gives roughly sixty ticks. Because it starts
        // at once, the resend button is locked for the first minute after the screen opens.
        time = new TimeCount(60000, 1000);
        time.start();
        phone = (TextView) findViewById(R.id.phone);
        saveTv = (TextView) findViewById(R.id.save);
        sms_et = (EditText) findViewById(R.id.sms_et);
        send_msg = (TextView) findViewById(R.id.send_msg);
    }

    private void sendSMS() {
        // A new code is requested only when the stored phone number is non-empty. The request type
        // passed to getSms is 2, and verifyCode also sends "2", as a string.
        if (TextUtils.isEmpty(phoneStr.toString())) {
            UIUtil.toast(this, "请输入验证码");
        } else {
            showLoading(false);
            UserDataCenter.getSms(phoneStr, 2, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    // Starting the countdown again resets it to the full 60 seconds and locks the
                    // resend button.
                    time.start();
                    UIUtil.toast(RetrievePasswordActivity.this, "验证码发送成功");

                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(RetrievePasswordActivity.this, baseObject.getMessage());
                }

                @Override
                public void onError() {

                    hideLoading();
                    UIUtil.toast(RetrievePasswordActivity.this, getResources().getString(R.string.http_error));
                }
            });
        }

    }

    private void verifyCode() {

        // An empty code is rejected locally and no network call is made.
        if (TextUtils.isEmpty(sms_et.getText().toString())) {
            UIUtil.toast(this, "请输入验证码");
            return;
        }
        showLoading(false);
        UserDataCenter.confirmVerifyCode(phoneStr, sms_et.getText().toString(), "2", new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                Intent intent = new Intent(RetrievePasswordActivity.this, RetrievePasswordDoneActivity.class);
                intent.putExtra("phone",
                        phoneStr);
                // The code is read from the field again when the response arrives, so the value
                // sent on is whatever the field holds at that moment. This screen stays on the
                // back stack.
                intent.putExtra("code", sms_et.getText().toString());
                startActivity(intent);

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(RetrievePasswordActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(RetrievePasswordActivity.this, getResources().getString(R.string.http_error));
            }
        });


    }


    /**
     * A non-static inner class, because its callbacks write directly to the activity's send_msg
     * view.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds: 59,400 ms remaining shows 59, and the last
            // tick before finishing can show 0.
            send_msg.setText(millisUntilFinished / 1000 + "秒后");
            send_msg.setClickable(false);
            send_msg.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button so sendSMS can be triggered again.
            send_msg.setText("获取验证码");
            send_msg.setClickable(true);
            send_msg.setEnabled(true);
        }
    }

}
