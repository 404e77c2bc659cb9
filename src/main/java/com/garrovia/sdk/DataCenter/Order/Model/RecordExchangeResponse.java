/*
 * Adds an array of RecordExchangeModel entries to MKBaseResponse; getResList returns that same
 * array, or null if it was never filled.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class RecordExchangeResponse extends MKBaseResponse {


    private RecordExchangeModel[] resList;//兑换记录列表                                (RecordExchangeModel[]),//

    public RecordExchangeModel[] getResList() {
        return resList;
    }
}
