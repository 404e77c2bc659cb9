/*
 * Serializable, read-only record of four customer strings. With no setters, its values arrive only
 * by deserialization, which MKStorage.getObjectValue can do because the class is Serializable.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import java.io.Serializable;

public class UserModel implements Serializable {
    private String customerName;
    private String mobile;
    private String password;
    private String uuid;

    public String getCustomerName() {
        return customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getUuid() {
        return uuid;
    }
}
