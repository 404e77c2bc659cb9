/*
 * Invoice title option with a selection flag; both title and flag are settable, and a new instance
 * starts unselected with a null title.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class InvoiceTitleModel implements Serializable {
    private boolean isSelected;
    private String title;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
