/*
 * One entry of the list that ServreingListResponse holds, made of read-only strings with no
 * setters; the getters return null until the object is filled by reflection or deserialization.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class ServreingModel implements Serializable {


    private String productName;//商品名称                                    (String),//
    private String storeName;//店铺名称                                    (String),//
    private String stateName;//状态名称                                    (String),//
    /**
     * state and stateName are stored separately and never derived from each other here, so the two
     * can disagree if the source sends mismatched values.
     */
    private String state;//状态                                        (String),//
    private String uuid;//订单uuid                                    (String),//
    private String productMainImageKey;//商品图片                                (String）//

    public String getProductName() {
        return productName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getState() {
        return state;
    }

    public String getUuid() {
        return uuid;
    }

    public String getProductMainImageKey() {
        return productMainImageKey;
    }
}
