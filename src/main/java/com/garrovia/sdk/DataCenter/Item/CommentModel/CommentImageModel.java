/*
 * One image attached to a product comment: its name and path, both strings with getters only.
 */
package com.garrovia.sdk.DataCenter.Item.CommentModel;

import java.io.Serializable;

public class CommentImageModel implements Serializable {
    private String imgName;
    private String imgPath;

    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }
}
