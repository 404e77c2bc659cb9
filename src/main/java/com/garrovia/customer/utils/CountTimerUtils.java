/*
 * Drives a resend-code button from a CountDownTimer. Each tick shows the remaining whole seconds
 * and keeps the button unclickable, and finishing restores the resend label and makes the button
 * clickable again.
 */
package com.garrovia.customer.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountTimerUtils extends CountDownTimer {
    private TextView yzmcode_btn;

    /**
     * 参数介绍:
     * millisInFuture    总时长
     * countDownInterval 间隔时长
     * yzmcode_btn       你要控制改变的Textview或者button
     */
    public CountTimerUtils(long millisInFuture, long countDownInterval, TextView yzmcode_btn) {
        super(millisInFuture, countDownInterval);
        this.yzmcode_btn = yzmcode_btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms remaining shows 59.
        yzmcode_btn.setText((millisUntilFinished / 1000) + "s重新发送");
        yzmcode_btn.setClickable(false);//设置不能点击
        yzmcode_btn.setBackgroundColor(Color.parseColor("#ffffff"));//设置按钮背景颜色
        yzmcode_btn.setTextColor(Color.parseColor("#666666"));//设置按钮字体颜色
        yzmcode_btn.setTextSize(15);
    }

    @Override
    public void onFinish() {
        // These are the same colors and text size as during the ticks, so the button's look does
        // not change when the countdown ends.
        yzmcode_btn.setBackgroundColor(Color.parseColor("#ffffff"));
        yzmcode_btn.setTextColor(Color.parseColor("#666666"));
        yzmcode_btn.setTextSize(15);
        yzmcode_btn.setText("重新发送");
        yzmcode_btn.setClickable(true);
    }

}
