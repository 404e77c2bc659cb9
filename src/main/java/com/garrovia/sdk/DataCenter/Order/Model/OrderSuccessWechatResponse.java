/*
 * Extends MKBaseResponse with a structured SignOrderInfo object, unlike OrderSuccessResponse,
 * which keeps signOrderInfo as a plain String; the reference is stored and returned unchanged.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

import java.io.Serializable;

public class OrderSuccessWechatResponse extends MKBaseResponse implements Serializable {

    public SignOrderInfo getSignOrderInfo() {
        return signOrderInfo;
    }

    public void setSignOrderInfo(SignOrderInfo signOrderInfo) {
        this.signOrderInfo = signOrderInfo;
    }

    private SignOrderInfo signOrderInfo;
}
