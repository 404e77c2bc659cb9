/*
 * Response type that extends MKBaseResponse with a list of StoreModel entries; the setter keeps
 * the caller's list itself, so later edits to it show here.
 */
package com.garrovia.sdk.DataCenter.User.Collect;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreModel;

import java.util.List;

/**收藏店铺的集合
 */

public class CollectStoreResponse extends MKBaseResponse {
    private List<StoreModel> Store;

    public List<StoreModel> getStore() {
        return Store;
    }

    public void setStore(List<StoreModel> store) {
        this.Store = store;
    }

}
