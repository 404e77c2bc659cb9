/*
 * Serializable promotion entry tying a promotion name, store uuid and store logo to an array of
 * SkuModel items, with getters only.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class PromotionListModel implements Serializable{
    private String uuid;
    private String storeUuid;
    private String promotionName;
    private String storeLogo;
    /**
     * getSkuModels returns the stored array itself, which is null unless populated.
     */
    private SkuModel[] skuModels;

    public String getUuid() {
        return uuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public SkuModel[] getSkuModels() {
        return skuModels;
    }
}
