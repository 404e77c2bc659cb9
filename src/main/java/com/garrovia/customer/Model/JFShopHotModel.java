/*
 * Extends RecyclerBaseObject and carries an array of JFIndexProductModel entries behind a plain
 * getter and setter.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Item.Model.JFIndexProductModel;

/**
 * 积分首页热销商品数据模型
 */
public class JFShopHotModel extends RecyclerBaseObject {
    /**
     * Null until set; the getter returns the stored array itself.
     */
    private JFIndexProductModel[] productList;

    public JFIndexProductModel[] getProductList() {
        return productList;
    }

    public void setProductList(JFIndexProductModel[] productList) {
        this.productList = productList;
    }
}
