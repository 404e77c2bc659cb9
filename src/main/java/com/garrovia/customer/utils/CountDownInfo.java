package com.garrovia.customer.utils;

/**
 * Holds a countdown's total in milliseconds and its tick interval in seconds.
 */
public class CountDownInfo {
    private static final String TAG = "CountDownInfo";

    public long millis;
    public long countDownInterval;

}
