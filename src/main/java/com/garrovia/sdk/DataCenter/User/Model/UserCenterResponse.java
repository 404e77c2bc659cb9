/*
 * MKBaseResponse subclass that carries a UserInfoModel in its customerIndexInfo field.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class UserCenterResponse extends MKBaseResponse {
    private UserInfoModel customerIndexInfo;

    public UserInfoModel getCustomerIndexInfo() {
        return customerIndexInfo;
    }
}
