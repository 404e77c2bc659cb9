/*
 * Holds one array of product entries, readable through a getter only.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class JFIndexHotModel implements Serializable
{
    private JFIndexProductModel[] productList;

    public JFIndexProductModel[] getProductList() {
        return productList;
    }
}
