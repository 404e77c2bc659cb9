/*
 * Response extending MKBaseResponse that adds an array of StoreCouponModel, stored and returned by
 * reference and null until set.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class StoreCouponResponse extends MKBaseResponse {

    private StoreCouponModel[] coupons;

    public StoreCouponModel[] getCoupons() {
        return coupons;
    }

    public void setCoupons(StoreCouponModel[] coupons) {
        this.coupons = coupons;
    }
}
