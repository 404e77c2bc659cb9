/*
 * Holds a BrandModel array in pNames. The getter and setter pass the same array reference without
 * copying.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class BrandResponse  extends MKBaseResponse {

    private BrandModel[] pNames;

    public BrandModel[] getpNames() {
        return pNames;
    }

    public void setpNames(BrandModel[] pNames) {
        this.pNames = pNames;
    }
}
