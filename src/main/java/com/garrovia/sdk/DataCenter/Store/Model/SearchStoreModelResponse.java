/*
 * Response extending MKBaseResponse that adds an array of StoreListModel entries, held by
 * reference and null until set.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class SearchStoreModelResponse extends MKBaseResponse {

    private StoreListModel[] storeList;

    public StoreListModel[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreListModel[] storelist) {
        this.storeList = storelist;
    }
}
