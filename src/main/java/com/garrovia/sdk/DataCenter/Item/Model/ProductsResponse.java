/*
 * Holds a product listing result: attribute values, products, brands, sub-categories and category
 * prices, each as an array with a getter and a setter.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ProductsResponse extends MKBaseResponse {

    private AttrValueModel[] jsonList;
    private ProductsModel[] products;
    private BrandModel[] brands;

    private ChooseSubCateModel[] subCate;

    /**
     * Price entries are kept as Strings and are not parsed.
     */
    private String[] catePrices;

    /**
     * Each getter returns the stored array itself, or null if it was never set.
     */
    public BrandModel[] getBrands() {
        return brands;
    }

    /**
     * Each setter keeps the caller's array reference without copying it.
     */
    public void setBrands(BrandModel[] brands) {
        this.brands = brands;
    }

    public String[] getCatePrices() {
        return catePrices;
    }

    public void setCatePrices(String[] catePrices) {
        this.catePrices = catePrices;
    }

    public AttrValueModel[] getJsonList() {
        return jsonList;
    }

    public void setJsonList(AttrValueModel[] jsonList) {
        this.jsonList = jsonList;
    }

    public ProductsModel[] getProducts() {
        return products;
    }

    public void setProducts(ProductsModel[] products) {
        this.products = products;
    }

    public ChooseSubCateModel[] getSubCate() {
        return subCate;
    }

    public void setSubCate(ChooseSubCateModel[] subCate) {
        this.subCate = subCate;
    }
}
