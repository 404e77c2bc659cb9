/*
 * Response object that adds an array of SalesProductModel entries to the fields inherited from
 * MKBaseResponse, held by reference.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class SpecialTMProductResponse extends MKBaseResponse{

    private SalesProductModel[] products;

    public SalesProductModel[] getProducts(){
        return products;
    }

    public void setProducts(SalesProductModel[] products){
        this.products=products;
    }
}
