/*
 * Extends RecyclerBaseObject and carries an array of JFIndexCateModel entries behind a plain
 * getter and setter.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Item.Model.JFIndexCateModel;

/**
 * 积分首页精品推荐数据模型
 */
public class JFShopGroomModel extends RecyclerBaseObject {
    /**
     * Starts null; callers must handle that before the setter runs.
     */
    private JFIndexCateModel[] categoryList;

    public JFIndexCateModel[] getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(JFIndexCateModel[] categoryList) {
        this.categoryList = categoryList;
    }
}
