/*
 * Read-only record of one discount card, tied to an order, a product and a store. It has getters
 * only, so its seven String fields can be filled only at field level, for example by Java
 * deserialization or reflection. A plain new CardModel() returns null from every getter.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class CardModel implements Serializable {
   private String orderNo;//订单号
   private String discription;//用途描述
   private String productName;//商品名称
   private String cardNo;//优惠卡号
   private String uuid;//优惠卡uuid
   private String createOpeTime;//创建时间
   private String storeName;//门店名

    public String getDiscription() {
        return discription;
    }

    public String getProductName() {
        return productName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public String getUuid() {
        return uuid;
    }
}
