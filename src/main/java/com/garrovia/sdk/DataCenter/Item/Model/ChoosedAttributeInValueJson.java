/*
 * Attribute name paired with its array of AttributeValue entries, each carrying its own isSelected
 * flag; both fields are read-only.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ChoosedAttributeInValueJson implements Serializable {
    private String attributeName;
    private AttributeValue[] values;

    public String getAttributeName() {
        return attributeName;
    }

    public AttributeValue[] getValues() {
        return values;
    }
}
