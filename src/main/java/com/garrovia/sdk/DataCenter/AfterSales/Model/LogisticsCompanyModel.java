/*
 * Serializable logistics company entry exposing only its name, with no setter.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import java.io.Serializable;

public class LogisticsCompanyModel implements Serializable {
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }
}
