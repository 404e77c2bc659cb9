/*
 * Like the detail response, except that contxt holds an array of ProductConsultModel and can only
 * be read.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ProductConsultListReponse extends MKBaseResponse {

    private ProductConsultModel[] contxt;

    public ProductConsultModel[] getContxt() {
        return contxt;
    }

}
