/*
 * One product attribute with its selectable values, plus an int selection state that is the only
 * mutable field.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class AttrValueModel implements Serializable {
    private String attributeName;
    private String[] selectValue;
    /**
     * selectedState is a plain int with no range check, and a new instance starts at 0.
     */
    private int selectedState;

    public String getAttributeName() {
        return attributeName;
    }

    public String[] getSelectValue() {
        return selectValue;
    }

    public int getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }
}
