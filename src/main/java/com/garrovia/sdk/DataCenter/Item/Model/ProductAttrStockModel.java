/*
 * Wraps a read-only array of SpecJsonModel name, value and value-uuid entries for a product.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ProductAttrStockModel implements Serializable {
    private SpecJsonModel[] specModel;

    public SpecJsonModel[] getSpecModel() {
        return specModel;
    }
}
