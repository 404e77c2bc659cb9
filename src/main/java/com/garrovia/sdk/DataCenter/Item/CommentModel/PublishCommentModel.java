/*
 * Collects the input for posting a comment on one order line: customer ids, text, a score kept as
 * a string, picked images, display images and a JSON object of images. The JSONObject field is
 * transient and goes through custom writeObject/readObject, which write it as text after the
 * default fields and parse it back on read, so it survives Java serialization.
 */
package com.garrovia.sdk.DataCenter.Item.CommentModel;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishCommentModel implements Serializable {
    private String customerUuid;
    private String customerName;
    private String orderDetailUuid;
    private String content = "";
    /**
     * The score defaults to the string "5" and is never parsed or range-checked here.
     */
    private String appScore  ="5";
    private transient JSONObject jsonObjectImage;
    private String productImageUrl;
    private ArrayList<ImageItem> chooseImages = new ArrayList<ImageItem>();

    private ArrayList<CommentImageModel> showPics = new ArrayList<>();

    public ArrayList<CommentImageModel> getShowPics() {
        return showPics;
    }

    public void setShowPics(ArrayList<CommentImageModel> showPics) {
        this.showPics = showPics;
    }

    public JSONObject getJsonObjectImage() {
        return jsonObjectImage;
    }

    public void setJsonObjectImage(JSONObject jsonObjectImage) {
        this.jsonObjectImage = jsonObjectImage;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after defaultWriteObject, so readObject must read this string only after
        // defaultReadObject. A null object is written as null and read back as null.
        out.writeObject(jsonObjectImage == null ? null : jsonObjectImage.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            jsonObjectImage = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            // A string that fails to parse aborts deserialization with InvalidObjectException
            // carrying the parser's message, rather than leaving the field silently null.
            throw new InvalidObjectException(e.getMessage());
        }
    }
    public String getOrderDetailUuid() {
        return orderDetailUuid;
    }

    public void setOrderDetailUuid(String orderDetailUuid) {
        this.orderDetailUuid = orderDetailUuid;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Returns the live list, so adding or removing images through it changes this model.
     */
    public ArrayList<ImageItem> getChooseImages() {
        return chooseImages;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setChooseImages(ArrayList<ImageItem> chooseImages) {
        this.chooseImages = chooseImages;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppScore() {
        return appScore;
    }

    public void setAppScore(String appScore) {
        this.appScore = appScore;
    }
}
