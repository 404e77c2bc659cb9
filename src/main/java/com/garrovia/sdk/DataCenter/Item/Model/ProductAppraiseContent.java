/*
 * One product review: the reviewer's name and image, the appraisal text and score in a
 * ProductAppraiseModel, and an array of attached pictures, all read-only.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ProductAppraiseContent implements Serializable {
    private String customerImage;
    private String customerName;
    private OrderShowPicModel[] picList;
    private ProductAppraiseModel productAppraise;

    public String getCustomerImage() {
        return customerImage;
    }

    public String getCustomerName() {
        return customerName;
    }

    public OrderShowPicModel[] getPicList() {
        return picList;
    }

    public ProductAppraiseModel getProductAppraise() {
        return productAppraise;
    }
}
