/*
 * One value of a product attribute with its uuid, added on top of AttributeValues; only the
 * selection flag can be changed.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

public class AttributeValue extends AttributeValues {
    /**
     * isSelected starts false until setIsSelected is called.
     */
    private boolean isSelected;
    private String value;
    private String valueUuid;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getValue() {
        return value;
    }

    public String getValueUuid() {
        return valueUuid;
    }
}
