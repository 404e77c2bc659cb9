/*
 * Carries the group-buy fields shown on a product page. Every field is a private String with only
 * a getter and no constructor, so values can only enter through reflection on the private fields.
 * Prices, stock and percentages stay as text, and callers must parse them; Integer.parseInt on a
 * null or non-numeric value throws NumberFormatException.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class GroupProductDetailModel implements Serializable {

    private String beginTime;

    private String endTime;

    private String grouponPrice;

    /**
     * Kept as text, not a boolean, so callers compare its String value.
     */
    private String isStart;

    private String nowTime;

    private String promotionName;

    private String saleStock;

    private String salePercentage;

    private String groupPromotionUuid;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGrouponPrice() {
        return grouponPrice;
    }

    public String getIsStart() {
        return isStart;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getSaleStock() {
        return saleStock;
    }

    public String getSalePercentage() {
        return salePercentage;
    }

    public String getGroupPromotionUuid() {
        return groupPromotionUuid;
    }
}
