/*
 * Response for the address-list call: the base response fields plus the array of saved addresses,
 * which stays null until the parser or a setter assigns it.
 */
package com.garrovia.sdk.DataCenter.Consignee.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**
 * MKMCustomer_getCustomerAddress 地址列表对象。
 */

public class ConsigneeResponse extends MKBaseResponse {

    private ConsigneeModel[] customerAddress;

    public ConsigneeModel[] getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(ConsigneeModel[] customerAddress) {
        this.customerAddress = customerAddress;
    }
}
