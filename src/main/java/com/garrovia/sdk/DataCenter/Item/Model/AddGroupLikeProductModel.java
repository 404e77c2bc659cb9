/*
 * Holds eight String fields describing a single product entry, covering its identity, display data
 * and sales figures. They sit behind plain getter/setter pairs with no logic.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

/**
 * Every field starts null. The class defines no constructor, equals or hashCode, so two instances
 * with equal fields are still distinct objects for collection lookups.
 */
public class AddGroupLikeProductModel implements Serializable {
    private String attrName	;//	属性名称		
    /**
     * The rate, count and price fields are kept as Strings, so no number format is enforced, and
     * arithmetic or sorting requires the caller to parse them first. A missing value reads as
     * null.
     */
    private String favorableRate	;//	好评率		
    private String imageKey	;//	图片		
    private String productName	;//	产品名称		
    private String productUuid	;//	产品uuid		
    private String saleCountNum	;//	评论量		
    private String salePrice	;//	价格		
    private String skuNo	;//	sku编号

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getSaleCountNum() {
        return saleCountNum;
    }

    public void setSaleCountNum(String saleCountNum) {
        this.saleCountNum = saleCountNum;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }
}
