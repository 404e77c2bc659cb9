/*
 * Mutable holder for one product's summary, with every field kept as a string plus an array of
 * privilege types. Each field starts null, and each setter stores exactly what it is given, so
 * callers decide the format of price and sale count.
 */
package com.garrovia.sdk.dataprovider.model;

public class ProductHistoryInfo {
    private String productId;
    private String productName;
    private String price;
    private String saleNum;
    private String imageUrl;
    private String[] privilegeTypes;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String[] getPrivilegeTypes() {
        return privilegeTypes;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * through getPrivilegeTypes.
     */
    public void setPrivilegeTypes(String[] privilegeTypes) {
        this.privilegeTypes = privilegeTypes;
    }
}
