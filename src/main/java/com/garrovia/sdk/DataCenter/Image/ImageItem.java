/*
 * Mutable holder of a single image path string, readable and writable through its getter and
 * setter.
 */
package com.garrovia.sdk.DataCenter.Image;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
