/*
 * Holds a category name and a uuid, each with a getter and no setter.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class JFIndexCateModel implements Serializable {

    private String categoryName;

    private String uuid;

    public String getCategoryName() {
        return categoryName;
    }

    public String getUuid() {
        return uuid;
    }
}
