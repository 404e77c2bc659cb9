/*
 * Serializable base of server replies, holding a message, a cart count and the isBind, isService
 * and state strings. Only message can be set. getData returns null here, and subclasses override
 * it.
 */
package com.garrovia.sdk.Business;

import java.io.Serializable;

public class MKBaseObject implements Serializable {
    private String message;
    private int cartCount;
    private String isBind;
    private String isService;
    private String state;

    public Object getData() {
        return null;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCartCount() {
        return cartCount;
    }

    public String getIsBind() {
        return isBind;
    }

    public String getIsService() {
        return isService;
    }

    public String getState() {
        return state;
    }
}
