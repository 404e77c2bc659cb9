/*
 * Serializable aggregate that bundles a StoreModel, a GoodsInfoModel and a CommentModelList,
 * exposed through plain getters and setters that store and return the same references.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

public class GoodsDetailModel implements Serializable{
    /**
     * StoreModel and CommentModelList both implement Serializable, which Java serialization of
     * this object relies on.
     */
    private StoreModel store;

    public StoreModel getStore() {
        return store;
    }

    public void setStore(StoreModel store) {
        this.store = store;
    }

    public GoodsInfoModel getGoods() {
        return goods;
    }

    public void setGoods(GoodsInfoModel goods) {
        this.goods = goods;
    }

    public CommentModelList getComments() {
        return comments;
    }

    public void setComments(CommentModelList comments) {
        this.comments = comments;
    }

    private GoodsInfoModel goods;

    private CommentModelList comments;
}
