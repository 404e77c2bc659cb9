/*
 * Extends MKBaseResponse with one ProductConsultModel in contxt, which has no setter and stays
 * null unless assigned otherwise.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ProductConsultDetailResponse extends MKBaseResponse {

    private ProductConsultModel contxt;

    public ProductConsultModel getContxt() {
        return contxt;
    }
}
