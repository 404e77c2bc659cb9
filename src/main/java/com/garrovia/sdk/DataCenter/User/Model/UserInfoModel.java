/*
 * Serializable bean holding one user's profile fields, a nested UserLevelModel and a set of
 * per-user counts, most behind a plain getter and setter with no checks. Every count field is
 * stored as a string, so any arithmetic needs parsing by the caller. toString renders all nineteen
 * fields in declaration order and nests the level object's own toString.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import java.io.Serializable;

/**用户信息Model类
 *
 */


public class UserInfoModel implements Serializable {

    private String birthday;
    private String customerName;
    private String image;
    private String nickName;
    private String sex;
    private String uuid;
    /**
     * Counts are strings that are null when unset and may be non-numeric, so
     * Integer.parseInt(getWaitPayOrderCount()) throws NumberFormatException on null or on text
     * like "3.0", and callers must guard it.
     */
    private String waitReceiveOrderCount;
    /**
     * The only nested object: Java serialization of a UserInfoModel also writes this
     * UserLevelModel, which is Serializable, and toString prints it through
     * UserLevelModel.toString.
     */
    private UserLevelModel level;
    private String jf;
    private String waitAppraiseOrderCount;
    private String productFavoriteCount;
    private String waitShipOrderCount;
    private String waitPayOrderCount;
    private String storeFavoriteCount;
    private String afterserviceOrderCount;
    /**
     * This field has a getter but no setter in this class, so no shown method assigns it and it
     * reads null unless it is set by other means.
     */
    private String totalServerOrderCount;
    private String couponCount;
    private String cartCount;
    private String appraiseCount;

    public String getTotalServerOrderCount() {
        return totalServerOrderCount;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public String getWaitReceiveOrderCount() {
        return waitReceiveOrderCount;
    }

    public void setWaitReceiveOrderCount(String waitReceiveOrderCount) {
        this.waitReceiveOrderCount = waitReceiveOrderCount;
    }

    public String getWaitPayOrderCount() {
        return waitPayOrderCount;
    }

    public void setWaitPayOrderCount(String waitPayOrderCount) {
        this.waitPayOrderCount = waitPayOrderCount;
    }

    public String getStoreFavoriteCount() {
        return storeFavoriteCount;
    }

    public void setStoreFavoriteCount(String storeFavoriteCount) {
        this.storeFavoriteCount = storeFavoriteCount;
    }

    public String getAfterserviceOrderCount() {
        return afterserviceOrderCount;
    }

    public void setAfterserviceOrderCount(String afterserviceOrderCount) {
        this.afterserviceOrderCount = afterserviceOrderCount;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public UserLevelModel getLevel() {
        return level;
    }

    public void setLevel(UserLevelModel level) {
        this.level = level;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getWaitAppraiseOrderCount() {
        return waitAppraiseOrderCount;
    }

    public void setWaitAppraiseOrderCount(String waitAppraiseOrderCount) {
        this.waitAppraiseOrderCount = waitAppraiseOrderCount;
    }

    public String getProductFavoriteCount() {
        return productFavoriteCount;
    }

    public void setProductFavoriteCount(String productFavoriteCount) {
        this.productFavoriteCount = productFavoriteCount;
    }

    public String getWaitShipOrderCount() {
        return waitShipOrderCount;
    }

    public void setWaitShipOrderCount(String waitShipOrderCount) {
        this.waitShipOrderCount = waitShipOrderCount;
    }


    /**
     * Birthday is a free-form string; no date parsing or validation happens here.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Stored exactly as given; the class maps no codes to labels.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAppraiseCount() {
        return appraiseCount;
    }

    public void setAppraiseCount(String appraiseCount) {
        this.appraiseCount = appraiseCount;
    }

    /**
     * Each string field is wrapped in single quotes, so a null value prints as 'null' and cannot
     * be told apart from the text "null"; for example an unset nickName yields nickName='null'.
     */
    @Override
    public String toString() {
        // level is printed unquoted through its own toString, giving level=UserLevelModel{...}, or
        // level=null when unset.
        return "UserInfoModel{" +
                "birthday='" + birthday + '\'' +
                ", customerName='" + customerName + '\'' +
                ", image='" + image + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", uuid='" + uuid + '\'' +
                ", waitReceiveOrderCount='" + waitReceiveOrderCount + '\'' +
                ", level=" + level +
                ", jf='" + jf + '\'' +
                ", waitAppraiseOrderCount='" + waitAppraiseOrderCount + '\'' +
                ", productFavoriteCount='" + productFavoriteCount + '\'' +
                ", waitShipOrderCount='" + waitShipOrderCount + '\'' +
                ", waitPayOrderCount='" + waitPayOrderCount + '\'' +
                ", storeFavoriteCount='" + storeFavoriteCount + '\'' +
                ", afterserviceOrderCount='" + afterserviceOrderCount + '\'' +
                ", totalServerOrderCount='" + totalServerOrderCount + '\'' +
                ", couponCount='" + couponCount + '\'' +
                ", cartCount='" + cartCount + '\'' +
                ", appraiseCount='" + appraiseCount + '\'' +
                '}';
    }
}
