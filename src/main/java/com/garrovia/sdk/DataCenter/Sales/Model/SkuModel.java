/*
 * Serializable SKU entry with a number and an image key, listed in PromotionListModel.skuModels.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class SkuModel implements Serializable{
    private String skuNo;
    private String imgKey;

    public String getSkuNo() {
        return skuNo;
    }

    public String getImgKey() {
        return imgKey;
    }
}
