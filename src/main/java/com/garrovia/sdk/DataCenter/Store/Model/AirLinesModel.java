/*
 * Write-only bundle of customer, session and shop data: customer id, mobile, session id, token,
 * shop id, and URLs for login, product detail and shop. Every field has only a setter, so the
 * values leave the object only through serialization or reflection.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import java.io.Serializable;

public class AirLinesModel implements Serializable {
    private String custId;
    private String loginUrl;
    private String mobile;
    private String prodDetailUrl;
    private String prodId;
    private String sessionId;
    private String shopId;
    private String shopUrl;
    private String token;

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProdDetailUrl(String prodDetailUrl) {
        this.prodDetailUrl = prodDetailUrl;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
