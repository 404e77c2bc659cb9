/*
 * Holds the data for one selected specification of an item: the chosen specification uuids, three
 * picture URLs, stock, price, SKU number and a tiered price list. Each value is a plain String or
 * array that is set and read through matching accessors with no checks or conversion. Numeric
 * values such as stock and price therefore reach callers as text, and callers must parse them
 * before doing arithmetic.
 */
package com.garrovia.sdk.DataCenter.Item.SKUModel;

import java.io.Serializable;

public class SpceModel implements Serializable {

    private String selectUuids;//选中规格的uuids
    private String samllPictureUrl;//小图
    private String stock;//库存
    private String bigPictureUrl;//大图
    private String skuNo;
    private String centerPictureUrl;//中图
    private String price;//现价
    /**
     * The array is stored and returned as the same reference, so changing an element obtained from
     * getListPrice also changes this model.
     */
    private ListPriceModel[] listPrice;// 阶梯价格

    public ListPriceModel[] getListPrice() {
        return listPrice;
    }

    public void setListPrice(ListPriceModel[] listPrice) {
        this.listPrice = listPrice;
    }

    public String getSelectUuids() {
        return selectUuids;
    }

    public void setSelectUuids(String selectUuids) {
        this.selectUuids = selectUuids;
    }

    public String getSamllPictureUrl() {
        return samllPictureUrl;
    }

    public void setSamllPictureUrl(String samllPictureUrl) {
        this.samllPictureUrl = samllPictureUrl;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getCenterPictureUrl() {
        return centerPictureUrl;
    }

    public void setCenterPictureUrl(String centerPictureUrl) {
        this.centerPictureUrl = centerPictureUrl;
    }


}
