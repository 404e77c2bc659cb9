/*
 * Holds one exchange-record entry as text-only fields read through getters. With no setters or
 * constructors, the values arrive only through reflection or Java deserialization, and every
 * getter returns null until then.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class RecordExchangeModel implements Serializable {

    private String imageUrl;//产品图片key                                            (String),//
    private String productName;//产品名称                                            (String),//
    /**
     * Kept as a String and never parsed here, so a caller that converts it must handle null or
     * non-numeric text.
     */
    private String BuyNum;//购买数量                                    (String),//
    private String Integral;//积分                                        (String),//
    private String IntegralPrice;//支付积分                                    (String),//
    private String createOpeTime;//创建时间                                    (String),//

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBuyNum() {
        return BuyNum;
    }

    public String getIntegral() {
        return Integral;
    }

    public String getIntegralPrice() {
        return IntegralPrice;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public String getProductName() {
        return productName;
    }
}
