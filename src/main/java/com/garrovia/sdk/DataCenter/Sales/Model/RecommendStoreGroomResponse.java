/*
 * Response model for getStoreGroom in SalesDataCenter, holding one StoreListModel array whose
 * reference is stored and returned without copying.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class RecommendStoreGroomResponse extends MKBaseResponse {
    private StoreListModel[] storeList;

    public StoreListModel[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreListModel[] storeList) {
        this.storeList = storeList;
    }
}
