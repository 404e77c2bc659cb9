/*
 * Adds one CateModel array, categoryList, to MKBaseResponse. Its getter returns the stored array
 * itself, not a copy.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class CateResponse  extends MKBaseResponse {

    private CateModel[] categoryList;

    public CateModel[] getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(CateModel[] categoryList) {
        this.categoryList = categoryList;
    }
}
