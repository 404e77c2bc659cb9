/*
 * MKBaseResponse subclass that carries the customer as a UserModel.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class UserResponse extends MKBaseResponse {
    private UserModel customer;

    public UserModel getCustomer() {
        return customer;
    }
}
