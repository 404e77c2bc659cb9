/*
 * Holds an action type and an image URL as strings, with getters only, so no method here changes
 * them.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class FlashSaleBoutiqueAdWindowModel implements Serializable{
    private String actionType;
    private String imageUrl;

    public String getActionType() {
        return actionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
