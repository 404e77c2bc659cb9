/*
 * One specification entry: attribute name, chosen value and that value's uuid, all read-only
 * strings; AttValues reuses it unchanged.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class SpecJsonModel implements Serializable {
    private String name;
    private String value;
    private String valueUuid;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getValueUuid() {
        return valueUuid;
    }
}
