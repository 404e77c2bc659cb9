/*
 * Appraisal body of a review: content, score, time and product name, all strings, so score and
 * time need parsing before numeric or date use.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ProductAppraiseModel implements Serializable {
    private String appContent;
    private String appScore;
    private String appTime;
    private String productName;

    public String getAppContent() {
        return appContent;
    }

    public String getAppScore() {
        return appScore;
    }

    public String getAppTime() {
        return appTime;
    }

    public String getProductName() {
        return productName;
    }
}
