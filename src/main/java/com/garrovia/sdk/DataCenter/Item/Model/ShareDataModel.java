/*
 * Mutable bundle of what a share needs: title, description, price, image URL and target URL. Each
 * is a string with a getter and setter, so callers fill the bundle field by field. Nothing here
 * checks that any field is set, and unset fields stay null.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ShareDataModel implements Serializable {
    private String desc;
    private String imageUrl;
    private String price;
    private String title;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
