/*
 * Read-only pair of action type and image URL, used as the element type of
 * PromotionDataResponse.flashsale_slide.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class FlashsaleSlideModel implements Serializable{

    private String actionType;
    private String imageUrl;

    public String getActionType() {
        return actionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
