package com.garrovia.sdk.DataCenter.User.MyEvaluation;

import com.garrovia.sdk.DataCenter.Item.Model.ProductAppraiseModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import java.io.Serializable;

/**
 * Groups an order detail, its appraisal, the appraisal pictures and a product picture URL. Java
 * serialization of it succeeds only if OrderDetailModel and ProductAppraiseModel are Serializable
 * too. The getters hand back the stored objects and the array directly.
 */
public class EvaluationListModel implements Serializable {
    private OrderDetailModel odm;
    private ProductAppraiseModel pam;
    private EvaluationPictureModel[] picList;
    private String productPicUrl;

    public OrderDetailModel getOdm() {
        return odm;
    }

    public ProductAppraiseModel getPam() {
        return pam;
    }

    public EvaluationPictureModel[] getPicList() {
        return picList;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }
}
