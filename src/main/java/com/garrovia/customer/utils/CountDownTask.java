package com.garrovia.customer.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs one count-down per view; starting another on the same view (a recycled row) stops the
 * earlier one.
 */
public class CountDownTask {
    private final Map<View, CountDownTimers> timers = new WeakHashMap<>();

    public static CountDownTask create() {
        return new CountDownTask();
    }

    public void until(View view, long millis, long countDownInterval, CountDownTimers.OnCountDownListener listener) {
        cancel(view);
        CountDownTimers timer = new CountDownTimers(view, millis, countDownInterval * 1000, listener);
        timers.put(view, timer);
        timer.start();
    }

    public void cancel(View view) {
        CountDownTimers timer = timers.remove(view);
        if (timer != null) {
            timer.cancel();
        }
    }
}
