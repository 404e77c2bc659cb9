/*
 * Response to creating a consignee, adding the returned customer address string to the base
 * response fields.
 */
package com.garrovia.sdk.DataCenter.Consignee.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class NewConsigneeResponse extends MKBaseResponse {
    private String customerAddress;

    public String getCustomerAddress() {
        return customerAddress;
    }
}
