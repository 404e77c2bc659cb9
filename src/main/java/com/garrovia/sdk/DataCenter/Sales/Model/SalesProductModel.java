/*
 * Flash sale product extended with a promotion uuid, a promotion end time and a current system
 * time string.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

public class SalesProductModel extends FlashSaleProductWindowModel {
    private String currentSysTime;
    private String promotionEndTime;
    private String promotionUuid;
    /**
     * Public mutable long with no accessor; a new instance holds -1, but Java deserialization
     * restores it from the stream instead of rerunning this initializer.
     */
    public long currentSysTimeStamp = -1;

    public String getCurrentSysTime() {
        return currentSysTime;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }
}
