/*
 * Response type that extends MKBaseResponse with an array of IntegralModel entries;
 * setVipclubIntegralList keeps the caller's array, so later edits to it show here.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**积分Response类
 */

public class IntegralResponse extends MKBaseResponse {
    private IntegralModel[] vipclubIntegralList;

    public IntegralModel[] getVipclubIntegralList() {
        return vipclubIntegralList;
    }

    public void setVipclubIntegralList(IntegralModel[] vipclubIntegralList) {
        this.vipclubIntegralList = vipclubIntegralList;
    }
}
