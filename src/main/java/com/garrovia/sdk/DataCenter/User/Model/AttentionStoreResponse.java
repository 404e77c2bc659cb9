/*
 * Response type that extends MKBaseResponse with an array of StoreModel entries; the field is
 * named Store, while its getter and setter form the JavaBeans property store.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreModel;

/**关注店铺集合的类
 *
 */

public class AttentionStoreResponse extends MKBaseResponse {
    private StoreModel[] Store;

    public StoreModel[] getStore() {
        return Store;
    }

    public void setStore(StoreModel[] store) {
        Store = store;
    }
}
