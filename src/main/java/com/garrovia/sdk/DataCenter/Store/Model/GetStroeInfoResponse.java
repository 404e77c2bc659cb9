/*
 * Response extending MKBaseResponse that adds one StoreInfoModel, which stays null until
 * setStoreInfo is called.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class GetStroeInfoResponse extends MKBaseResponse {

    private StoreInfoModel storeInfo;

    public StoreInfoModel getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfoModel storeInfo) {
        this.storeInfo = storeInfo;
    }
}
