/*
 * Extends RecyclerBaseObject and wraps one array of FlashSaleProductWindowModel entries.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Sales.Model.FlashSaleProductWindowModel;

/**
 * 限时抢购商品数据模型
 */
public class PromotionSaleModel extends RecyclerBaseObject {
    /**
     * Stored by reference, so edits made to the passed array after the setter runs show up through
     * the getter.
     */
    private FlashSaleProductWindowModel[] flashSaleProductWindow;

    public FlashSaleProductWindowModel[] getFlashSaleProductWindow() {
        return flashSaleProductWindow;
    }

    public void setFlashSaleProductWindow(FlashSaleProductWindowModel[] flashSaleProductWindow) {
        this.flashSaleProductWindow = flashSaleProductWindow;
    }
}
