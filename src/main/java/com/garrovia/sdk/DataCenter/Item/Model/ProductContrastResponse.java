/*
 * Returns the compared products as a single array.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ProductContrastResponse extends MKBaseResponse {
    /**
     * Getter only; it reads null when the response carried no list.
     */
    private ProductContrastModel[] proList;

    public ProductContrastModel[] getProList() {
        return proList;
    }
}
