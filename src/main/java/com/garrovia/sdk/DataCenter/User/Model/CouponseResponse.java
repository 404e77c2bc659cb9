/*
 * Response type that extends MKBaseResponse with one array of CouponModel entries, stored and
 * returned as the same reference.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**优惠券集合的类
 */

public class CouponseResponse extends MKBaseResponse {
    private CouponModel[] coupons;

    public CouponModel[] getCoupons() {
        return coupons;
    }

    public void setCoupons(CouponModel[] coupons) {
        this.coupons = coupons;
    }
}
