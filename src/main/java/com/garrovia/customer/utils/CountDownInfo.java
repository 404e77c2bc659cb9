package com.garrovia.customer.utils;

/**
 * Holds a countdown's total and its tick interval, both in milliseconds.
 */
public class CountDownInfo {
    private static final String TAG = "CountDownInfo";

    public long millis;
    public long countDownInterval;

}
