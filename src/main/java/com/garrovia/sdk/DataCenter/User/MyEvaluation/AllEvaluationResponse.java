/*
 * MKBaseResponse subclass that carries an array of EvaluationListModel entries. getList returns
 * the array itself, not a copy.
 */
package com.garrovia.sdk.DataCenter.User.MyEvaluation;

import com.garrovia.sdk.Business.MKBaseResponse;

public class AllEvaluationResponse extends MKBaseResponse {
    private EvaluationListModel[] list;

    public EvaluationListModel[] getList() {
        return list;
    }
}
