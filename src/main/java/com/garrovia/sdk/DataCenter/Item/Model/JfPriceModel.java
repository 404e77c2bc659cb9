/*
 * Holds integral, price and uuid as Strings, each with a getter only.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class JfPriceModel implements Serializable
{
    private String integral;
    private  String price;
    private String uuid;

    public String getIntegral() {
        return integral;
    }

    public String getPrice() {
        return price;
    }

    public String getUuid() {
        return uuid;
    }
}
