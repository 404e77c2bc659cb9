/*
 * MKBaseResponse subclass that carries a UserInfoModel in its customerInfo field.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class UserInfoResponse extends MKBaseResponse {
    private UserInfoModel customerInfo;

    public UserInfoModel getCustomerInfo() {
        return customerInfo;
    }
}
