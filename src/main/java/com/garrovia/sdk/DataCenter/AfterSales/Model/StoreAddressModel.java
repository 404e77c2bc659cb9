/*
 * Read-only holder of a store's address, area, consignee and mobile strings; with getters and no
 * setters, its fields can only be filled by deserialization or reflection.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import java.io.Serializable;

public class StoreAddressModel implements Serializable {
    private String address;
    private String area;
    private String consignee;
    private String mobile;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }
}
