/*
 * Carries an array of ServreingModel on top of MKBaseResponse; getContxt hands back that same
 * array, or null.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ServreingListResponse extends MKBaseResponse {

    private ServreingModel[] contxt;//售后列表                                        (ServreingModel[]),//

    public ServreingModel[] getContxt() {
        return contxt;
    }
}
