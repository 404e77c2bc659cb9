/*
 * Response extending MKBaseResponse that adds an array of CategroyModel records, stored and
 * returned by reference and null until set.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class StoreCategroyResponse extends MKBaseResponse {

    private CategroyModel[] categorys;

    public CategroyModel[] getCategorys() {
        return categorys;
    }

    public void setCategorys(CategroyModel[] categorys) {
        this.categorys = categorys;
    }
}
