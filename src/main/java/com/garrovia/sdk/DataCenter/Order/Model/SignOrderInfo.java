/*
 * Holds a return code and a return message, both read-only strings whose snake_case names match
 * their getters.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class SignOrderInfo implements Serializable {
    private String return_code;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
