/*
 * Carries a store review for one order: buyer id, order id, four scores and review text, each as a
 * String set and read through plain accessors. Scores are not parsed or bounded here, so a caller
 * passing them on must make sure they hold valid numbers. An unset field stays null.
 */
package com.garrovia.sdk.DataCenter.Item.CommentModel;

import java.io.Serializable;

public class StoreAppParamModel implements Serializable {
    private String customerUuid ; //	买家uuid
    private String orderMainUuid    ; //	订单uuid
    /**
     * All four score fields share the same String form. None has a default, so an unscored aspect
     * reads as null rather than zero.
     */
    private String storeScore  ;//	店铺综合评分
    private String speedScore  ; //	物流速度评分
    private String descScore  ;//	商品与描述相符
    private String serviceScore  ;//	卖家服务评分
    private String content  ;//	评论内容

    public String getOrderMainUuid() {
        return orderMainUuid;
    }

    public void setOrderMainUuid(String orderMainUuid) {
        this.orderMainUuid = orderMainUuid;
    }

    public String getStoreScore() {
        return storeScore;
    }

    public void setStoreScore(String storeScore) {
        this.storeScore = storeScore;
    }

    public String getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(String speedScore) {
        this.speedScore = speedScore;
    }

    public String getDescScore() {
        return descScore;
    }

    public void setDescScore(String descScore) {
        this.descScore = descScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }
}
