/*
 * One shopping cart line: product id, name and image, chosen attributes, prices, stock, quantity
 * and store, plus check and edit-mode flags and a position. Only the quantity, the total price,
 * the two flags and the position can be changed through methods. storeUuid is a public field and
 * can be written directly; the rest is read-only.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model;

import java.io.Serializable;

public class ShopCarModel implements Serializable {
    private String attrIds;
    private AttValues[] attrValues;
    private String basePrice;
    /**
     * buyNum and totalPrice are separate strings, and setBuyNum does not recompute totalPrice. A
     * caller changing the quantity must also set the total: setting buyNum from 1 to 3 leaves
     * totalPrice at its old value.
     */
    private String buyNum;
    private String marketPrice;
    private String productId;
    private String productImgUrl;
    private String productName;
    private String stock;
    /**
     * storeUuid is public, so it can be written directly even though only a getter is offered.
     */
    public String storeUuid;
    private String totalPrice;
    /**
     * Both flags start false and change only through their setters; nothing here links them to
     * each other.
     */
    private boolean isItemCheckBox;
    private boolean isItemEditMode;
    private int position;

    public String getAttrIds() {
        return attrIds;
    }

    public AttValues[] getAttrValues() {
        return attrValues;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getStock() {
        return stock;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isItemCheckBox() {
        return isItemCheckBox;
    }

    public void setIsItemCheckBox(boolean isItemCheckBox) {
        this.isItemCheckBox = isItemCheckBox;
    }

    public boolean isItemEditMode() {
        return isItemEditMode;
    }

    public void setIsItemEditMode(boolean isItemEditMode) {
        this.isItemEditMode = isItemEditMode;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
