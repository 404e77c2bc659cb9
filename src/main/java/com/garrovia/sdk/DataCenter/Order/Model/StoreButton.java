/*
 * Mutable bean of seller-side button values, one String per button, each with its own getter and
 * setter. The setters store the given value without checks, so null or empty strings are accepted,
 * and nothing ties one field to another.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class StoreButton implements Serializable {

    //卖家右边操作按钮
    private String cancelButton;//	卖家取消订单
    private String goSendGoodsButton;//去发货
    private String editPriceButton;//修改价格
    /**
     * The accessors keep this field's spelling, getGetBySelfButtoon and setGetBySelfButtoon, so
     * renaming the field means renaming both accessors and every caller.
     */
    private String getBySelfButtoon;//已自提
    private String prepareGoodsButton;//备货中
    private String vilidateButton;//验证

    public String getVilidateButton() {
        return vilidateButton;
    }

    public void setVilidateButton(String vilidateButton) {
        this.vilidateButton = vilidateButton;
    }

    public String getPrepareGoodsButton() {
        return prepareGoodsButton;
    }

    public void setPrepareGoodsButton(String prepareGoodsButton) {
        this.prepareGoodsButton = prepareGoodsButton;
    }

    public String getGetBySelfButtoon() {
        return getBySelfButtoon;
    }

    public void setGetBySelfButtoon(String getBySelfButtoon) {
        this.getBySelfButtoon = getBySelfButtoon;
    }

    public String getEditPriceButton() {
        return editPriceButton;
    }

    public void setEditPriceButton(String editPriceButton) {
        this.editPriceButton = editPriceButton;
    }

    public String getGoSendGoodsButton() {
        return goSendGoodsButton;
    }

    public void setGoSendGoodsButton(String goSendGoodsButton) {
        this.goSendGoodsButton = goSendGoodsButton;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }
}
