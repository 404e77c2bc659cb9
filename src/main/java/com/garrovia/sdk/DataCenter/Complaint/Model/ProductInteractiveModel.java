/*
 * Serializable holder that pairs a product's basic data with its collection of images. The two
 * fields are independent and each may be null until set. Java serialization of an instance only
 * succeeds if both referenced model types are serializable as well.
 */
package com.garrovia.sdk.DataCenter.Complaint.Model;

import com.garrovia.sdk.DataCenter.Item.Model.ProductMainMultiImageModel;
import com.garrovia.sdk.DataCenter.Order.Model.ProductMainModel;

import java.io.Serializable;

/**
 * 获取主商品及指定的附件图片
 */

public class ProductInteractiveModel implements Serializable {

    //商品基础信息
    private ProductMainModel productMain;
    //所有图片
    private ProductMainMultiImageModel productImage;

    public ProductMainModel getProductMain() {
        return productMain;
    }

    public void setProductMain(ProductMainModel productMain) {
        this.productMain = productMain;
    }

    public ProductMainMultiImageModel getProductImage() {
        return productImage;
    }

    public void setProductImage(ProductMainMultiImageModel productImage) {
        this.productImage = productImage;
    }
}
