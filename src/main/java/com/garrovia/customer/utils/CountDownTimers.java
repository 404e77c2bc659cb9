/*
 * Wraps Android's CountDownTimer so that each tick and the finish reach an OnCountDownListener
 * together with the view the timer was made for. One listener can then serve many views, such as
 * list rows.
 */
package com.garrovia.customer.utils;

import android.os.CountDownTimer;
import android.view.View;

/**
 * A CountDownTimer bound to a view, passing that view to its listener.
 */
public class CountDownTimers extends CountDownTimer {
    private final View view;
    private final OnCountDownListener listener;

    public interface OnCountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }

    /**
     * countDownInterval is in milliseconds here; CountDownTask passes its seconds value times
     * 1000.
     */
    public CountDownTimers(View view, long millisInFuture, long countDownInterval, OnCountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(view, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish(view);
    }
}
