/*
 * List row holding image path strings. The list is stored and returned as the same reference, so
 * edits through either side show in the row.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import java.util.List;

public class ServicingDetailVoucherModel extends RecyclerBaseObject {
    private List<String> imagePaths;

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }
}
