/*
 * Carries a single ServicingDetailModel on top of MKBaseResponse; getContxt returns null when no
 * detail was filled.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ServicingDetailResponse extends MKBaseResponse {

    private ServicingDetailModel contxt;//售后详情                                            (ServicingDetailModel ),//

    public ServicingDetailModel getContxt() {
        return contxt;
    }
}
