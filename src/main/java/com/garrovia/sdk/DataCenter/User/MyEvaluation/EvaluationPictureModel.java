package com.garrovia.sdk.DataCenter.User.MyEvaluation;

import java.io.Serializable;

/**
 * Serializable holder of one picture URL and the element type of EvaluationListModel.picList.
 * Unlike the other models here, it has a setter.
 */
public class EvaluationPictureModel implements Serializable {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
